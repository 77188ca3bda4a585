/*
 * Game map scene: a 3x3 grid of background tiles with a layer of building icons above it, panned
 * by dragging and zoomed by pinching within camera bounds. The constructor runs onLoadScene, which
 * sets the bounds, attaches the tiles, computes the grid's corner points, builds the buildings and
 * then centres the camera on the current building at the saved zoom. Each frame, onManagedUpdate
 * feeds the wall-clock time since the last frame to BuildingUpdater for every built, visible
 * building. The power plant's ability to produce is passed to every other building. Money
 * buildings pay out through the map callback in fixed chunks. mBuildings and the building layer
 * are created by the first updateBuildings call and reused by later calls.
 */
package com.mivador.simulatorbillionaire.ui.scenes.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Pair;

import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.BuildingVisualModel;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.buildings.MapBuilding;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.BuildingUpdater;
import com.mivador.simulatorbillionaire.game.models.GoodModel;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.resources.AudioManager;
import com.mivador.simulatorbillionaire.resources.MapResourceManager;
import com.mivador.simulatorbillionaire.ui.map.MapActivity;
import com.mivador.simulatorbillionaire.ui.scenes.BaseScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;

public class MapScene extends BaseScene implements IOnSceneTouchListener, PinchZoomDetector.IPinchZoomDetectorListener {

    /**
     * Pinch limits are strict, so a pinch can never land exactly on 1.0 or 0.3. The default of 0.3
     * is reachable only through manageCoordinates.
     */
    private static final float MAX_ZOOM_FACTOR = 1.0f;
    private static final float MIN_ZOOM_FACTOR = 0.3f;
    private static final float DEFAULT_ZOOM_FACTOR = 0.3f;

    /**
     * Null until the first updateBuildings call; the frame update, the click lookup and
     * getBuildings iterate it.
     */
    private ArrayList<MapBuilding> mBuildings;
    /**
     * Wall-clock milliseconds of the previous frame, used to derive each simulation step.
     */
    private long mLastUpdateTime;
    private boolean mPause;

    // resources manager
    private MapResourceManager mResourceManager;
    /**
     * Plays the sound when money is paid out.
     */
    private AudioManager mAudioManager;
    /**
     * Receives building clicks and money payouts.
     */
    private MapActivity.OnMapCallback mOnMapCallback;

    /**
     * Scene coordinates of the last down event that happened outside a pinch; each drag offset is
     * measured from here.
     */
    private float mInitialTouchX;
    private float mInitialTouchY;

    //background sprites
    private Sprite[] mMapSprites = new Sprite[MapResourceManager.PUZZLES_COUNT];
    /**
     * Top-left and bottom-right corners of the tile grid, used to clamp the camera centre.
     */
    private PointF mStartPoint;
    private PointF mEndPoint;

    // ===========================================================
    // Fields
    // ===========================================================
    private PinchZoomDetector mPinchZoomDetector;
    /**
     * Camera zoom at the moment a pinch began; the pinch factor is applied to this value.
     */
    private float mInitialTouchZoomFactor;
    /**
     * Panning is allowed only while this is true. A second finger landing during a pinch clears
     * it, and it is set again when the last finger lifts.
     */
    private boolean mFirstTouch = true;
    /**
     * Parent of every building icon and sign, attached after the tiles so it draws above them.
     */
    private IEntity mBuildingLayer;

    // ===========================================================
    // Constructors
    // ===========================================================
    public MapScene(SmoothCamera camera, MapResourceManager resourceManager, AudioManager audioManager,
                    MapActivity.OnMapCallback mapCallback, List<BuildingModel> buildings){
        // BaseScene fills mGameConfig and mCamera, which onLoadScene reads.
        super(camera);

        mResourceManager = resourceManager;
        mAudioManager = audioManager;
        this.mOnMapCallback = mapCallback;
        // The managers must be assigned before this call, because loading creates sprites and
        // buildings from them.
        onLoadScene(buildings);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    public void onLoadScene(List<BuildingModel> buildings) {
        // The scene handles its own touches for panning and pinch detection.
        setOnSceneTouchListener(this);

        mCamera.setBoundsEnabled(true);
        // A SmoothCamera normally moves its centre toward the target at a limited speed. This very
        // high limit makes pans follow the finger almost at once.
        mCamera.setMaxVelocity(300000f, 300000f);

        //init background
         float cameraScaleFactorX = mGameConfig.getCameraScaleFactorX();
        float cameraScaleFactorY = mGameConfig.getCameraScaleFactorY();

        // Bounds are set before the first setCenter so the starting centre is clamped into the
        // map.
        mCamera.setBounds(0f * cameraScaleFactorX, -2005f * cameraScaleFactorY, 2995f * cameraScaleFactorX, 690f * cameraScaleFactorY);
        mCamera.setCenter(400f * cameraScaleFactorX, 240f * cameraScaleFactorY);

        //top left
        mMapSprites[0] = new Sprite(501f, 0,
                mResourceManager.getMapTexture(0), mResourceManager.getVertexBufferObjectManager());

        //top center
        mMapSprites[1] = new Sprite(1500f, 0,
                mResourceManager.getMapTexture(1), mResourceManager.getVertexBufferObjectManager());

        //top right
        mMapSprites[2] = new Sprite(2499f, 0,
                mResourceManager.getMapTexture(2), mResourceManager.getVertexBufferObjectManager());

        //center left
        mMapSprites[3] = new Sprite(501f, -899f,
                mResourceManager.getMapTexture(3), mResourceManager.getVertexBufferObjectManager());

        //center center
        mMapSprites[4] = new Sprite(1500f, -899f,
                mResourceManager.getMapTexture(4), mResourceManager.getVertexBufferObjectManager());

        //center right
        mMapSprites[5] = new Sprite(2499f, -899f,
                mResourceManager.getMapTexture(5), mResourceManager.getVertexBufferObjectManager());

        //bottom left
        mMapSprites[6] = new Sprite(501f, -1798f,
                mResourceManager.getMapTexture(6), mResourceManager.getVertexBufferObjectManager());

        //bottom center
        mMapSprites[7] = new Sprite(1500f, -1798f,
                mResourceManager.getMapTexture(7), mResourceManager.getVertexBufferObjectManager());

        //bottom right
        mMapSprites[8] = new Sprite(2499f, -1798f,
                mResourceManager.getMapTexture(8), mResourceManager.getVertexBufferObjectManager());


        // Tiles are attached before the building layer, so icons draw on top of the map.
        for (int i = 0; i < MapResourceManager.PUZZLES_COUNT; i++) {
            attachChild(mMapSprites[i]);
        }


        // calculate general info about background
        // corner points
        mStartPoint = new PointF(mMapSprites[0].getX() - mMapSprites[0].getWidth() / 2,
                mMapSprites[0].getY() + mMapSprites[0].getHeight() / 2);
        // Sprite positions are centres and y grows upward. The start corner is therefore tile 0's
        // centre minus half its width and plus half its height, and the end corner is tile 8's
        // centre plus half its width and minus half its height.
        mEndPoint = new PointF(mMapSprites[8].getX() + mMapSprites[8].getWidth() / 2,
                mMapSprites[8].getY() - mMapSprites[8].getHeight() / 2);

        // The detector calls back into this scene's onPinchZoom methods and must exist before the
        // first touch reaches onSceneTouchEvent.
        mPinchZoomDetector = new PinchZoomDetector(this);
        mPinchZoomDetector.setEnabled(true);


        mCamera.setBounds(0f * cameraScaleFactorX, -2005f * cameraScaleFactorY, 2995f * cameraScaleFactorX, 690f * cameraScaleFactorY);

        // init buildings
        updateBuildings(buildings);
        // Starts the clock here so the first frame's step covers only the time since loading, not
        // time since the epoch.
        mLastUpdateTime = System.currentTimeMillis();

        // Must run after the corner points are computed, since it clamps the camera centre against
        // them.
        manageCoordinates();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Children are updated first, then the simulation step runs.
        super.onManagedUpdate(pSecondsElapsed);

        long now = System.currentTimeMillis();
        if (!mPause) {

            // first update power plant
            boolean isPowerPlantActive = true;
            // If several power plants exist, the last one in the list decides. If there is none,
            // other buildings are treated as powered.
            for (MapBuilding building : mBuildings) {
                if (building.getType().equals(BuildingType.POWER_PLANT)) {
                    isPowerPlantActive = building.canProduce();
                }
            }

            // update other buildings
            for (MapBuilding building : mBuildings) {
                // Unbuilt or hidden buildings are neither simulated nor have their icon forced
                // visible.
                if (building.isBuilt() && building.isVisible()) {
                    // The step is in seconds: for example, a gap of 50 ms gives 0.05f.
                    boolean update = BuildingUpdater.update(building.getModel(), (now - mLastUpdateTime) / 1000f, isPowerPlantActive);
                    building.tact(update, pSecondsElapsed, isPowerPlantActive);

                    // At most one MONEY_TO_ADD chunk is paid per building per frame, so a larger
                    // stored amount drains over several frames.
                    if (building.getProducing().equals(GoodsType.MONEY) && building.getModel().getAmount() >= GameConfig.MONEY_TO_ADD) {
                        building.getModel().decrease(GameConfig.MONEY_TO_ADD);
                        addedMoney(GameConfig.MONEY_TO_ADD);
                    } else if (building.getProducing().equals(GoodsType.ELECTRICITY) && building.getModel().getAmount() >= 10) {
                        building.getModel().setAmount(0);
                    }
                    if (!building.getMapIcon().isVisible())
                        building.getMapIcon().setVisible(true);
                }
            }
        }
        // Updated even while paused, so the first frame after unpausing does not simulate the
        // paused time.
        mLastUpdateTime = now;
    }

    private void addedMoney(int pAmount) {
        // The sound plays before the callback reports the chunk; the callback is used without a
        // null check here.
        mAudioManager.playMoney();
        mOnMapCallback.onMoneyUpdated(pAmount);
    }

    /**
     * Restores the saved zoom, then centres the camera on the current building's icon, clamped so
     * the view stays inside the tile grid.
     */
    public void manageCoordinates(){
        // set zoom
        float zoom = MapPrefs.zoomLevel();
        // Written as !(zoom > 0) so that zero, negative and NaN values all fall back to the
        // default.
        if(!(zoom > 0)){
            zoom = DEFAULT_ZOOM_FACTOR;
        }
        mCamera.setZoomFactor(zoom);


        Point buildingCord = MapPrefs.currentBuilding().getMapIconCoordinate();
        int currentBuildingX, currentBuildingY;
        currentBuildingX = buildingCord.x;
        currentBuildingY = buildingCord.y;

            // camera center offset
        final float centerOffsetX = mCamera.getWidth() / 2;
        final float centerOffsetY = mCamera.getHeight() / 2;

        //check if center position is out of the starting and ending points
        if (currentBuildingX < mStartPoint.x + centerOffsetX) {
            currentBuildingX = (int) (mStartPoint.x + centerOffsetX);
        } else if (currentBuildingX > mEndPoint.x - centerOffsetX) {
            currentBuildingX = (int) (mEndPoint.x - centerOffsetX);
        }

        // Because y grows upward, the lower limit comes from the end corner and the upper limit
        // from the start corner.
        if (currentBuildingY < mEndPoint.y + centerOffsetY) {
            currentBuildingY = (int) (mEndPoint.y + centerOffsetY);
        } else if (currentBuildingY > mStartPoint.y - centerOffsetY) {
            currentBuildingY = (int) (mStartPoint.y - centerOffsetY);
        }

            // set positions
            mCamera.setCenter(currentBuildingX, currentBuildingY);
    }

    public boolean isPause() {
        return mPause;
    }

    public void setPause(boolean pause) {
        // Restarting the clock means the first simulated frame after the toggle measures from now.
        mLastUpdateTime = System.currentTimeMillis();
        mPause = pause;
    }

    /**
     * Wires one building into the scene: its icon with a click handler and touch area, one badge
     * per consumed good, an optional production badge and its signs. mBuildingLayer must already
     * exist.
     */
    private void addBuilding(final MapBuilding pBuilding) {
        MapButtonSprite mapIcon = pBuilding.getMapIcon();

        mapIcon.setVisible(pBuilding.isVisible());
        // MapButtonSprite needs the scene and camera to forward drags and tell taps from pans.
        mapIcon.setScene(this);
        mapIcon.setCamera(mCamera);

        mBuildingLayer.attachChild(mapIcon);
        // The click is resolved by type, so if two buildings share a type, the first one in
        // mBuildings is reported.
        mapIcon.setOnClickListener((buttonSprite, touchPoint, localX, localY) -> {
            if (mOnMapCallback != null) {
                BuildingType type = ((MapButtonSprite) buttonSprite).getBuildingType();

                for (MapBuilding building : mBuildings) {
                    if (type.equals(building.getType())) {
                        mOnMapCallback.onBuildingClicked(building.getModel());
                        break;
                    }
                }
            }
        });

        // Without registration the icon would receive no area touches and could not be clicked.
        registerTouchArea(mapIcon);

        ITextureRegion bgMapIcon = mResourceManager.getBackgroundMapIcon();

        List<GoodModel> using = pBuilding.getUsing();
        // Badges stack upward by one badge height. With an icon 200 high and a badge 40 high,
        // badge 0 is centred at y 100 and badge 1 at y 140.
        for (int i = 0; i < using.size(); i++) {
            GoodModel model = using.get(i);

            Sprite background = new Sprite(bgMapIcon.getWidth() / 2, mapIcon.getTextureRegion().getHeight() * 0.6f - bgMapIcon.getHeight() / 2 + i * bgMapIcon.getHeight(),
                    bgMapIcon, mResourceManager.getVertexBufferObjectManager());
            mapIcon.attachChild(background);

            Text text = new Text(background.getWidth() * 0.7f, background.getHeight() / 2,
                    mResourceManager.getFontSmall(), model.getAmountString(), 8,
                    mResourceManager.getVertexBufferObjectManager());
            // Red marks a good that cannot be used yet, either because the building is unbuilt or
            // its stock is zero.
            text.setColor(pBuilding.isBuilt() && model.getAmount() > 0 ? Color.WHITE : Color.RED);
            // Texts are stored by goods type so they can be updated later; a repeated good
            // overwrites the earlier entry.
            pBuilding.getUsingTexts().put(model.getGoodsType(), text);

            ITextureRegion goodIcon = mResourceManager.getMapIconTexture(model.getGoodsType());
            Sprite goodIconSprite = new Sprite(goodIcon.getWidth() * 0.6f, background.getHeight() / 2,
                    goodIcon, mResourceManager.getVertexBufferObjectManager());
            background.attachChild(goodIconSprite);
            background.attachChild(pBuilding.getUsingTexts().get(model.getGoodsType()));
        }

        // producing info
        if (pBuilding.isBuilt() && pBuilding.getProducing() != null && !pBuilding.getProducing().equals(GoodsType.MONEY)
                && !pBuilding.getProducing().equals(GoodsType.ELECTRICITY)) {
            // Only built buildings that produce goods other than money or electricity get this
            // badge, placed against the icon's right edge.
            Sprite bg = new Sprite(mapIcon.getWidth() - mResourceManager.getBackgroundMapIcon().getWidth() / 2,
                    mapIcon.getTextureRegion().getHeight() * 0.7f - mResourceManager.getBackgroundMapIcon().getHeight() / 2,
                    mResourceManager.getBackgroundMapIcon(), mResourceManager.getVertexBufferObjectManager());
            mapIcon.attachChild(bg);

            // The pair keeps the produced type together with its amount text for later updates.
            pBuilding.setProducingText(new Pair<>(
                    pBuilding.getProducing(),
                    new Text(bg.getWidth() * 0.7f, bg.getHeight() / 2, mResourceManager.getFontSmall(),
                            pBuilding.getModel().getAmountString(), 8,  mResourceManager.getVertexBufferObjectManager())));

            ITextureRegion goodIcon = mResourceManager.getMapIconTexture(pBuilding.getProducing());

            Sprite goodsIcon = new Sprite(goodIcon.getWidth() * 0.6f, bg.getHeight() / 2,
                    goodIcon, mResourceManager.getVertexBufferObjectManager());
            bg.attachChild(goodsIcon);
            bg.attachChild(pBuilding.getProducingText().second);
        }

        // Signs go on the layer rather than the icon, so the icon's own children never include
        // them.
        mBuildingLayer.attachChild(pBuilding.getElectricitySign());
        if (!pBuilding.getModel().isBuilt()) {
            mBuildingLayer.attachChild(pBuilding.getConstructionSign());
        }
        // Only money producers show the money text.
        if (pBuilding.getProducing().equals(GoodsType.MONEY))
            mBuildingLayer.attachChild(pBuilding.getMoneyText());

        // Attached for every building; updateBuildings makes it visible for the current building.
        mBuildingLayer.attachChild(pBuilding.getTruckIcon());
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        // Every event goes to the detector first, so isZooming reflects this event.
        mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

        if (!mPinchZoomDetector.isZooming() && pSceneTouchEvent.isActionDown()){
            mInitialTouchX = pSceneTouchEvent.getX();
            mInitialTouchY = pSceneTouchEvent.getY();
        }

        // A finger landing while a pinch is in progress blocks panning until all fingers lift, so
        // the map does not jump when one finger of a pinch is raised.
        if (pSceneTouchEvent.isActionDown() && mPinchZoomDetector.isZooming()) {
            mFirstTouch = false;
        }

        // Event coordinates are in scene space, which already includes the camera's shift.
        // Measuring each move against the fixed down point therefore moves the camera by the
        // drag's total offset rather than a running sum, which keeps the grabbed point under the
        // finger.
        if (!mPinchZoomDetector.isZooming() && pSceneTouchEvent.isActionMove()) {
            if (mFirstTouch) {
                mCamera.setCenter(mCamera.getCenterX() + (mInitialTouchX - pSceneTouchEvent.getX()),
                        mCamera.getCenterY() + (mInitialTouchY - pSceneTouchEvent.getY()));
            }
        }

        if (pSceneTouchEvent.isActionUp()) {
            // A plain up event has a pointer count of 1 only when the last finger lifts; lifting
            // one finger of several leaves panning blocked.
            if (pSceneTouchEvent.getMotionEvent().getPointerCount() == 1) {
                mFirstTouch = true;
            }
        }
        // All scene touches are consumed.
        return true;
    }

    @Override
    public void onPinchZoomStarted(PinchZoomDetector pinchZoomDetector, TouchEvent pSceneTouchEvent) {
        mInitialTouchZoomFactor = mCamera.getZoomFactor();
    }

    @Override
    public void onPinchZoom(PinchZoomDetector pinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
        // The factor is relative to the zoom at pinch start. From 0.5, a factor of 1.5 gives 0.75,
        // which is applied. A factor of 2.5 gives 1.25, which is ignored, so the camera keeps the
        // last accepted zoom.
        float newZoomFactor = mInitialTouchZoomFactor * pZoomFactor;
        if (newZoomFactor < MAX_ZOOM_FACTOR && newZoomFactor > MIN_ZOOM_FACTOR) {
            mCamera.setZoomFactor(newZoomFactor);
        }
    }

    @Override
    public void onPinchZoomFinished(PinchZoomDetector pinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
        // The final factor goes through the same range check as during the pinch.
        float newZoomFactor = mInitialTouchZoomFactor * pZoomFactor;
        if (newZoomFactor < MAX_ZOOM_FACTOR && newZoomFactor > MIN_ZOOM_FACTOR) {
            mCamera.setZoomFactor(newZoomFactor);
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================
    public void clearBuilding() {
        // Does nothing before the first updateBuildings call.
        if (mBuildings != null) {
            // Only the layer's children and the icons' touch areas are removed; the layer itself
            // stays attached for the next updateBuildings.
            mBuildingLayer.detachChildren();
            clearTouchAreas();
            mBuildings.clear();
        }
    }

    /**
     * Rebuilds every map building from the given models, replacing any previous icons, signs and
     * touch areas.
     */
    public void updateBuildings(List<BuildingModel> buildings) {
        BuildingType building = MapPrefs.currentBuilding();

        // On the first call the layer is attached after the tiles, so it draws above them.
        if (mBuildings == null) {
            mBuildings = new ArrayList<>();

            mBuildingLayer = new Entity();
            attachChild(mBuildingLayer);
        } else {
            mBuildingLayer.detachChildren();
            // The icons are the only touch areas this scene registers, so clearing all of them
            // removes just the old icons.
            clearTouchAreas();
            mBuildings.clear();
        }

        // These textures are shared by every building, so they are fetched once per rebuild.
        ITextureRegion truckIcon = mResourceManager.getTruckSignTexture();
        ITextureRegion powerOffIcon = mResourceManager.getElectricitySignTexture();
        ITextureRegion underConstructionSign = mResourceManager.getConstructionSignTexture();
        for (BuildingModel model : buildings) {
            BuildingType type = model.getType();
            // Unbuilt buildings use the construction texture instead of their own map texture.
            mBuildings.add(new MapBuilding.Builder()
                    .buildingModel(model)
                    .visualModel(new BuildingVisualModel(type, model.isBuilt() ? mResourceManager.getMapBuildingTexture(type)
                            : mResourceManager.getConstructionTexture(), truckIcon, powerOffIcon,
                            underConstructionSign, mResourceManager.getFontSmall(), mResourceManager.getFontBig()))
                    .build(mResourceManager.getVertexBufferObjectManager()));
        }

        for (MapBuilding mapBuilding : mBuildings) {
            addBuilding(mapBuilding);
            // The truck marks the building stored as current in the preferences.
            if (mapBuilding.getType().equals(building)) {
                mapBuilding.getTruckIcon().setVisible(true);
            }
        }
    }

    /**
     * Copies each building's model into a DTO. mBuildings is set during construction, so this
     * never sees null.
     */
    public ArrayList<BuildingDTO> getBuildings() {
        ArrayList<BuildingDTO> result = new ArrayList<>();
        for (MapBuilding building : mBuildings) {
            result.add(new BuildingDTO(building.getModel()));
        }
        return result;
    }
}
