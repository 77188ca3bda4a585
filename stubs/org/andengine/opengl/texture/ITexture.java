// Stand-in for AndEngine's org.andengine.opengl.texture.ITexture (no GL): a texture that can be marked loaded
// in its TextureManager.
package org.andengine.opengl.texture;

public interface ITexture {
    int getWidth();

    int getHeight();

    void load();

    void unload();

    boolean isLoadedToHardware();
}
