/*
 * Glass factory that places a loader sprite to the right of the building and builds the hole and
 * roller conveyor. Each frame it hands a new good to the trailer once stock, elapsed time and the
 * trailer all allow it. drawStation must run before createStationPhysics and initLoadingPointX,
 * because both read mSpriteLoader.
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

public class GlassFactory extends GameBuilding{

    public GlassFactory(GameResourceManager resourceManager, Engine engine) {
        super(BuildingType.GLASS_FACTORY, resourceManager, engine);
        // Shifts the building, and the hole centred on endPoint.x + mPoint2.x, 240 units right of
        // the end point.
        mPoint2 = new Vector2(240, 0);
    }

    @Override
    public void drawStation(Vector2 endPoint, Scene scene, PhysicsWorld physicsWorld) {
        super.drawStation(endPoint, scene, physicsWorld);

        ITextureRegion loaderTexture = mResourceManager.getTargetBuilding1();

        // The loader's left edge meets the building's right edge; z-index 2 puts it behind the
        // building at 4.
        mSpriteLoader = new Sprite(mSprite.getX() + mSprite.getWidth() / 2 + loaderTexture.getWidth() / 2, mEndPoint.y + loaderTexture.getHeight() / 2, loaderTexture, mResourceManager.getVertexBufferObjectManager());
        mSpriteLoader.setZIndex(2);
        mScene.attachChild(mSpriteLoader);
    }

    @Override
    public void createStationPhysics() {
        mActiveLoading = false;

        setLoaderHole();
        setLoaders();
    }

    @Override
    public void initLoadingPointX() {
        // The loading point is the loader's right edge.
        mLoadingPointX = mSpriteLoader.getX() + mSpriteLoader.getWidth() / 2;
    }

    @Override
    public void onManagedUpdate(float pSecondsElapsed, Trailer trailer, GameCallback callback) {
        super.onManagedUpdate(pSecondsElapsed, trailer, callback);

        // The timer resets only when a good is handed over, so time keeps adding up while the
        // trailer cannot load.
        if (canProduce() && mLoadingTime >= mType.getProducingTime() && trailer.canLoad(mLoadingPointX, getProducingType())) {
            trailer.addGood(produce(mSprite.getX() + mSprite.getWidth() / 2, mSprite.getY()));
            mLoadingTime = 0;
        }
    }

    @Override
    public Good produce(float x, float y) {
        // The x and y passed in are replaced: the good is centred on the building's right edge,
        // 270 above the end point. The first good after an idle period starts the conveyor.
        Good good = super.produce(mSprite.getX() + mSprite.getWidth() / 2 - getProducingType().getTextureSizeGame().x / 2, mEndPoint.y + 270);
        if (!mActiveLoading) {
            startMotors();
        }
        return good;
    }
}
