/*
 * Implements AdsManager for the UNITY type with no ad behaviour. init drops the callback, so
 * onRewarded is never called. Every load and show method returns at once, and
 * isRewardedVideoAdLoaded always answers false.
 */
package com.mivador.simulatorbillionaire.ui.ads;

import android.content.Context;

public class AdsManagerUnity implements AdsManager {
    private Context mContext;

    public AdsManagerUnity(Context context) {
        mContext = context;

    }

    @Override
    public void init(AdsResultCallBack adsResultCallBack) {

    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        return false;
    }

    @Override
    public void loadRewardedVideoAd() {

    }

    @Override
    public void loadRewardedVideoAdIfNotReady() {

    }

    @Override
    public void showRewardedVideoAd() {

    }

    @Override
    public void showInterstitialAd() {

    }
}
