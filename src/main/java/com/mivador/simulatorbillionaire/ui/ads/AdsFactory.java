/*
 * Picks the AdsManager from a stored preference: the saved name goes through AdsType, UNITY yields
 * AdsManagerUnity, and any other value yields AdsManagerAdMob. A missing or unknown name ends as
 * ADMOB.
 */
package com.mivador.simulatorbillionaire.ui.ads;

import android.content.Context;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.preferences.Prefs;
import com.mivador.simulatorbillionaire.utils.Logger;

public class AdsFactory {
    private static final String TAG = AdsFactory.class.getSimpleName();

    public static AdsManager getAdsManager(Context context) {
        AdsType adsType = AdsType.getValue(Prefs.getString(R.string.pref_ads_default, AdsType.ADMOB.name()));
        Logger.debug(TAG, "Setting Ads: " + adsType);
        switch (adsType) {
            case UNITY: return new AdsManagerUnity(context);
            default: return new AdsManagerAdMob(context);
        }
    }
}
