/*
 * Holds the texture regions for a truck's top, bottom and wheel, which subclasses set and the
 * getters return; any region not yet assigned reads back as null.
 */
package com.mivador.simulatorbillionaire.resources.truck;

import com.mivador.simulatorbillionaire.resources.BaseResourceManager;

import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class TruckResourceManager extends BaseResourceManager {

	protected ITextureRegion mTruckTop;
	protected ITextureRegion mTruckBottom;
	protected ITextureRegion mWheel;
	
	
	public ITextureRegion getTruckTop() {
		return mTruckTop;
	}
	
	public ITextureRegion getTruckBottom() {
		return mTruckBottom;
	}
	
	public ITextureRegion getWheel() {
		return mWheel;
	}
	
}
