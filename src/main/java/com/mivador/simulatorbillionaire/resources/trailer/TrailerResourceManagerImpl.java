/*
 * Loads the textures of the trailer chosen in the garage preferences, giving each part its own
 * RGBA_8888 atlas sized from the trailer type. A part whose size is null is skipped, so its region
 * stays null and nothing is passed to the base class for it.
 */
package com.mivador.simulatorbillionaire.resources.trailer;

import android.content.Context;

import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.preferences.GaragePrefs;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class TrailerResourceManagerImpl extends TrailerResourceManager {

	public TrailerResourceManagerImpl(Context context, TextureManager manager) {
		super();
		
		// Reused for each part; every block assigns a new atlas before using it.
		BitmapTextureAtlas atlas;
		
		TrailerType trailer = GaragePrefs.currentTrailer();
		
		if (trailer.getBottomSize() != null) {
			atlas = new BitmapTextureAtlas(manager, trailer.getBottomSize(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
			// The image is placed at the atlas origin, so the atlas size taken from the trailer
			// type has to cover the whole image.
			mTrailerBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, trailer.getBottomTexture(), 0, 0);
			addedAtlases(atlas);
			addedTextures(mTrailerBottom);
		}
		
		if (trailer.getTopSize() != null) {
			atlas = new BitmapTextureAtlas(manager, trailer.getTopSize(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
			mTrailerTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, trailer.getTopTexture(), 0, 0);
			addedAtlases(atlas);
			addedTextures(mTrailerTop);
		}
		
		if (trailer.getBackSize() != null) {
			atlas = new BitmapTextureAtlas(manager, trailer.getBackSize(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
			// Only the concrete trailer's back is cut into a grid of 3 columns by 8 rows, 24
			// tiles; a 300 by 800 image, for example, would give 100 by 100 tiles. Every other
			// back is one plain region.
			if (trailer.equals(TrailerType.CONCRETE)) {
				mTrailerBack = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, context, trailer.getBackTexture(), 0, 0, 3, 8);
			} else {
				mTrailerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, trailer.getBackTexture(), 0, 0);
			}
			addedAtlases(atlas);
			addedTextures(mTrailerBack);
		}
		
		if (trailer.getWheelSize() != null) {
			atlas = new BitmapTextureAtlas(manager, trailer.getWheelSize(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
			mWheel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, context, trailer.getWheelTexture(), 0, 0);
			addedAtlases(atlas);
			addedTextures(mWheel);
		}
		
	}
	
}
