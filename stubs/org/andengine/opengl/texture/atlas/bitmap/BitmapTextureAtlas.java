// Stand-in for AndEngine's org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas (no GL): a texture of a given
// size that holds image sources at positions; a source must fit inside it. Format and options matter only to GL.
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Point;
import android.graphics.Rect;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

import java.util.ArrayList;
import java.util.List;

public class BitmapTextureAtlas implements ITexture {
    private final TextureManager mTextureManager;
    private final int mWidth;
    private final int mHeight;
    /**
     * Only rectangles are kept, where AndEngine keeps the sources themselves and draws their
     * bitmaps into the texture when it is loaded.
     */
    private final List<Rect> mTextureAtlasSources = new ArrayList<>();

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
        this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
    }

    public BitmapTextureAtlas(final TextureManager pTextureManager, final Point pSize) {
        this(pTextureManager, pSize.x, pSize.y);
    }

    public BitmapTextureAtlas(final TextureManager pTextureManager, final Point pSize,
                              final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
        this(pTextureManager, pSize.x, pSize.y, pBitmapTextureFormat, pTextureOptions);
    }

    public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
                              final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
        mTextureManager = pTextureManager;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    /** Places a source of the given size at the given position; it must lie inside the atlas. */
    void addTextureAtlasSource(final int pX, final int pY, final int pWidth, final int pHeight) {
        if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
            throw new IllegalArgumentException("Supplied pTextureAtlasSource (" + pWidth + "x" + pHeight + " at " + pX + ","
                    + pY + ") must not exceed bounds of Texture (" + mWidth + "x" + mHeight + ").");
        }
        mTextureAtlasSources.add(new Rect(pX, pY, pX + pWidth, pY + pHeight));
    }

    public void clearTextureAtlasSources() {
        mTextureAtlasSources.clear();
    }

    @Override
    public void load() {
        mTextureManager.loadTexture(this);
    }

    @Override
    public void unload() {
        mTextureManager.unloadTexture(this);
    }

    @Override
    public boolean isLoadedToHardware() {
        return mTextureManager.isTextureLoaded(this);
    }
}
