/*
 * Base for the analytics backends that implements every AnalyticsManager method with a debug log
 * call. Subclasses override a method, call super first and then send their own event. Methods they
 * don't override stop here, such as showFullScreenAds in GoogleManager.
 */
package com.mivador.simulatorbillionaire.utils.analytics;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.preferences.GamePrefs;
import com.mivador.simulatorbillionaire.utils.Logger;

/**
 * Define some common operations.
 */

public abstract class AnalyticsManagerCommon implements AnalyticsManager {

    private static final String TAG = "AnalyticsManagerCommon";

    @Override
    public void startGame() {
        Logger.debug(TAG, "startGame()");
        // FlurryManager and GoogleManager read GamePrefs.getRuns() right after this super call, so
        // run() must stay here for its effect to show in their every-fifth-run check.
        GamePrefs.run();
    }

    @Override
    public void startLevel() {
        Logger.debug(TAG, "startLevel()");
        // Likewise, subclasses read GamePrefs.getDrives() only after drive() has run here.
        GamePrefs.drive();
    }

    @Override
    public void purchase(String sku, boolean result) {
        Logger.debug(TAG, "purchase(): " + sku + " | " + result);
    }

    @Override
    public void share(String method, String result, String postId) {
        Logger.debug(TAG, "share(): " + method + " | " + result + " | " + postId);
    }

    @Override
    public void share(String method, String result) {
        Logger.debug(TAG, "share(): " + method + " | " + result);
    }

    @Override
    public void showFullScreenAds() {
        Logger.debug(TAG, "showFullScreenAds()");
    }

    @Override
    public void startWatchingVideo() {
        Logger.debug(TAG, "startWatchingVideo()");
    }

    @Override
    public void closeWatchingVideo() {
        Logger.debug(TAG, "closeWatchingVideo()");
    }

    @Override
    public void completeWatchingVideo() {
        Logger.debug(TAG, "completeWatchingVideo()");
    }

    @Override
    public void capacityImprovement(BuildingType buildingType) {
        Logger.debug(TAG, "capacityImprovement(): " + buildingType);
    }

    @Override
    public void productivityImprovement(BuildingType buildingType) {
        Logger.debug(TAG, "productivityImprovement(): " + buildingType);
    }
}
