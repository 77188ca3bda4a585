/*
 * Drives the bank dialog as opened from GarageActivity, using GarageActivityTest's launch, click,
 * text and dialog helpers. It checks the six offers and their labels. It checks that a coin pack
 * only pays once the activity's billing listener receives a purchase. It checks that sharing pays
 * 25000 after an OK result carrying a post id but not after a cancel, and then shows the wait
 * until the next share.
 */
package com.mivador.simulatorbillionaire.ui.dialogs;

import static com.mivador.simulatorbillionaire.ui.garage.GarageActivityTest.click;
import static com.mivador.simulatorbillionaire.ui.garage.GarageActivityTest.latestDialog;
import static com.mivador.simulatorbillionaire.ui.garage.GarageActivityTest.launch;
import static com.mivador.simulatorbillionaire.ui.garage.GarageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.facebook.share.widget.ShareDialog;
import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.ui.bank.BankItems;
import com.mivador.simulatorbillionaire.ui.garage.GarageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankDialogTest {

    /** Opens the bank from the garage and gives its item rows. */
    private static List<View> openBank(View root) {
        // The money button opens the bank dialog.
        click(root, R.id.b_money);
        ViewGroup items = latestDialog().findViewById(R.id.ll_items);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Children without a tv_info view are left out, so the list holds only item rows and
            // the indexes below match the offers.
            if (items.getChildAt(i).findViewById(R.id.tv_info) != null) {
                rows.add(items.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void bankListsSixItemsWithPrices() throws Exception {
        List<String> infos = new ArrayList<>();
        for (View row : openBank(launch().getWindow().getDecorView())) {
            infos.add(text(row, R.id.tv_info));
        }
        // The share offer is row 0 and the coin packs follow from row 1, which the other tests
        // rely on.
        assertEquals(Arrays.asList("Share and get 25000", "Get 100000 for $1.0", "Get 200000 for $2.0",
            "Get 700000 for $5.0", "Get 2000000 for $10.0", "Get 5000000 for $20.0"), infos);
    }

    @Test
    public void coinPackEndsCanceledUnlessPaid() throws Exception {
        GarageActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        // Row 1 is the 100000 pack. Without a paid answer the flow ends canceled and the $5000
        // start stays.
        click(openBank(root).get(1), R.id.btn_buy);
        assertEquals("The purchase was canceled", ShadowToast.getTextOfLatestToast());
        assertEquals("$5000", text(root, R.id.tv_money));

        // Only here, among the tests, does the store answer paid: as it would after a paid flow
        activity.onPurchasesUpdated(BillingClient.BillingResponse.OK,
            Collections.singletonList(new Purchase(BankItems.ONE.getId(), "token-1")));
        // Runs the work posted to the main looper so the money label and the dialog are updated
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // 5000 + 100000 = 105000.
        assertEquals("$105000", text(root, R.id.tv_money));
        assertEquals("You got 100000 coins.", text(latestDialog(), R.id.tv_dialog_description));
    }

    @Test
    public void shareGivesCoinsOncePerHour() throws Exception {
        GarageActivity activity = launch();
        View root = activity.getWindow().getDecorView();

        click(openBank(root).get(0), R.id.btn_buy);
        // Sharing starts an activity for result, and its intent is checked for ACTION_SEND and the
        // store link text.
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mivador.simulatorbillionaire",
            share.getStringExtra(Intent.EXTRA_TEXT));
        // A canceled share result pays nothing.
        shadowOf(activity).receiveResult(share, Activity.RESULT_CANCELED, null);
        assertEquals("$5000", text(root, R.id.tv_money));

        click(openBank(root).get(0), R.id.btn_buy);
        share = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An OK result carrying a post id is what pays the reward.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, new Intent().putExtra(ShareDialog.EXTRA_POST_ID, "post-1"));
        shadowOf(Looper.getMainLooper()).idle();
        // 5000 + 25000 = 30000.
        assertEquals("$30000", text(root, R.id.tv_money));
        assertEquals("You got 25000 coins for sharing.", text(latestDialog(), R.id.tv_dialog_description));

        // The hour runs on the real clock: a moment after sharing, 59 (or 60) whole minutes remain.
        click(openBank(root).get(0), R.id.btn_buy);
        String left = text(latestDialog(), R.id.tv_dialog_description);
        // A third tap now opens a dialog telling the wait instead of starting a share.
        assertTrue(left, left.matches("You can share again in (59|60) minutes\\."));
    }
}
