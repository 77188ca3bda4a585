/*
 * Loads the top, bottom and wheel textures of the truck chosen in the garage preferences, each
 * into its own RGBA_8888 atlas sized from the truck type, then passes the atlases and regions to
 * the base class.
 */
package com.mivador.simulatorbillionaire.resources.truck;

import android.content.Context;

import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.preferences.GaragePrefs;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class TruckResourceManagerImpl extends TruckResourceManager {

	public TruckResourceManagerImpl(Context context, TextureManager manager) {
		super();
		
		TruckType truck = GaragePrefs.currentTruck();
		// Unlike the trailer, no part is checked for null, so the truck type has to supply a size
		// and a texture for all three parts.
		BitmapTextureAtlas atlasTop = new BitmapTextureAtlas(manager, truck.getTopSize(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		BitmapTextureAtlas atlasBottom = new BitmapTextureAtlas(manager, truck.getBottomSize(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		BitmapTextureAtlas atlasWheel = new BitmapTextureAtlas(manager, truck.getWheelSize(), BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		mTruckTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasTop, context, truck.getTopTexture(), 0, 0);
		mTruckBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, context, truck.getBottomTexture(), 0, 0);
		mWheel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasWheel, context, truck.getWheelTexture(), 0, 0);
		
		// Atlases and regions are passed in the same top, bottom, wheel order.
		addedAtlases(atlasTop, atlasBottom, atlasWheel);
		addedTextures(mTruckTop, mTruckBottom, mWheel);
		
	}
	
	
}
