/*
 * Flurry backend: the constructor builds the FlurryAgent with logging enabled. Each override first
 * runs the shared base step, then logs a Flurry event. Counts and values are written into the
 * event name rather than passed as parameters.
 */
package com.mivador.simulatorbillionaire.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.preferences.GamePrefs;

public class FlurryManager extends AnalyticsManagerCommon {

    public FlurryManager(Context context) {
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(context, "YOUR_FLURRY_API_KEY");

    }

    @Override
    public void startGame() {
        super.startGame();

        int run = GamePrefs.getRuns();
        // Only every fifth run is reported, e.g. a count of 10 logs run_10 while 7 logs nothing.
        if (run % 5 == 0)
            FlurryAgent.logEvent("run_" + run);
    }

    @Override
    public void startLevel() {
        super.startLevel();

        int level = GamePrefs.getDrives();
        // Only every tenth drive count is reported, e.g. 20 logs drives_20.
        if (level % 10 == 0)
            FlurryAgent.logEvent("drives_" + level);
    }

    @Override
    public void purchase(String sku, boolean result) {
        super.purchase(sku, result);
        // A failed purchase logs the SKU followed by =false in the event name.
        FlurryAgent.logEvent("purchase_" + sku + "=" + result);
    }

    @Override
    public void share(String method, String result, String postId) {
        // TextUtils.isEmpty treats null as empty, so a missing post ID goes to the two-argument
        // share. Otherwise the same event is logged, and the post ID only reaches the debug log.
        if (TextUtils.isEmpty(postId)) {
            share(method, result);
            return;
        }

        super.share(method, result, postId);

        FlurryAgent.logEvent("share_" + method + "=" + result);
    }

    @Override
    public void share(String method, String result) {
        super.share(method, result);
        FlurryAgent.logEvent("share_" + method + "=" + result);
    }

    @Override
    public void showFullScreenAds() {
        super.showFullScreenAds();
        FlurryAgent.logEvent("FULL_SCREEN_ADS");
    }

    @Override
    public void startWatchingVideo() {
        super.startWatchingVideo();
        FlurryAgent.logEvent("VIDEO_ADS_START");
    }

    @Override
    public void closeWatchingVideo() {
        super.closeWatchingVideo();
        FlurryAgent.logEvent("VIDEO_ADS_CLOSE");
    }

    @Override
    public void completeWatchingVideo() {
        super.completeWatchingVideo();
        FlurryAgent.logEvent("VIDEO_ADS_COMPLETE");
    }

    @Override
    public void capacityImprovement(BuildingType buildingType) {
        super.capacityImprovement(buildingType);
        // A null building type throws NullPointerException at name(), after the base log call.
        FlurryAgent.logEvent("CAPACITY_" + buildingType.name());
    }

    @Override
    public void productivityImprovement(BuildingType buildingType) {
        super.productivityImprovement(buildingType);
        FlurryAgent.logEvent("PRODUCTIVITY_" + buildingType.name());
    }
}
