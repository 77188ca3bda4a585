/*
 * Sets up the strongest truck type: TruckType.TRUCK_5 goes to Truck, followed by the shared axle
 * offsets and anchors and this type's driving figures.
 */
package com.mivador.simulatorbillionaire.game.trucks;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.ui.scenes.game.GameScene;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Truck5 extends Truck {

	// ===========================================================
	// Constants
	// ===========================================================

	protected static final float POWER = 45;
	/**
	 * Power jumps by 10 (35 to 45), twice the step between the earlier trucks, while fuel goes up
	 * just 0.1 to 2.4.
	 */
	protected static final float SPEED = 30;
	protected static final float FUEL_SPENT = 2.4f;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Truck5(float pX, float pY, GameScene scene, PhysicsWorld physicsWorld) {
		super(TruckType.TRUCK_5, pX, pY, scene, physicsWorld);

		// Axle count, vertical axle offset and coupling point come from Truck.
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
