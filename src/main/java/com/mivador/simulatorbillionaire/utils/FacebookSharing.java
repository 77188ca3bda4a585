/*
 * Opens the Facebook share dialog for the link from AppUtils.getGooglePlay() and reports the
 * outcome to analytics. Callbacks are registered on the caller's CallbackManager before the dialog
 * is shown, and they fire later when the result comes back through that manager.
 */
package com.mivador.simulatorbillionaire.utils;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.mivador.simulatorbillionaire.AppApplication;

public class FacebookSharing {

    private static final String TAG = "FacebookSharing";

    public static void share(Activity activity, CallbackManager callbackManager, OnSharingListener listener) {

        ShareDialog shareDialog = new ShareDialog(activity);
        // Only a successful share reaches the listener; cancel and error are just sent to
        // analytics, so callers get no signal for them.
        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Logger.debug(TAG, "onSuccess: " + result.getPostId());
                        // The post ID may be null or empty, and both analytics managers then fall
                        // back to the two-argument share.
                        AppApplication.getAnalyticsManager().share("Facebook", "Success", result.getPostId());
                        listener.onSuccess();
                    }

                    @Override
                    public void onCancel() {
                        Logger.debug(TAG, "onCancel()");
                        AppApplication.getAnalyticsManager().share("Facebook", "Cancel");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Logger.debug(TAG, "onError: " + e);
                        AppApplication.getAnalyticsManager().share("Facebook", "Error");
                    }
                });

        // If link content can't be shown, no dialog appears and no callback or listener ever
        // fires.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(AppUtils.getGooglePlay())
                    .build();

            shareDialog.show(linkContent);
        }
    }

    public interface OnSharingListener {
        void onSuccess();
    }
}
