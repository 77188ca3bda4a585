// Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d.PhysicsWorld):
// hands bodies, joints, the contact listener and every step to a real gdx-box2d World.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Box2D world the engine steps as an update handler: onUpdate steps it by the elapsed time, and
 * after each step every registered connector copies its body onto its entity.
 */
public class PhysicsWorld implements IUpdateHandler {

    static {
        // Loads the native Box2D library (x86-64 or Arm 64 from the natives-desktop jar).
        Box2D.init();
    }

    protected final World mWorld;
    protected final int mVelocityIterations;
    protected final int mPositionIterations;
    private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

    public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
            final int pPositionIterations) {
        mWorld = new World(pGravity, pAllowSleep);
        mVelocityIterations = pVelocityIterations;
        mPositionIterations = pPositionIterations;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        step(pSecondsElapsed);
    }

    @Override
    public void reset() {
    }

    /** One world step, then the connectors follow their bodies. */
    protected void step(final float pSeconds) {
        mWorld.step(pSeconds, mVelocityIterations, mPositionIterations);
        for (int i = 0; i < mPhysicsConnectors.size(); i++) {
            mPhysicsConnectors.get(i).onUpdate();
        }
    }

    public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectors.add(pPhysicsConnector);
    }

    public void setContinuousPhysics(final boolean pEnabled) {
        mWorld.setContinuousPhysics(pEnabled);
    }

    public void setContactListener(final ContactListener pListener) {
        mWorld.setContactListener(pListener);
    }

    public Body createBody(final BodyDef pDef) {
        return mWorld.createBody(pDef);
    }

    public Joint createJoint(final JointDef pDef) {
        return mWorld.createJoint(pDef);
    }

    public void destroyJoint(final Joint pJoint) {
        mWorld.destroyJoint(pJoint);
    }

    /** Destroys the body and drops the connectors of it, which would otherwise read a freed body. */
    public void destroyBody(final Body pBody) {
        for (Iterator<PhysicsConnector> it = mPhysicsConnectors.iterator(); it.hasNext(); ) {
            if (it.next().getBody() == pBody) {
                it.remove();
            }
        }
        mWorld.destroyBody(pBody);
    }
}
