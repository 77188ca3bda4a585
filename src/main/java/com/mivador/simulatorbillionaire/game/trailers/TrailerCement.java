package com.mivador.simulatorbillionaire.game.trailers;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.game.buildings.IndexConfig;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

//добавить этот тип в логику занесения груза на фуру 
public class TrailerCement extends Trailer{
	/**
	 * Set as this body's user data in addTrailer. The concrete, fridge and milk trailers all tag
	 * their bodies with USER_DATA_TOP_TRAILER instead.
	 */
	public static final String USER_DATA_CEMENT_TRAILER = "USER_DATA_CEMENT_TRAILER";
	
	public TrailerCement(Engine mEngine, float posX, float posY, GameResourceManager resourceManager, Scene mScene, PhysicsWorld mWorld,
			Body headBody, Vector2 truckAttachPoint) {
		super(mEngine, TrailerType.CEMENT, posX, posY, resourceManager, mScene, mWorld, headBody,
				truckAttachPoint);
	}

	/**
	 * Sets this trailer's numbers. Three axles, one for each of the rear, middle and front
	 * positions below, all of which return a point.
	 */
	@Override
	protected void initParameters() {
		//Здесь все параметры прицепа (врядли нужно выносить в базу, т.к. в любом случае каждый трейлер - отдельный код.
		//не будем плодить ветвления ифов)
		//ЗАПОМНИТЬ: передняя ось всегда определяется точкой крепления к фуре, куда идет и точка на передней оси
		mAxes = 3;
		mCouplingPoint = new Vector2(5.6f , -1.35f);
		//содержимое мы пока подставим позже
		mUpgradeLevel = 0;
		
		//TODO: В дебаге, когда перенесем настройки в базу
		mBrakePower = 30;
		mBrakePowerSlope = 10f;
	}
	
	/**
	 * Axle points are measured from the sprite's edges: x is the left edge plus an offset, y is 20
	 * below the bottom edge. With the sprite centred at x 400 and 240 wide, this axle is at 400 -
	 * 120 + 69 = 349.
	 */
	@Override
	protected PointF getRearPosition() {
		//Правая ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +69;
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 20;
		return new PointF(positionX, positionY);
	}

	@Override
	protected PointF getMiddlePosition() {
		//Центральная ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +119;
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 20;
		return new PointF(positionX, positionY);
	}

	/**
	 * The axles sit at 69, 119 and 170 from the left edge, about 50 apart, all at the same height.
	 */
	@Override
	protected PointF getFrontPosition() {
		//Передняя ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 + 170;
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 20;
		return new PointF(positionX, positionY);
	}

	@Override
	protected String getTrailerBottomPhysicName() {
		// Shape name that createBody in addTrailer looks up.
		return "trailer_cement";
	}

	/**
	 * No top body, top sprite or flap sprite for this trailer, so all three return null.
	 */
	@Override
	protected String getTrailerTopPhysicName() {
		return null;
	}

	@Override
	protected PointF getTopSpritePosition() {
		return null;
	}

	@Override
	protected PointF getFlapSpritePosition() {
		return null;
	}

	@Override
	protected void addTrailer(GameResourceManager mResMan) {
		
		//Спрайт самого прицепа
		VertexBufferObjectManager vbom = mResMan.getVertexBufferObjectManager();
		// Created at 0,0 and moved before createBody is handed the sprite, so the body is built at
		// mPosX, mPosY.
		mTrailerBottomSprite = new Sprite(0, 0, mResMan.getTrailerBottom(), vbom);
		mTrailerBottomSprite.setPosition(mPosX, mPosY);
		
		mTrailerBottomSprite.setZIndex(IndexConfig.TRAILER_INDEX);//Задаем отрисовку за кабиной, но перед землей
		//Боди для прицепа
		mBodyTrailer = mResMan.getPhysicsShapeEditorTrailers().createBody(getTrailerBottomPhysicName(), mTrailerBottomSprite, mPhysicsWorld);
		//TODO: Поменять тут дату
		mBodyTrailer.setUserData(USER_DATA_CEMENT_TRAILER);
		
		//Привязываем физику к спрайту
		mScene.attachChild(mTrailerBottomSprite);
		// Both flags true: the sprite follows the body's position and rotation.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mTrailerBottomSprite, mBodyTrailer, true, true));
		
	}

	/**
	 * The span is one sprite width centred on getPosition().x. For example, x 500 and width 240
	 * give 380 to 620.
	 */
	@Override
	public float getTrailerLeft() {
		return getPosition().x - mTrailerBottomSprite.getWidth() / 2;
	}
	
	@Override
	public float getTrailerRight() {
		return getPosition().x + mTrailerBottomSprite.getWidth() / 2;
	}
	
}
