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
public class TrailerFridge extends Trailer {

	public TrailerFridge(Engine mEngine, float posX, float posY, GameResourceManager resourceManager, Scene mScene, PhysicsWorld mWorld,
			Body headBody, Vector2 truckAttachPoint) {
		super(mEngine, TrailerType.FRIDGE, posX, posY, resourceManager, mScene, mWorld, headBody,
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
		mCouplingPoint = new Vector2(5.6f , -1.3f);
		//содержимое мы пока подставим позже
		mUpgradeLevel = 0;
		
		//TODO: В дебаге, когда перенесем настройки в базу
		mBrakePower = 30;
		mBrakePowerSlope = 10f;
	}
	
	/**
	 * Offsets 69, 119 and 170 from the sprite's left edge, and 20 below its bottom edge. A sprite
	 * centred at x 400 and 240 wide puts this axle at 349.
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

	@Override
	protected PointF getFrontPosition() {
		//Передняя ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +170;
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 20;
		return new PointF(positionX, positionY);
	}

	@Override
	protected String getTrailerBottomPhysicName() {
		return "trailer_cement";
	}

	/**
	 * No top body, top sprite or flap sprite, so all three return null.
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
		
		VertexBufferObjectManager vbom = mResMan.getVertexBufferObjectManager();
		// Moved before createBody receives the sprite, so the body is built at mPosX, mPosY.
		mTrailerBottomSprite = new Sprite(0, 0, mResMan.getTrailerBottom(), vbom);
		mTrailerBottomSprite.setPosition(mPosX, mPosY);
		mTrailerBottomSprite.setZIndex(IndexConfig.TRAILER_INDEX);//Задаем отрисовку за кабиной, но перед землей

		mBodyTrailer = mResMan.getPhysicsShapeEditorTrailers().createBody(getTrailerBottomPhysicName(), mTrailerBottomSprite, mPhysicsWorld);
		// Same tag as the concrete and milk trailers.
		mBodyTrailer.setUserData(USER_DATA_TOP_TRAILER);
		
		mScene.attachChild(mTrailerBottomSprite);
		// Both flags true: the sprite copies the body's position and rotation.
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
