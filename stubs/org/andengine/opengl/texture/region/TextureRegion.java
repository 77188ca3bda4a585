// Stand-in for AndEngine's org.andengine.opengl.texture.region.TextureRegion: a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Keeps no x or y offset, unlike AndEngine's TextureRegion, which also stores where the region
 * lies inside its texture.
 */
public class TextureRegion implements ITextureRegion {
    private final ITexture mTexture;
    private final float mWidth;
    private final float mHeight;

    public TextureRegion(final ITexture pTexture, final float pWidth, final float pHeight) {
        mTexture = pTexture;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    @Override
    public ITexture getTexture() {
        return mTexture;
    }
}
