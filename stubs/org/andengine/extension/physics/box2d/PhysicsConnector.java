// Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d.PhysicsConnector):
// ties an entity to a real gdx-box2d Body so the entity follows it after each world step.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

/**
 * After each step of its PhysicsWorld, puts the entity's centre on the body's position (metres
 * times PIXEL_TO_METER_RATIO_DEFAULT) and turns it by the body's angle in degrees.
 */
public class PhysicsConnector {

    /** Pixels in one Box2D metre. */
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

    private final IEntity mEntity;
    private final Body mBody;
    private final boolean mUpdatePosition;
    private final boolean mUpdateRotation;

    public PhysicsConnector(final IEntity pEntity, final Body pBody) {
        this(pEntity, pBody, true, true);
    }

    public PhysicsConnector(final IEntity pEntity, final Body pBody, final boolean pUpdatePosition,
            final boolean pUpdateRotation) {
        mEntity = pEntity;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    Body getBody() {
        return mBody;
    }

    void onUpdate() {
        if (mUpdatePosition) {
            final Vector2 position = mBody.getPosition();
            mEntity.setPosition(position.x * PIXEL_TO_METER_RATIO_DEFAULT, position.y * PIXEL_TO_METER_RATIO_DEFAULT);
        }
        if (mUpdateRotation) {
            // Box2D turns counter-clockwise in radians, an entity's rotation clockwise in degrees.
            mEntity.setRotation(-(float) Math.toDegrees(mBody.getAngle()));
        }
    }
}
