package com.mivador.simulatorbillionaire.game.trailers;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

//добавить этот тип в логику занесения груза на фуру 
public class TrailerSmall extends TrailerTipper{

	public TrailerSmall(Engine mEngine, float posX, float posY, GameResourceManager resourceManager, Scene mScene, PhysicsWorld mWorld,
			Body headBody, Vector2 truckAttachPoint) {
		super(mEngine, TrailerType.SMALL, posX, posY, resourceManager, mScene, mWorld, headBody,
				truckAttachPoint);
	}

	/**
	 * Two axles, matching getMiddlePosition returning null while the rear and front return points.
	 */
	@Override
	protected void initParameters() {
		//Здесь все параметры прицепа (врядли нужно выносить в базу, т.к. в любом случае каждый трейлер - отдельный код.
		//не будем плодить ветвления ифов)
		//ЗАПОМНИТЬ: передняя ось всегда определяется точкой крепления к фуре, куда идет и точка на передней оси
		mAxes = 2;
		mCouplingPoint = new Vector2(3.8f , 0.3f);
		//содержимое мы пока подставим позже
		mMaxUnloadingAngle = 55;
		mMinUnloadingAngle = 0;
		mUpgradeLevel = 0;
		
		//TODO: В дебаге, когда перенесем настройки в базу
		mBrakePower = 30;
		mBrakePowerSlope = 10f;
	}

	@Override
	protected Vector2 getBottomTroughAnchor() {
		// Every anchor value here is an exact multiple of 1/32, for example -5.46875 = -175/32 and
		// 0.5625 = 18/32.
		return new Vector2(-5.46875f, 0.5625f);
	}

	@Override
	protected Vector2 getTroughBodyAnchor() {
		return new Vector2(-5.0f, -1.71875f);
	}

	@Override
	protected Vector2 getTroughFoldAnchor() {
		return new Vector2(-5.25f, 1.8125f);
	}

	@Override
	protected Vector2 getFoldTroughAnchor() {
		return new Vector2(0.125f, 1.875f);
	}

	/**
	 * Offsets 47 and 93 from the left edge, 46 apart, and 15 below the bottom edge.
	 */
	@Override
	protected PointF getRearPosition() {
		//Правая ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +47;
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 15;
		return new PointF(positionX, positionY);
	}

	/**
	 * null stands for no middle axle point on this two-axle trailer.
	 */
	@Override
	protected PointF getMiddlePosition() {
		//Центральная ось - она невидимая
		return null;
	}

	@Override
	protected PointF getFrontPosition() {
		//Передняя ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +93;
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 15;
		return new PointF(positionX, positionY);
	}

	/**
	 * Public here, widening the protected method it overrides, which Java allows.
	 */
	@Override
	public String getTrailerBottomPhysicName() {
		return "trailer_small";
	}

	@Override
	public String getTrailerTopPhysicName() {
		return "trailer_top_small";
	}

	@Override
	protected PointF getTopSpritePosition() {
		// Taken from the start position. For example, start 300, 200 gives 300, 280.
		return new PointF(mPosX, mPosY + 80);
	}

	@Override
	protected PointF getFlapSpritePosition() {
		// 180 left of the start x and at the same height as the top sprite.
		return new PointF(mPosX-180, mPosY + 80);
	}

}
