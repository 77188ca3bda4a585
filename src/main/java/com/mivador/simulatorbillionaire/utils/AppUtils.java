package com.mivador.simulatorbillionaire.utils;

import android.net.Uri;

import com.mivador.simulatorbillionaire.AppApplication;

public class AppUtils {

    private static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Store page of this app, for Rate us and for sharing.
     */
    public static Uri getGooglePlay() {
        return Uri.parse(GOOGLE_PLAY_URL + AppApplication.getAppContext().getPackageName());
    }
}
