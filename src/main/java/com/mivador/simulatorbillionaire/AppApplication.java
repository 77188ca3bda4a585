/*
 * Sets up process-wide services when the app starts: it stores itself as a global context, picks a
 * Flurry analytics manager, configures the default Realm database, initializes game settings, then
 * seeds missing database rows. The order matters because ModelsManager reaches DbManager, which
 * opens the default Realm instance, so Realm must be configured first. The analytics manager can
 * be replaced later through initAnalytics, and getAnalyticsManager returns the current one.
 */
package com.mivador.simulatorbillionaire;

import android.support.multidex.MultiDexApplication;

import com.mivador.simulatorbillionaire.database.ModelsManager;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.utils.Logger;
import com.mivador.simulatorbillionaire.utils.analytics.AnalyticsFactory;
import com.mivador.simulatorbillionaire.utils.analytics.AnalyticsManager;
import com.mivador.simulatorbillionaire.utils.analytics.AnalyticsType;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class AppApplication extends MultiDexApplication {

    private static final String TAG = AppApplication.class.getSimpleName();

    /**
     * Set in onCreate, so it stays null for any caller that runs before the application object is
     * created.
     */
    private static AppApplication sInstance;
    private static AnalyticsManager sAnalyticsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sAnalyticsManager = AnalyticsFactory.getAnalyticsManager(this, AnalyticsType.FLURRY);

        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder().build();
        Realm.setDefaultConfiguration(config);
        GameConfig.init(this);
        new ModelsManager().init();
    }

    /**
     * Returns the instance stored in onCreate; it is null before onCreate has run.
     */
    public static AppApplication getAppContext() {
        return sInstance;
    }

    public static void initAnalytics(AnalyticsType type) {
        Logger.debug(TAG, "Setting Analytics: "+type);
        synchronized (sAnalyticsManager) {
            // Builds the new manager with the stored application instance, so it must be called
            // after onCreate.
            sAnalyticsManager = AnalyticsFactory.getAnalyticsManager(sInstance, type);
        }
    }

    public static AnalyticsManager getAnalyticsManager() {
        return sAnalyticsManager;
    }
}
