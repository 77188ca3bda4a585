/*
 * Builds a physics truck and drives it every frame. addTruck creates the chassis body and an
 * optional cab welded to it. It hangs three axle bodies on vertical prismatic suspension joints
 * and turns the wheels with revolute motor joints, then removes the middle axle again when
 * mAxelCount is not 3. onManagedUpdate maps the pressed directions to wheel motor speed and
 * torque, applies handbrake and opposing-direction braking, recomputes each spring force, tilts
 * the chassis in the air and burns fuel. The axle x offsets, mSpeed, mPower and the cab anchors
 * are never assigned in this class, and the update and body getters need the bodies that addTruck
 * creates.
 */
package com.mivador.simulatorbillionaire.game.trucks;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.IndexConfig;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;
import com.mivador.simulatorbillionaire.ui.scenes.game.GameScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Truck {

	/**
	 * Tags stored as user data on the wheel sensor fixtures and on the chassis and cab bodies, so
	 * code reading user data can tell which truck part was touched.
	 */
	public static final String USER_DATA_TRUCK_WHEEL = "USER_DATA_TRUCK_WHEEL";
	public static final String USER_DATA_TRUCK_TOP = "USER_DATA_TRUCK_TOP";
	public static final String USER_DATA_TRUCK_BOTTOM = "USER_DATA_TRUCK_BOTTOM";

	/**
	 * Travel range of every suspension joint along its vertical axis, in Box2D units.
	 */
	private static final float LOWER_TRANSLATION = -0.6f;
	private static final float UPPER_TRANSLATION = 1.1f;

	protected PhysicsWorld mPhysicsWorld;
	/**
	 * mMotor1 turns the rear wheel, mMotor2 the middle wheel (created only with three axles) and
	 * mMotor3 the front wheel.
	 */
	protected RevoluteJoint mMotor1, mMotor2, mMotor3;

	protected float mSpeed;
	protected float mPower;

	protected TruckType mType;

	protected GameScene mScene;

	/**
	 * Set to 3 by the constructor; any other value makes initJointsTruck destroy the middle axle,
	 * and makes every update skip mMotor2 and give the rear spring a stiffer setting.
	 */
	protected int mAxelCount;

	/**
	 * The axle rectangles are placed at the bottom sprite's position plus these offsets; only the
	 * y offset is set in this class.
	 */
	protected float mOffsetYAxel;
	protected float mOffsetXAxelFront;
	protected float mOffsetXAxelMid;
	protected float mOffsetXAxelRear;

	protected PrismaticJoint mPrismaticJointFront;
	protected PrismaticJoint mPrismaticJointMiddle;
	protected PrismaticJoint mPrismaticJointRear;

	protected Vector2 mLocalAnchorTruckTop;
	protected Vector2 mLocalAnchorTruckBottom;

	protected Sprite mTruckSpriteTop;
	protected Sprite mTruckSpriteBottom;

	protected Body mTruckBodyTop;
	protected Body mTruckBodyBottom;

	protected float mPosX;
	protected float mPosY;

	protected Sprite mSpriteWheel1;
	protected Sprite mSpriteWheel2;
	protected Sprite mSpriteWheel3;

	/**
	 * Kept as a float so fuel can drain by fractions each frame; getTankCapacity truncates it.
	 */
	protected float mTankCapacity = GameConfig.START_TANK_CAPACITY;
	protected int mTankMaxCapacity = GameConfig.MAX_TANK_CAPACITY;

	/**
	 * Fuel used per second while pressedForward is held.
	 */
	protected float mFuelConsumptionFullThrottle = 5;

	protected Vector2 mCouplingPoint;

	public Truck(TruckType type, float x, float y, GameScene scene,
			PhysicsWorld physWorld) {
		mType = type;
		mPosX = x;
		mPosY = y;
		mScene = scene;
		mPhysicsWorld = physWorld;

		mAxelCount = 3;

		mOffsetYAxel = -75f;

		// getCouplingPoint returns this same instance, so a caller that changes it changes the
		// truck's value.
		mCouplingPoint = new Vector2(-2f, -0.85f);
	}

	public void addTruck(GameResourceManager resMan) {

		// Lower Truck Part
		mTruckSpriteBottom = new Sprite(0, 0, resMan.getTruckBottom(),
				resMan.getVertexBufferObjectManager());
		// The chassis sits 50 below the given y; the cab, when present, sits 78 to the right of
		// the given x.
		mTruckSpriteBottom.setPosition(mPosX, mPosY - 50f);
		mTruckSpriteBottom.setZIndex(IndexConfig.TRUCK_INDEX);
		mTruckBodyBottom = resMan.getPhysicsShapeEditor().createBody(
				mType.getBottomPhysics(), mTruckSpriteBottom, mPhysicsWorld);
		mTruckBodyBottom.setUserData(Truck.USER_DATA_TRUCK_BOTTOM);
		// The connector copies both the body's position and its rotation to the sprite on each
		// step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mTruckSpriteBottom, mTruckBodyBottom, true, true));

		mScene.attachChild(mTruckSpriteBottom);

		// Upper truck part(driver's cab)
		if (mType.getTopPhysics() != null) {
			mTruckSpriteTop = new Sprite(0, 0, resMan.getTruckTop(),
					resMan.getVertexBufferObjectManager());
			mTruckSpriteTop.setPosition(mPosX + 78, mPosY);
			mTruckSpriteTop.setZIndex(IndexConfig.TRUCK_INDEX);
			mTruckBodyTop = resMan.getPhysicsShapeEditor().createBody(
					mType.getTopPhysics(), mTruckSpriteTop, mPhysicsWorld);
			mTruckBodyTop.setUserData(Truck.USER_DATA_TRUCK_TOP);

			// Attach cab sprite to the scene
			mScene.attachChild(mTruckSpriteTop);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					mTruckSpriteTop, mTruckBodyTop, true, true));
		}

		// Runs last because the axle rectangles are placed from mTruckSpriteBottom's coordinates
		// and the cab weld needs mTruckBodyTop.
		initJointsTruck(resMan.getTruckWheel(),
				resMan.getVertexBufferObjectManager());
	}

	/**
	 * Returns the chassis world centre in physics units; valid only after addTruck.
	 */
	public Vector2 getPosition() {
		return mTruckBodyBottom.getWorldCenter();
	}

	private void initJointsTruck(ITextureRegion wheel,
			VertexBufferObjectManager vbo) {
		// Fixture for the axle bodies
		final FixtureDef truckFixtureDef = new FixtureDef();
		truckFixtureDef.density = 1.0f;
		truckFixtureDef.friction = 0.5f;
		truckFixtureDef.restitution = 0.0f;
		// The shared group index -1, also used by the wheel fixtures, stops axles and wheels from
		// colliding with each other, so they can overlap freely.
		truckFixtureDef.filter.groupIndex = -1;
		truckFixtureDef.isSensor = false;

		Rectangle rectFront = null;
		Rectangle rectMid = null;
		Rectangle rectRear = null;

		Body bodyFront = null;
		Body bodyMid = null;
		Body bodyRear = null;

		/*** Prismatic Joint Front ***/
		rectFront = new Rectangle(
				mTruckSpriteBottom.getX() + mOffsetXAxelFront,
				mTruckSpriteBottom.getY() + mOffsetYAxel, 20, 20, vbo);
		rectFront.setColor(255, 0, 0);

		bodyFront = PhysicsFactory.createCircleBody(mPhysicsWorld, rectFront,
				BodyDef.BodyType.DynamicBody, truckFixtureDef);
		mScene.attachChild(rectFront);
		mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(rectFront,
						bodyFront));

		/*** Prismatic Joint Mid ***/
		rectMid = new Rectangle(mTruckSpriteBottom.getX() + mOffsetXAxelMid,
				mTruckSpriteBottom.getY() + mOffsetYAxel, 20, 20, vbo);
		rectMid.setColor(255, 0, 0);

		bodyMid = PhysicsFactory.createCircleBody(mPhysicsWorld, rectMid,
				BodyDef.BodyType.DynamicBody, truckFixtureDef);
		mScene.attachChild(rectMid);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rectMid,
				bodyMid));

		/*** Prismatic Joint Rear ***/
		rectRear = new Rectangle(
				mTruckSpriteBottom.getX() + mOffsetXAxelRear,
				mTruckSpriteBottom.getY() + mOffsetYAxel, 20, 20, vbo);
		rectRear.setColor(255, 0, 0);

		bodyRear = PhysicsFactory.createCircleBody(mPhysicsWorld, rectRear,
				BodyDef.BodyType.DynamicBody, truckFixtureDef);
		mScene.attachChild(rectRear);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rectRear,
				bodyRear));

		// Bullet mode turns on continuous collision for these small, fast-moving axle bodies.
		bodyFront.setBullet(true);
		bodyMid.setBullet(true);
		bodyRear.setBullet(true);

		PrismaticJointDef prismaticJointDefFront = new PrismaticJointDef();
		// Anchored at the axle centre with axis (0, 1), so each axle slides only vertically
		// against the chassis within LOWER_TRANSLATION..UPPER_TRANSLATION. Motor force and speed
		// are set every frame in onManagedUpdate.
		prismaticJointDefFront.initialize(mTruckBodyBottom, bodyFront,
				bodyFront.getWorldCenter(), new Vector2(0, 1));
		prismaticJointDefFront.collideConnected = false;
		prismaticJointDefFront.enableLimit = true;
		prismaticJointDefFront.enableMotor = true;
		prismaticJointDefFront.upperTranslation = UPPER_TRANSLATION;
		prismaticJointDefFront.lowerTranslation = LOWER_TRANSLATION;

		PrismaticJointDef prismaticJointDefMid = new PrismaticJointDef();
		prismaticJointDefMid.initialize(mTruckBodyBottom, bodyMid,
				bodyMid.getWorldCenter(), new Vector2(0, 1));
		prismaticJointDefMid.collideConnected = false;
		prismaticJointDefMid.enableLimit = true;
		prismaticJointDefMid.enableMotor = true;
		prismaticJointDefMid.upperTranslation = UPPER_TRANSLATION;
		prismaticJointDefMid.lowerTranslation = LOWER_TRANSLATION;

		PrismaticJointDef prismaticJointDefRear = new PrismaticJointDef();
		prismaticJointDefRear.initialize(mTruckBodyBottom, bodyRear,
				bodyRear.getWorldCenter(), new Vector2(0, 1));
		prismaticJointDefRear.collideConnected = false;
		prismaticJointDefRear.enableLimit = true;
		prismaticJointDefRear.enableMotor = true;
		prismaticJointDefRear.upperTranslation = UPPER_TRANSLATION;
		prismaticJointDefRear.lowerTranslation = LOWER_TRANSLATION;

		mPrismaticJointFront = (PrismaticJoint) mPhysicsWorld
				.createJoint(prismaticJointDefFront);
		mPrismaticJointMiddle = (PrismaticJoint) mPhysicsWorld
				.createJoint(prismaticJointDefMid);
		mPrismaticJointRear = (PrismaticJoint) mPhysicsWorld
				.createJoint(prismaticJointDefRear);

		final FixtureDef wheelFixtureDef = new FixtureDef();

		wheelFixtureDef.density = 0.1f;
		wheelFixtureDef.friction = 5f;
		wheelFixtureDef.restitution = 0.0f;
		wheelFixtureDef.filter.groupIndex = -1;

		mSpriteWheel1 = new Sprite(0, 0, wheel, vbo);
		mSpriteWheel2 = new Sprite(0, 0, wheel, vbo);
		mSpriteWheel3 = new Sprite(0, 0, wheel, vbo);

		mSpriteWheel1.setZIndex(IndexConfig.TRUCK_INDEX);
		mSpriteWheel2.setZIndex(IndexConfig.TRUCK_INDEX);
		mSpriteWheel3.setZIndex(IndexConfig.TRUCK_INDEX);

		// Wheel bodies start at the sprites' origin; setTransform further down moves them onto the
		// axles.
		final Body bodyWeel1 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				mSpriteWheel1, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
		final Body bodyWeel2 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				mSpriteWheel2, BodyDef.BodyType.DynamicBody, wheelFixtureDef);
		final Body bodyWeel3 = PhysicsFactory.createCircleBody(mPhysicsWorld,
				mSpriteWheel3, BodyDef.BodyType.DynamicBody, wheelFixtureDef);

		bodyWeel1.setBullet(true);
		bodyWeel2.setBullet(true);
		bodyWeel3.setBullet(true);

		final Shape circleShape = new CircleShape();
		circleShape.setRadius(0.78125f);
		final FixtureDef circleFixtureDef = PhysicsFactory.createFixtureDef(
				0.0f, 0.0f, 0.0f);
		circleFixtureDef.shape = circleShape;
		// A zero-density, zero-friction sensor circle adds no mass and no collision response; it
		// only reports overlaps and carries the wheel tag.
		circleFixtureDef.isSensor = true;

		bodyWeel1.createFixture(circleFixtureDef).setUserData(USER_DATA_TRUCK_WHEEL);
		bodyWeel2.createFixture(circleFixtureDef).setUserData(USER_DATA_TRUCK_WHEEL);
		bodyWeel3.createFixture(circleFixtureDef).setUserData(USER_DATA_TRUCK_WHEEL);

		// createFixture copies the shape, so the native shape can be disposed once all three
		// fixtures exist.
		circleShape.dispose();

		mScene.attachChild(mSpriteWheel1);
		mScene.attachChild(mSpriteWheel2);
		mScene.attachChild(mSpriteWheel3);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mSpriteWheel1, bodyWeel1));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mSpriteWheel2, bodyWeel2));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				mSpriteWheel3, bodyWeel3));

		// Wheel 1 sits on the front axle, wheel 3 on the middle and wheel 2 on the rear, matching
		// mMotor3, mMotor2 and mMotor1.
		bodyWeel1.setTransform(bodyFront.getWorldCenter(), 0.0f);
		bodyWeel3.setTransform(bodyMid.getWorldCenter(), 0.0f);
		bodyWeel2.setTransform(bodyRear.getWorldCenter(), 0.0f);

		if (mAxelCount == 3) {
			// initialize revolute joint2 for mid wheel
			final RevoluteJointDef aRevoluteJointMidDef = new RevoluteJointDef();
			aRevoluteJointMidDef.initialize(bodyMid, bodyWeel3,
					bodyMid.getWorldCenter());
			aRevoluteJointMidDef.enableMotor = true; // enable the joint motor
			aRevoluteJointMidDef.motorSpeed = 0.0f;
			aRevoluteJointMidDef.maxMotorTorque = 1000000.0f;
			mMotor2 = (RevoluteJoint) mPhysicsWorld
					.createJoint(aRevoluteJointMidDef);
		}

		// initialize revolute joint1 for rear wheel
		final RevoluteJointDef aRevoluteJointRearDef = new RevoluteJointDef();
		aRevoluteJointRearDef.initialize(bodyRear, bodyWeel2,
				bodyRear.getWorldCenter());
		aRevoluteJointRearDef.enableMotor = true; // enable the joint motor
		aRevoluteJointRearDef.motorSpeed = 0.0f;
		aRevoluteJointRearDef.maxMotorTorque = 10000000.0f;
		mMotor1 = (RevoluteJoint) mPhysicsWorld
				.createJoint(aRevoluteJointRearDef);

		// initialize revolute joint3 for front wheel
		final RevoluteJointDef aRevoluteJointFrontDef = new RevoluteJointDef();
		aRevoluteJointFrontDef.initialize(bodyFront, bodyWeel1,
				bodyFront.getWorldCenter());
		aRevoluteJointFrontDef.enableMotor = true; // enable the joint motor
		aRevoluteJointFrontDef.motorSpeed = 0.0f;
		// With zero torque the front wheel rolls freely; only the brake blocks in onManagedUpdate
		// give it torque.
		aRevoluteJointFrontDef.maxMotorTorque = 0.0f;
		mMotor3 = (RevoluteJoint) mPhysicsWorld
				.createJoint(aRevoluteJointFrontDef);

		/*** Truck cab joint ***/
		if (mType.getTopPhysics() != null) {
			WeldJointDef weldJointDef = new WeldJointDef();
			weldJointDef.bodyA = mTruckBodyBottom;
			weldJointDef.bodyB = mTruckBodyTop;
			// When the type has cab physics, both anchors must be assigned before addTruck, since
			// set reads their x and y.
			weldJointDef.localAnchorA.set(mLocalAnchorTruckBottom);
			weldJointDef.localAnchorB.set(mLocalAnchorTruckTop);
			weldJointDef.collideConnected = false;

			mPhysicsWorld.createJoint(weldJointDef);
		}

		// Remove the middle axle for trucks without three axles
		if (mAxelCount != 3) {
			// The middle joint is destroyed first; destroying the two bodies also removes the
			// joints still attached to them. The sprites are hidden, not detached.
			mPhysicsWorld.destroyJoint(mPrismaticJointMiddle);
			mPhysicsWorld.destroyBody(bodyWeel3);
			mPhysicsWorld.destroyBody(bodyMid);
			rectMid.setVisible(false);
			mSpriteWheel3.setVisible(false);
		}
	}

	/**
	 * pressedBack drives the wheels backward and pressedForward drives them forward; later blocks
	 * override the motor settings of earlier ones.
	 */
	public void onManagedUpdate(float pSecondsElapsed, boolean pressedBack,
			boolean pressedForward, boolean airborne) {

		/*** Motor ***/
		if (mTankCapacity > 0) {
			if (mAxelCount == 3) {
				// The direction factor is +1 for back, -1 for forward and 0 for neither; back wins
				// when both are held. With mSpeed 2 the target is 2 × 3.14 = 6.28 rad/s, about one
				// wheel turn per second.
				mMotor2.setMotorSpeed((pressedBack ? 1 : (pressedForward ? -1 : 0))
						* (mSpeed * 3.14f));

				// With no input a small torque of 0.5 is set, though the handbrake block below
				// replaces it with 5.
				if (!pressedBack && !pressedForward) {
					mMotor2.setMaxMotorTorque(0.5f);
				} else {
					mMotor2.setMaxMotorTorque(mPower);
				}
			}

			mMotor1.setMotorSpeed((pressedBack ? 1 : (pressedForward ? -1 : 0))
					* (mSpeed * 3.14f));
			if (!pressedBack && !pressedForward) {
				mMotor1.setMaxMotorTorque(0.5f);
			} else {
				mMotor1.setMaxMotorTorque(mPower);
			}
		} else {
			// With an empty tank the driven wheels lose all torque, but the brake blocks below can
			// still give them torque.
			mMotor1.setMaxMotorTorque(0f);

			if (mAxelCount == 3) {
				mMotor2.setMaxMotorTorque(0f);
			}
		}

		// The front wheel is never powered; only the brake blocks below give it torque.
		mMotor3.setMaxMotorTorque(0f);

		// Handbrake
		if (!pressedBack && !pressedForward) {
			// Handbrake: when no direction is held, every wheel gets speed 0 and torque 5,
			// overriding the settings above.
			if (mAxelCount == 3) {
				mMotor2.setMotorSpeed(0f);
				mMotor2.setMaxMotorTorque(5f);
			}

			mMotor1.setMotorSpeed(0f);
			mMotor1.setMaxMotorTorque(5f);

			mMotor3.setMotorSpeed(0f);
			mMotor3.setMaxMotorTorque(5f);
		}

		// Brake the wheels when the pressed direction opposes a fast movement
		if (mTruckBodyBottom.getLinearVelocity().x > 2.0f && pressedBack
				|| mTruckBodyBottom.getLinearVelocity().x < -2.0f && pressedForward) {
			// For example, moving right at 3 units/s with back held stops all wheels with torque
			// 60 instead of reversing them. The mirror case is moving left faster than 2 with
			// forward held.
			if (mAxelCount == 3) {
				mMotor2.setMotorSpeed(0f);
				mMotor2.setMaxMotorTorque(60f);
			}

			mMotor1.setMotorSpeed(0f);
			mMotor1.setMaxMotorTorque(60f);

			mMotor3.setMotorSpeed(0f);
			mMotor3.setMaxMotorTorque(60f);
		}

		/*** Suspension ***/

		// Pulls the springs back towards their rest position
		mPrismaticJointFront
				.setMaxMotorForce((float) (Math.abs(Math.pow(
						mPrismaticJointFront.getJointTranslation(), 2) * 800) + 100));
		// Front spring force grows with the square of the travel: a translation of 0.5 gives 0.25
		// × 800 + 100 = 300. The speed takes the previous motor speed minus 10 × translation,
		// times 0.4. With previous speed 0 and translation 0.5 that gives -2, pushing the axle
		// back toward 0.
		mPrismaticJointFront
				.setMotorSpeed((float) ((mPrismaticJointFront.getMotorSpeed() - (mPrismaticJointFront
						.getJointTranslation() * 10)) * 0.4));
		// Middle and rear springs aim at -4 × translation; on a two-axle truck the rear uses the
		// stiffer force translation² × 1000 + 120 instead.
		if (mAxelCount == 3) {
			mPrismaticJointMiddle.setMaxMotorForce((float) (Math.abs(Math
					.pow(mPrismaticJointMiddle.getJointTranslation(), 2) * 800) + 95));
			mPrismaticJointMiddle.setMotorSpeed(mPrismaticJointMiddle
					.getJointTranslation() * -4f);
			mPrismaticJointRear.setMaxMotorForce((float) (Math.abs(Math.pow(
					mPrismaticJointRear.getJointTranslation(), 2) * 800) + 95));
			mPrismaticJointRear.setMotorSpeed(mPrismaticJointRear
					.getJointTranslation() * -4f);
		} else {
			mPrismaticJointRear.setMaxMotorForce((float) (Math.abs(Math.pow(
					mPrismaticJointRear.getJointTranslation(), 2) * 1000) + 120));
			mPrismaticJointRear.setMotorSpeed(mPrismaticJointRear
					.getJointTranslation() * -4);
		}

		/*** Torque used to move truck when spinning wheels ***/

		if (airborne) {
			// In the air, forward applies +1.5 angular impulse and back -1.5 to tilt the chassis;
			// here forward wins when both are held.
			float angularImpulse = pressedForward ? 1f : (pressedBack ? -1f : 0f);
			mTruckBodyBottom.applyAngularImpulse(1.5f * angularImpulse, true);
		}

		if (pressedForward) {
			// Fuel
			mTankCapacity -= mFuelConsumptionFullThrottle * pSecondsElapsed;

			// Only pressedForward burns fuel, 5 per second, so half a second uses 2.5. The tank is
			// clamped at 0, which the motor block checks on the next frame.
			if (mTankCapacity < 0) {
				mTankCapacity = 0;
			}
		}

	}

	public Sprite getTruckSprite() {
		return mTruckSpriteBottom;

	}

	public Body getTruckBodyBottom() {
		return mTruckBodyBottom;
	}

	public Vector2 getCouplingPoint() {
		return mCouplingPoint;

	}

	public int getAxelCount() {
		return mAxelCount;
	}

	public int getTankMaxCapacity() {
		return mTankMaxCapacity;
	}

	public int getTankCapacity() {
		// Truncates, so 12.9 units of fuel are reported as 12.
		return (int) mTankCapacity;
	}

	/**
	 * Applies no clamp against mTankMaxCapacity.
	 */
	public void setTankCapacity(int capacity) {
		mTankCapacity = capacity;
	}

	public void setTankMaxCapacity(int capacity) {
		mTankMaxCapacity = capacity;
	}

	/**
	 * Returns the whole units actually added. With max 100: at 98.5 the gap of 1.5 is ≤ 2, so
	 * nothing is added and 0 is returned. At 90.5 with amount 20 the tank fills to 100 and (int)
	 * 9.5 = 9 is returned. At 90.5 with amount 5 it reaches 95.5 and 5 is returned.
	 */
	public int addFuel(float amount) {

		float currentFuel = mTankCapacity;

		// Almost full, ignore pump
		if (mTankMaxCapacity - currentFuel <= 2) {
			return 0;
		}

		// Fill up truck if pump goes over max capacity
		if (mTankCapacity + amount > mTankMaxCapacity) {
			mTankCapacity = mTankMaxCapacity;
			return (int) (mTankCapacity - currentFuel);
		}

		// Add fuel and return amount used
		mTankCapacity += amount;

		// Clamp to max capacity
		if (mTankCapacity >= mTankMaxCapacity) {
			// Reached only when the sum equals the maximum exactly, since larger sums already
			// returned above.
			mTankCapacity = mTankMaxCapacity;
		}

		return (int) (mTankCapacity - currentFuel);
	}

	public TruckType getType() {
		return mType;
	}
}
