/*
 * Runs a factory that loads goods it makes into a trailer and, once a trailer backs in past its
 * centre, also takes goods out of that trailer. drawStation must run before initLoadingPointX,
 * because it creates mSpriteLoader and sets mWallX, and the other methods use both.
 * onManagedUpdate picks one branch per tick based on mActiveLoading. While false, the factory only
 * produces; the first qualifying trailer turns it true and adds a static wall. After that, each
 * tick either produces or unloads. produce places the new good itself and starts the motors only
 * outside unloading mode.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.mivador.simulatorbillionaire.game.GameCallback;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.goods.Good;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;
import com.mivador.simulatorbillionaire.utils.MathUtils;

import org.andengine.engine.Engine;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BrickFactory extends GameBuilding {

	public BrickFactory(GameResourceManager resourceManager, Engine engine) {
		super(BuildingType.LIMESTONE_FACTORY, resourceManager, engine);

		mPoint2 = new Vector2(0.0f + 240.0f, 0.0f);
	}

	@Override
	public void drawStation(Vector2 point1, Scene scene, PhysicsWorld physicsWorld) {
		super.drawStation(point1, scene, physicsWorld);
		ITextureRegion textureRegion = mResourceManager.getTargetBuilding1();
		// The x is the building centre plus half the loader width: for a building at x 100, 400
		// wide, and a 200-wide loader, x = 100 + 200 + 100 = 400.
		mSpriteLoader =
				new Sprite(mSprite.getX() + mSprite.getWidth() / 2 + textureRegion.getWidth() / 2,
						mEndPoint.y + textureRegion.getHeight() / 2, textureRegion,
						mResourceManager.getVertexBufferObjectManager());
		mSpriteLoader.setZIndex(2);
		mScene.attachChild(mSpriteLoader);

		// mWallX is the building's horizontal centre. Both the wall body and the unloading
		// distance check are placed relative to it.
		mWallX = mSprite.getX() + mSprite.getWidth() / 2;
	}

	@Override
	public void createStationPhysics() {
		// Resets the station to producing-only mode, so the wall and unloading branch must be
		// triggered again.
		mActiveLoading = false;

		setLoaderHole();
		setLoaders();
	}

	@Override
	public void initLoadingPointX() {
		// This reads mSpriteLoader, which is null until drawStation has run.
		mLoadingPointX = mSpriteLoader.getX() + mSpriteLoader.getWidth() / 2;
	}

	@Override
	public void onManagedUpdate(float timePassed, Trailer trailer, GameCallback gameCallback) {
		super.onManagedUpdate(timePassed, trailer, gameCallback);
		if (mActiveLoading) {
			// A good is produced only when canProduce allows it, the timer has reached this type's
			// producing time (5.0 for LIMESTONE_FACTORY), and the trailer accepts the good at the
			// loader point.
			if (canProduce()
					&& mLoadingTime >= mType.getProducingTime()
					&& trailer
							.canLoad(mLoadingPointX,
									getProducingType())) {
				trailer.addGood(produce(mSprite.getX()
						+ mSprite.getWidth() / 2,
						mSprite.getY()));

				// Resetting the timer makes the next good wait a full interval.
				mLoadingTime = 0.0f;
			} else if (
					mLoadingTime >= BuildingType.CEMENT_FACTORY.getProducingTime()
					&& MathUtils.distance(mWallX - trailer
									.getTrailerSprite().getWidth() * 0.4f + 25.0f,
							trailer.getTrailerLeft()) < 50
							&& trailer.isStopped()) {
				// Only good types listed in GameConfig.USING_MAP for this type are taken. For any
				// other type the timer is not reset, so the check repeats every tick.
				if (GameConfig.USING_MAP.get(mType).contains(trailer.getGoodType())) {
					Good good = trailer.removeGood();
					// removeGood can return null. In that case no money or good is recorded, but
					// the timer still resets.
					if (good != null) {
						if (gameCallback != null) {
							gameCallback.addedMoney(good.getType().getPriceForTransfer());
						}
						mModel.addGood(good);
					}
					mLoadingTime = 0.0f;
				}
			}
		} else if (trailer.isLoadingInWall() && trailer.getTrailerLeft() > mSprite.getX()
				+ mSprite.getWidth() / 2) {
			mActiveLoading = true;
			// Raises the building's draw order and re-sorts the scene so the building renders over
			// the trailer.
			mSprite.setZIndex(7);
			mScene.sortChildren();
			// Static wall that stops the trailer at the unloading point
			Rectangle rectangle =
					new Rectangle(mWallX - trailer.getTrailerSprite().getWidth() * 0.4f,
							mSprite.getY(), 50, mSprite.getHeight(),
							mResourceManager.getVertexBufferObjectManager());

			// Zero density, friction and restitution; the body is static, so it only blocks.
			FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
			Body bridgeBorderBody =
					PhysicsFactory.createBoxBody(mPhysicsWorld, rectangle, BodyDef.BodyType.StaticBody,
							fixtureDef);
			bridgeBorderBody.setUserData(SUPERMARKET_USER_DATA);
		} else
			if (canProduce()
					&& mLoadingTime >= mType.getProducingTime()
					&& trailer
							.canLoad(mLoadingPointX,
									getProducingType())) {
			trailer.addGood(produce(mSprite.getX()
					+ mSprite.getWidth() / 2,
					mSprite.getY()));

			mLoadingTime = 0.0f;
		}
	}

	@Override
	public Good produce(float x, float y) {
		// The x and y arguments are ignored. The good is centred on the building (centre minus
		// half the good's texture width) at mEndPoint.y + 270.
		Good good =
				super.produce(
						mSprite.getX() + mSprite.getWidth() / 2
								- getProducingType().getTextureSizeGame().x / 2, mEndPoint.y
								+ 270);
		// The motors start only while the station is not unloading a trailer.
		if (!mActiveLoading) {
			startMotors();
		}
		return good;
	}
}
