/*
 * Sawmill station that draws a loader beside the station and builds a loader hole and loaders for
 * physics. Each update it produces a good into a trailer once the producing time has passed.
 * Producing starts the motors whenever loading is not active, so the first good starts them.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.game.GameCallback;
import com.mivador.simulatorbillionaire.game.goods.Good;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Sawmill extends GameBuilding {

    public Sawmill(GameResourceManager resourceManager, Engine engine) {
        super(BuildingType.SAWMILL, resourceManager, engine);
        mPoint2 = new Vector2(240, 0f);
    }

    @Override
    public void drawStation(Vector2 point, Scene scene, PhysicsWorld mPhysicsWorld) {
        super.drawStation(point, scene, mPhysicsWorld);
        final ITextureRegion targetBuild1 = mResourceManager.getTargetBuilding1();
        // Loader x is station x plus half the station width plus half the loader width.
        mSpriteLoader = new Sprite(mSprite.getX() + mSprite.getWidth()/2 + targetBuild1.getWidth() / 2f, mEndPoint.y + targetBuild1.getHeight() / 2f, targetBuild1,
                mResourceManager.getVertexBufferObjectManager());
        mSpriteLoader.setZIndex(7);
        mScene.attachChild(mSpriteLoader);
    }

    @Override
    public void createStationPhysics() {
        // Cleared before the loaders are set, so the first produce call starts the motors.
        mActiveLoading = false;
        setLoaderHole();
        setLoaders();
    }

    @Override
    public void initLoadingPointX() {
        // The loading point is the loader x shifted by half the loader width.
        mLoadingPointX = mSpriteLoader.getX() + mSpriteLoader.getWidth()/2;
    }

    @Override
    public void onManagedUpdate(float pSecondsElapsed, Trailer trailer, GameCallback callback) {
        super.onManagedUpdate(pSecondsElapsed, trailer, callback);
        // The timer resets only when a trailer at the loading point can take this type; otherwise
        // the good waits.
        if(canProduce() && mLoadingTime >= mType.getProducingTime()){
            if(trailer.canLoad(mLoadingPointX, getProducingType())){
                Good good = produce(mSprite.getX() + mSprite.getWidth()/2, mSprite.getY());
                trailer.addGood(good);
                mLoadingTime = 0f;
            }
        }
    }

    @Override
    public Good produce(float x, float y) {
        // Ignores x and y: the good sits half its width left of loader x minus half the loader
        // width, and its own height above loader y plus half the loader height. A loader at (1250,
        // 300) sized 100x80 with a 60x40 good gives (1170, 380).
        Good good = super.produce(mSpriteLoader.getX() - mSpriteLoader.getWidth()/2 - getProducingType().getTextureSizeGame().x/2,
                mSpriteLoader.getY() + mSpriteLoader.getHeight()/2 +
                        getProducingType().getTextureSizeGame().y);
        if(!mActiveLoading) {
            startMotors();
        }
        return good;
    }
}
