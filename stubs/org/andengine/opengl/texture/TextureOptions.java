// Stand-in for AndEngine's org.andengine.opengl.texture.TextureOptions: filtering and wrapping choices, which only
// GL would use; here they are names only.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
    public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
