// Stand-in for AndEngine's org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory: reads an
// image asset under the base path, places it in an atlas and returns a region of the image's own pixel size.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    /** The path that asset paths are read under, such as "gfx/". */
    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
                                                final String pAssetPath, final int pTextureX, final int pTextureY) {
        final BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
        pBitmapTextureAtlas.addTextureAtlasSource(pTextureX, pTextureY, bounds.outWidth, bounds.outHeight);
        return new TextureRegion(pBitmapTextureAtlas, bounds.outWidth, bounds.outHeight);
    }

    public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
                                                          final String pAssetPath, final int pTextureX, final int pTextureY,
                                                          final int pTileColumns, final int pTileRows) {
        final BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
        pBitmapTextureAtlas.addTextureAtlasSource(pTextureX, pTextureY, bounds.outWidth, bounds.outHeight);
        return new TiledTextureRegion(pBitmapTextureAtlas, bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
    }

    /** Reads the image's width and height without decoding its pixels; a missing or unreadable asset fails. */
    private static BitmapFactory.Options readBounds(final Context pContext, final String pAssetPath) {
        final String path = sAssetBasePath + pAssetPath;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed loading Bitmap asset: " + path, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Failed decoding Bitmap asset: " + path);
        }
        return options;
    }
}
