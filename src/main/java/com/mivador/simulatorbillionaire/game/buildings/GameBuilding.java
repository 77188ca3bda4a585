/*
 * Base class for the target building that a trailer drives to. It owns the building sprite, its
 * Box2D bodies, its stock model and a timer that subclasses use to decide when to produce a good.
 * Setup runs in a fixed order: the constructor sets the type and offsets, drawStation places the
 * building sprite (subclasses add a loader sprite), and createStationPhysics in subclasses builds
 * the unloading hole and the motorised roller conveyor; startMotors and stopMotors may only run
 * after that. Each frame onManagedUpdate adds the elapsed time, and subclasses compare it with the
 * type's producing time before calling produce, which spawns a good and lowers the model's amount.
 * getTarget picks the subclass from the stored target type.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.mivador.simulatorbillionaire.game.GameCallback;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.goods.Good;
import com.mivador.simulatorbillionaire.game.goods.GoodsFactory;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.GoodModel;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;
import com.mivador.simulatorbillionaire.utils.Logger;

import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;

public abstract class GameBuilding {

    private static final String TAG = GameBuilding.class.getSimpleName();

    /**
     * User-data tags set on the Box2D bodies built below; a body's tag is the only thing that
     * marks which part of the station it belongs to.
     */
    public static final String UNLOADING_HOLE_USER_DATA = "UNLOADING_HOLE_USER_DATA";
    public static final String UNLOADING_HOLE_ROLL_USER_DATA = "UNLOADING_HOLE_ROLL_USER_DATA";

    public static final String SUPERMARKET_USER_DATA = "SUPERMARKET_USER_DATA";

    public static final String LOADING_ASSEMBLE_USER_DATA = "LOADING_ASSEMBLE_USER_DATA";

    public static final String WALL_USER_DATA = "WALL_USER_DATA";

    protected PhysicsWorld mPhysicsWorld;

    protected Sprite mSprite;
    protected Vector2 mEndPoint;

    protected Vector2 mPoint1;
    protected Vector2 mPoint2;
    protected Vector2 mPoint3;

    protected Scene mScene;

    protected BuildingModel mModel;

    protected GoodsType mProducingType;

    protected BuildingType mType;

    protected Engine mEngine;

    protected GameResourceManager mResourceManager;

    /**
     * One revolute joint per conveyor roller, with ROLLS (12) entries. They stay null until
     * setLoaders fills them, so startMotors and stopMotors must not run before it.
     */
    protected RevoluteJoint[] mMotors;
    /**
     * True between startMotors and stopMotors; GlassFactory checks it so that it starts the motors
     * only when they are idle.
     */
    protected boolean mActiveLoading;

    private static final int LOADERS = 10;
    /**
     * ROLLS is 12: the ten loaders plus two more rollers.
     */
    private static final int ROLLS = LOADERS + 1 + 1;

    /**
     * Seconds added up by onManagedUpdate; GlassFactory resets it to zero after each good it hands
     * over.
     */
    protected float mLoadingTime;

    protected Sprite mSpriteLoader;
    /**
     * Set by initLoadingPointX in subclasses and passed to the trailer's canLoad check.
     */
    protected float mLoadingPointX;

    protected float mWallX;

    /**
     * Distance past the building's right side, in scene units, after which needLeaveBuilding
     * reports true.
     */
    private static final int DISTANCE_TO_QUIT = 2500;

    public GameBuilding(BuildingType type, GameResourceManager resourceManager, Engine engine) {
        mType = type;
        // The producing type is taken from the config map at construction. getProducingType
        // prefers the model's own type once a model is set, so the two can differ.
        mProducingType = GameConfig.PRODUCING_MAP.get(mType);
        mResourceManager = resourceManager;
        mEngine = engine;

        mMotors = new RevoluteJoint[ROLLS];
        mActiveLoading = false;

        mPoint1 = new Vector2(0, 0);
        mPoint2 = new Vector2(0, 0);
        // mPoint1 and mPoint2 start at the origin and are offsets from the end point; subclasses
        // such as GlassFactory replace mPoint2 to shift the building and hole to the right.
        mPoint3 = new Vector2(4500, 0);
    }

    public void drawStation(Vector2 endPoint, Scene scene, PhysicsWorld physicsWorld) {
        mEndPoint = endPoint;
        mScene = scene;
        mPhysicsWorld = physicsWorld;
        ITextureRegion buildingTexture = mResourceManager.getTargetBuilding();
        // Sprite positions are centres, so adding half the texture size puts the building's left
        // edge 100 units past endPoint.x + mPoint2.x and its bottom edge on endPoint.y. For
        // example, endPoint (1000, 50), mPoint2.x 240 and a 400-wide texture give centre x 1540.
        mSprite = new Sprite(mEndPoint.x+mPoint2.x + 100 + buildingTexture.getWidth() / 2, mEndPoint.y + buildingTexture.getHeight() / 2, buildingTexture, mResourceManager.getVertexBufferObjectManager());
        mSprite.setZIndex(4);

        mScene.attachChild(mSprite);
    }

    protected void setLoaderHole() {
        ITextureRegion buildingHole = mResourceManager.getTargetHole();
        ITextureRegion roll = mResourceManager.getLoader();
        // The hole is centred on endPoint.x + mPoint2.x and hangs half its height below
        // endPoint.y. Its body shape comes from the physics editor entry building_loader, and the
        // connector makes the sprite follow that body.
        Sprite hole = new Sprite(mEndPoint.x + mPoint2.x - buildingHole.getWidth() / 2, mEndPoint.y - buildingHole.getHeight() / 2, buildingHole, mResourceManager.getVertexBufferObjectManager());
        hole.setZIndex(4);
        Body body = mResourceManager.getPhysicsShapeEditorCommon()
                .createBody("building_loader", hole, mPhysicsWorld);
        mScene.attachChild(hole);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(hole, body, true, true));

        // static rollers spread evenly across the unloading hole
        float startX = hole.getX() - hole.getWidth() / 2 + (buildingHole.getWidth() / 10 - roll.getWidth()) / 2;
        for (int i = 0; i < 10; i++) {
            // Each roll is centred in its own tenth of the hole width. With a 400-wide hole and a
            // 30-wide roll, each slot is 40 wide, startX is the hole's left edge plus 5, and roll
            // i is centred at the left edge + 20 + 40*i.
            Sprite rollSprite = new Sprite(startX + roll.getWidth() / 2 + i * buildingHole.getWidth() / 10, mEndPoint.y - roll.getHeight() / 2, roll, mResourceManager.getVertexBufferObjectManager());
            rollSprite.setZIndex(5);
            FixtureDef fixtureDef = new FixtureDef();
            // These are static boxes, so unlike the motorised loaders these rolls never move or
            // spin.
            Body bodyRoll = PhysicsFactory.createBoxBody(mPhysicsWorld, rollSprite, BodyDef.BodyType.StaticBody, fixtureDef);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rollSprite, bodyRoll));
            mScene.attachChild(rollSprite);

            bodyRoll.setUserData(UNLOADING_HOLE_ROLL_USER_DATA);
        }
        // Re-sorting makes the new z-indexes (hole 4, rolls 5) take effect in draw order.
        mScene.sortChildren();

        Rectangle linear = new Rectangle(hole.getX(), hole.getY() - hole.getHeight() / 2, hole.getWidth(), 10, mResourceManager.getVertexBufferObjectManager());
        FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0);
        // A thin sensor strip along the top of the hole: it reports contacts without pushing
        // anything, and its rectangle serves only to size and place the body.
        fixtureDef.isSensor = true;
        Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, linear, BodyDef.BodyType.StaticBody, fixtureDef);
        body1.setUserData(UNLOADING_HOLE_USER_DATA);
    }

    protected void setLoaders() {
        ITextureRegion roll = mResourceManager.getRoll();

        // Density 1, elasticity 0 and friction 5, shared by the base strip and every roller, so
        // contacts with the rollers grip rather than slide.
        FixtureDef loadersFixtureDef = PhysicsFactory.createFixtureDef(1, 0f, 5f);

        float borderWidth = mSpriteLoader.getWidth()+250;
        // Static anchor strip, 6 tall and 10 below the loader's top, that every roller joint hangs
        // from. Its right end sits one roll width left of the loader's right edge, and it reaches
        // 250 plus one roll width past the loader's left edge.
        Rectangle mRectangle = new Rectangle(mSpriteLoader.getX() + mSpriteLoader.getWidth() / 2-borderWidth/2 - roll.getWidth(), mSpriteLoader.getY() + mSpriteLoader.getHeight() / 2 - 10, borderWidth, 6, mResourceManager.getVertexBufferObjectManager());
        Body bodyRectangle = PhysicsFactory.createBoxBody(mPhysicsWorld, mRectangle, BodyDef.BodyType.StaticBody, loadersFixtureDef);
        bodyRectangle.setUserData(LOADING_ASSEMBLE_USER_DATA);


        Body[] bodys = new Body[ROLLS];
        Sprite[] sprites = new Sprite[ROLLS];

        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        // Example: a 512-wide loader and a 40-wide roll give step (512 - 12 - 40) / 5 = 92, so
        // roller i is centred 230 - 92*i from the loader's centre.
        float step = (mSpriteLoader.getWidth()-12-roll.getWidth()) / 5;
        for (int i = 0; i < ROLLS; i++) {
            // Rollers run from right to left, starting just inside the loader's right edge.
            float sx = mSpriteLoader.getX() + mSpriteLoader.getWidth() / 2 - roll.getWidth() / 2 - i * step -6;
            sprites[i] = new Sprite(sx, mSpriteLoader.getY() + mSpriteLoader.getHeight() / 2 - roll.getHeight() / 2-4, roll, mResourceManager.getVertexBufferObjectManager());
            sprites[i].setZIndex(8);
            bodys[i] = PhysicsFactory.createCircleBody(mPhysicsWorld, sprites[i], BodyDef.BodyType.DynamicBody, loadersFixtureDef);
            bodys[i].setUserData(LOADING_ASSEMBLE_USER_DATA);

            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprites[i], bodys[i]));
            // Only rollers whose centre lies right of the loader's left edge get drawn; in the
            // example above that is i = 0..5, since 230 - 92*6 = -322 is below -256. The rest
            // still get bodies and joints.
            if(sx>mSpriteLoader.getX()-mSpriteLoader.getWidth()/2)
                mScene.attachChild(sprites[i]);

            // Each roller is pinned at its own centre to the static strip, so it can only spin,
            // and collideConnected false keeps it from colliding with that strip. The motor starts
            // disabled at -600 deg/s, converted to radians, with up to 2000 torque.
            revoluteJointDef.initialize(bodyRectangle, bodys[i], bodys[i].getWorldCenter());
            revoluteJointDef.enableMotor = false;
            revoluteJointDef.motorSpeed = MathUtils.degToRad(-600);
            revoluteJointDef.maxMotorTorque = 2000;
            revoluteJointDef.collideConnected = false;
            mMotors[i] = (RevoluteJoint) mPhysicsWorld.createJoint(revoluteJointDef);
        }

        // Zeroes every motor speed and clears mActiveLoading; the motors stay disabled until
        // startMotors enables them.
        stopMotors();
    }

    /**
     * Hides the building sprite and stops its updates without detaching it, then drops the
     * reference. After that, gotBuilding, getStart, getEnd and getWidth use their fallback values.
     */
    public void clearStation() {
        if (mSprite != null) {
            mSprite.setIgnoreUpdate(true);
            mSprite.setVisible(false);
            mSprite = null;
        }
    }

    /**
     * Restores z-index 4 on the building and re-sorts the scene; does nothing once clearStation
     * has run.
     */
    public void setAsBuildingTarget() {
        if (mSprite != null) {
            mSprite.setZIndex(4);
            mScene.sortChildren();
        }
    }

    /**
     * Sets every joint to -600 deg/s and enables it; setLoaders must have filled mMotors first.
     */
    protected void startMotors() {
        for (int i = 0; i < ROLLS; i++) {
            mMotors[i].setMotorSpeed(MathUtils.degToRad(-600));
            mMotors[i].enableMotor(true);
        }
        mActiveLoading = true;
    }

    /**
     * Motors that startMotors enabled keep braking toward zero speed with up to 2000 torque, so
     * the rollers are held rather than left to spin freely.
     */
    protected void stopMotors() {
        for (int i = 0; i < ROLLS; i++) {
            mMotors[i].setMotorSpeed(0);
        }
        mActiveLoading = false;
    }

    /**
     * Only adds up time; subclasses compare mLoadingTime with the type's producing time and reset
     * it.
     */
    public void onManagedUpdate(float pSecondsElapsed, Trailer trailer, GameCallback callback) {
        mLoadingTime += pSecondsElapsed;
    }

    /**
     * True once x passes a point one building width before the end point, or 240 units before it
     * when the sprite is gone.
     */
    public boolean gotBuilding(float x) {
        return x > mEndPoint.x - (mSprite != null ? mSprite.getWidth() : 240);
    }

    /**
     * True once x is DISTANCE_TO_QUIT past the building's right edge measured from the end point;
     * endPoint.x 1000 and width 400 give 3900.
     */
    public boolean needLeaveBuilding(float x) {
        return x > mEndPoint.x + mSprite.getWidth() + DISTANCE_TO_QUIT;
    }

    public float getWidth() {
        if (mSprite != null) {
            return mSprite.getWidth();
        } else {
            return 0;
        }
    }

    /**
     * A missing model counts as built. Production also needs at least one good's weight in stock,
     * e.g. 25 for COAL.
     */
    protected boolean canProduce() {
        return isBuilt() && mModel.getAmount() >= mProducingType.getWeight();
    }

    /**
     * Spawns the good at sp through GoodsFactory and lowers the model's amount by the good's own
     * weight.
     */
    public Good produce(PointF sp) {
        Good good = GoodsFactory.getGood(mProducingType, mResourceManager, mPhysicsWorld, mScene, sp);
        mModel.decrease(good.getWeight());
        return good;
    }

    public Good produce(float x, float y) {
        return produce(new PointF(x, y));
    }

    public BuildingModel getModel() {
        return mModel;
    }

    public void setModel(BuildingModel model) {
        mModel = model;
    }

    public BuildingType getType() {
        return mType;
    }

    /**
     * Prefers the model's type and falls back to the config map entry for this building type.
     */
    public GoodsType getProducingType() {
        return mModel != null ? mModel.getProducingType() : GameConfig.PRODUCING_MAP.get(mType);
    }

    /**
     * False only for POWER_PLANT and SUPERMARKET.
     */
    public boolean showProgress() {
        return !mType.equals(BuildingType.POWER_PLANT) && !mType.equals(BuildingType.SUPERMARKET);
    }

    public float getLoadingTime() {
        return mLoadingTime;
    }

    public abstract void createStationPhysics();

    public abstract void initLoadingPointX();

    public Vector2 getEndPoint() {
        return mEndPoint;
    }

    public Vector2 getPoint1() {
        return mPoint1;
    }

    /**
     * Left edge of the sprite, since its x is the centre; without a sprite, endPoint.x +
     * mPoint1.x.
     */
    public float getStart() {
        return mSprite != null ? mSprite.getX()-mSprite.getWidth()/2 : mEndPoint.x + mPoint1.x;
    }

    public float getEnd() {
        return mSprite != null ? mSprite.getX()+mSprite.getWidth()/2 : mEndPoint.x + mPoint2.x;
    }

    /**
     * Runs only when a subclass has created mSpriteLoader. The zone sprite sits one loader width
     * left of the loader's centre and carries a vertically flipped child placed in the zone's own
     * coordinates; the 0.3 scale applies to both.
     */
    public void initLoadingZone(ITextureRegion loadingZone) {
        if (mSpriteLoader != null) {
            Logger.debug(TAG, "Loader top");

            Sprite loading = new Sprite(mSpriteLoader.getX() - mSpriteLoader.getWidth(), mEndPoint.y + loadingZone.getHeight() / 2 * 0.3f, loadingZone, mResourceManager.getVertexBufferObjectManager());

            Sprite loading2 = new Sprite(loadingZone.getWidth()/2, loadingZone.getHeight()-160, mResourceManager.getLoadingRightBottom(), mResourceManager.getVertexBufferObjectManager());
            loading2.setFlippedVertical(true);
            loading.attachChild(loading2);

            loading.setZIndex(7);
            loading.setScale(0.3f);

            mScene.attachChild(loading);
        }
    }

    public Vector2 getPoint2() {
        return mPoint2;
    }

    public Vector2 getPoint3() {
        return mPoint3;
    }

    /**
     * No model means built, so a building without a model is treated as ready.
     */
    public boolean isBuilt() {
        return mModel == null || mModel.isBuilt();
    }

    public List<GoodModel> getUses() {
        return mModel != null ? mModel.getGoods() : null;
    }

    /**
     * True when any of the model's goods has the given type; a missing or empty list gives false.
     */
    public boolean isInUsing(GoodsType wallType) {
        if (mModel == null || mModel.getGoods() == null || mModel.getGoods().isEmpty()) {
            return false;
        }

        for (GoodModel goodModel : mModel.getGoods()) {
            if (goodModel.getGoodsType().equals(wallType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when no model is set.
     */
    public int getProduceAmount() {
        return mModel != null ? mModel.getAmount() : -1;
    }

    public String getProducedString() {
        return mModel != null ? mModel.getAmountString() : "";
    }

    /**
     * Picks the subclass for the type stored in MapPrefs. An unbuilt building always becomes a
     * ConstructionBuilding, whatever its type. Otherwise each producer type maps to its own class,
     * six types share WallBuilding, and POWER_PLANT plus any type not listed fall through to
     * PowerPlant.
     */
    public static GameBuilding getTarget(GameResourceManager resourceManager, Engine engine, boolean buildingBuilt) {
        BuildingType buildingType = MapPrefs.targetBuilding();
        if (!buildingBuilt) {
            return new ConstructionBuilding(buildingType, resourceManager, engine);
        }

        switch (buildingType) {

            case QUARRY:
                return new QuarryMine(resourceManager, engine);
            case SAND_QUARRY:
                return new SandQuarry(resourceManager, engine);
            case TIMBER:
                return new Timber(resourceManager, engine);
            case IRON_MINE:
                return new IronMine(resourceManager, engine);
            case SAWMILL:
                return new Sawmill(resourceManager, engine);
            case COAL_MINE:
                return new CoalMine(resourceManager, engine);
            case GLASS_FACTORY:
                return new GlassFactory(resourceManager, engine);
            case STEEL_WORKS:
                return new SteelMaker(resourceManager, engine);
            case LIMESTONE_FACTORY:
                return new BrickFactory(resourceManager, engine);

            case FISH_MARKET:
                return new WallBuilding(buildingType, resourceManager, engine);
            case SUPERMARKET:
                return new WallBuilding(buildingType, resourceManager, engine);

            case FARM:
            case MILK_FACTORY:
            case CEMENT_FACTORY:
            case CONCRETE_FACTORY:
                return new WallBuilding(buildingType, resourceManager, engine);


            case POWER_PLANT:
            default:
                return new PowerPlant(resourceManager, engine);
        }
    }
}
