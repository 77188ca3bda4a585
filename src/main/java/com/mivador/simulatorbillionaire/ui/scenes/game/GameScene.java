/*
 * Builds and runs one delivery run of the truck game. The constructor creates the physics world
 * and then lays out the level in order: a fixed start slope, random terrain, an optional petrol
 * station, the approach, and the target building. It then spawns the truck, the coupled trailer
 * with its cargo, and a static back wall. onManagedUpdate drives each frame: truck and trailer
 * control, camera follow and zoom, refuelling, building production, throttled UI updates and
 * arrival detection. The inner contact listener keeps wheel and petrol-station contact counters
 * that the update reads, and hands goods that touch the unloading hole to collectGoods;
 * onBackPressed packs the run's results for OnInfoUpdater.
 */
package com.mivador.simulatorbillionaire.ui.scenes.game;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GameBuilding;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.buildings.PetrolStation;
import com.mivador.simulatorbillionaire.game.goods.Good;
import com.mivador.simulatorbillionaire.game.goods.GoodsFactory;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.BuildingUpdater;
import com.mivador.simulatorbillionaire.game.models.GoodModel;
import com.mivador.simulatorbillionaire.game.models.LevelResultModel;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.game.trucks.Truck;
import com.mivador.simulatorbillionaire.game.trucks.TruckFactory;
import com.mivador.simulatorbillionaire.game.utils.MoneyManager;
import com.mivador.simulatorbillionaire.game.utils.Terrain;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.resources.AudioManager;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;
import com.mivador.simulatorbillionaire.resources.background.BackgroundManager;
import com.mivador.simulatorbillionaire.ui.game.OnInfoUpdater;
import com.mivador.simulatorbillionaire.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameScene extends Scene {

    /**
     * Base gain of the camera follow, applied per second and scaled by truck speed in
     * onManagedUpdate.
     */
    private static final float CAMERA_DELTA = 1.3f;
    private static final String TAG = "GameScene";
    /**
     * All building models; scanned every frame for power-plant state and production ticks, and in
     * onBackPressed for buildings that use the carried good.
     */
    private List<BuildingModel> mBuildings;
    private Engine mEngine;
    private SmoothCamera mCamera;
    private GameResourceManager mResourceManager;
    private AudioManager mAudioManager;

    private OnInfoUpdater mOnInfoUpdater;
    private GameConfig mGameConfig = GameConfig.getInstance();
    private Random mRandom = new Random();
    private FixedStepPhysicsWorld mPhysicsWorld;

    private Terrain mTerrain;
    private Truck mTruck;
    private Trailer mTrailer;
    private PetrolStation mPetrolStation;
    private MoneyManager mMoneyManager = new MoneyManager();
    private Body mBackWall;
    private Sprite mBackWallSprite;

    private GameBuilding mTarget;

    /**
     * Wall-clock time in milliseconds of the last petrol and weight push to the UI, used to
     * throttle those pushes.
     */
    private long mLastUIUpdate;

    /**
     * Set once the trailer first reaches the target, so MapPrefs.saveCurrentBuilding runs at most
     * once per run.
     */
    private boolean mTargetGotten;
    /**
     * Income earned during this run only (payouts from addedMoney and collectGoods); subMoney
     * charges do not reduce it, and onBackPressed reports it truncated to int.
     */
    private float mEarnedMoney;

    /**
     * Random terrain points, including the flat ground inserted for a petrol station.
     */
    private ArrayList<Vector2> mPoints;

    private BackgroundManager mBackgroundManager;

    /**
     * Truck x position in physics units, truncated to int; a change triggers updateDistanceText.
     */
    private int mCurrentDistance;
    private boolean mGamePaused;
    /**
     * Configured distance between the current and target building; sizes the random terrain,
     * multiplies every delivery payout and is reported divided by 32.
     */
    private int mDistance;
    /**
     * Incremented in beginContact and decremented in endContact, so a value above zero means the
     * truck bottom is touching a petrol station body.
     */
    private int mTruckPetrolStationContacts;
    /**
     * Count of current wheel/ground fixture contacts; the truck is passed true while no wheel
     * touches the ground.
     */
    private int mTruckWheelsContacts;

    /**
     * Furthest camera x reached (in unscaled units); the back wall trails 3300 behind it, so it
     * only moves forward. onShowScene resets it to 0.
     */
    private float mMaxPosition = 0;

    // check push button states:
    private boolean mPressedBack = false;
    private boolean mPressedForward = false;
    private boolean mPressedBottom = false;

    /**
     * Expects buildings to contain a model whose type equals MapPrefs.targetBuilding(), because
     * mTarget is dereferenced unconditionally later. The physics world must exist before the
     * truck, terrain and target are created, and the target's offsets are needed before the
     * terrain after it can be drawn.
     */
    public GameScene(ArrayList<BuildingModel> buildings, LevelResultModel model,
                     Engine engine, SmoothCamera camera, GameResourceManager resourceManager,
                     AudioManager audioManager, OnInfoUpdater updater) {
        this.mBuildings = buildings;
        this.mEngine = engine;
        this.mCamera = camera;
        this.mResourceManager = resourceManager;
        this.mAudioManager = audioManager;

        mOnInfoUpdater = updater;

        mBackgroundManager = new BackgroundManager(mResourceManager.getBackgroundResourceManager(),
                mResourceManager.getVertexBufferObjectManager());
        mBackgroundManager.init();

        // Max velocity is set high enough that SmoothCamera does not limit movement; the smoothing
        // is done by hand in onManagedUpdate.
        mCamera.setZoomFactor(0.9f);
        mCamera.setMaxVelocity(50000, 50000);

        setBackground(mBackgroundManager.getParallaxBackground2d());

        // 17.65197 is 1.8 times standard gravity (9.80665 m/s²), pointing down.
        Vector2 gravity = new Vector2(0, -17.65197f);
        // 60 fixed steps per second, no body sleeping, 8 velocity and 3 position iterations per
        // step.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, gravity, false, 8, 3);
        mPhysicsWorld.setContinuousPhysics(false);

        // Registering the world as an update handler makes it step inside super.onManagedUpdate;
        // the listener is installed before any bodies exist.
        registerUpdateHandler(mPhysicsWorld);
        mPhysicsWorld.setContactListener(new GameContactListener());

        // The tank carries over from the previous run through the LevelResultModel.
        mTruck = TruckFactory.getTruck(this, mPhysicsWorld);
        mTruck.setTankCapacity(model.getTank());
        mTruck.setTankMaxCapacity(GameConfig.MAX_TANK_CAPACITY);

        mTruckWheelsContacts = 0;

        mTerrain = new Terrain(mEngine, this, mPhysicsWorld, mResourceManager);

        // get target:
        for (BuildingModel building : mBuildings) {
            if (building.getType().equals(MapPrefs.targetBuilding())) {
                mTarget = GameBuilding.getTarget(mResourceManager, mEngine, building.isBuilt());
                mTarget.setModel(building);
                break;
            }
        }

        // init the first terrain points:
        ArrayList<Vector2> firstPoints = new ArrayList<>();
        // Fixed start in pixels: a slope falling from (-1400, 1200) to ground level, then flat
        // ground at y = 0 from -800 to 700, where the random terrain begins.
        firstPoints.add(new Vector2(-1400, 1200));
        firstPoints.add(new Vector2(-900, 700));
        firstPoints.add(new Vector2(-800, 0));
        firstPoints.add(new Vector2(700, 0));

        mTerrain.drawPoints(firstPoints);
        firstPoints.clear();

        // distance between the current and the target building:
        mDistance = mGameConfig.getDistance(MapPrefs.currentBuilding(), MapPrefs.targetBuilding());

        // draw random terrain:
        int terrainHeight = mRandom.nextInt(8) + 4;
        int distance = mDistance;
        // The 1000 difference between the two cases equals the 1000 of flat ground inserted below
        // for the petrol station when the buildings differ.
        if (MapPrefs.currentBuilding().equals(MapPrefs.targetBuilding())) {
            distance -= 1700;
        } else {
            distance -= 2700;
        }
        mPoints = mTerrain.createRandomTerrain(distance, 0,
                100, -terrainHeight, terrainHeight, 60,
                new Vector2(700, 0));

        // begin draw petrol station if need:
        if (!MapPrefs.currentBuilding().equals(MapPrefs.targetBuilding())) {
            // The station sits at the middle index, e.g. 41 points gives index 20; after
            // insertGround, the point at that index is used to place the station.
            int pos = mPoints.size() / 2;
            mPoints = mTerrain.insertGround(mPoints, pos,
                    1000f);

            mPetrolStation = new PetrolStation(mPoints.get(pos).x, mPoints.get(pos).y,
                    mPhysicsWorld, mResourceManager);
            attachChild(mPetrolStation);
        }

        // Drawn only after the insertion so the station's flat ground becomes part of the physical
        // terrain.
        mTerrain.drawPoints(mPoints);

        ArrayList<Vector2> points = new ArrayList<>();
        // Approach segment: from the current terrain end to 1000 px further, offset by the
        // target's first point.
        points.add(new Vector2(mTerrain.getEndpoint().x, mTerrain.getEndpoint().y));
        points.add(new Vector2(mTerrain.getEndpoint().x + 1000 + mTarget.getPoint1().x,
                mTerrain.getEndpoint().y + mTarget.getPoint1().y));
        mTerrain.drawPoints(points);
        // Only x is advanced by 1000, so the target's point offsets below and drawStation are all
        // relative to this shifted endpoint.
        mTerrain.setEndpoint(mTerrain.getEndpoint().add(new Vector2(1000, 0)));


        // After the station the ground runs from its second point to its third point plus 5000 px
        // of runout.
        points = new ArrayList<>();
        points.add(new Vector2(mTerrain.getEndpoint().x + mTarget.getPoint2().x,
                mTerrain.getEndpoint().y + mTarget.getPoint2().y));
        points.add(new Vector2(mTerrain.getEndpoint().x + mTarget.getPoint3().x + 5000,
                mTerrain.getEndpoint().y + mTarget.getPoint3().y));
        mTerrain.drawPoints(points);

        // Station graphics, then its physics, then its loading point, in that order, all based on
        // the terrain endpoint.
        mTarget.drawStation(mTerrain.getEndpoint(), this, mPhysicsWorld);
        mTarget.createStationPhysics();
        mTarget.initLoadingPointX();

        // add graphics:
        mTruck.addTruck(mResourceManager);

        // The trailer is attached to the truck's bottom body at its coupling point, so the truck
        // must already exist.
        mTrailer = TruckFactory.getTrailer(mEngine, mResourceManager, this, mPhysicsWorld,
                mTruck.getTruckBodyBottom(),
                mTruck.getCouplingPoint());

        // add back wall:
        Rectangle backWall = new Rectangle(-100, 0,
                100, 1000,
                mResourceManager.getVertexBufferObjectManager());
        // A static 100x1000 box body; onManagedUpdate moves it every frame with setTransform to
        // block driving far back.
        mBackWall = PhysicsFactory.createBoxBody(mPhysicsWorld, backWall, BodyDef.BodyType.StaticBody,
                new FixtureDef());
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(backWall, mBackWall, true, true));

        // An unbuilt target is switched into its construction mode before the UI first receives
        // it.
        if (!mTarget.isBuilt()) {
            mTarget.setAsBuildingTarget();
        }

        // The UI gets the target twice: once to set it up and once for its current values.
        mOnInfoUpdater.onTargetReady(mTarget);
        mOnInfoUpdater.onTargetUpdated(mTarget);

        mOnInfoUpdater.onPetrolInitialized(mTruck.getTankCapacity(), mTruck.getTankMaxCapacity());

        // draw goods:
        int weight = model.getWeight();
        float width = 0;
        int index = 0;
        // Spawns goods until their summed weight covers the model weight, so the last good may
        // overshoot; a weight of 0 or less spawns none. Example: weight 25 with 10-unit goods
        // makes 3 goods.
        while (weight > 0) {
            Good good;
            width = mResourceManager.getLoadedGoodTexture().getWidth();
            if (model.getType().equals(GoodsType.BRICKS)
                    || model.getType().equals(GoodsType.GLASS)) {
                PointF top = mTrailer.getTopPosition();
                // Bricks and glass are laid in a row from the trailer's left edge, one texture
                // width apart.
                top.x = mTrailer.getTrailerLeft() + width + index * width;
                // When a slot passes right edge minus half a width, the row restarts at the first
                // slot. Example with left 0, width 50, right 200: x goes 50, 100, 150, then 200 >
                // 175 resets to 50, and because index then becomes 1 the next good goes to 100
                // again.
                if (top.x > mTrailer.getTrailerRight() - width / 2) {
                    index = 0;
                    top.x = mTrailer.getTrailerLeft() + width + index * width;
                }
                good = GoodsFactory.getGoodLoaded(model.getType(), mResourceManager, mPhysicsWorld,
                        this, top);
            } else {
                // Other goods spawn at the trailer's inside point when it loads through the wall,
                // otherwise at its top position.
                good = GoodsFactory.getGoodLoaded(model.getType(), mResourceManager, mPhysicsWorld,
                        this, mTrailer.isLoadingInWall() ? mTrailer.getPositionOfInsider() : mTrailer.getTopPosition());
            }
            // Subtracts the good's own weight, so the loop's progress depends on the type's good
            // weight, not on a count.
            weight -= good.getWeight();

            // Z-index 5 keeps goods below the loading signs at 7; sortChildren in onShowScene
            // applies it.
            good.getSprite().setZIndex(5);
            mTrailer.addGood(good);
            index++;
        }

        // Needs both the trailer (its loading mode and weight) and the target's positions.
        initLoadingSigns();

        // Gameplay starts unpaused and the engine sound runs until onBackPressed stops it.
        mGamePaused = false;
        mAudioManager.playEngine();
    }

    /**
     * Called each time the scene is shown: clears held buttons, the back-wall high mark and the
     * petrol contact count, pushes the current money and distance, and sorts children by z-index.
     */
    public void onShowScene() {
        mPressedBack = false;
        mPressedBottom = false;
        mPressedForward = false;
        mMaxPosition = 0;
        mTruckPetrolStationContacts = 0;
        updateMoneyText();
        updateDistanceText();
        sortChildren();
    }

    /**
     * Scales a per-unit amount by mDistance, e.g. 2.5 × 400 = 1000; the bank gets the truncated
     * int while mEarnedMoney keeps the float.
     */
    private void addedMoney(float money) {
        money *= mDistance;
        addMoney((int) money);
        mEarnedMoney += money;
    }

    /**
     * Each frame runs the game logic in a fixed order: power state, terrain, truck and camera,
     * refuelling, trailer and target payouts, back wall, empty tank, building production,
     * throttled UI, parallax, arrival, then audio.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Update handlers, including the physics step, run here first, so physics keeps stepping
        // while mGamePaused only skips the game logic below.
        super.onManagedUpdate(pSecondsElapsed);
        if (mGamePaused) {
            return;
        }

        // electro station:
        boolean hasElectricity = true;
        if (mBuildings != null) {
            for (BuildingModel model : mBuildings) {
                if (model.getType().equals(BuildingType.POWER_PLANT)) {
                    hasElectricity = model.canProduce();
                }
            }
        }

        // update terrain:
        if (mTerrain != null) {
            mTerrain.onManagedUpdate(mCamera.getCenterX());
        }

        // update truck:
        if (mTruck != null) {
            // Button flags are forwarded as held, with the last argument true while no wheel
            // touches the ground.
            mTruck.onManagedUpdate(pSecondsElapsed,
                    mPressedBack, mPressedForward, mTruckWheelsContacts <= 0);

            // Speed magnitude in meters per second, used for both zoom and camera follow gain.
            float truckVelocity = mTruck.getTruckBodyBottom().getLinearVelocity().len();

            setCameraZoomOnTruckSpeed(truckVelocity, pSecondsElapsed);

            // Adding 1 keeps the camera moving toward the truck while the truck stands still.
            final float cameraDelta = truckVelocity + 1;
            float curCameraX = mCamera.getCenterX();
            float curCameraY = mCamera.getCenterY();

            // Camera target is 100 px behind and 150 px above the truck, converted from meters to
            // pixels.
            float newCameraX = mTruck.getPosition().x * PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT - 100;
            float newCameraY = mTruck.getPosition().y * PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT + 150;

            // Moves the camera a fraction of the gap each frame: 1.3 × (speed + 1) × dt. At rest
            // with dt = 1/60 that is about 2% of the gap; at 4 m/s about 11%.
            float x = curCameraX + (newCameraX - curCameraX) * CAMERA_DELTA * cameraDelta * pSecondsElapsed;
            float y = curCameraY + (newCameraY - curCameraY) * CAMERA_DELTA * cameraDelta * pSecondsElapsed;
            mCamera.setCenter(x, y);

            // Only whole-meter changes refresh the distance text, which keeps UI calls down.
            int distance = (int) mTruck.getPosition().x;
            if (distance != mCurrentDistance) {
                mCurrentDistance = distance;
                updateDistanceText();
            }

            // Refuelling only happens while touching the station and nearly stopped: forward x
            // velocity under 2 and backward under 0.1; the station returns the price to charge for
            // this frame.
            if (mPetrolStation != null && mTruckPetrolStationContacts > 0) {
                float vel = mTruck.getTruckBodyBottom().getLinearVelocity().x;
                if (vel < 2 && vel > -0.1) {
                    int price = mPetrolStation.truckContact(mTruck, pSecondsElapsed);
                    if (price > 0) {
                        subMoney(price);
                    }
                }
            }
        }

        // update trailer:
        if (mTrailer != null) {
            mTrailer.onManagedUpdate(pSecondsElapsed,
                    mPressedBack, mPressedForward, mPressedBottom);

            // try to collect money:
            if (mTarget != null &&
                    (hasElectricity || mTarget.getType().equals(BuildingType.COAL_MINE))) {
                mTarget.onManagedUpdate(pSecondsElapsed, mTrailer,
                        x -> addedMoney(x));
                mOnInfoUpdater.onTargetUpdated(mTarget);
            }
        }

        // move back wall:
        mMaxPosition = Math.max(mMaxPosition,
                mCamera.getCenterX() / mGameConfig.getCameraScaleFactorX());
        // The wall sits 3300 px behind the furthest camera point, converted to meters, with its y
        // following the camera so it always covers the view.
        float wallX = (mMaxPosition - 3300f) / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        float wallY = mCamera.getCenterY() / mGameConfig.getCameraScaleFactorY() / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        mBackWall.setTransform(wallX, wallY, 0);

        // check the petrol:
        if (mTruck.getTankCapacity() <= 0) {
            // An empty tank is refilled only once the truck has almost stopped (|vx| < 0.05); the
            // fee is fuel price × refill amount plus a fixed 5000. The refill makes the tank
            // positive, so it charges once per emptying.
            float vel = mTruck.getTruckBodyBottom().getLinearVelocity().x;
            if (vel < 0.05 && vel > -0.05) {
                int price = (int) (PetrolStation.getFuelPrice() *
                        GameConfig.TANK_REFILL_AMOUNT) + 5000;
                subMoney(price);
                mTruck.addFuel(GameConfig.TANK_REFILL_AMOUNT);
                mOnInfoUpdater.onTankIsEmpty(price);
            }
        }

        // Each building ticks its production; at most MONEY_TO_ADD is paid out per building per
        // frame, and an electricity producer's amount is reset once it reaches 10. Uses mTarget's
        // type, so the target must be set.
        if (mBuildings != null) {
            for (BuildingModel model : mBuildings) {
                boolean updated = BuildingUpdater.update(model, pSecondsElapsed, hasElectricity);
                if (updated) {
                    if (model.getType().equals(mTarget.getType())) {
                        mOnInfoUpdater.onTargetUpdated(mTarget);
                    }

                    if (model.getProducingType().equals(GoodsType.MONEY)) {
                        if (model.getAmount() >= GameConfig.MONEY_TO_ADD) {
                            model.decrease(GameConfig.MONEY_TO_ADD);
                            addMoney(GameConfig.MONEY_TO_ADD);
                        }
                    } else if (model.getProducingType().equals(GoodsType.ELECTRICITY)) {
                        if (model.getAmount() >= 10) {
                            model.setAmount(0);
                        }
                    }
                }
            }
        }

        // Uses wall-clock time rather than frame time, so the throttle holds even while frame
        // times vary.
        long current = System.currentTimeMillis();
        if (current - mLastUIUpdate > 50) { // 20 times per sec
            mLastUIUpdate = current;
            // update ui:
            if (mOnInfoUpdater != null) {
                mOnInfoUpdater.onPetrolChanged(mTruck.getTankCapacity(), mTruck.getTankMaxCapacity());

                int weight = mTrailer.getWeight();
                int maxWeight = mTrailer.getMaxWeight();

                StringBuilder sb = new StringBuilder();
                // Weights are stored in tenths of a tonne: 125 with max 200 shows "12.5/20.0 T",
                // and an empty trailer shows "0.0 T" without the maximum.
                sb.append(weight / 10).append('.').append(weight % 10);
                if (weight > 0) {
                    sb.append('/').append(maxWeight / 10)
                            .append('.').append(maxWeight % 10);
                }
                sb.append(" T");
                // The good type is null when the trailer is empty.
                mOnInfoUpdater.onWeightUpdated(sb.toString(),
                        weight > 0 ? mTrailer.getGoodType() : null);
            }
        }

        if (mBackgroundManager != null && mCamera != null) {
            mBackgroundManager.setParallaxValue(mCamera.getCenterX(), mCamera.getCenterY());
        }

        // On the first frame the trailer reaches the target, it is saved as the current building;
        // because of the else, the leave check only runs on later frames.
        if (mTarget != null && mTrailer != null) {
            if (!mTargetGotten && mTarget.gotBuilding(mTrailer.getPosition().x)) {
                MapPrefs.saveCurrentBuilding(mTarget.getType());
                mTargetGotten = true;
            } else if (mTarget.needLeaveBuilding(mTrailer.getPosition().x)) {
                // Passing the leave point ends the round just like the back button.
                if (mOnInfoUpdater != null) {
                    onBackPressed();
                }
            }
        }

        // The engine sound follows frame time and whether forward is held.
        mAudioManager.onManagedUpdate(pSecondsElapsed,
                mPressedForward);
    }

    /**
     * Builds the round result: cargo weight, type and the buildings that use that type only when
     * goods remain, plus distance, earned and total money, and the tank left for the next run.
     * Before the result is handed to the UI, the engine sound is stopped.
     */
    public void onBackPressed() {
        LevelResultModel model = new LevelResultModel();
        // A building is added once for each of its matching good models, so it can appear more
        // than once.
        if (mTrailer.getGoods() != null && !mTrailer.getGoods().isEmpty()) {
            model.setWeight(mTrailer.getWeight());
            model.setType(mTrailer.getGoods().get(0).getType());
            ArrayList<BuildingModel> models = new ArrayList<>();
            for (BuildingModel building : mBuildings) {
                for (GoodModel good : building.getGoods()) {
                    if (good.getGoodsType().equals(mTrailer.getGoods().get(0).getType())) {
                        models.add(building);
                    }
                }
            }
            model.setModels(models);
        }
        // Example: a configured distance of 3200 is reported as 100.
        model.setDistance(mDistance / 32);
        model.setMoney((int) mEarnedMoney);
        model.setTotalMoney(mMoneyManager.getAmount());
        model.setTank(mTruck.getTankCapacity());
        mAudioManager.stopEngine();
        mOnInfoUpdater.onRoundCompleted(model);
    }

    /**
     * Target zoom is 0.7 below half of max speed (2.5 m/s). Above that it is 0.7 − speed/50, e.g.
     * 4 m/s gives 0.62, and anything under the 0.6 floor becomes 0.62. The zoom then moves toward
     * the target at 0.1 per second with a 0.01 dead band, so the initial 0.9 needs about 2 seconds
     * to reach 0.7.
     */
    private void setCameraZoomOnTruckSpeed(float truckVelocity, float secondsElapsed) {
        float truckMaxVelocity = 5;
        float cameraZoomFactor = 0.7f;
        float cameraZoomFactorMin = 0.6f;

        float zoom = cameraZoomFactor - (truckVelocity / truckMaxVelocity) / 10;
        if (truckVelocity < truckMaxVelocity / 2) {
            zoom = cameraZoomFactor;
        }

        if (zoom < cameraZoomFactorMin) {
            zoom = cameraZoomFactorMin + 0.02f;
        }

        if (mCamera.getZoomFactor() - zoom < -0.01f) {
            mCamera.setZoomFactor(mCamera.getZoomFactor() + 0.1f * secondsElapsed);
        }

        if (mCamera.getZoomFactor() - zoom > 0.01f) {
            mCamera.setZoomFactor(mCamera.getZoomFactor() - 0.1f * secondsElapsed);
        }
    }

    /**
     * Order-insensitive pair match: true when the two user data values equal one and two in either
     * order. Null expected values give false; the actual values must be non-null, as the callers
     * check.
     */
    private boolean checkCrossUserData(String userData1, String userData2, String one, String two) {
        if (one == null || two == null) {
            return false;
        }
        return (userData1.equals(one) && userData2.equals(two))
                || (userData1.equals(two) && userData2.equals(one));
    }

    /**
     * Every balance change plays the money sound and refreshes the money text, so many small
     * payouts each trigger both.
     */
    public void addMoney(long money) {
        mMoneyManager.inc(money);
        mAudioManager.playMoney();
        updateMoneyText();
    }

    public void subMoney(int money) {
        mMoneyManager.dec(money);
        mAudioManager.playMoney();
        updateMoneyText();
    }

    private void updateMoneyText() {
        mOnInfoUpdater.onMoneyUpdated(mMoneyManager.getAmount());
    }

    /**
     * Converts the truck's meter position to pixels, takes the pixel gap to the terrain end and
     * converts back, clamped at 0. With a ratio of 32, an endpoint at 32000 px and the truck at
     * 400 m: (32000 − 12800) / 32 = 600.
     */
    private void updateDistanceText() {
        float x = mCurrentDistance * PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
        int distance = (int) ((mTerrain.getEndpoint().x - x)
                / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
        if (distance < 0) {
            distance = 0;
        }
        if (mOnInfoUpdater != null) {
            mOnInfoUpdater.onDistanceUpdated(distance);
        }
    }

    public Truck getTruck() {
        return mTruck;
    }

    public Trailer getTrailer() {
        return mTrailer;
    }

    public Terrain getTerrain() {
        return mTerrain;
    }

    /**
     * Only gates the game logic in onManagedUpdate; physics and other update handlers keep
     * running.
     */
    public void setGamePause(boolean pPause) {
        mGamePaused = pPause;
    }

    /**
     * Replaces the stored list only; the terrain already drawn is not changed.
     */
    public void setTerrainPoints(ArrayList<Vector2> terrainPoints) {
        this.mPoints = terrainPoints;
    }

    public PhysicsWorld getPhysicsWorld() {
        return mPhysicsWorld;
    }

    /**
     * The body's user data must be the name of a GoodsType, because valueOf throws otherwise. A
     * good is paid and removed only if the target uses its type; otherwise it stays on the trailer
     * and is not paid.
     */
    public void collectGoods(Body pBody, boolean runOnUpdate) {
        String userData = (String) pBody.getUserData();
        GoodsType type = GoodsType.valueOf(userData);
        for (GoodModel model : mTarget.getUses()) {
            if (model.getGoodsType().equals(type)) {
                // Paid once, for the first matching use: transfer price × distance, e.g. 3 × 400 =
                // 1200.
                int money = (int) (type.getPriceForTransfer() * mDistance);
                addMoney(money);
                mEarnedMoney += money;
                break;
            }
        }

        for (GoodModel model : mTarget.getUses()) {
            if (model.getGoodsType().equals(type)) {
                // Built targets always stock the good; unbuilt targets count toward a negative
                // amount only. Example: amount −30 plus weight 10 gives −20.
                if (mTarget.isBuilt() || model.getAmount() < 0) {
                    int amount = model.getAmount();
                    amount += type.getWeight();
                    model.setAmount(amount);

                    // update ui:
                    if (mOnInfoUpdater != null) {
                        mOnInfoUpdater.onTargetUpdated(mTarget);
                    }
                }

                // For an unbuilt target, once the amount is no longer negative (e.g. −5 + 10 = 5)
                // it is set to 0 and the UI is told construction has started.
                if (!mTarget.isBuilt()) {
                    if (model.getAmount() > 0) {
                        model.setAmount(0); // start building
                    }
                    if (mOnInfoUpdater != null) {
                        mOnInfoUpdater.onBuildingInProgress(model);
                    }
                }
                // Removal happens only for a matching type because of this placement inside the
                // loop.
                mTrailer.removeGood(pBody, false);
                break;
            }
        }

        // Box2D bodies cannot be changed while the world is stepping, so when called from a
        // contact callback the deactivation is deferred to the update thread.
        if (runOnUpdate) {
            mEngine.runOnUpdateThread(() -> pBody.setActive(false));
        }
    }

    /**
     * Pressing one button clears the other two, but releasing only clears itself; pressForward and
     * pressBottom follow the same rule.
     */
    public void pressBack(boolean press) {
        if (press) {
            mPressedForward = false;
            mPressedBottom = false;
        }
        mPressedBack = press;
    }

    public void pressForward(boolean press) {
        if (press) {
            mPressedBack = false;
            mPressedBottom = false;
        }
        mPressedForward = press;
    }

    public void pressBottom(boolean press) {
        if (press) {
            mPressedBack = false;
            mPressedForward = false;
        }
        mPressedBottom = press;
    }

    /**
     * Places the loading signs by trailer mode: through the wall (right and turn signs), from the
     * bottom with cargo (right-bottom and mirrored right signs), or, for an empty trailer that
     * does not load through the wall, the target draws its own loading zone.
     */
    public void initLoadingSigns() {
        ITextureRegion sign = mResourceManager.getLoadingSign();
        final float scale = 0.3f;
        // Signs are scaled to 0.3 and drawn at z-index 7, above goods at 5.
        if (mTrailer.isLoadingInWall()) {
            Logger.debug(TAG, "Loader in wall - right");
            Sprite right = new Sprite(mTarget.getEndPoint().x + mTarget.getPoint1().x - sign.getWidth(),
                    mTarget.getEndPoint().y + (sign.getHeight() / 2) * scale, sign,
                    mResourceManager.getVertexBufferObjectManager());

            // The arrow is a child placed in the sign's local coordinates, centered horizontally
            // and 160 below its top, so it scales with the sign.
            Sprite top = new Sprite(sign.getWidth() / 2, sign.getHeight() - 160,
                    mResourceManager.getLoadingRight(),
                    mResourceManager.getVertexBufferObjectManager());
            right.attachChild(top);
            right.setZIndex(7);
            right.setScale(scale);
            attachChild(right);

            Logger.debug(TAG, "Loader in wall - turn");
            Sprite turn = new Sprite(mTarget.getEnd() + sign.getWidth(),
                    mTarget.getEndPoint().y + (sign.getHeight() / 2) * scale, sign,
                    mResourceManager.getVertexBufferObjectManager());

            top = new Sprite(sign.getWidth() / 2, sign.getHeight() - 160,
                    mResourceManager.getLoadingTurn(),
                    mResourceManager.getVertexBufferObjectManager());
            turn.attachChild(top);
            turn.setZIndex(7);
            turn.setScale(scale);
            attachChild(turn);
        } else {
            // This branch also depends on the trailer weight at the time of the call; the
            // constructor calls it after the cargo is added.
            if (mTrailer.getWeight() > 0) {
                Logger.debug(TAG, "Loader bottom");
                Sprite right = new Sprite(mTarget.getEndPoint().x + mTarget.getPoint1().x - sign.getWidth() * scale,
                        mTarget.getEndPoint().y + (sign.getHeight() / 2) * scale, sign,
                        mResourceManager.getVertexBufferObjectManager());

                Sprite top = new Sprite(sign.getWidth() / 2, sign.getHeight() - 160,
                        mResourceManager.getLoadingRightBottom(),
                        mResourceManager.getVertexBufferObjectManager());
                right.attachChild(top);
                right.setZIndex(7);
                right.setScale(scale);
                attachChild(right);

                Logger.debug(TAG, "Loader left");
                Sprite left = new Sprite(mTarget.getEnd(),
                        mTarget.getEndPoint().y + (sign.getHeight() / 2) * scale, sign,
                        mResourceManager.getVertexBufferObjectManager());
                Sprite horizontal = new Sprite(sign.getWidth() / 2, sign.getHeight() - 160,
                        mResourceManager.getLoadingRight(),
                        mResourceManager.getVertexBufferObjectManager());
                // The right-pointing arrow is mirrored to point left on the left sign.
                horizontal.setFlippedHorizontal(true);
                left.attachChild(horizontal);
                left.setZIndex(7);
                left.setScale(scale);
                attachChild(left);
            } else {
                // The target builds its own loading zone using the same sign texture.
                Logger.debug(TAG, "Loader inside");
                mTarget.initLoadingZone(sign);
            }
        }
    }

    // inner classes:
    class GameContactListener implements ContactListener {
        /**
         * Counts wheel/ground contacts from fixture user data, and petrol-station contacts and
         * hole deliveries from body user data. Either fixture may be A or B, so every check covers
         * both orders.
         */
        @Override
        public void beginContact(Contact pContact) {
            Fixture fixtureA = pContact.getFixtureA();
            Fixture fixtureB = pContact.getFixtureB();
            if (fixtureA.getUserData() != null && fixtureB.getUserData() != null) {
                String userData1 = (String) fixtureA.getUserData();
                String userData2 = (String) fixtureB.getUserData();

                if (checkCrossUserData(userData1, userData2,
                        "USER_DATA_TRUCK_WHEEL", "USER_DATA_GROUND")) {
                    mTruckWheelsContacts++;
                }
            }
            // Body user data is checked separately from fixture user data, because the two use
            // different tags.
            if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null) {
                String userData1 = (String) fixtureA.getBody().getUserData();
                String userData2 = (String) fixtureB.getBody().getUserData();

                if (checkCrossUserData(userData1, userData2,
                        "USER_DATA_TRUCK_BOTTOM", "USER_DATA_PETROL_STATION")) {
                    mTruckPetrolStationContacts++;
                }

                // Only the side that is a hole-compatible good, paired with the hole, is
                // collected, and the body change is deferred because the world is mid-step.
                if (userData2.equals("UNLOADING_HOLE_USER_DATA") ||
                        userData1.equals("UNLOADING_HOLE_USER_DATA")) {
                    Logger.debug(TAG, "Touched the loader hole: " + userData1 + " - " + userData2);
                    if (Good.isForHole(userData1)) {
                        if (userData2.equals("UNLOADING_HOLE_USER_DATA")) {
                            collectGoods(fixtureA.getBody(), true);
                        }
                    }
                    if (Good.isForHole(userData2)) {
                        if (userData1.equals("UNLOADING_HOLE_USER_DATA")) {
                            collectGoods(fixtureB.getBody(), true);
                        }
                    }
                }
            }
        }

        @Override
        public void endContact(Contact pContact) {
            // Mirrors beginContact for the two counters, so each begin is matched by one end; hole
            // contacts need no end handling.
            Fixture fixtureA = pContact.getFixtureA();
            Fixture fixtureB = pContact.getFixtureB();
            if (fixtureA.getUserData() != null && fixtureB.getUserData() != null) {
                String userData1 = (String) fixtureA.getUserData();
                String userData2 = (String) fixtureB.getUserData();

                if (checkCrossUserData(userData1, userData2,
                        "USER_DATA_TRUCK_WHEEL", "USER_DATA_GROUND")) {
                    mTruckWheelsContacts--;
                }
            }
            if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null) {
                String userData1 = (String) fixtureA.getBody().getUserData();
                String userData2 = (String) fixtureB.getBody().getUserData();

                if (checkCrossUserData(userData1, userData2,
                        "USER_DATA_TRUCK_BOTTOM", "USER_DATA_PETROL_STATION")) {
                    mTruckPetrolStationContacts--;
                }
            }
        }

        /**
         * Runs before each solver pass, so a disabled contact is ignored only for that step and is
         * checked again on the next one.
         */
        @Override
        public void preSolve(Contact pContact, Manifold pOldManifold) {
            Fixture fixtureA = pContact.getFixtureA();
            Fixture fixtureB = pContact.getFixtureB();

            // Only body user data is compared here; fixture tags are not considered.
            if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null) {
                String userData1 = (String) fixtureA.getBody().getUserData();
                String userData2 = (String) fixtureB.getBody().getUserData();

                // disable collisions between goods and the unloading hole roll:
                if ((Good.isForHole(userData1) && userData2.equals("UNLOADING_HOLE_ROLL_USER_DATA"))
                        || (Good.isForHole(userData2) && userData1.equals("UNLOADING_HOLE_ROLL_USER_DATA"))) {
                    // Goods pass through the unloading hole's roll instead of being blocked by it.
                    pContact.setEnabled(false);
                }

                // disable collisions between assembly zone and trailer top line:
                if ((userData1.equals("LOADING_ASSEMBLE_USER_DATA")
                        && userData2.equals("USER_DATA_TOP_TRAILER"))
                        || (userData2.equals("LOADING_ASSEMBLE_USER_DATA")
                        && userData1.equals("USER_DATA_TOP_TRAILER"))) {
                    // The assembly zone does not push against the trailer's top line.
                    pContact.setEnabled(false);
                }
            }
        }

        /**
         * No impulse handling is needed; the method is required by ContactListener.
         */
        @Override
        public void postSolve(Contact pContact, ContactImpulse pImpulse) {
        }
    }
}
