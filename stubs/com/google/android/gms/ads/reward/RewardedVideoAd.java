// Stand-in for Google Mobile Ads' com.google.android.gms.ads.reward.RewardedVideoAd: there is no
// ad server here, so loadAd never loads a video, isLoaded() stays false and show() does nothing.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
