/*
 * Base for mine stations that turn the shared station update into loading. After the superclass
 * update, once the timer reaches the type's producing time, a good is produced at the loader
 * sprite and added to a trailer that can take it. Subclasses create the loader sprite, which
 * initLoadingPointX and the update both read.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.game.GameCallback;
import com.mivador.simulatorbillionaire.game.goods.Good;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;

public abstract class MineBuilding extends GameBuilding {
    public MineBuilding(BuildingType buildingType, GameResourceManager resourceManager, Engine engine) {
        super(buildingType, resourceManager, engine);
        mPoint3 = new Vector2(4500, 0);
    }

    @Override
    public void initLoadingPointX(){
        mLoadingPointX = mSpriteLoader.getX();
    }

    @Override
    public void onManagedUpdate(float pSecondsElapsed, Trailer trailer, GameCallback callback) {
        super.onManagedUpdate(pSecondsElapsed, trailer, callback);
        // The timer resets only after a successful load, so a finished good waits until a trailer
        // at the loading point can take this type.
        if(canProduce() && mLoadingTime >= mType.getProducingTime()){
            if(trailer.canLoad(mLoadingPointX, getProducingType())){
                // The good appears at the loader's x, a quarter of the loader height above its y.
                Good good = produce(mSpriteLoader.getX(), mSpriteLoader.getY() + mSpriteLoader.getHeight()/4);
                trailer.addGood(good);
                mLoadingTime = 0f;
            }
        }
    }

    @Override
    public void createStationPhysics() {
    }
}
