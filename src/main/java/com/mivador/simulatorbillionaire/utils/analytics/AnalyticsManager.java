package com.mivador.simulatorbillionaire.utils.analytics;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;

/**
 * Sink for game events. AnalyticsManagerCommon supplies the shared counters and debug logging.
 */
public interface AnalyticsManager {

    void startGame();
    void startLevel();

    void purchase(String sku, boolean result);

    /**
     * @param method Share method, e.g. "Facebook"
     * @param result Select from options: "Success" | "Cancel" | "Error"
     * @param postId Share post ID
     */
    void share(String method, String result, String postId);

    /**
     * Variant without a post ID. It is used for cancel and error, and by managers when postId is
     * empty.
     */
    void share(String method, String result);

    void showFullScreenAds();

    void startWatchingVideo();
    void closeWatchingVideo();
    void completeWatchingVideo();

    void capacityImprovement(BuildingType buildingType);
    void productivityImprovement(BuildingType buildingType);

}
