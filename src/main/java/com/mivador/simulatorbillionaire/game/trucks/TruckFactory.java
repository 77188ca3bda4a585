/*
 * Picks the truck and trailer classes from the choices saved in GaragePrefs and builds them at
 * fixed spawn points. getTrailer takes the truck's body and coupling point, so the truck has to
 * exist before its trailer is made. Each switch falls back to its first case for any value it does
 * not list.
 */
package com.mivador.simulatorbillionaire.game.trucks;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.game.trailers.TrailerBig;
import com.mivador.simulatorbillionaire.game.trailers.TrailerCement;
import com.mivador.simulatorbillionaire.game.trailers.TrailerConcrete;
import com.mivador.simulatorbillionaire.game.trailers.TrailerFridge;
import com.mivador.simulatorbillionaire.game.trailers.TrailerMiddle;
import com.mivador.simulatorbillionaire.game.trailers.TrailerMilk;
import com.mivador.simulatorbillionaire.game.trailers.TrailerSmall;
import com.mivador.simulatorbillionaire.preferences.GaragePrefs;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;
import com.mivador.simulatorbillionaire.ui.scenes.game.GameScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class TruckFactory {

    /**
     * Every truck type spawns at (450, 150). The choice is read from GaragePrefs on each call and
     * is not cached.
     */
    public static Truck getTruck(GameScene scene, PhysicsWorld physicsWorld) {
        switch (GaragePrefs.currentTruck()) {
            case TRUCK_1:
                return new Truck1(450, 150, scene, physicsWorld);
            case TRUCK_2:
                return new Truck2(450, 150, scene, physicsWorld);
            case TRUCK_3:
                return new Truck3(450, 150, scene, physicsWorld);
            case TRUCK_4:
                return new Truck4(450, 150, scene, physicsWorld);
            case TRUCK_5:
                return new Truck5(450, 150, scene, physicsWorld);
            // Enum values without a case get Truck1. A null from currentTruck() instead throws
            // NullPointerException at the switch.
            default:
                return new Truck1(450, 150, scene, physicsWorld);
        }

    }

    /**
     * The same truckBody and couplingPoint go to every trailer class; only the class and the spawn
     * point differ.
     */
    public static Trailer getTrailer(Engine engine, GameResourceManager resourceManager, Scene scene, PhysicsWorld physicsWorld, Body truckBody, Vector2 couplingPoint) {
        switch (GaragePrefs.currentTrailer()) {
            case SMALL:
                // SMALL is placed at (240, 60); MEDIUM, BIG and MILK at (200, 100); FRIDGE, CEMENT
                // and CONCRETE at (200, 150).
                return new TrailerSmall(engine, 240, 60, resourceManager, scene, physicsWorld, truckBody, couplingPoint);
            case MEDIUM:
                return new TrailerMiddle(engine, 200, 100, resourceManager, scene, physicsWorld, truckBody, couplingPoint);
            case BIG:
                return new TrailerBig(engine, 200, 100, resourceManager, scene, physicsWorld, truckBody, couplingPoint);
            case FRIDGE:
                return new TrailerFridge(engine, 200, 150, resourceManager, scene, physicsWorld, truckBody, couplingPoint);
            case MILK:
                return new TrailerMilk(engine, 200, 100, resourceManager, scene, physicsWorld, truckBody, couplingPoint);
            case CEMENT:
                return new TrailerCement(engine, 200, 150, resourceManager, scene, physicsWorld, truckBody, couplingPoint);
            case CONCRETE:
                return new TrailerConcrete(engine, 200, 150, resourceManager, scene, physicsWorld, truckBody, couplingPoint);
            // Unlisted trailer values get the SMALL trailer at SMALL's position.
            default:
                return new TrailerSmall(engine, 240, 60, resourceManager, scene, physicsWorld, truckBody, couplingPoint);
        }
    }

}
