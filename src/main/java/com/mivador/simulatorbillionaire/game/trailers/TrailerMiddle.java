package com.mivador.simulatorbillionaire.game.trailers;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Gives TrailerTipper this trailer's axles, trough anchors, unloading range and sprite offsets.
 */
public class TrailerMiddle extends TrailerTipper {
	
	public TrailerMiddle(Engine mEngine, float posX, float posY, GameResourceManager resourceManager, Scene mScene, PhysicsWorld mWorld,
			Body headBody, Vector2 truckAttachPoint) {
		super(mEngine, TrailerType.MEDIUM, posX, posY, resourceManager, mScene, mWorld, headBody,
				truckAttachPoint);
	}

	/**
	 * Three axles, matching the three non-null axle positions below.
	 */
	@Override
	protected void initParameters() {
		//Здесь все параметры прицепа (врядли нужно выносить в базу, т.к. в любом случае каждый трейлер - отдельный код.
		//не будем плодить ветвления ифов)
		//ЗАПОМНИТЬ: передняя ось всегда определяется точкой крепления к фуре, куда идет и точка на передней оси
		mAxes = 3;
		mCouplingPoint = new Vector2(4.7f , 0.3f);// в метрах
		//содержимое мы пока подставим позже
		mMaxUnloadingAngle = 55;//в градусах
		// Unloading stays between this 0 and the 55 degrees set above.
		mMinUnloadingAngle = 0;//в градусах
		mUpgradeLevel = 0;
		
		//TODO: В дебаге, когда перенесем настройки в базу
		mBrakePower = 30;
		mBrakePowerSlope = 10f;
	}

	@Override
	protected Vector2 getBottomTroughAnchor() {
		return new Vector2(-6.6f, 0.6f);
	}

	@Override
	protected Vector2 getTroughBodyAnchor() {
		return new Vector2(-6.2f, -1.7f);
	}

	@Override
	protected Vector2 getTroughFoldAnchor() {
		return new Vector2(-6.2f, 1.8f);
	}

	@Override
	protected Vector2 getFoldTroughAnchor() {
		return new Vector2(0.1f, 1.9f);
	}

	/**
	 * Offsets 62, 110 and 157 from the left edge. The axles hang 15 below the bottom edge here,
	 * rather than 20.
	 */
	@Override
	protected PointF getRearPosition() {
		//Правая ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +62;
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 15;
		return new PointF(positionX, positionY);
	}

	@Override
	protected PointF getMiddlePosition() {
		//Центральная ось TODO: разместить
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +110;
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 15;
		return new PointF(positionX, positionY);
	}

	@Override
	protected PointF getFrontPosition() {
		//Передняя ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +157;
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 15;
		return new PointF(positionX, positionY);
	}

	@Override
	protected String getTrailerBottomPhysicName() {
		return "trailer_middle";
	}

	@Override
	protected String getTrailerTopPhysicName() {
		return "trailer_middle_top";
	}

	/**
	 * Derived from the start position mPosX, mPosY, not from where the trailer has moved since.
	 * For example, start 300, 200 gives 320, 220.
	 */
	@Override
	protected PointF getTopSpritePosition() {
		return new PointF(mPosX+20, mPosY+20);
	}

	/**
	 * The flap sits 230 left of the start x and 20 above the start y. For example, start 300, 200
	 * gives 70, 220.
	 */
	@Override
	protected PointF getFlapSpritePosition() {
		return new PointF(mPosX - 230, mPosY + 20);
	}

}
