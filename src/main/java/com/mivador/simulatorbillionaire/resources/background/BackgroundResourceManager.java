/*
 * Holds the five background texture regions, which subclasses fill in their constructors and the
 * getters expose. mClose stays null unless a subclass assigns it, and BackgroundManager checks for
 * that null.
 */
package com.mivador.simulatorbillionaire.resources.background;

import com.mivador.simulatorbillionaire.resources.BaseResourceManager;

import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class BackgroundResourceManager extends BaseResourceManager {

	protected ITextureRegion mDirt;
	protected ITextureRegion mAsphalt;
	protected ITextureRegion mMilesAway;
	protected ITextureRegion mFarAway;
	protected ITextureRegion mClose;

	public ITextureRegion getDirt() {
		return mDirt;
	}

	public ITextureRegion getAsphalt() {
		return mAsphalt;
	}

	public ITextureRegion getMilesAway() {
		return mMilesAway;
	}

	public ITextureRegion getFarAway() {
		return mFarAway;
	}

	public ITextureRegion getClose() {
		return mClose;
	}

}
