/*
 * Adds a tipping trough to a trailer. After the base trailer's joints exist, revolute joints pin
 * the trough to the trailer frame and a fold piece to the trough, both locked at zero. Each update
 * then moves those joint limits. While raised is true, the fold may swing open, the wheel motors
 * hold still as a brake and the trough's pinned angle climbs. Otherwise the angle sinks back, and
 * the fold is relocked once both parts are nearly shut.
 */
package com.mivador.simulatorbillionaire.game.trailers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.math.MathUtils;

public abstract class TrailerTipper extends Trailer {

	public TrailerTipper(Engine engine, TrailerType type, float x, float y,
			GameResourceManager resMan, Scene scene, PhysicsWorld physWorld,
			Body truckBody, Vector2 couplingPoint) {
		super(engine, type, x, y, resMan, scene, physWorld, truckBody,
				couplingPoint);
	}

	@Override
	protected void initJointsTrailer(GameResourceManager resMan) {
		// Runs first so the base trailer setup is complete before the trough and fold joints are
		// added to its bodies.
		super.initJointsTrailer(resMan);

		/*** Bottom joint for trough/body ***/
		RevoluteJointDef defJointTroughBottom = new RevoluteJointDef();
		defJointTroughBottom.bodyA = mBodyTrailer;
		defJointTroughBottom.bodyB = mBodyTrailerTrough;
		defJointTroughBottom.localAnchorA.set(getBottomTroughAnchor());
		defJointTroughBottom.localAnchorB.set(getTroughBodyAnchor());
		// The motor stays off, so its torque and speed have no effect; the trough is positioned
		// only by the equal lower and upper limits rewritten every frame in onManagedUpdate.
		defJointTroughBottom.enableMotor = false;
		defJointTroughBottom.maxMotorTorque = 100;
		defJointTroughBottom.motorSpeed = 3f;
		defJointTroughBottom.lowerAngle = MathUtils.radToDeg(0);
		defJointTroughBottom.upperAngle = MathUtils.radToDeg(0);
		defJointTroughBottom.enableLimit = true;
		defJointTroughBottom.collideConnected = true;
		mTroughBottomJoint = (RevoluteJoint) mPhysicsWorld
				.createJoint(defJointTroughBottom);

		/*** Top joint for trough/fold ***/
		RevoluteJointDef defJointFold = new RevoluteJointDef();
		defJointFold.bodyA = mBodyTrailerTrough;
		defJointFold.bodyB = mBodyTrailerFold;
		defJointFold.localAnchorA.set(getTroughFoldAnchor());
		defJointFold.localAnchorB.set(getFoldTroughAnchor());
		// Equal zero limits keep the fold shut until tipping widens them.
		defJointFold.lowerAngle = MathUtils.degToRad(0);
		defJointFold.upperAngle = MathUtils.degToRad(0);
		defJointFold.enableLimit = true;
		defJointFold.collideConnected = true;
		mTroughFoldJoint = (RevoluteJoint) mPhysicsWorld
				.createJoint(defJointFold);
	}

	/**
	 * Subclasses supply local anchors in pairs: the frame and trough points for the bottom joint,
	 * then the trough and fold points for the top joint.
	 */
	protected abstract Vector2 getBottomTroughAnchor();

	protected abstract Vector2 getTroughBodyAnchor();

	protected abstract Vector2 getTroughFoldAnchor();

	protected abstract Vector2 getFoldTroughAnchor();

	@Override
	public void onManagedUpdate(float pSecondsElapsed, boolean pressedBack,
			boolean pressedForward, boolean raised) {

		super.onManagedUpdate(pSecondsElapsed, pressedBack, pressedForward, raised);

		/*** Tipping ***/
		if (raised) {

			// Lets the fold swing up to 180 degrees in the negative direction so the load can
			// leave the trough.
			mTroughFoldJoint.setLimits(MathUtils.degToRad(-180),
					MathUtils.degToRad(0));

			// Speed 0 with mBrakePowerSlope torque turns each wheel motor into a brake while
			// tipping; the middle one is used only when mAxes is 3.
			mMotor1.enableMotor(true);
			mMotor1.setMotorSpeed(0f);
			mMotor1.setMaxMotorTorque(mBrakePowerSlope);

			if (mAxes == 3) {
				mMotor2.enableMotor(true);
				mMotor2.setMotorSpeed(0f);
				mMotor2.setMaxMotorTorque(mBrakePowerSlope);
			}

			mMotor3.enableMotor(true);
			mMotor3.setMotorSpeed(0f);
			mMotor3.setMaxMotorTorque(mBrakePowerSlope);

			if (mCurrentUnloadingAngle < mMaxUnloadingAngle) {
				// Grows 10 degrees per second, about 0.17 degrees per frame at 60 frames per
				// second; the check comes before the add, so the last step can pass
				// mMaxUnloadingAngle slightly.
				mCurrentUnloadingAngle += (pSecondsElapsed * 10);
				if (!mStartedUnloadingSound) {
					mStartedUnloadingSound = true;
				}
			}
		}
		/*** Stop Tipping ***/
		else {

			// Still lifted up
			if (mCurrentUnloadingAngle > mMinUnloadingAngle) {
				mCurrentUnloadingAngle -= (pSecondsElapsed * 10);
			}
			// Lowered
			else {
				// At or below the minimum the angle snaps to exactly 0 rather than drifting
				// further down.
				mCurrentUnloadingAngle = 0f;
			}

			mStartedUnloadingSound = false;
		}

		// Equal lower and upper limits pin the trough at the current angle, converted from degrees
		// to radians, so mCurrentUnloadingAngle fully controls the tilt.
		mTroughBottomJoint.setLimits(MathUtils
				.degToRad(mCurrentUnloadingAngle), MathUtils
				.degToRad(mCurrentUnloadingAngle));

		// Troughs closing
		if (mTroughBottomJoint.getJointAngle() < 0.0015f
				&& mTroughFoldJoint.getJointAngle() > -0.05f) {
			// Once the trough is within 0.0015 rad of flat and the fold within 0.05 rad of closed,
			// the fold is locked shut again.
			mTroughFoldJoint.setLimits(MathUtils.degToRad(0),
					MathUtils.degToRad(0));
		}
	}
}
