/*
 * Builds a truck trailer in an AndEngine scene backed by a Box2D world, and keeps its physics and
 * cargo state during play. The constructor runs a fixed sequence: subclass parameters, then the
 * chassis, trough and flap bodies with their sprites, then the sprung axles, then the hitch to the
 * truck body. Each axle is a heavy weight body on a vertical prismatic joint to the chassis, with
 * a wheel pinned to it by a revolute joint. The four-flag onManagedUpdate turns those joints into
 * springs and brakes on every frame. The goods list is shared by the loading checks, the weight
 * count and the removal methods. Subclasses supply sprite offsets, axle positions, physics shape
 * names and tuning values.
 */
package com.mivador.simulatorbillionaire.game.trailers;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.buildings.IndexConfig;
import com.mivador.simulatorbillionaire.game.goods.Good;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public abstract class Trailer {

    /**
     * Tags stored as user data: the wheel tag goes on each wheel's sensor fixture, and the top and
     * back tags go on the trough and flap bodies.
     */
    public static final String USER_DATA_WHEEL_TRAILER = "USER_DATA_WHEEL_TRAILER";
    public static final String USER_DATA_TOP_TRAILER = "USER_DATA_TOP_TRAILER";
    public static final String USER_DATA_BACK_TRAILER = "USER_DATA_BACK_TRAILER";

    protected TrailerType mType;
    protected float mPosX;
    protected float mPosY;
    /**
     * Hitch anchor in the chassis body's local frame, in meters. It is set by initParameters and
     * read by couplingTrailerToTruck, so a subclass must set it there.
     */
    protected Vector2 mCouplingPoint;
    protected int mMaxLoading;
    protected PhysicsWorld mPhysicsWorld;
    protected Scene mScene;

    /**
     * Suspension joints between the chassis and each axle's weight body. mMiddleJoint stays null
     * unless mAxes is 3.
     */
    protected PrismaticJoint mFrontJoint;
    protected PrismaticJoint mMiddleJoint;
    protected PrismaticJoint mRearJoint;

    protected Sprite mTrailerBottomSprite;
    protected Sprite mTrailerTopSprite;
    protected Sprite mTrailerFlapSprite;

    protected Body mBodyTrailerFold;
    protected Body mBodyTrailerTrough;
    protected Body mBodyTrailer;

    protected RevoluteJoint mTroughBottomJoint;
    protected RevoluteJoint mTroughFoldJoint;
    /**
     * Wheel revolute joints: mMotor1 is the front wheel, mMotor2 the middle wheel (only when mAxes
     * is 3) and mMotor3 the rear wheel. Their motors are used only as brakes.
     */
    protected RevoluteJoint mMotor1;
    protected RevoluteJoint mMotor2;
    protected RevoluteJoint mMotor3;

    /**
     * Axle count. The value 3 adds a middle axle; any other value builds only the front and rear
     * axles.
     */
    protected int mAxes;
    protected Body mBodyTruck;
    /**
     * Hitch anchor in the truck body's local frame, taken from the constructor's anchor argument.
     */
    protected Vector2 mTruckCouplingPoint;
    /**
     * Maximum motor torque each wheel joint applies while braking.
     */
    protected float mBrakePower;
    protected float mBrakePowerSlope;
    protected float mUpgradeLevel;
    /**
     * Cargo in load order. The first good's type decides which type may be added next.
     */
    protected final List<Good> mGoods = new ArrayList<Good>();
    private Engine mEngine;

    protected float mCurrentUnloadingAngle = 0;
    protected float mMaxUnloadingAngle;
    protected float mMinUnloadingAngle;
    protected boolean mStartedUnloadingSound = false;


    /**
     * The call order matters. initParameters must set mAxes, mCouplingPoint and the tuning values
     * before anything reads them. addTrailer must create mBodyTrailer and the bottom sprite before
     * initJointsTrailer places axles relative to them. The hitch comes last because it joins
     * mBodyTrailer to the truck. These are virtual calls from a constructor, so subclass overrides
     * run before the subclass's own field initializers.
     */
    public Trailer(Engine engine,
                   TrailerType type,
                   float posX,
                   float posY,
                   GameResourceManager gameResourceManager,
                   Scene scene,
                   PhysicsWorld physicsWorld,
                   Body bodyTruck,
                   Vector2 anchor) {
        mEngine = engine;
        mPhysicsWorld = physicsWorld;
        mScene = scene;
        mType = type;
        mPosX = posX;
        mPosY = posY;
        mBodyTruck = bodyTruck;
        mTruckCouplingPoint = anchor;
        // Capacity comes from the trailer type, not from the subclass.
        mMaxLoading = type.getMaxLoad();
        initParameters();
        addTrailer(gameResourceManager);
        initJointsTrailer(gameResourceManager);
        couplingTrailerToTruck();
    }

    protected abstract void initParameters();


    protected abstract String getTrailerBottomPhysicName();

    protected abstract String getTrailerTopPhysicName();

    /**
     * Creates the chassis, trough and flap. The first two take their shapes from the physics shape
     * editor by the subclass's names; the flap is a plain box. Each sprite is attached to the
     * scene and tied to its body by a connector that copies both position and rotation.
     */
    protected void addTrailer(GameResourceManager mResourceManager) {

        FixtureDef trailerFixtureDef = new FixtureDef();
        trailerFixtureDef.density = 0.05f;
        trailerFixtureDef.friction = 0.5f;
        trailerFixtureDef.restitution = 0.2f;
        // A negative group index keeps fixtures sharing it from colliding, so the flap never
        // collides with the axle weights or wheels, which also use group -1.
        trailerFixtureDef.filter.groupIndex = -1;

        mTrailerBottomSprite = new Sprite(0, 0, mResourceManager.getTrailerBottom(), mResourceManager.getVertexBufferObjectManager());
        mTrailerBottomSprite.setPosition(mPosX, mPosY);
        mTrailerBottomSprite.setZIndex(IndexConfig.TRAILER_INDEX);

        mTrailerTopSprite = new Sprite(0, 0, mResourceManager.getTrailerTop(), mResourceManager.getVertexBufferObjectManager());
        mTrailerTopSprite.setZIndex(IndexConfig.TRAILER_INDEX);
        // The top and flap sprites are placed from subclass offsets that read mPosX and mPosY.
        mTrailerTopSprite.setPosition(getTopSpritePosition());

        mTrailerFlapSprite = new Sprite(0, 0, mResourceManager.getTrailerBack(), mResourceManager.getVertexBufferObjectManager());
        mTrailerFlapSprite.setPosition(getFlapSpritePosition());
        mTrailerFlapSprite.setZIndex(IndexConfig.TRAILER_INDEX);

        mBodyTrailer = mResourceManager.getPhysicsShapeEditorTrailers().createBody(getTrailerBottomPhysicName(),
                mTrailerBottomSprite,
                mPhysicsWorld);
        mBodyTrailerTrough = mResourceManager.getPhysicsShapeEditorTrailers().createBody(getTrailerTopPhysicName(),
                mTrailerTopSprite,
                mPhysicsWorld);
        mBodyTrailerTrough.setUserData(USER_DATA_TOP_TRAILER);

        mBodyTrailerFold = PhysicsFactory.createBoxBody(mPhysicsWorld,
                mTrailerFlapSprite,
                BodyDef.BodyType.DynamicBody,
                trailerFixtureDef);
        mBodyTrailerFold.setUserData(USER_DATA_BACK_TRAILER);

        mScene.attachChild(mTrailerBottomSprite);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mTrailerBottomSprite,
                mBodyTrailer,
                true,
                true));

        mScene.attachChild(mTrailerTopSprite);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mTrailerTopSprite,
                mBodyTrailerTrough,
                true,
                true));

        mScene.attachChild(mTrailerFlapSprite);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mTrailerFlapSprite,
                mBodyTrailerFold,
                true,
                true));
    }


    protected abstract PointF getTopSpritePosition();

    protected abstract PointF getFlapSpritePosition();

    protected abstract PointF getRearPosition();

    protected abstract PointF getMiddlePosition();

    protected abstract PointF getFrontPosition();

    /**
     * Builds each axle as a weight body sliding on a vertical prismatic joint from the chassis,
     * with a wheel pinned to it by a revolute joint. Positions come from getFrontPosition and
     * getRearPosition, plus getMiddlePosition when there are three axles.
     */
    protected void initJointsTrailer(GameResourceManager mResourceManager) {
        final VertexBufferObjectManager vbom = mResourceManager.getVertexBufferObjectManager();

        // Density 1.0 makes the weights much denser than the flap at 0.05. The same def is reused
        // for every weight body.
        FixtureDef frontMassFixtureDef = new FixtureDef();
        frontMassFixtureDef.density = 1.0f;
        frontMassFixtureDef.friction = 0.5f;
        frontMassFixtureDef.restitution = 0.2f;
        frontMassFixtureDef.filter.groupIndex = -1;

        // The 20 by 20 rectangle only gives the weight body its position and size; a circle body
        // is built from it.
        Rectangle frontWeightRect = new Rectangle(getFrontPosition(),
                20f,
                20f,
                vbom);
        frontWeightRect.setColor(255, 0, 0);
        Body frontWeightBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
                frontWeightRect,
                BodyDef.BodyType.DynamicBody,
                frontMassFixtureDef);

        mScene.attachChild(frontWeightRect);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(frontWeightRect, frontWeightBody));

        Rectangle rearWeightRect = new Rectangle(getRearPosition(),
                20f,
                20f,
                vbom);
        rearWeightRect.setColor(255, 0, 0);
        Body rearWeightBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
                rearWeightRect,
                BodyDef.BodyType.DynamicBody,
                frontMassFixtureDef);

        mScene.attachChild(rearWeightRect);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rearWeightRect, rearWeightBody));

        // Bullet mode gives the weight bodies continuous collision detection.
        frontWeightBody.setBullet(true);
        rearWeightBody.setBullet(true);

        PrismaticJointDef frontJointDef = new PrismaticJointDef();
        // The axis (0, 1) lets the weight slide only vertically relative to the chassis, at most
        // 0.8 m either way. Its motor is driven as a spring by the update loop.
        frontJointDef.initialize(mBodyTrailer, frontWeightBody, frontWeightBody.getWorldCenter(), new Vector2(0, 1));
        frontJointDef.collideConnected = false;
        frontJointDef.enableLimit = true;
        frontJointDef.enableMotor = true;
        frontJointDef.upperTranslation = 0.8f;
        frontJointDef.lowerTranslation = -0.8f;

        PrismaticJointDef rearJointDef = new PrismaticJointDef();
        rearJointDef.initialize(mBodyTrailer, rearWeightBody, rearWeightBody.getWorldCenter(), new Vector2(0, 1));
        rearJointDef.collideConnected = false;
        rearJointDef.enableLimit = true;
        rearJointDef.enableMotor = true;
        rearJointDef.upperTranslation = 0.8f;
        rearJointDef.lowerTranslation = -0.8f;

        mFrontJoint = (PrismaticJoint) mPhysicsWorld.createJoint(frontJointDef);
        mRearJoint = (PrismaticJoint) mPhysicsWorld.createJoint(rearJointDef);


        FixtureDef wheelFixtureDef = new FixtureDef();
        wheelFixtureDef.density = 0.1f;
        // High friction gives the wheels grip. Group -1 again stops them colliding with the
        // weights, the flap and each other.
        wheelFixtureDef.friction = 5.0f;
        wheelFixtureDef.restitution = 0.2f;
        wheelFixtureDef.filter.groupIndex = -1;

        ITextureRegion mTrailerWheelTextureReg = mResourceManager.getTrailerWheel();
        // Wheels start at (0, 0) and are moved onto their weights before their joints are made.
        Sprite frontWheelSprite = new Sprite(0, 0, mTrailerWheelTextureReg, vbom);
        Sprite rearWheelSprite = new Sprite(0, 0, mTrailerWheelTextureReg, vbom);
        Sprite middleWheelSprite = null;

        frontWheelSprite.setZIndex(IndexConfig.TRAILER_INDEX);
        rearWheelSprite.setZIndex(IndexConfig.TRAILER_INDEX);

        Body frontWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
                frontWheelSprite,
                BodyDef.BodyType.DynamicBody,
                wheelFixtureDef);
        Body rearWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
                rearWheelSprite,
                BodyDef.BodyType.DynamicBody,
                wheelFixtureDef);

        Body middleWeightBody = null;
        Body middleWheelBody = null;

        // A second fixture, a sensor of radius 25 pixels converted to meters, is added to each
        // wheel. With density 0 it adds no mass, and as a sensor it reports contacts without
        // pushing bodies apart. It carries the wheel tag as user data.
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(25f / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);

        FixtureDef wheelFixDef = PhysicsFactory.createFixtureDef(0, 0.0f, 0.0f);
        wheelFixDef.shape = circleShape;
        wheelFixDef.isSensor = true;

        frontWheelBody.createFixture(wheelFixDef).setUserData(USER_DATA_WHEEL_TRAILER);
        rearWheelBody.createFixture(wheelFixDef).setUserData(USER_DATA_WHEEL_TRAILER);

        if (mAxes == 3) {
            middleWheelSprite = new Sprite(0, 0, mTrailerWheelTextureReg, vbom);
            middleWheelSprite.setZIndex(IndexConfig.TRAILER_INDEX);

            Rectangle middleWeightRect = new Rectangle(getMiddlePosition(),
                    20f,
                    20f,
                    vbom);
            middleWeightRect.setColor(255, 0, 0);
            middleWeightBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
                    middleWeightRect,
                    BodyDef.BodyType.DynamicBody,
                    frontMassFixtureDef);

            mScene.attachChild(middleWeightRect);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(middleWeightRect, middleWeightBody));

            middleWeightBody.setBullet(true);

            PrismaticJointDef middleJointDef = new PrismaticJointDef();
            middleJointDef.initialize(mBodyTrailer, middleWeightBody, middleWeightBody.getWorldCenter(), new Vector2(0, 1));
            middleJointDef.collideConnected = false;
            middleJointDef.enableLimit = true;
            middleJointDef.enableMotor = true;
            middleJointDef.upperTranslation = 0.8f;
            middleJointDef.lowerTranslation = -0.8f;

            mMiddleJoint = (PrismaticJoint) mPhysicsWorld.createJoint(middleJointDef);

            middleWheelBody = PhysicsFactory.createCircleBody(mPhysicsWorld,
                    middleWheelSprite,
                    BodyDef.BodyType.DynamicBody,
                    wheelFixtureDef);
            middleWheelBody.createFixture(wheelFixDef).setUserData(USER_DATA_WHEEL_TRAILER);

        }
        // The shape is disposed only after the middle wheel's fixture is made, which is why this
        // step follows the three-axle block.
        circleShape.dispose();

        mScene.attachChild(frontWheelSprite);
        mScene.attachChild(rearWheelSprite);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(frontWheelSprite,
                frontWheelBody));
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rearWheelSprite,
                rearWheelBody));

        // Moving each wheel onto its weight's center makes the revolute anchor below sit at the
        // wheel's own center, so the wheel turns about itself.
        frontWheelBody.setTransform(frontWeightBody.getWorldCenter(), 0);
        rearWheelBody.setTransform(rearWeightBody.getWorldCenter(), 0);

        // Motors start disabled so the wheels roll freely; onManagedUpdate enables them only to
        // brake.
        RevoluteJointDef frontJointRev = new RevoluteJointDef();
        frontJointRev.initialize(frontWeightBody, frontWheelBody, frontWeightBody.getWorldCenter());
        frontJointRev.enableMotor = false;
        frontJointRev.enableLimit = false;
        mMotor1 = (RevoluteJoint) mPhysicsWorld.createJoint(frontJointRev);

        RevoluteJointDef rearJointRev = new RevoluteJointDef();
        rearJointRev.initialize(rearWeightBody, rearWheelBody, rearWeightBody.getWorldCenter());
        rearJointRev.enableMotor = false;
        rearJointRev.enableLimit = false;
        mMotor3 = (RevoluteJoint) mPhysicsWorld.createJoint(rearJointRev);

        if ((mAxes == 3) && (middleWheelBody != null)) {
            mScene.attachChild(middleWheelSprite);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(middleWheelSprite,
                    middleWheelBody));

            middleWheelBody.setTransform(middleWeightBody.getWorldCenter(), 0);
            RevoluteJointDef middleJointRev = new RevoluteJointDef();
            middleJointRev.initialize(middleWeightBody, middleWheelBody, middleWeightBody.getWorldCenter());
            middleJointRev.enableMotor = false;
            middleJointRev.enableLimit = false;
            mMotor2 = (RevoluteJoint) mPhysicsWorld.createJoint(middleJointRev);
        }
    }


    /**
     * Hinges the chassis to the truck at the two local anchors and limits their relative angle to
     * 45 degrees either way. The joint is not kept in a field.
     */
    protected void couplingTrailerToTruck() {
        RevoluteJointDef revolutDef = new RevoluteJointDef();
        revolutDef.bodyA = mBodyTruck;
        revolutDef.bodyB = mBodyTrailer;
        revolutDef.localAnchorA.set(mTruckCouplingPoint);
        revolutDef.localAnchorB.set(mCouplingPoint);
        revolutDef.collideConnected = false;
        revolutDef.enableLimit = true;
        revolutDef.lowerAngle = MathUtils.degToRad(-45);
        revolutDef.upperAngle = MathUtils.degToRad(45);
        mPhysicsWorld.createJoint(revolutDef);
    }

    /**
     * The overloads with more flags have empty bodies here. Only the four-argument version holds
     * the suspension and brake logic.
     */
    public void onManagedUpdate(final float pSecondsElapsed, final boolean pressedBack,
            final boolean pressedForward, final boolean isTrailerWantUnload,
            final boolean isTrailerWantLoad) {
    }

    public void onManagedUpdate(final float pSecondsElapsed, final boolean pressedBack,
            final boolean pressedForward, final boolean isTrailerWantUnload,
            final boolean isTrailerWantLoad, boolean isTrailerBreak) {
    }

    public void onManagedUpdate(final float pSecondsElapsed, final boolean pressedBack,
            final boolean pressedForward, final boolean isTrailerWantUnload,
            final boolean isTrailerWantLoad, boolean isTrailerBreak,
            boolean isTrailerHoldAndLeft) {
    }

    /**
     * Called per frame. Each prismatic motor acts as a spring: its speed is -4 times the
     * translation t, pushing back toward 0, and its max force is 800·t²+30. For t = 0.5 m the
     * speed is -2 and the force 0.25·800+30 = 230. At t = 0 the force is still 30.
     */
    public void onManagedUpdate(final float pSecondsElapsed, final boolean pressedBack,
            final boolean pressedForward, final boolean isTrailerWantUnload) {


        mFrontJoint.setMaxMotorForce((float) ((Math.abs(Math.pow(mFrontJoint.getJointTranslation(), 2) * 800))
                + 30));
        mFrontJoint.setMotorSpeed((float) ((Math.pow(mFrontJoint.getJointTranslation(), 1) * -4)));

        if (mAxes == 3) {
            mMiddleJoint.setMaxMotorForce((float) ((Math.abs(Math.pow(mMiddleJoint.getJointTranslation(), 2) * 800))
                    + 30));
            mMiddleJoint.setMotorSpeed((float) ((Math.pow(mMiddleJoint.getJointTranslation(), 1) * -4)));
        }

        mRearJoint.setMaxMotorForce((float) ((Math.abs(Math.pow(mRearJoint.getJointTranslation(), 2) * 800))
                + 30));
        mRearJoint.setMotorSpeed((float) ((Math.pow(mRearJoint.getJointTranslation(), 1) * -4)));


        // Brake the trailer wheels while the truck moves faster than the threshold against the pressed direction
        if ((!(mBodyTruck.getLinearVelocity().x <= 2) && pressedBack) ||
                (!(mBodyTruck.getLinearVelocity().x >= -2) && pressedForward)) {
            // A motor speed of 0 resists wheel rotation relative to its weight, with at most
            // mBrakePower torque.
            mMotor1.enableMotor(true);
            mMotor1.setMotorSpeed(0);
            mMotor1.setMaxMotorTorque(mBrakePower);

            if (mAxes == 3) {
                mMotor2.enableMotor(true);
                mMotor2.setMotorSpeed(0);
                mMotor2.setMaxMotorTorque(mBrakePower);
            }

            mMotor3.enableMotor(true);
            mMotor3.setMotorSpeed(0);
            mMotor3.setMaxMotorTorque(mBrakePower);

        } else {
            // Disabling the motors lets the wheels roll freely again.
            mMotor1.enableMotor(false);

            if (mAxes == 3) {
                mMotor2.enableMotor(false);
            }
            mMotor3.enableMotor(false);
        }
    }

    /**
     * True only if TRAILER_MAP has an entry for this trailer type and that entry contains the
     * goods type. A missing entry gives false.
     */
    public boolean matchTrailer(GoodsType type) {
        return GameConfig.TRAILER_MAP.get(mType) != null &&
                GameConfig.TRAILER_MAP.get(mType).contains(type);
    }

    public boolean canLoad(GoodsType type) {

        // Check old weight and remove all goods
        if (!mGoods.isEmpty() && getWeight() == 0) {
            // getWeight counts only goods whose sprites still overlap the trailer. A list whose
            // goods all lie off the trailer is therefore dropped before the checks.
            mGoods.clear();
        }

        // Loading needs all three conditions: the type fits this trailer, the cargo is empty or
        // matches the first good's type, and capacity remains.
        return matchTrailer(type) &&
                (mGoods.isEmpty() || mGoods.get(0).getType().equals(type)) &&
                canLoad();
    }


    /**
     * Check load with coord x of rear truck
     *
     * @param xTruck coord x rear of truck
     * @return true or false
     */
    public boolean canLoad(float xTruck, GoodsType type) {

        // Example: with the trailer centered at x 500 and 400 wide, left is 300 and right is 700.
        // An xTruck of 650 passes, while 300 or 700 fail because both bounds are exclusive.
        boolean isTruckAfterTrailer = getTrailerLeft() >= xTruck;
        boolean isTruckBeforeTrailer = getTrailerRight() <= xTruck;

        return !isTruckAfterTrailer && !isTruckBeforeTrailer && isStopped() && canLoad(type);
    }

    /**
     * Checks room for one more good as heavy as the last one. With a maximum of 100 and goods of
     * 30 and 30, 60 + 30 = 90 fits. An empty list gives 0 + 0, so it passes for any non-negative
     * capacity.
     */
    public boolean canLoad() {
        float totalWeight = 0;
        float lastWeight = 0;
        for (Good good : mGoods) {
            totalWeight += good.getWeight();
            lastWeight = good.getWeight();
        }

        return totalWeight + lastWeight <= mMaxLoading;
    }

    public void addGood(Good good) {
        mGoods.add(good);
    }

    public Good removeGood() {
        return removeGood(null, true);
    }

    /**
     * With a body, returns the first good whose body equals it and leaves the list unchanged. With
     * null, removes and hides the first good. Returns null on an empty list or when no body
     * matches.
     */
    public Good removeGood(Body body, boolean remove) {
        if (mGoods.isEmpty()) {
            return null;
        }

        Good good = null;
        if (body != null) {
            for (Good goodFor : mGoods) {
                if (goodFor.getBody().equals(body)) {
                    good = goodFor;
                    break;
                }
            }
        } else {
            good = mGoods.remove(0);
            if (good != null) {
                good.getSprite().setVisible(false);
            }
        }

        if (remove && (body != null)) {
            // Deactivation is posted to the update thread, so the body stays active until that
            // runnable runs.
            mEngine.runOnUpdateThread(new Runnable() {
                @Override
                public void run() {
                    body.setActive(false);
                }
            });
        }

        return good;
    }

    public Vector2 getPosition() {
        // Returns the bottom sprite's x and y. The edge methods below treat this point as the
        // sprite's center.
        return new Vector2(mTrailerBottomSprite.getX(), mTrailerBottomSprite.getY());
    }

    public PointF getPositionOfInsider() {
        // The point is offset 10 pixels on each axis from the bottom sprite's position.
        return new PointF(mTrailerBottomSprite.getX() + 10, mTrailerBottomSprite.getY() + 10);
    }

    public PointF getTopPosition() {
        if (mTrailerTopSprite != null) {
            return new PointF(mTrailerTopSprite.getX(), mTrailerTopSprite.getY());
        } else {
            return new PointF(mTrailerBottomSprite.getX(), mTrailerBottomSprite.getY());
        }
    }

    public Sprite getTrailerSprite() {
        return mTrailerBottomSprite;
    }

    public Sprite getTrailerTopSprite() {
        return mTrailerTopSprite;
    }

    /**
     * Half the top sprite's width is taken from the bottom sprite's x. The edges therefore follow
     * the trough's width when a trough sprite exists.
     */
    public float getTrailerLeft() {
        if (mTrailerTopSprite != null) {
            return getPosition().x - (mTrailerTopSprite.getWidth() / 2);
        } else {
            return getPosition().x - (mTrailerBottomSprite.getWidth() / 2);
        }
    }

    public float getTrailerRight() {
        if (mTrailerTopSprite != null) {
            return getPosition().x + (mTrailerTopSprite.getWidth() / 2);
        } else {
            return getPosition().x + (mTrailerBottomSprite.getWidth() / 2);
        }
    }

    public float getWidth() {
        if (mTrailerTopSprite != null) {
            return mTrailerTopSprite.getWidth();
        } else {
            return mTrailerBottomSprite.getWidth();
        }
    }

    public Sprite[] getCollisionsSprites() {
        // Order is bottom, top, flap.
        return new Sprite[]{mTrailerBottomSprite, mTrailerTopSprite, mTrailerFlapSprite};
    }

    public Body getBodyTrailer() {
        return mBodyTrailer;
    }

    public float getSpeed() {
        // Returns the truck body's horizontal velocity, not the trailer's own, or 0 with no truck
        // body.
        return mBodyTruck != null ? mBodyTruck.getLinearVelocity().x : 0;
    }

    public TrailerType getTrailerType() {
        return mType;
    }

    public List<Good> getGoods() {
        // The live list is returned, so changes made by callers alter this trailer's cargo.
        return mGoods;
    }

    public GoodsType getGoodType() {
        return mGoods != null && !mGoods.isEmpty() ? mGoods.get(0).getType() : null;
    }

    public int getMaxWeight() {
        return mMaxLoading;
    }

    public int getWeight() {
        // Sums only goods whose sprites overlap the trough sprite, or the bottom sprite when there
        // is no trough, so goods that fell off do not count.
        int weight = 0;
        for (Good good : mGoods) {
            if (mTrailerTopSprite != null) {
                if (mTrailerTopSprite.collidesWith(good.getSprite())) {
                    weight += good.getWeight();
                }
            } else {
                if (mTrailerBottomSprite.collidesWith(good.getSprite())) {
                    weight += good.getWeight();
                }
            }
        }
        return weight;
    }

    public float getUpgradeLevel() {
        return mUpgradeLevel;
    }

    public boolean isStopped() {
        // Stopped means the chassis moves slower than 2 m/s horizontally in either direction, the
        // same band the brake test applies to the truck.
        return getBodyTrailer().getLinearVelocity().x < 2 && getBodyTrailer().getLinearVelocity().x > -2;
    }

    public boolean isLoadingInWall() {
        // True only for the fridge, cement, concrete and milk types.
        return mType.equals(TrailerType.FRIDGE) ||
                mType.equals(TrailerType.CEMENT) ||
                mType.equals(TrailerType.CONCRETE) ||
                mType.equals(TrailerType.MILK);
    }

}
