/*
 * Drives Google Mobile Ads for interstitial and rewarded video ads behind the AdsManager contract.
 * The constructor initialises the SDK. init must run next, because it creates both ad objects that
 * every other method reads, and it starts the first loads. The instance also listens for rewarded
 * video events: onRewarded adds a randomised amount to a running total, and
 * onRewardedVideoAdClosed passes that total to the stored callback, clears it and loads the next
 * video. GamePrefs flags gate both showing and preloading of interstitials.
 */
package com.mivador.simulatorbillionaire.ui.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mivador.simulatorbillionaire.AppApplication;
import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.preferences.GamePrefs;
import com.mivador.simulatorbillionaire.utils.Logger;

import java.util.Random;

public class AdsManagerAdMob implements AdsManager, RewardedVideoAdListener {
    private static final String TAG = AdsManagerAdMob.class.getSimpleName();

    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;
    private Context mContext;

    private AdsManager.AdsResultCallBack mResultCallBack;
    private Random mRandom = new Random();
    /**
     * Reward earned by the video now on screen. It is summed in onRewarded and reset to zero once
     * delivered on close, so each reward reaches the callback once.
     */
    private int mRewarded;

    public AdsManagerAdMob(Context context) {
        mContext = context;
        MobileAds.initialize(context, context.getString(R.string.admob_app_id));
    }

    @Override
    public void init(AdsResultCallBack adsResultCallBack) {
        mResultCallBack = adsResultCallBack;
        mInterstitialAd = new InterstitialAd(mContext);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // The interstitial gets its ad unit id and listener only here, and every interstitial
        // loadAd in this class sits behind this same isAdsEnabled check.
        if (GamePrefs.isAdsEnabled()) {
            mInterstitialAd.setAdUnitId(mContext.getString(R.string.admob_full_ad_id));
            mInterstitialAd.setAdListener(mFullScreenListener);

            if (GamePrefs.nextIsAds()) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }

        // A rewarded video is requested whatever the ad flags say.
        loadRewardedVideoAd();
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        return mRewardedVideoAd.isLoaded();
    }

    @Override
    public void loadRewardedVideoAd() {
        Logger.debug(TAG, "Trying to load a rewarded video");
        mRewardedVideoAd.loadAd(mContext.getString(R.string.admob_rewarded_ad_id),
                new AdRequest.Builder().build());
    }

    @Override
    public void loadRewardedVideoAdIfNotReady() {
        if (!isRewardedVideoAdLoaded()) {
            loadRewardedVideoAd();
        }
    }

    @Override
    public void showRewardedVideoAd() {
        // An unloaded video is skipped silently, so callers can check isRewardedVideoAdLoaded
        // first.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void showInterstitialAd() {
        if (GamePrefs.isAdsEnabled()) {
            // When ads() is true, an already loaded interstitial is shown and counted in
            // analytics. Otherwise nothing shows, and if nextIsAds() agrees, a request is made so
            // a later call can show it.
            if (GamePrefs.ads()) {
                if (mInterstitialAd.isLoaded()) {
                    AppApplication.getAnalyticsManager().showFullScreenAds();
                    mInterstitialAd.show();
                }
            } else {
                if (GamePrefs.nextIsAds()) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.debug(TAG, "A rewarded video is loaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.debug(TAG, "A rewarded video is opened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.debug(TAG, "A rewarded video is started");
        AppApplication.getAnalyticsManager().startWatchingVideo();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.debug(TAG, "A rewarded video is closed");
        AppApplication.getAnalyticsManager().closeWatchingVideo();
        // Zero means the video closed without onRewarded firing, so no callback is made.
        if (mRewarded > 0) {
            if (mResultCallBack != null) {
                mResultCallBack.onRewarded(mRewarded);
            }

            mRewarded = 0;
        }

        // Reloading on every close, rewarded or not, keeps a video ready for the next show.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.debug(TAG, "A rewarded video is rewarded: " + rewardItem.getAmount());
        AppApplication.getAnalyticsManager().completeWatchingVideo();
        // The factor nextFloat() + 0.8 lies in [0.8, 1.8); for an amount of 10 and nextFloat 0.5,
        // the reward is 13.0.
        float rewardRandomised = rewardItem.getAmount() * (mRandom.nextFloat() + 0.8F);
        // The compound assignment casts the float sum back to int and truncates: from 0, a reward
        // of 10 × 0.85 = 8.5 adds 8.
        mRewarded += rewardRandomised;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.debug(TAG, "A rewarded video is left the app");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Only logged; no retry starts here, so a later loadRewardedVideoAdIfNotReady call is what
        // requests again.
        Logger.debug(TAG, "A rewarded video failed to load: " + errorCode);
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.debug(TAG, "A rewarded video is completed");
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists when init
     * attaches it. Each override calls the base method and then logs.
     */
    private final AdListener mFullScreenListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();

            Logger.debug(TAG, "onAdClosed()");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);

            Logger.debug(TAG, "onAdFailedToLoad(): " + errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();

            Logger.debug(TAG, "onAdLeftApplication()");
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();

            Logger.debug(TAG, "onAdOpened()");
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

            Logger.debug(TAG, "onAdLoaded()");
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();

            Logger.debug(TAG, "onAdClicked()");
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();

            Logger.debug(TAG, "onAdImpression()");
        }
    };

}
