// Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d.FixedStepPhysicsWorld):
// a PhysicsWorld whose real gdx-box2d World always advances in steps of one fixed length.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Collects the elapsed time and steps the world by 1 / stepsPerSecond as many times as it covers;
 * the remainder waits for the next update.
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {

    private final float mStepLength;
    private float mSecondsElapsedAccumulator;

    public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep,
            final int pVelocityIterations, final int pPositionIterations) {
        super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
        mStepLength = 1.0f / pStepsPerSecond;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        mSecondsElapsedAccumulator += pSecondsElapsed;
        while (mSecondsElapsedAccumulator >= mStepLength) {
            step(mStepLength);
            mSecondsElapsedAccumulator -= mStepLength;
        }
    }

    @Override
    public void reset() {
        mSecondsElapsedAccumulator = 0;
    }
}
