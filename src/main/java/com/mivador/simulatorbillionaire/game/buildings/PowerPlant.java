/*
 * Power plant station: it sets a second point, builds only a loader hole for physics and adds
 * nothing to the shared per-frame update. It never produces goods into a trailer.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.game.GameCallback;
import com.mivador.simulatorbillionaire.game.goods.Good;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;

public class PowerPlant extends GameBuilding {

    public PowerPlant(GameResourceManager resourceManager, Engine engine) {
        super(BuildingType.POWER_PLANT, resourceManager, engine);
        mPoint2 = new Vector2(240, 0f);
    }

    @Override
    public void createStationPhysics() {
        setLoaderHole();
    }

    @Override
    public void onManagedUpdate(float pSecondsElapsed, Trailer trailer, GameCallback callback) {
        super.onManagedUpdate(pSecondsElapsed, trailer, callback);

    }

    @Override
    public void initLoadingPointX() {

    }

    @Override
    public Good produce(float x, float y) {
        return null;
    }
}
