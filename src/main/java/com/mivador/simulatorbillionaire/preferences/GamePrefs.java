/*
 * Keeps persistent counters for app runs, drives and ad opportunities, plus an ad on/off flag that
 * defaults to on. ads() advances the ad counter and reports whether this call lands on a multiple
 * of GameConfig.ADS_PERIOD, while nextIsAds() previews the next call without writing.
 */
package com.mivador.simulatorbillionaire.preferences;

import com.mivador.simulatorbillionaire.game.GameConfig;

public class GamePrefs {

    private static final String RUN = Prefs.BASE + "RUN";
    private static final String DRIVE = Prefs.BASE + "DRIVE";
    private static final String ADS = Prefs.BASE + "ADS";
    private static final String ADS_ENABLED = Prefs.BASE + "ADS_ENABLED";

    public static int getRuns() {
        return Prefs.getInt(RUN);
    }

    public static void run() {
        Prefs.setInt(RUN, getRuns() + 1);
    }

    public static int getDrives() {
        return Prefs.getInt(DRIVE);
    }

    public static void drive() {
        Prefs.setInt(DRIVE, getDrives() + 1);
    }

    // every third
    public static boolean ads() {
        int ads = Prefs.getInt(ADS) + 1;
        Prefs.setInt(ADS, ads);
        // An unset counter reads 0, so the first call stores 1; the counter is never reset, only
        // tested modulo the period.
        return ads % GameConfig.ADS_PERIOD == 0;
    }

    public static boolean nextIsAds() {
        return (Prefs.getInt(ADS) + 1) % GameConfig.ADS_PERIOD == 0;
    }

    public static boolean isAdsEnabled() {
        return Prefs.getBoolean(ADS_ENABLED, true);
    }

    public static void setAdsEnabled(boolean isOn) {
        Prefs.setBoolean(ADS_ENABLED, isOn);
    }

}
