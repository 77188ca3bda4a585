/*
 * Sets up the second truck type: TruckType.TRUCK_2 goes to Truck, then the axle x offsets, anchors
 * and driving figures are written over the inherited fields.
 */
package com.mivador.simulatorbillionaire.game.trucks;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.ui.scenes.game.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Truck2 extends Truck {

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final float POWER = 25;
	protected static final float SPEED = 12;
	protected static final float FUEL_SPENT = 2.0f;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Truck2(float pX, float pY, GameScene scene, PhysicsWorld physicsWorld) {
		super(TruckType.TRUCK_2, pX, pY, scene, physicsWorld);

		// These offsets and anchors equal Truck1's, so only power 25, speed 12 and full-throttle
		// fuel 2.0 set this type apart from it.
		mOffsetXAxelFront = 65;
		mOffsetXAxelMid = -46;
		mOffsetXAxelRear = -97;

		mLocalAnchorTruckBottom = new Vector2(3.9f, -1.2f);
		mLocalAnchorTruckTop = new Vector2(1.5f, -1.8f);

		// These are assigned after super() returns, so the Truck constructor itself still sees the
		// inherited values.
		mPower = POWER;
		mSpeed = SPEED;
		mFuelConsumptionFullThrottle = FUEL_SPENT;
	}

}
