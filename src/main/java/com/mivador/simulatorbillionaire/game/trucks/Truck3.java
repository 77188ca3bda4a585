/*
 * Sets up the third truck type on Truck with TruckType.TRUCK_3, sharing Truck2's axle offsets and
 * anchors.
 */
package com.mivador.simulatorbillionaire.game.trucks;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.ui.scenes.game.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Truck3 extends Truck {

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final float POWER = 30;
	/**
	 * Power 30, speed 18 and fuel 2.2 sit between Truck2 (25, 12, 2.0) and Truck4 (35, 23, 2.3).
	 * Across the five trucks, each figure rises with the number.
	 */
	protected static final float SPEED = 18;
	protected static final float FUEL_SPENT = 2.2f;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Truck3(float pX, float pY, GameScene scene, PhysicsWorld physicsWorld) {
		super(TruckType.TRUCK_3, pX, pY, scene, physicsWorld);

		// Axle count, vertical axle offset and coupling point are left to Truck.
		mOffsetXAxelFront = 65;
		mOffsetXAxelMid = -46;
		mOffsetXAxelRear = -97;

		mLocalAnchorTruckBottom = new Vector2(3.9f, -1.2f);
		mLocalAnchorTruckTop = new Vector2(1.5f, -1.8f);

		mPower = POWER;
		mSpeed = SPEED;
		mFuelConsumptionFullThrottle = FUEL_SPENT;
	}

}
