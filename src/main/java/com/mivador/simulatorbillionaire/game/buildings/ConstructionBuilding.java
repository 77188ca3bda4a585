/*
 * Runs a receiving-only building that takes goods out of trailers and never produces. drawStation
 * records mWallX at the building's horizontal centre. initLoadingPointX is empty, so this class
 * gives no loading point. Each tick, onManagedUpdate waits for a trailer in wall-loading mode to
 * pass that centre, then sets mLoading and adds a static wall. From then on it unloads accepted
 * goods at the 0.5 interval while the trailer is stopped near the wall.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.mivador.simulatorbillionaire.game.GameCallback;
import com.mivador.simulatorbillionaire.game.goods.Good;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;
import com.mivador.simulatorbillionaire.utils.MathUtils;

import org.andengine.engine.Engine;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class ConstructionBuilding extends GameBuilding {

	public ConstructionBuilding(BuildingType type, GameResourceManager resourceManager,
			Engine engine) {
		super(type, resourceManager, engine);

		mPoint2 = new Vector2(0.0f + 240.0f, 0.0f);
	}

	@Override
	public void drawStation(Vector2 point1, Scene scene, PhysicsWorld physicsWorld) {
		super.drawStation(point1, scene, physicsWorld);
		mWallX = mSprite.getX() + mSprite.getWidth() / 2;
	}

	@Override
	public void createStationPhysics() {
		// Only the loader hole is created; unlike BrickFactory, no loaders are set and no mode
		// flag is reset.
		setLoaderHole();
	}

	/**
	 * Once true, nothing in this class sets mLoading back to false, so the wall is built only once
	 * per instance.
	 */
	protected boolean mLoading = false;

	@Override
	public void initLoadingPointX() {
	}

	@Override
	public void onManagedUpdate(float timePassed, Trailer trailer, GameCallback gameCallback) {
		super.onManagedUpdate(timePassed, trailer, gameCallback);
		if (mLoading) {
			// The target is mWallX minus 0.4 of the trailer width plus 25. For mWallX 300 and a
			// trailer 500 wide, that is 300 - 200 + 25 = 125, and MathUtils.distance from trailer
			// left to it must be under 50.
			if (mLoadingTime >= BuildingType.CEMENT_FACTORY.getProducingTime()
					&& MathUtils.distance(mWallX - trailer
							.getTrailerSprite().getWidth() * 0.4f + 25.0f,
							trailer.getTrailerLeft()) < 50
							&& trailer.isStopped()) {
				// Accepted types come from isInUsing. A rejected type leaves the timer running, so
				// the check repeats on every tick.
				if (isInUsing(trailer.getGoodType())) {
					Good good = trailer.removeGood();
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
			// Setting the flag before building the wall keeps later ticks out of this branch, so
			// only one body is created.
			mLoading = true;
			mSprite.setZIndex(7);
			mScene.sortChildren();
			// Static wall that stops the trailer at the unloading point
			Rectangle rectangle =
					new Rectangle(mWallX - trailer.getTrailerSprite().getWidth() * 0.4f,
							mSprite.getY(), 50, mSprite.getHeight(),
							mResourceManager.getVertexBufferObjectManager());

			FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
			Body bridgeBorderBody =
					PhysicsFactory.createBoxBody(mPhysicsWorld, rectangle, BodyDef.BodyType.StaticBody,
							fixtureDef);
			bridgeBorderBody.setUserData(SUPERMARKET_USER_DATA);
		}
	}
}
