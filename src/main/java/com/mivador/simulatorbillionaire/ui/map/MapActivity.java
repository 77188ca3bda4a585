/*
 * Runs the AndEngine map screen. It loads building models and the coin balance from DbManager and
 * builds a MapScene, which reports taps and income back through OnMapCallback. From a tapped
 * building the player can buy upgrades or start a GameActivity drive. The balance lives in mMoney,
 * and each change goes through updateMoney, which persists it and refreshes the label. Drive
 * results return in onActivityResult, replace the balance, and can lead to result, driving and ad
 * dialogs; rewarded-ad payouts arrive in onRewarded.
 */
package com.mivador.simulatorbillionaire.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mivador.simulatorbillionaire.AppApplication;
import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.database.DbManager;
import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.database.models.MoneyModel;
import com.mivador.simulatorbillionaire.database.models.MoneyType;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.LevelResultModel;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.resources.AudioManager;
import com.mivador.simulatorbillionaire.resources.MapResourceManager;
import com.mivador.simulatorbillionaire.ui.BaseActivity;
import com.mivador.simulatorbillionaire.ui.GameActivity;
import com.mivador.simulatorbillionaire.ui.ads.AdsFactory;
import com.mivador.simulatorbillionaire.ui.ads.AdsManager;
import com.mivador.simulatorbillionaire.ui.dialogs.BuildingInfoDialog;
import com.mivador.simulatorbillionaire.ui.dialogs.DrivingDialog;
import com.mivador.simulatorbillionaire.ui.dialogs.ResultsDialog;
import com.mivador.simulatorbillionaire.ui.dialogs.UniversalDialog;
import com.mivador.simulatorbillionaire.ui.dialogs.UniversalDialogOneButton;
import com.mivador.simulatorbillionaire.ui.scenes.map.MapScene;
import com.mivador.simulatorbillionaire.utils.IntentExtras;
import com.mivador.simulatorbillionaire.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.input.touch.controller.MultiTouchController;
import org.andengine.ui.IGameInterface;

public class MapActivity extends BaseActivity implements AdsManager.AdsResultCallBack {

    /**
     * Request code for GameActivity launches; onActivityResult acts only on results carrying this
     * code together with RESULT_OK.
     */
    public static final int GAME_REQUEST = 123;

    private static final String TAG = MapActivity.class.getSimpleName();

    /**
     * Last result returned by GameActivity, null until the first drive ends. It is passed into
     * every new drive and decides whether leaving the map needs confirmation.
     */
    LevelResultModel mLevelResult;

    private TextView mTxtMoney;
    private AdsManager mAdsManager;
    /**
     * Base upgrade price, multiplied by the next upgrade level in upgradeCapacity and
     * upgradeProductivity.
     */
    private static final int DEFAULT_PRICE = 10000;
    private MapScene mScene;

    /**
     * Handed to MapScene when the scene is created; onResume clears and refills this same list
     * object rather than replacing it.
     */
    private ArrayList<BuildingModel> mModels;
    /**
     * Coin balance held in memory; updateMoney writes it to DbManager after each change.
     */
    long mMoney;

    /**
     * Callback passed to MapScene. The dialog in onBuildingClicked is posted with runOnUiThread,
     * so it is shown on the UI thread whichever thread the scene calls from.
     */
    private final OnMapCallback mOnMapCallback = new OnMapCallback() {
        @Override
        public void onMoneyUpdated(int money) {
            // The argument is a delta, not a new total: a balance of 500 with onMoneyUpdated(20)
            // becomes 520 and is then saved.
            mMoney += money;
            updateMoney();
        }

        @Override
        public void onBuildingClicked(final BuildingModel buildingModel) {
            runOnUiThread(() -> new BuildingInfoDialog(MapActivity.this, buildingModel, new BuildingInfoDialog.OnDialogClickListener() {
                @Override
                public void onDriveClicked(BuildingType type) {
                    // The chosen building goes to MapPrefs and the last level result rides along
                    // in the intent; the outcome comes back to onActivityResult under
                    // GAME_REQUEST.
                    MapPrefs.saveTargetBuilding(type);
                    Intent intent = new Intent(MapActivity.this, GameActivity.class);
                    intent.putExtra(IntentExtras.EXTRA_LOADED, mLevelResult);
                    startActivityForResult(intent, GAME_REQUEST);
                }

                @Override
                public void onCapacityClicked(BuildingModel buildingModel) {
                    upgradeCapacity(buildingModel);
                }

                @Override
                public void onProductivityClicked(BuildingModel buildingModel) {
                    upgradeProductivity(buildingModel);
                }

                @Override
                public void onCancelClicked() {

                }
            }).show());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised with this activity as the AdsResultCallBack, so rewarded-ad payouts reach
        // onRewarded.
        mAdsManager = AdsFactory.getAdsManager(this);
        mAdsManager.init(this);
    }

    @Override
    protected void onSetContentView() {
        super.onSetContentView();

        // Buildings and coins are read here, before onCreateScene builds MapScene from mModels.
        mModels = new ArrayList<>();
        DbManager db = DbManager.getInstance();
        for (BuildingDTO dto : db.getBuildingModels()) {
            mModels.add(new BuildingModel(dto));
        }

        mMoney = db.getMoneyModel(MoneyType.COINS).getAmount();
        // The money label is inflated on its own and laid over the engine's view with
        // addContentView.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_map, null, false);
        mTxtMoney = view.findViewById(R.id.tv_money);
        mTxtMoney.setText("$" + String.valueOf(mMoney));
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public Engine onCreateEngine(EngineOptions engineOptions) {
        // Fixed-step engine running 60 updates per second.
        mEngine = new FixedStepEngine(engineOptions, 60);
        // Multi-touch is enabled only where supported. An exception from the check is logged, and
        // the engine keeps its existing touch controller.
        try {
            if (MultiTouch.isSupported(this)) {
                mEngine.setTouchController(new MultiTouchController());
            }
        } catch (final Exception e) {
            Logger.error(TAG, e);
        }
        return mEngine;
    }

    @Override
    public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        // onCreateScene casts mResourceManager to MapResourceManager, which relies on this
        // assignment.
        mResourceManager = new MapResourceManager(getVertexBufferObjectManager());
        mResourceManager.load(this, getTextureManager(), getFontManager());

        mAudioManager = new AudioManager(getEngine(), this);

        // Signalling completion lets the engine go on to onCreateScene.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        mScene = new MapScene(mCamera, (MapResourceManager) mResourceManager, mAudioManager, mOnMapCallback, mModels);
        pOnCreateSceneCallback.onCreateSceneFinished(mScene);
    }

    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
        // No extra population step; completion is signalled straight away.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        // mScene is still null on the first resume, before the engine creates it. Later resumes
        // reload buildings from the database, update the scene with them and unpause it.
        if (mScene != null) {
            mModels.clear();
            DbManager db = DbManager.getInstance();
            for (BuildingDTO dto : db.getBuildingModels()) {
                mModels.add(new BuildingModel(dto));
            }
            mScene.updateBuildings(mModels);
            mScene.setPause(false);
        }
    }

    @Override
    protected void onPause() {
        // Zoom is saved on every pause, even before the scene exists. Building state is saved only
        // when a scene is present.
        MapPrefs.saveZoomLevel(mCamera.getZoomFactor());
        if (mScene != null) {
            DbManager.getInstance().saveBuildings(mScene.getBuildings());
            mScene.setPause(true);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mScene != null) {
            // Buildings are cleared from the scene on stop; onResume reloads them from the
            // database, which holds what onPause saved.
            mScene.clearBuilding();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when the last result carries positive weight. OK runs the
        // base back action; cancel keeps the player on the map.
        if (mLevelResult != null && mLevelResult.getWeight() > 0) {
            new UniversalDialog(this, getString(R.string.text_exit), getString(R.string.text_exit_map_loosing_description),
                    getString(R.string.text_cancel), getString(R.string.text_exit), new UniversalDialog.OnDialogClickListener() {
                @Override
                public void onOkClicked() {
                    MapActivity.super.onBackPressed();
                }

                @Override
                public void onCancelClicked() {

                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A rewarded-ad load is requested for every activity result, before the request code is
        // checked.
        mAdsManager.loadRewardedVideoAdIfNotReady();
        if (requestCode == GAME_REQUEST && resultCode == RESULT_OK) {
            // Called on every successful return from the game, even when no level result comes
            // back.
            mScene.manageCoordinates();

            mLevelResult = data.getParcelableExtra(IntentExtras.EXTRA_LOADED);
            if (mLevelResult == null) {
                return;
            }

            // The balance is replaced with the level's total money rather than having the earnings
            // added, and is then saved.
            mMoney = mLevelResult.getTotalMoney();
            updateMoney();
            // With positive earnings, a results dialog appears that offers a rewarded video only
            // if one is loaded, and an interstitial is shown at once. The driving dialog follows
            // OK when the result is loaded. With no earnings, a loaded result goes straight to the
            // driving dialog.
            if (mLevelResult.getMoney() > 0) {
                new ResultsDialog(this, mLevelResult.getMoney(), mLevelResult.getDistance(), mAdsManager.isRewardedVideoAdLoaded(), new ResultsDialog.OnDialogClickListener() {
                    @Override
                    public void onOkClicked() {
                        if (mLevelResult.isLoaded()) {
                            showDrivingDialog(mLevelResult);
                        }
                    }

                    @Override
                    public void onRewardedVideoClicked() {
                        mAdsManager.showRewardedVideoAd();
                    }
                }).show();
                mAdsManager.showInterstitialAd();
            } else {
                if (mLevelResult.isLoaded()) {
                    showDrivingDialog(mLevelResult);
                }
            }
        }
    }

    /**
     * The body is posted to the UI thread because scene callbacks can call this. The balance is
     * saved under the COINS ordinal as its id, and the label is refreshed once it has been
     * inflated.
     */
    final void updateMoney() {
        runOnUiThread(() -> {
            DbManager.getInstance().saveModel(new MoneyModel(MoneyType.COINS.ordinal(), mMoney));
            if (mTxtMoney != null) {
                mTxtMoney.setText("$" + String.valueOf(mMoney));
            }
        });
    }

    /**
     * Offers the next trip using the result's models. Driving launches GameActivity the same way
     * as the building dialog, putting the mLevelResult field rather than the parameter in the
     * intent.
     */
    private void showDrivingDialog(LevelResultModel model) {
        new DrivingDialog(this, model, model.getModels(), new DrivingDialog.OnDialogClickListener() {
            @Override
            public void onDriveClicked(BuildingType type) {
                MapPrefs.saveTargetBuilding(type);
                Intent intent = new Intent(MapActivity.this, GameActivity.class);
                intent.putExtra(IntentExtras.EXTRA_LOADED, mLevelResult);
                startActivityForResult(intent, GAME_REQUEST);
            }

            @Override
            public void onCloseClicked() {

            }
        }).show();
    }

    @Override
    public void onRewarded(final int amount) {
        // The reward is added to the balance, a bonus dialog with no listener is shown, and the
        // new balance is saved.
        mMoney += amount;
        UniversalDialogOneButton dialogOneButton = new UniversalDialogOneButton(this, getString(R.string.text_bonus),
                getString(R.string.text_bonus_description, amount), getString(R.string.text_ok), null);
        dialogOneButton.setCancelable(true);
        dialogOneButton.show();
        updateMoney();
    }

    /**
     * The price is the next level times DEFAULT_PRICE: an upgrade amount of 2 gives level 3 and a
     * price of 30000. The price is checked against the balance only when the player confirms.
     */
    final void upgradeCapacity(final BuildingModel buildingModel) {
        final int level = buildingModel.getUpgradeAmount() + 1;
        final int price = level * DEFAULT_PRICE;
        new UniversalDialog(this, getString(R.string.text_capacity),
                getString(R.string.text_capacity_improvements, "$" + price) + "\n10%",
                getString(R.string.text_no), getString(R.string.text_yes), new UniversalDialog.OnDialogClickListener() {
            @Override
            public void onOkClicked() {
                // On success, the balance is deducted and saved before the model's upgrade amount
                // is raised. With too little money, a toast is shown and nothing changes.
                if (price <= mMoney) {
                    mMoney -= price;
                    updateMoney();
                    buildingModel.setUpgradeAmount(level);

                    AppApplication.getAnalyticsManager().capacityImprovement(buildingModel.getType());
                } else {
                    Toast.makeText(MapActivity.this, R.string.text_not_enough_money, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelClicked() {

            }
        }).show();
    }

    /**
     * Same pricing and confirmation flow as upgradeCapacity, applied to the building's upgrade
     * period.
     */
    final void upgradeProductivity(final BuildingModel buildingModel) {
        final int level = buildingModel.getUpgradePeriod() + 1;
        final int price = level * DEFAULT_PRICE;
        new UniversalDialog(this, getString(R.string.text_productivity),
                getString(R.string.text_productivity_improvements, "$" + price) + "\n10%",
                getString(R.string.text_no), getString(R.string.text_yes), new UniversalDialog.OnDialogClickListener() {
            @Override
            public void onOkClicked() {
                if (price <= mMoney) {
                    mMoney -= price;
                    updateMoney();
                    buildingModel.setUpgradePeriod(level);

                    AppApplication.getAnalyticsManager().productivityImprovement(buildingModel.getType());
                } else {
                    Toast.makeText(MapActivity.this, R.string.text_not_enough_money, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelClicked() {

            }
        }).show();
    }

    /**
     * Implemented by mOnMapCallback and given to MapScene. onMoneyUpdated receives the amount to
     * add to the balance.
     */
    public interface OnMapCallback {
        void onMoneyUpdated(int money);

        void onBuildingClicked(BuildingModel buildingModel);
    }
}
