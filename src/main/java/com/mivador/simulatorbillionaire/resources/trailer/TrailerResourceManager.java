/*
 * Holds the texture regions for a trailer's top, bottom, back and wheel, which subclasses fill in;
 * any part a subclass leaves unset reads back as null.
 */
package com.mivador.simulatorbillionaire.resources.trailer;

import com.mivador.simulatorbillionaire.resources.BaseResourceManager;

import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class TrailerResourceManager extends BaseResourceManager {

	protected ITextureRegion mTrailerTop;
	protected ITextureRegion mTrailerBottom;
	protected ITextureRegion mTrailerBack;
	protected ITextureRegion mWheel;
	
	
	public ITextureRegion getTrailerTop() {
		return mTrailerTop;
	}
	
	public ITextureRegion getTrailerBottom() {
		return mTrailerBottom;
	}
	
	public ITextureRegion getTrailerBack() {
		return mTrailerBack;
	}
	
	public ITextureRegion getWheel() {
		return mWheel;
	}
	
}
