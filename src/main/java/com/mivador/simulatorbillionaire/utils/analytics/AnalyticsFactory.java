/*
 * Chooses the analytics backend for a type: FLURRY gets FlurryManager, and every other value,
 * FABRIC included, gets GoogleManager.
 */
package com.mivador.simulatorbillionaire.utils.analytics;

import android.content.Context;

import com.mivador.simulatorbillionaire.utils.Logger;

public class AnalyticsFactory {

    private static final String TAG = "AnalyticsFactory";

    public static AnalyticsManager getAnalyticsManager(Context context, AnalyticsType type) {

        Logger.debug(TAG, "Initializing analytics manager: " + type);
        // Switching on a null type throws NullPointerException before any manager is built.
        switch (type) {
            case FLURRY:
                return new FlurryManager(context);

            default:
                return new GoogleManager(context);
        }
    }

}
