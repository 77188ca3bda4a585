package com.mivador.simulatorbillionaire.resources.background;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

import java.util.ArrayList;
import java.util.List;

/**
 * A background of layers that shift in two directions with the parallax value (BackgroundManager
 * passes the camera centre). Each layer stays at its own position plus factor × value on each
 * axis; on an axis it repeats along, the shift wraps at the layer's scaled size, since the
 * repeated copies would look the same. Layers are kept in attach order, the first at the back.
 */
public class ParallaxBackground2d extends Background {

	private final List<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<>();
	private float mParallaxValueX;
	private float mParallaxValueY;

	public ParallaxBackground2d(float red, float green, float blue) {
		super(red, green, blue);
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity parallaxEntity) {
		mParallaxEntities.add(parallaxEntity);
		parallaxEntity.applyParallaxValue(mParallaxValueX, mParallaxValueY);
	}

	public void setParallaxValue(float parallaxValueX, float parallaxValueY) {
		mParallaxValueX = parallaxValueX;
		mParallaxValueY = parallaxValueY;
		for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			parallaxEntity.applyParallaxValue(parallaxValueX, parallaxValueY);
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// Layers are not in the scene, so their modifiers and handlers run from here.
		for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			parallaxEntity.mEntity.onUpdate(secondsElapsed);
		}
	}

	public static class ParallaxBackground2dEntity {

		private final float mParallaxFactorX;
		private final float mParallaxFactorY;
		private final IEntity mEntity;
		private final boolean mRepeatX;
		private final boolean mRepeatY;
		private final float mBaseX;
		private final float mBaseY;

		public ParallaxBackground2dEntity(float parallaxFactorX, float parallaxFactorY, IEntity entity,
										  boolean repeatX, boolean repeatY) {
			mParallaxFactorX = parallaxFactorX;
			mParallaxFactorY = parallaxFactorY;
			mEntity = entity;
			mRepeatX = repeatX;
			mRepeatY = repeatY;
			mBaseX = entity.getX();
			mBaseY = entity.getY();
		}

		private void applyParallaxValue(float parallaxValueX, float parallaxValueY) {
			float shiftX = mParallaxFactorX * parallaxValueX;
			float shiftY = mParallaxFactorY * parallaxValueY;
			if (mRepeatX) {
				shiftX %= mEntity.getWidth() * mEntity.getScaleX();
			}
			if (mRepeatY) {
				shiftY %= mEntity.getHeight() * mEntity.getScaleY();
			}
			mEntity.setPosition(mBaseX + shiftX, mBaseY + shiftY);
		}
	}
}
