/*
 * Builds a layered parallax background out of sprites made from the texture regions of a
 * BackgroundResourceManager. The constructor only stores its two collaborators. init must run
 * before getParallaxBackground2d returns anything but null, and before setParallaxValue can be
 * called without a NullPointerException. Each layer sprite is centred on the camera and scaled by
 * the camera scale factors from GameConfig. The optional close layer is added only when the
 * resource manager supplies one.
 */
package com.mivador.simulatorbillionaire.resources.background;

import com.mivador.simulatorbillionaire.game.GameConfig;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BackgroundManager {

	private BackgroundResourceManager mResourceManager;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	private ParallaxBackground2d mParallaxBackground2d;

	public BackgroundManager(BackgroundResourceManager resourceManager, VertexBufferObjectManager vertexBufferObjectManager) {
		this.mResourceManager = resourceManager;
		this.mVertexBufferObjectManager = vertexBufferObjectManager;
	}

	public ParallaxBackground2d getParallaxBackground2d() {
		return mParallaxBackground2d;
	}

	/**
	 * Creates a new ParallaxBackground2d on each call, replacing the one held in the field. With
	 * an 800 by 480 camera, for example, every sprite is placed at (400, 240).
	 */
	public void init() {
		mParallaxBackground2d = new ParallaxBackground2d(0.0f, 0.0f, 0.0f);

		GameConfig instance = GameConfig.getInstance();

		Sprite milesAway = new Sprite(instance.getCameraWidth() / 2.0f, instance.getCameraHeight() / 2.0f,
				mResourceManager.getMilesAway(), mVertexBufferObjectManager);

		Sprite farAway = new Sprite(instance.getCameraWidth() / 2.0f, instance.getCameraHeight() / 2.0f,
				mResourceManager.getFarAway(), mVertexBufferObjectManager);

		// BackgroundResourceManager1 never loads a close texture, so this layer appears only with
		// subclasses such as BackgroundResourceManager2 that set mClose.
		if (mResourceManager.getClose() != null) {
			Sprite close = new Sprite(instance.getCameraWidth() / 2.0f, instance.getCameraHeight() / 2.0f,
					mResourceManager.getClose(), mVertexBufferObjectManager);
			
			close.setScale(instance.getCameraScaleFactorX(), instance.getCameraScaleFactorY());

			// When present, this layer is attached before the miles-away and far-away layers.
			mParallaxBackground2d.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
					-0.1f, -0.1f, close, true, false));
		}

		milesAway.setScale(instance.getCameraScaleFactorX(), instance.getCameraScaleFactorY());

		farAway.setScale(instance.getCameraScaleFactorX(), instance.getCameraScaleFactorY());

		mParallaxBackground2d.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
				-0.02f, 0.0f, milesAway, true, false));

		mParallaxBackground2d.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
				-0.05f, -0.1f, farAway, true, false)
		);
	}

	/**
	 * Forwards to the background built by init, so calling it first throws a NullPointerException.
	 */
	public void setParallaxValue(float parallaxX, float parallaxY) {
		mParallaxBackground2d.setParallaxValue(parallaxX, parallaxY);
	}

}
