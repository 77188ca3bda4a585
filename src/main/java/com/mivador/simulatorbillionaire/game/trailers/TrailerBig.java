/*
 * Configures the three-axle big tipper trailer. It supplies the tuning values, sprite offsets,
 * axle positions, trough anchors and physics shape names that its base classes use to build it.
 */
package com.mivador.simulatorbillionaire.game.trailers;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class TrailerBig extends TrailerTipper {

    public TrailerBig(Engine engine, float x, float y, GameResourceManager resourceManager, Scene scene, PhysicsWorld physicsWorld, Body bodyTruck, Vector2 couplingPoint) {
        super(engine,
                TrailerType.BIG,
                x,
                y,
                resourceManager,
                scene,
                physicsWorld,
                bodyTruck,
                couplingPoint);
    }

    @Override
    protected void initParameters() {
        // Three axles make the base class build the middle weight, wheel and joints.
        mAxes = 3;
        // Hitch anchor on the chassis body, in meters.
        mCouplingPoint = new Vector2(5.8f, 0.4f);
        // Unloading angle range from 0 to 45.
        mMaxUnloadingAngle = 45;
        mMinUnloadingAngle = 0;
        // Each wheel joint brakes with at most 60 torque.
        mBrakePower = 60;
        mBrakePowerSlope = 10;
        mUpgradeLevel = 0;
    }

    @Override
    protected PointF getTopSpritePosition() {
        return new PointF(mPosX + 20f, mPosY + 20f);
    }

    @Override
    protected PointF getFlapSpritePosition() {
        return new PointF(mPosX - 230f, mPosY + 20f);
    }

    /**
     * Axles sit 78, 136 and 195 pixels in from the bottom sprite's left edge. Half the height plus
     * 10 is subtracted from the sprite's y. These methods read mTrailerBottomSprite, so they work
     * only after addTrailer has set it.
     */
    @Override
    protected PointF getRearPosition() {
        float diff = 78f;
        return new PointF(mTrailerBottomSprite.getX() - (mTrailerBottomSprite.getWidth() / 2) + diff,
                mTrailerBottomSprite.getY() - (mTrailerBottomSprite.getHeight() / 2) - 10f);
    }

    @Override
    protected PointF getMiddlePosition() {
        float diff = 78f + 58f;
        return new PointF(mTrailerBottomSprite.getX() - (mTrailerBottomSprite.getWidth() / 2) + diff,
                mTrailerBottomSprite.getY() - (mTrailerBottomSprite.getHeight() / 2) - 10f);
    }

    @Override
    protected PointF getFrontPosition() {
        float diff = 78f + 58f + 59f;
        return new PointF(mTrailerBottomSprite.getX() - (mTrailerBottomSprite.getWidth() / 2) + diff,
                mTrailerBottomSprite.getY() - (mTrailerBottomSprite.getHeight() / 2) - 10f);
    }

    @Override
    protected Vector2 getBottomTroughAnchor() {
        // Anchors are pixel offsets divided by 32 to give meters.
        return new Vector2(-232f / 32f, 18f / 32f);
    }

    @Override
    protected Vector2 getTroughBodyAnchor() {
        return new Vector2(-224f / 32f, -70f / 32f);
    }

    @Override
    protected Vector2 getTroughFoldAnchor() {
        return new Vector2(-239f / 32f, 68f / 32f);
    }

    @Override
    protected Vector2 getFoldTroughAnchor() {
        return new Vector2(5f / 32f, 68f / 32f);
    }

    @Override
    protected String getTrailerBottomPhysicName() {
        return "trailer_big";
    }

    @Override
    protected String getTrailerTopPhysicName() {
        return "trailer_big_top";
    }

}
