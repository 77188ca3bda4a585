/*
 * Sets up the lightest truck type: it passes TruckType.TRUCK_1 and the spawn point to Truck, then
 * writes this type's axle layout, anchors and driving numbers into the inherited fields.
 */
package com.mivador.simulatorbillionaire.game.trucks;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.ui.scenes.game.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Truck1 extends Truck {

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final float POWER = 20;
	protected static final float SPEED = 10;
	protected static final float FUEL_SPENT = 1.6f;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Truck1(float pX, float pY, GameScene scene,
			PhysicsWorld physicsWorld) {
		super(TruckType.TRUCK_1, pX, pY, scene, physicsWorld);

		// Only this truck class sets the axle count, the vertical axle offset and the coupling
		// point. Truck2 to Truck5 keep Truck's values for these.
		mAxelCount = 3;
		mOffsetYAxel = -75;

		mOffsetXAxelFront = 65;
		mOffsetXAxelMid = -46;
		mOffsetXAxelRear = -97;

		mCouplingPoint = new Vector2(-1.85f, -0.95f);

		mLocalAnchorTruckBottom = new Vector2(3.9f, -1.2f);
		mLocalAnchorTruckTop = new Vector2(1.5f, -1.8f);
		
		mPower = POWER;
		mSpeed = SPEED;
		mFuelConsumptionFullThrottle = FUEL_SPENT;
	}

}
