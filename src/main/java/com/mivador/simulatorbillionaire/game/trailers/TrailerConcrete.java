/*
 * Builds the concrete-mixer trailer and supplies its geometry. initParameters sets three axles,
 * the coupling point and braking values. The axle-position methods compute points from
 * mTrailerBottomSprite, which only exists once addTrailer has run. addTrailer creates the bottom
 * sprite and its physics body, then hangs an animated drum sprite and a static top sprite on it as
 * children. The top physics name and the top and flap positions return null, and the top sprite
 * here gets no body of its own.
 */
package com.mivador.simulatorbillionaire.game.trailers;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.game.buildings.IndexConfig;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

//добавить этот тип в логику занесения груза на фуру 
public class TrailerConcrete extends Trailer{
	
	/**
	 * Per-frame duration of the drum animation, in milliseconds as AndEngine's animate expects.
	 */
	private static final int ANIMATED_DELAY = 40;//ожидание перерисовки
	
	public TrailerConcrete(Engine mEngine, float posX, float posY, GameResourceManager resourceManager, Scene mScene, PhysicsWorld mWorld,
			Body headBody, Vector2 truckAttachPoint) {
		super(mEngine, TrailerType.CONCRETE, posX, posY, resourceManager, mScene, mWorld, headBody,
				truckAttachPoint);
	}

	@Override
	protected void initParameters() {
		//Здесь все параметры прицепа (врядли нужно выносить в базу, т.к. в любом случае каждый трейлер - отдельный код.
		//не будем плодить ветвления ифов)
		//ЗАПОМНИТЬ: передняя ось всегда определяется точкой крепления к фуре, куда идет и точка на передней оси
		mAxes = 3;
		// Where the trailer hooks onto the truck; per the note above, the front axle is tied to
		// this point.
		mCouplingPoint = new Vector2(5.6f, -2.35f);
		//содержимое мы пока подставим позже
		mUpgradeLevel = 0;
		
		//TODO: В дебаге, когда перенесем настройки в базу
		mBrakePower = 30;
		mBrakePowerSlope = 10f;
	}
	
	@Override
	protected PointF getRearPosition() {
		//Правая ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +71;
		// Subtracting half the width and height turns the sprite's centre into its lower-left
		// corner; axles sit 20 px below that. Example: x=300 and width=200 give a left edge of
		// 200, so this axle is at 271.
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 20;
		return new PointF(positionX, positionY);
	}

	@Override
	protected PointF getMiddlePosition() {
		//Центральная ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +126;
		// With the same example the middle axle lands at 326, 55 px ahead of the rear one.
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 20;
		return new PointF(positionX, positionY);
	}

	@Override
	protected PointF getFrontPosition() {
		//Передняя ось
		float positionX = mTrailerBottomSprite.getX() - mTrailerBottomSprite.getWidth()/2 +180;
		// Same example: front axle at 380.
		float positionY = mTrailerBottomSprite.getY() - mTrailerBottomSprite.getHeight()/2 - 20;
		return new PointF(positionX, positionY);
	}

	@Override
	protected String getTrailerBottomPhysicName() {
		return "trailer_concrete";
	}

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
		mTrailerBottomSprite = new Sprite(0, 0, mResMan.getTrailerBottom(), vbom);
		mTrailerBottomSprite.setPosition(mPosX, mPosY);
		mTrailerBottomSprite.setZIndex(IndexConfig.TRAILER_INDEX);//Задаем отрисовку за кабиной, но перед землей

		mBodyTrailer = mResMan.getPhysicsShapeEditorTrailers().createBody(getTrailerBottomPhysicName(), mTrailerBottomSprite, mPhysicsWorld);
		// Uses the inherited shared tag, not a type-specific one like the cement trailer's.
		mBodyTrailer.setUserData(USER_DATA_TOP_TRAILER);
		
		mScene.attachChild(mTrailerBottomSprite);
		// The two true flags make the sprite follow both the body's position and its rotation each
		// step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mTrailerBottomSprite, mBodyTrailer, true, true));
		
		//анимированный спрайт кузова
		AnimatedSprite backSprite = new AnimatedSprite(mTrailerBottomSprite.getWidth()/2, mTrailerBottomSprite.getHeight()/2,
				(ITiledTextureRegion)mResMan.getTrailerBack(), vbom);
		// Placed at the parent's local centre, so the drum stays centred and turns with the body.
		mTrailerBottomSprite.attachChild(backSprite);
		long animSpeed = ANIMATED_DELAY;
		// 23 entries, one per tile of the drum region, since AndEngine wants one duration per
		// frame; 23 × 40 ms gives a 920 ms cycle.
		long[] pFrameDuration = {animSpeed, animSpeed, animSpeed,
				animSpeed, animSpeed, animSpeed, animSpeed,animSpeed,
				animSpeed, animSpeed, animSpeed, animSpeed, animSpeed,animSpeed,
				animSpeed, animSpeed, animSpeed, animSpeed, animSpeed,animSpeed,
				animSpeed, animSpeed, animSpeed};
		
		// true loops the animation indefinitely.
		backSprite.animate(pFrameDuration, true);
		
		//верхний спрайт
		mTrailerTopSprite = new Sprite(mTrailerBottomSprite.getWidth()/2, mTrailerBottomSprite.getHeight()/2,
				mResMan.getTrailerTop(), vbom);
		// Attached after the drum, so at equal z-index it draws on top of it.
		mTrailerBottomSprite.attachChild(mTrailerTopSprite);
		
	}

	@Override
	public float getTrailerLeft() {
		// Extent is half the bottom sprite's width either side of getPosition().x.
		return getPosition().x - mTrailerBottomSprite.getWidth() / 2;
	}
	
	@Override
	public float getTrailerRight() {
		return getPosition().x + mTrailerBottomSprite.getWidth() / 2;
	}
	
}
