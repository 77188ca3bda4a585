/*
 * Loads the second background set, creating each atlas just before reading its asset into it. It
 * fills all five regions, including the close layer that BackgroundManager adds only when present.
 */
package com.mivador.simulatorbillionaire.resources.background;

import android.content.Context;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BackgroundResourceManager2 extends BackgroundResourceManager {

	public BackgroundResourceManager2(Context context, TextureManager textureManager) {
		// Unlike the first set, the dirt and asphalt atlases here use BILINEAR without repeating,
		// and the dirt image is read from dirt.png rather than land.png.
		BitmapTextureAtlas dirtBitmapTextureAtlas = new BitmapTextureAtlas(textureManager, 128, 128, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		mDirt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dirtBitmapTextureAtlas, context, "background/back1/dirt.png", 0, 0);

		BitmapTextureAtlas asphaltBitmapTextureAtlas = new BitmapTextureAtlas(textureManager, 8, 32, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		mAsphalt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(asphaltBitmapTextureAtlas, context, "background/back1/asphalt.png", 0, 0);

		// The scenery atlases differ in size from the first set, 768 by 480 and 512 by 256 instead
		// of 800 by 480 each, while the asset paths are the same.
		BitmapTextureAtlas milesAwayBitmapTextureAtlas = new BitmapTextureAtlas(textureManager, 768, 480, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		mMilesAway = BitmapTextureAtlasTextureRegionFactory.createFromAsset(milesAwayBitmapTextureAtlas, context,
				"background/back1/background_ma.png", 0, 0);

		BitmapTextureAtlas farAwayBitmapTextureAtlas = new BitmapTextureAtlas(textureManager, 512, 256, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		mFarAway = BitmapTextureAtlasTextureRegionFactory.createFromAsset(farAwayBitmapTextureAtlas, context,
				"background/back1/background_fa.png", 0, 0);

		// The close atlas, at 768 by 700, is the largest here, and its region feeds the extra
		// parallax layer.
		BitmapTextureAtlas closeBitmapTextureAtlas = new BitmapTextureAtlas(textureManager, 768, 700, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		mClose = BitmapTextureAtlasTextureRegionFactory.createFromAsset(closeBitmapTextureAtlas, context,
				"background/back1/background_cl.png", 0, 0);
		
		// Passes all five atlases and all five regions to the base class.
		addedAtlases(dirtBitmapTextureAtlas, asphaltBitmapTextureAtlas, milesAwayBitmapTextureAtlas, farAwayBitmapTextureAtlas, closeBitmapTextureAtlas);
		addedTextures(mDirt, mAsphalt, mMilesAway, mFarAway, mClose);
	}

}
