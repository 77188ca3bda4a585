/*
 * Firebase Analytics backend: the constructor takes the FirebaseAnalytics instance for the
 * context. Overrides run the shared base step before logging an event with its values in a Bundle.
 * showFullScreenAds and both improvement methods aren't overridden, so they only reach the base
 * log.
 */
package com.mivador.simulatorbillionaire.utils.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivador.simulatorbillionaire.preferences.GamePrefs;

public class GoogleManager extends AnalyticsManagerCommon {

    private FirebaseAnalytics mAnalytics;

    public GoogleManager(Context context) {
        mAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void startGame() {
        super.startGame();

        int run = GamePrefs.getRuns();
        // Every fifth run logs a run event with run_count, e.g. 15; a run such as 16 logs nothing.
        if (run % 5 == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("run_count", run);
            mAnalytics.logEvent("run", bundle);
        }
    }

    @Override
    public void startLevel() {
        super.startLevel();

        int level = GamePrefs.getDrives();

        // Every tenth drive count logs a drives event with drive_count, e.g. 30.
        if (level % 10 == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("drive_count", level);
            mAnalytics.logEvent("drives", bundle);
        }
    }

    @Override
    public void purchase(String sku, boolean result) {
        super.purchase(sku, result);

        // The SKU and result go in as parameters of one purchase event, whereas Flurry puts them
        // in the event name.
        Bundle bundle = new Bundle();
        bundle.putString("purchase", sku);
        bundle.putBoolean("purchase_result", result);
        mAnalytics.logEvent("purchase", bundle);

    }

    @Override
    public void share(String method, String result, String postId) {
        // A null or empty post ID falls back to the two-argument share, so no empty share_post_id
        // is sent.
        if (TextUtils.isEmpty(postId)) {
            share(method, result);
            return;
        }

        super.share(method, result, postId);

        Bundle bundle = new Bundle();
        bundle.putString("share_method", method);
        bundle.putString("share_result", result);
        bundle.putString("share_post_id", postId);
        mAnalytics.logEvent("share", bundle);
    }

    @Override
    public void share(String method, String result) {
        super.share(method, result);

        Bundle bundle = new Bundle();
        bundle.putString("share_method", method);
        bundle.putString("share_result", result);

        mAnalytics.logEvent("share", bundle);
    }

    @Override
    public void startWatchingVideo() {
        super.startWatchingVideo();
        // The video events carry an empty Bundle, so only the event name tells them apart.
        mAnalytics.logEvent("VIDEO_ADS_START", new Bundle());
    }

    @Override
    public void closeWatchingVideo() {
        super.closeWatchingVideo();
        mAnalytics.logEvent("VIDEO_ADS_CLOSE", new Bundle());
    }

    @Override
    public void completeWatchingVideo() {
        super.completeWatchingVideo();
        mAnalytics.logEvent("VIDEO_ADS_COMPLETE", new Bundle());
    }

}
