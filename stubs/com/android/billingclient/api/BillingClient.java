// Stand-in for Google Play Billing's BillingClient (com.android.billingclient): no store here.
// It connects, knows no products and answers every billing flow with USER_CANCELED. Only test
// code may set sAnswerPaid, which makes a flow end in a paid purchase of the requested sku.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    /** Set only from tests: billing flows then end paid instead of canceled. */
    public static boolean sAnswerPaid;

    private final PurchasesUpdatedListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Purchase> mOwned = new ArrayList<>();

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mHandler.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(mOwned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // No store: no product has details.
        mHandler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, new ArrayList<SkuDetails>()));
    }

    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        mHandler.post(() -> {
            if (!sAnswerPaid) {
                mListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                return;
            }
            for (Purchase owned : mOwned) {
                if (owned.getSku().equals(params.getSku())) {
                    List<Purchase> purchases = new ArrayList<>();
                    purchases.add(owned);
                    mListener.onPurchasesUpdated(BillingResponse.ITEM_ALREADY_OWNED, purchases);
                    return;
                }
            }
            Purchase purchase = new Purchase(params.getSku(), UUID.randomUUID().toString());
            mOwned.add(purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            mListener.onPurchasesUpdated(BillingResponse.OK, purchases);
        });
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        mHandler.post(() -> {
            for (Purchase owned : mOwned) {
                if (owned.getPurchaseToken().equals(purchaseToken)) {
                    mOwned.remove(owned);
                    listener.onConsumeResponse(BillingResponse.OK, purchaseToken);
                    return;
                }
            }
            listener.onConsumeResponse(BillingResponse.ITEM_NOT_OWNED, purchaseToken);
        });
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }
}
