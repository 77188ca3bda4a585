/*
 * Loads the first background set from assets, one image per atlas, filling the dirt, asphalt,
 * miles-away and far-away regions but leaving mClose null.
 */
package com.mivador.simulatorbillionaire.resources.background;

import android.content.Context;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BackgroundResourceManager1 extends BackgroundResourceManager {

	public BackgroundResourceManager1(Context context, TextureManager textureManager) {
		// The dirt and asphalt atlases use a repeating texture option so their images can tile
		// over a larger area, while the two scenery atlases use plain bilinear filtering.
		BitmapTextureAtlas dirtBitmapTextureAtlas = new BitmapTextureAtlas(textureManager, 128, 128, BitmapTextureFormat.RGBA_8888,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas asphaltBitmapTextureAtlas = new BitmapTextureAtlas(textureManager, 8, 32, BitmapTextureFormat.RGBA_8888,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		BitmapTextureAtlas milesAwayBitmapTextureAtlas = new BitmapTextureAtlas(textureManager, 800, 480, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		BitmapTextureAtlas farAwayBitmapTextureAtlas = new BitmapTextureAtlas(textureManager, 800, 480, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);

		// Each region is placed at the atlas origin, so each atlas must be at least as large as
		// its image.
		mDirt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dirtBitmapTextureAtlas, context, "background/back1/land.png", 0, 0);
		mAsphalt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(asphaltBitmapTextureAtlas, context, "background/back1/asphalt.png", 0, 0);
		mMilesAway = BitmapTextureAtlasTextureRegionFactory.createFromAsset(milesAwayBitmapTextureAtlas, context,
				"background/back1/background_ma.png", 0, 0);
		mFarAway = BitmapTextureAtlasTextureRegionFactory.createFromAsset(farAwayBitmapTextureAtlas, context,
				"background/back1/background_fa.png", 0, 0);

		// Hands every atlas and region created here to the base class; mClose is not included
		// because it is never loaded.
		addedAtlases(dirtBitmapTextureAtlas, asphaltBitmapTextureAtlas, milesAwayBitmapTextureAtlas, farAwayBitmapTextureAtlas);
		addedTextures(mDirt, mAsphalt, mMilesAway, mFarAway);
	}

}
