/*
 * Moves goods between a trailer and the building once the trailer has driven in past a wall point.
 * drawStation sets mWallX to the sprite's horizontal centre. onManagedUpdate first waits for a
 * trailer flagged for wall loading to pass that centre. It then switches to active loading, raises
 * the sprite's z-order and adds a static stop body to the physics world. While active, each
 * elapsed delay lets a stopped trailer near the wall either hand over an accepted good to the
 * model or take a produced one.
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
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class WallBuilding extends GameBuilding {

    public WallBuilding(BuildingType type, GameResourceManager resourceManager, Engine engine) {
        super(type, resourceManager, engine);
        // For these three types a second point is set at (240, 0); other types keep whatever the
        // superclass left in mPoint2.
        if (mType.equals(BuildingType.CEMENT_FACTORY) || mType.equals(BuildingType.CONCRETE_FACTORY) || mType.equals(BuildingType.LIMESTONE_FACTORY)) {
            mPoint2 = new Vector2(240f,0);
        }
    }

    @Override
    public void drawStation(Vector2 offset, final Scene scene, final PhysicsWorld physicsWorld) {
        super.drawStation(offset, scene, physicsWorld);
        // mWallX is the sprite's horizontal midpoint, so it must be read after the super call; for
        // example x 100 and width 300 give 250.
        mWallX = mSprite.getX() + mSprite.getWidth()/2;

    }

    @Override
    public void createStationPhysics() {
        // Only the three factory types get a loader hole; every other type creates no station
        // physics here.
        if (mType.equals(BuildingType.CEMENT_FACTORY) || mType.equals(BuildingType.CONCRETE_FACTORY) || mType.equals(BuildingType.LIMESTONE_FACTORY)) {
            setLoaderHole();
        }
    }

    @Override
    public void initLoadingPointX() {

    }

    @Override
    public void onManagedUpdate(float secondsElapsedSinceLastFrame, Trailer trailer, final GameCallback callback) {
        super.onManagedUpdate(secondsElapsedSinceLastFrame, trailer, callback);
        if (mActiveLoading) {
            // Acts only after the timer reaches the delay and the trailer is stopped with its left
            // edge less than 50 from mWallX minus 40% of trailer width plus 25; with mWallX 250
            // and width 200 the target is 195.
            if ((mLoadingTime >= BuildingType.CEMENT_FACTORY.getProducingTime()) &&
                    (MathUtils.distance(mWallX - (trailer.getTrailerSprite().getWidth()*0.4f) + 25, trailer.getTrailerLeft()) < 50) && trailer.isStopped()) {
                // A good type this building type accepts in GameConfig.USING_MAP is unloaded; any
                // other type sends the trailer to the produce branch instead.
                if (GameConfig.USING_MAP.get(mType).contains(trailer.getGoodType())) {
                    Good good = trailer.removeGood();
                    // A null good still resets the timer, so an empty trailer waits a full delay
                    // before the next try.
                    if (good != null) {
                        if (callback != null) {
                            callback.addedMoney(good.getType().getPriceForTransfer());
                        }
                        mModel.addGood(good);
                    }
                    mLoadingTime = 0;
                } else if (canProduce() && trailer.canLoad(getProducingType())) {
                    trailer.addGood(produce(trailer.getPositionOfInsider()));
                    mLoadingTime = 0;
                }
            }
        } else {
            if (trailer.isLoadingInWall()) {
                // Activation waits until the trailer's left edge is past the sprite's centre;
                // nothing in this method clears mActiveLoading afterwards.
                if (trailer.getTrailerLeft() > mSprite.getX() + mSprite.getWidth()/2) {
                    this.mActiveLoading = true;
                    // The new z-index only takes effect after the scene's children are re-sorted.
                    mSprite.setZIndex(7);
                    mScene.sortChildren();
                    // The stop wall starts at mWallX minus 40% of trailer width, is 50 wide and as
                    // tall as the sprite; it is not attached to the scene and only gives the
                    // static body its shape.
                    Rectangle stopWall = new Rectangle(mWallX - (trailer.getTrailerSprite().getWidth()*0.4f), mSprite.getY(),
                            50, mSprite.getHeight(), mResourceManager.getVertexBufferObjectManager());
                    FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
                    Body stopWallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, stopWall, BodyDef.BodyType.StaticBody, fixtureDef);
                    stopWallBody.setUserData(SUPERMARKET_USER_DATA);
                }
            }
        }

    }
}
