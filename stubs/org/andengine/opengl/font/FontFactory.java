// Stand-in for AndEngine's org.andengine.opengl.font.FontFactory: makes fonts from a Typeface or a font asset,
// each with a glyph texture of the given size.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public final class FontFactory {
    private FontFactory() {
    }

    public static Font create(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth,
                              final int pTextureHeight, final Typeface pTypeface, final float pSize, final boolean pAntiAlias,
                              final int pColorARGBPackedInt) {
        return new Font(pFontManager, new BitmapTextureAtlas(pTextureManager, pTextureWidth, pTextureHeight), pTypeface,
                pSize, pAntiAlias, pColorARGBPackedInt);
    }

    public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager,
                                       final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager,
                                       final String pAssetPath, final float pSize, final boolean pAntiAlias,
                                       final int pColorARGBPackedInt) {
        // The asset path is used as given, while AndEngine's FontFactory puts its own asset base
        // path, set with setAssetBasePath, in front of it.
        return create(pFontManager, pTextureManager, pTextureWidth, pTextureHeight,
                Typeface.createFromAsset(pAssetManager, pAssetPath), pSize, pAntiAlias, pColorARGBPackedInt);
    }
}
