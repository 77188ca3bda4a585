/*
 * Runs one round of the truck game. onCreate reads buildings, the current truck and the coin
 * balance from the database and preferences. AndEngine's callbacks then build the engine, load
 * resources for the target building, create the GameScene and show it, and each step uses state
 * prepared by an earlier one. A native Android overlay sits over the render surface and is
 * refreshed through the OnInfoUpdater callbacks, since this activity is handed to GameScene as its
 * updater. Touches on three control views go to the scene as pressed flags. Buildings and tank
 * level are saved on pause, and a finished round is returned to the caller as the activity result.
 */
package com.mivador.simulatorbillionaire.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.AppApplication;
import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.database.DbManager;
import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.database.models.MoneyType;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.database.models.TruckModel;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GameBuilding;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.GoodModel;
import com.mivador.simulatorbillionaire.game.models.LevelResultModel;
import com.mivador.simulatorbillionaire.game.utils.speedometer.SpeedView;
import com.mivador.simulatorbillionaire.game.utils.speedometer.components.Indicator;
import com.mivador.simulatorbillionaire.preferences.GaragePrefs;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.resources.AudioManager;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;
import com.mivador.simulatorbillionaire.ui.dialogs.UniversalDialogOneButton;
import com.mivador.simulatorbillionaire.ui.game.OnInfoUpdater;
import com.mivador.simulatorbillionaire.ui.scenes.game.GameScene;
import com.mivador.simulatorbillionaire.ui.scenes.game.SwitchableFixedStepEngine;
import com.mivador.simulatorbillionaire.ui.widgets.SizableTextView;
import com.mivador.simulatorbillionaire.utils.IntentExtras;
import com.mivador.simulatorbillionaire.utils.UiUtils;

import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements OnInfoUpdater, View.OnTouchListener {

    private GameConfig mGameConfig;
    private AudioManager mAudioManager;

    private SmoothCamera mCamera;

    private GameResourceManager mResourceManager;

    private ImageView mWeightImage;
    private ImageView mDistanceImage;
    private TextView mMoneyText;
    private TextView mDistanceLeft;
    private TextView mWeight;
    private SpeedView mPetrolMeter;
    private GameScene mScene;
    private View mBack;
    private View mBottom;
    private View mForward;

    /**
     * Maps each goods type shown in the overlay to its amount text. It is filled by onTargetReady
     * and read by the later target and building callbacks.
     */
    private Map<GoodsType, TextView> mGoodViews = new HashMap<>();
    private LinearLayout mLayoutGoods;

    private TextView mPetrolLevel;
    private ImageView mTankIcon;
    /**
     * Last drawn tank band: 1 for at most 10% fuel, 2 for at most 30%, 3 otherwise. It starts at
     * 0, so the first update always sets an icon.
     */
    private int mTankLevel;
    private View mInfoLayout;

    private TruckModel mTruck;
    private BuildingModel mTarget;
    private ArrayList<BuildingModel> mModels;
    private LevelResultModel mLevelModel;

    /**
     * Coin balance read in onCreate and handed to the scene in onCreateScene.
     */
    private long mMoney;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        BuildingType targetBuildingType = MapPrefs.targetBuilding();
        DbManager manager = DbManager.getInstance();
        RealmResults<BuildingDTO> buildings = manager.getBuildingModels();
        mModels = new ArrayList<>();
        // Wraps every stored building in a model; a model whose type equals the preferred target
        // becomes mTarget, and when several match, the last one wins.
        for (BuildingDTO dto : buildings) {
            BuildingModel model = new BuildingModel(dto);
            mModels.add(model);
            if (model.getType().equals(targetBuildingType)) {
                mTarget = model;
            }
        }
        // A level passed in by the caller is reused; otherwise a fresh model starts the round.
        mLevelModel = getIntent().getParcelableExtra(IntentExtras.EXTRA_LOADED);
        mTruck = manager.getTruckModel(GaragePrefs.currentTruck());
        if (mLevelModel == null) {
            mLevelModel = new LevelResultModel();
        }
        // Money and distance restart at zero and the tank comes from the current truck, so a
        // reused level model keeps only its other fields, such as its loaded flag and type used in
        // onCreateResources.
        mLevelModel.setMoney(0);
        mLevelModel.setDistance(0);
        mLevelModel.setTank(mTruck.getTank());
        mMoney = manager.getMoneyModel(MoneyType.COINS).getAmount();
    }

    @Override
    protected void onSetContentView() {
        // The render surface goes into a FrameLayout filling the window, and the info overlay is
        // added above it with addContentView.
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        frameLayout.addView(mRenderSurfaceView, BaseGameActivity.createSurfaceViewLayoutParams());
        this.setContentView(frameLayout, frameLayoutLayoutParams);

        LayoutInflater inflater = LayoutInflater.from(this);

        mInfoLayout = inflater.inflate(R.layout.layout_game_info, null, false);
        mPetrolMeter = mInfoLayout.findViewById(R.id.speedView);
        mPetrolMeter.setSpeedometerWidth(10f);
        mPetrolMeter.setIndicatorWidth(5f);
        mPetrolMeter.setIndicator(Indicator.Indicators.NeedleIndicator);
        mPetrolMeter.setIndicatorColor(ContextCompat.getColor(this, R.color.orange_text));
        mPetrolMeter.setWithTremble(false);
        // The 10 and 30 percent gauge bands match the 0.1 and 0.3 fuel fractions that
        // updateTankImage uses for its icons.
        mPetrolMeter.setLowSpeedPercent(10);
        mPetrolMeter.setLowSpeedColor(ContextCompat.getColor(this, R.color.red_text));
        mPetrolMeter.setMediumSpeedPercent(30);
        mPetrolMeter.setMediumSpeedColor(ContextCompat.getColor(this, R.color.orange_text));
        mPetrolMeter.setHighSpeedColor(ContextCompat.getColor(this, R.color.green_text));
        mTankIcon = mInfoLayout.findViewById(R.id.iv_icon_tank);
        mPetrolLevel = mInfoLayout.findViewById(R.id.tv_petrol_level);
        mWeightImage = mInfoLayout.findViewById(R.id.iv_weight);
        mWeight = mInfoLayout.findViewById(R.id.tv_weight);
        mDistanceImage = mInfoLayout.findViewById(R.id.iv_distance);
        mDistanceLeft = mInfoLayout.findViewById(R.id.tv_distance_left);
        mMoneyText = mInfoLayout.findViewById(R.id.tv_money);
        // Minimum widths are counted in tenths of the screen width: on a 1920-pixel screen a tenth
        // is 192 px, giving money 384, distance 288, and weight and the goods column 192 each.
        int pixPerElement = UiUtils.getScreenSize(this).x / 10;
        mMoneyText.setMinWidth(pixPerElement * 2);
        mDistanceLeft.setMinWidth((int) (pixPerElement * 1.5f));
        mWeight.setMinWidth(pixPerElement);
        mLayoutGoods = mInfoLayout.findViewById(R.id.ll_goods);
        mLayoutGoods.setMinimumWidth(pixPerElement);
        mBack = mInfoLayout.findViewById(R.id.iv_back);
        mBottom = mInfoLayout.findViewById(R.id.iv_bottom);
        mForward = mInfoLayout.findViewById(R.id.iv_forward);
        mBack.setOnTouchListener(this);
        mBottom.setOnTouchListener(this);
        mForward.setOnTouchListener(this);
        TrailerType type = GaragePrefs.currentTrailer();
        // The unload button is shown only for the three listed trailer types; INVISIBLE rather
        // than GONE keeps its space in the layout for other trailers.
        mBottom.setVisibility(type.equals(TrailerType.SMALL) || type.equals(TrailerType.MEDIUM) || type.equals(TrailerType.BIG) ? View.VISIBLE : View.INVISIBLE);

        addContentView(mInfoLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AppApplication.getAnalyticsManager().startLevel();
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The config and camera are set up here; the same camera is later passed to GameScene in
        // onCreateScene.
        mGameConfig = GameConfig.getInstance();
        mCamera = new SmoothCamera(0, 0, mGameConfig.getCameraWidth(), mGameConfig.getCameraHeight(), 50000, 50000, 3);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
                new FillResolutionPolicy(), mCamera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);

        engineOptions.getRenderOptions().setDithering(true);
        engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        return engineOptions;
    }

    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new SwitchableFixedStepEngine(pEngineOptions, 60, true);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        // Bitmap assets are resolved under gfx/. GameResourceManager.init runs before getInstance,
        // and the target's type and built state from onCreate choose which game resources are
        // loaded.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        GameResourceManager.init();
        mAudioManager = new AudioManager(getEngine(), this);
        mResourceManager = GameResourceManager.getInstance();
        mResourceManager.loadGameResources(this, getEngine(), mTarget.getType(), mTarget.isBuilt(),
                getVertexBufferObjectManager());
        // Extra assets are loaded only when the incoming level reports itself as loaded, using
        // that level's type.
        if (mLevelModel != null && mLevelModel.isLoaded()) {
            mResourceManager.loadLoadedSources(this, getEngine().getTextureManager(), mLevelModel.getType());
        }

        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        // The scene receives the building models, level model, camera, both managers and this
        // activity as its updater; the coin balance is added after construction.
        mScene = new GameScene(mModels, mLevelModel, getEngine(), mCamera, mResourceManager, mAudioManager, this);
        mScene.addMoney(mMoney);
        pOnCreateSceneCallback.onCreateSceneFinished(mScene);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
        // The scene is shown only after the populate callback has been signalled.
        mScene.onShowScene();
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the scene and don't finish the activity here.
        mScene.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Progress is saved before pausing: each building model is converted back to a DTO and
        // saved as a batch, then the truck is saved with its id, bought flag and upgrade level
        // unchanged and its tank set from the level model.
        DbManager manager = DbManager.getInstance();
        if (mModels != null) {
            ArrayList<BuildingDTO> models = new ArrayList<>();
            for (BuildingModel model : mModels) {
                models.add(new BuildingDTO(model));
            }
            manager.saveBuildings(models);
        }
        manager.saveModel(new TruckModel(mTruck.getId(), mTruck.isBought(), mTruck.getUpgradeLevel(), mLevelModel.getTank()));
        super.onPause();
        // Background sound is paused only once the game has loaded, since mAudioManager is created
        // in onCreateResources.
        if (this.isGameLoaded()) this.mAudioManager.pauseBackgroundSound(true);
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        System.gc();
        // Resumes the background sound that onPause paused, under the same loaded check.
        if (this.isGameLoaded()) this.mAudioManager.pauseBackgroundSound(false);
    }

    @Override
    protected void onDestroy() {
        // Either manager can still be null if the activity ends before onCreateResources has run.
        if (mResourceManager != null) {
            mResourceManager.clear();
        }
        if (mAudioManager != null) {
            mAudioManager.clear();
        }
        super.onDestroy();
    }

    /**
     * Chooses an icon from the fuel fraction. For example, 25 of 100 litres is 0.25, which falls
     * in the 0.1 to 0.3 band and shows the half icon. Nothing changes while the band equals
     * mTankLevel. The empty band starts a blink, and the other bands cancel any running animation
     * first.
     */
    private void updateTankImage(int pPetrol, int pTank) {
        if ((float) pPetrol / pTank <= 0.1f) {
            if (mTankLevel != 1) {
                mTankLevel = 1;
                mTankIcon.setImageResource(R.mipmap.ic_tank_empty);
                UiUtils.makeMeBlink(mTankIcon, 200, 20);
            }
        } else if ((float) pPetrol / pTank <= 0.3f) {
            if (mTankLevel != 2) {
                if (mTankIcon.getAnimation() != null) {
                    mTankIcon.getAnimation().cancel();
                    mTankIcon.clearAnimation();
                }
                mTankLevel = 2;
                mTankIcon.setImageResource(R.mipmap.ic_tank_half);
            }
        } else {
            if (mTankLevel != 3) {
                if (mTankIcon.getAnimation() != null) {
                    mTankIcon.getAnimation().cancel();
                    mTankIcon.clearAnimation();
                }
                mTankLevel = 3;
                mTankIcon.setImageResource(R.mipmap.ic_tank_ok);
            }
        }
    }

    @Override
    public void onPetrolInitialized(int pPetrol, int pTank) {
        // Sets the gauge range to 0..pTank with the needle at pPetrol. This runs on the UI thread
        // because views may only be changed there.
        runOnUiThread(() -> {
            mPetrolMeter.setMinSpeed(0f);
            mPetrolMeter.setMaxSpeed(pTank);
            mPetrolMeter.setSpeedAt(pPetrol);
            mPetrolMeter.invalidate();
            updateTankImage(pPetrol, pTank);
        });
    }

    @Override
    public void onPetrolChanged(int pPetrol, int pTank) {
        runOnUiThread(() -> {
            mPetrolMeter.setSpeedAt(pPetrol);
            // Shows litres left over capacity, for example 45 and 120 give "45L/120L".
            mPetrolLevel.setText(pPetrol + "L" + "/" + pTank + "L");
            updateTankImage(pPetrol, pTank);
        });
    }

    @Override
    public void onWeightUpdated(String pWeight, GoodsType pType) {
        // Updates that arrive before the overlay views exist are dropped. A null goods type hides
        // the icon but keeps its space and still sets the text.
        if (mWeight != null) {
            runOnUiThread(() -> {
                if (pType != null) {
                    mWeightImage.setVisibility(View.VISIBLE);
                    mWeightImage.setImageResource(pType.getIconRes());
                } else {
                    mWeightImage.setVisibility(View.INVISIBLE);
                }
                mWeight.setText(pWeight);
            });
        }
    }

    @Override
    public void onDistanceUpdated(int pDistance) {
        if (mDistanceLeft != null) {
            // A distance of 12 shows as "12 MI".
            runOnUiThread(() -> mDistanceLeft.setText(pDistance + " MI"));
        }
    }

    @Override
    public void onMoneyUpdated(long pMoney) {
        if (mMoneyText != null) {
            // A balance of 1500 shows as "$1500".
            runOnUiThread(() -> mMoneyText.setText("$" + pMoney));
        }
    }

    @Override
    public void onTankIsEmpty(int pPrice) {
        // The game stays paused while the dialog is open; OK resumes it. The description is
        // formatted with pPrice and GameConfig.TANK_REFILL_AMOUNT.
        mInfoLayout.post(() -> {
            mScene.setGamePause(true);
            new UniversalDialogOneButton(GameActivity.this, getString(R.string.text_tank_empty),
                    getString(R.string.text_tank_empty_description, pPrice, GameConfig.TANK_REFILL_AMOUNT),
                    getString(R.string.text_ok),
                    () -> mScene.setGamePause(false)).show();
        });
    }

    @Override
    public void onRoundCompleted(LevelResultModel pLevelModel) {
        // Pauses the scene, then hands the finished level back under EXTRA_LOADED, the key
        // onCreate reads, with RESULT_OK before finishing.
        mScene.setGamePause(true);
        mLevelModel = pLevelModel;
        Intent intent = new Intent();
        intent.putExtra(IntentExtras.EXTRA_LOADED, mLevelModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTargetReady(GameBuilding pTarget) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Builds the goods panel on the UI thread. A target that uses goods gets one red-circled
        // amount row per good, each registered in mGoodViews, then a transformation image and the
        // target's title, plus a second image when it is built. A target with no uses shows its
        // title followed by one image.
        mInfoLayout.post(() -> {
            mDistanceImage.setImageResource(pTarget.getType().getIconRes());
            if (pTarget.getUses() != null && !pTarget.getUses().isEmpty()) {
                for (GoodModel model : pTarget.getUses()) {
                    View view = inflater.inflate(R.layout.progress_item_text, mLayoutGoods, false);
                    TextView amount = view.findViewById(R.id.tv_amount);
                    ImageView icon = view.findViewById(R.id.iv_icon);
                    icon.setImageResource(model.getGoodsType().getIconRes());
                    icon.setBackgroundResource(R.drawable.bg_red_circle);
                    amount.setText(model.getAmount() + "");
                    mGoodViews.put(model.getGoodsType(), amount);
                    mLayoutGoods.addView(view);
                }
                ImageView view = new ImageView(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setAdjustViewBounds(true);
                view.setImageResource(R.mipmap.image_transformation_small);
                mLayoutGoods.addView(view);
                SizableTextView nameText = new SizableTextView(this, 4, false);
                nameText.setText(pTarget.getType().getTitleRes());
                nameText.setPadding(0, 0, 0, UiUtils.dpToPx(4));
                nameText.setTextColor(Color.WHITE);
                nameText.setGravity(Gravity.CENTER_HORIZONTAL);
                mLayoutGoods.addView(nameText);
                if (pTarget.isBuilt()) {
                    ImageView view2 = new ImageView(this);
                    view2.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    view2.setAdjustViewBounds(true);
                    view2.setImageResource(R.mipmap.image_transformation_small);
                    mLayoutGoods.addView(view2);
                }
            } else {
                SizableTextView nameText = new SizableTextView(this, 4, false);
                nameText.setText(pTarget.getType().getTitleRes());
                nameText.setPadding(0, 0, 0, UiUtils.dpToPx(4));
                nameText.setTextColor(Color.WHITE);
                nameText.setGravity(Gravity.CENTER_HORIZONTAL);
                mLayoutGoods.addView(nameText);
                ImageView view = new ImageView(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setAdjustViewBounds(true);
                view.setImageResource(R.mipmap.image_transformation_small);
                mLayoutGoods.addView(view);
            }

            // A built target with a product amount other than -1 gets a green-circled product row.
            // The row is registered under the type PRODUCING_MAP gives for the building rather
            // than getProducingType, and onTargetUpdated looks it up with the same key. Its text
            // is hidden when showProgress is false.
            if (pTarget.isBuilt() && pTarget.getProduceAmount() != -1) {
                View baseView = inflater.inflate(R.layout.progress_item_text, mLayoutGoods, false);
                TextView amount = baseView.findViewById(R.id.tv_amount);
                ImageView icon = baseView.findViewById(R.id.iv_icon);
                icon.setImageResource(pTarget.getProducingType().getIconRes());
                icon.setBackgroundResource(R.drawable.bg_green_circle);
                if (pTarget.showProgress()) {
                    amount.setVisibility(View.VISIBLE);
                } else {
                    amount.setVisibility(View.GONE);
                }
                mGoodViews.put(GameConfig.PRODUCING_MAP.get(pTarget.getType()), amount);
                mLayoutGoods.addView(baseView);
            }
        });
    }

    @Override
    public void onTargetUpdated(GameBuilding pTarget) {
        mInfoLayout.post(() -> {
            // Each used good's text turns red when its amount is 0 or below and white otherwise,
            // using getAmountString for the value.
            if (pTarget.getUses() != null) {
                for (GoodModel model : pTarget.getUses()) {
                    mGoodViews.get(model.getGoodsType()).setTextColor(ContextCompat.getColor(GameActivity.this,
                            model.getAmount() > 0 ? R.color.white : R.color.red_text));
                    mGoodViews.get(model.getGoodsType()).setText(model.getAmountString());
                }
            }
            String produce = pTarget.getProducedString();
            // The product text is refreshed only when the target is built, shows progress and has
            // a produced string.
            if (pTarget.isBuilt() && produce != null && pTarget.showProgress()) {
                mGoodViews.get(GameConfig.PRODUCING_MAP.get(pTarget.getType())).setText(produce);
            }
        });
    }

    @Override
    public void onBuildingInProgress(GoodModel pModel) {
        mInfoLayout.post(() -> {
            // Goods types with no row are ignored. Once the amount reaches zero or more, the whole
            // row, which is the text's parent, is hidden.
            TextView textView = mGoodViews.get(pModel.getGoodsType());
            if (textView != null) {
                textView.setText(pModel.getAmount() + "");
                if (pModel.getAmount() >= 0) {
                    ((View)textView.getParent()).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each control counts as pressed while the finger is down or moving; UP, CANCEL and any
        // other action send false. Returning false leaves the event to the view's own touch
        // handling.
        switch (v.getId()) {
            case R.id.iv_back:
                mScene.pressBack(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE);
                break;
            case R.id.iv_bottom:
                mScene.pressBottom(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE);
                break;
            case R.id.iv_forward:
                mScene.pressForward(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE);
                break;
        }
        return false;
    }
}
