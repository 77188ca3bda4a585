/*
 * Contract for an ad provider: init registers the reward callback, after which rewarded videos are
 * loaded and shown and interstitials are shown.
 */
package com.mivador.simulatorbillionaire.ui.ads;

public interface AdsManager {
    void init(AdsResultCallBack adsResultCallBack);

    boolean isRewardedVideoAdLoaded();

    void loadRewardedVideoAd();

    void loadRewardedVideoAdIfNotReady();

    void showRewardedVideoAd();

    void showInterstitialAd();

    interface AdsResultCallBack {
        void onRewarded(int result);
    }
}
