/*
 * Robolectric tests of the garage screen, which is the app's launcher activity, plus public static
 * helpers that SettingsDialogTest imports too. launch() prepares the app through TestApp, resolves
 * the launcher intent and drains the main looper. click() also drains the looper after each click,
 * so posted UI work and dialogs are in place before the next assertion. The tests walk the truck
 * list and buy a truck against the coin balance stored in Realm. They also go from the truck
 * choice to the trailer choice and on to the map, and confirm quitting.
 */
package com.mivador.simulatorbillionaire.ui.garage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.TestApp;
import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.database.DbManager;
import com.mivador.simulatorbillionaire.database.models.MoneyModel;
import com.mivador.simulatorbillionaire.database.models.MoneyType;
import com.mivador.simulatorbillionaire.database.models.TruckModel;
import com.mivador.simulatorbillionaire.ui.dialogs.BankDialog;
import com.mivador.simulatorbillionaire.ui.map.MapActivity;

import io.realm.Realm;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GarageActivityTest {

    /** Starts the manifest's launcher activity, as the app starts. */
    public static GarageActivity launch() throws Exception {
        // TestApp.start() runs before the application and its package manager are read, so the
        // launch below uses the app as TestApp sets it up.
        TestApp.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ties the tests to the manifest: if another activity became the launcher, every test
        // using launch() fails here instead of checking the wrong screen.
        assertEquals(GarageActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible in order, so the activity
        // returned is on screen.
        GarageActivity activity = Robolectric.buildActivity(GarageActivity.class, intent).setup().get();
        // Runs what startup posted to the main looper, so text set by posted work is already in
        // the views when callers read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static String text(View root, int id) {
        // Throws ClassCastException when the view is not a TextView, and NullPointerException when
        // root holds no view with that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Running the queued looper tasks after the click lets dialogs show and views update
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the newest dialog was already dismissed, so a test cannot read a closed
        // dialog by mistake.
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void startShowsTruckOneAndCoins() throws Exception {
        GarageActivity activity = launch();
        View root = activity.getWindow().getDecorView();

        // Start state: a $5000 balance and truck 1, already owned (Select). The left arrow is
        // hidden because nothing comes before the first truck.
        assertEquals("$5000", text(root, R.id.tv_money));
        assertEquals("Truck 1", text(root, R.id.tv_value_1));
        assertEquals("Select", text(root, R.id.btn_select));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.b_left).getVisibility());
    }

    @Test
    public void browsingShowsEachTrucksFacts() throws Exception {
        View root = launch().getWindow().getDecorView();
        // Each row lists name, power, consumption and price. These are the values tv_value_1 to
        // tv_value_4 show after one more right click.
        String[][] trucks = {
            {"Truck 2", "400 hp", "32 l/100 km", "$20000"},
            {"Truck 3", "500 hp", "34 l/100 km", "$50000"},
            {"Truck 4", "600 hp", "36 l/100 km", "$100000"},
            {"Truck 5", "700 hp", "38 l/100 km", "$200000"}};
        for (String[] truck : trucks) {
            click(root, R.id.b_right);
            assertEquals(truck[0], text(root, R.id.tv_value_1));
            assertEquals(truck[1], text(root, R.id.tv_value_2));
            assertEquals(truck[2], text(root, R.id.tv_value_3));
            assertEquals(truck[3], text(root, R.id.tv_value_4));
            // A truck not yet owned shows its price row and a Buy button.
            assertEquals(View.VISIBLE, root.findViewById(R.id.tv_value_4).getVisibility());
            assertEquals("Buy", text(root, R.id.btn_select));
        }
        // After the fifth truck the right arrow hides, so the list ends there.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.b_right).getVisibility());

        click(root, R.id.b_left);
        assertEquals("Truck 4", text(root, R.id.tv_value_1));
    }

    @Test
    public void buyingTruckTakesPriceOrOffersBank() throws Exception {
        View root = launch().getWindow().getDecorView();
        // Truck 2 costs $20000 by the table above, more than the $5000 start, so the first Select
        // must refuse.
        click(root, R.id.b_right);

        click(root, R.id.btn_select);
        assertEquals("Not enough money", text(latestDialog(), R.id.tv_dialog_description));
        click(latestDialog(), R.id.btn_dialog_ok);
        // Confirming the "Not enough money" dialog opens the bank dialog next.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BankDialog);

        DbManager db = DbManager.getInstance();
        MoneyModel money = db.getMoneyModel(MoneyType.COINS);
        // Realm objects may only change inside a transaction. With 30000 coins, the $20000
        // purchase leaves 30000 - 20000 = 10000.
        db.getRealm().executeTransaction(realm -> money.setAmount(30000));
        click(root, R.id.btn_select);
        assertEquals("Do you want to buy it?", text(latestDialog(), R.id.tv_dialog_description));
        click(latestDialog(), R.id.btn_dialog_ok);

        assertEquals("$10000", text(root, R.id.tv_money));
        assertEquals("Select", text(root, R.id.btn_select));
        // Once bought, the price row is GONE rather than INVISIBLE, and the button turns to
        // Select.
        assertEquals(View.GONE, root.findViewById(R.id.tv_value_4).getVisibility());
        // A separate default Realm instance checks that the purchase was stored, not only shown.
        // The bought truck is looked up by id 1.
        Realm stored = Realm.getDefaultInstance();
        assertTrue(stored.where(TruckModel.class).equalTo("id", 1).findFirst().isBought());
        // Money rows are matched by the MoneyType's ordinal in the moneyType field.
        assertEquals(10000, stored.where(MoneyModel.class).equalTo("moneyType", MoneyType.COINS.ordinal())
            .findFirst().getAmount());
    }

    @Test
    public void selectingTruckThenOwnedTrailerStartsMap() throws Exception {
        GarageActivity activity = launch();
        View root = activity.getWindow().getDecorView();

        // Select on an owned truck switches the same value views to the trailer step. The goods
        // list holds 9 children there.
        click(root, R.id.btn_select);
        assertEquals("Small trailer", text(root, R.id.tv_value_1));
        assertEquals("15 t", text(root, R.id.tv_value_2));
        assertEquals(9, ((ViewGroup) root.findViewById(R.id.ll_goods_to_drive)).getChildCount());

        // Back on the trailer step returns to the truck step instead of leaving the activity.
        activity.onBackPressed();
        assertEquals("Truck 1", text(root, R.id.tv_value_1));
        // The owned trailer hid its price row; the truck's consumption stands there again
        assertEquals("30 l/100 km", text(root, R.id.tv_value_3));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_value_3).getVisibility());
        // The goods list shown for the trailer is hidden again on the truck step.
        assertEquals(View.GONE, root.findViewById(R.id.ll_parent_goods_to_drive).getVisibility());

        // The first Select picks the truck and the second picks the owned trailer, which starts
        // the map.
        click(root, R.id.btn_select);
        click(root, R.id.btn_select);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backOnTrucksAsksBeforeExiting() throws Exception {
        GarageActivity activity = launch();

        // Back on the truck step asks first: Cancel keeps the activity running, and OK finishes
        // it.
        activity.onBackPressed();
        assertEquals("Do you really want to quit the game?", text(latestDialog(), R.id.tv_dialog_description));
        click(latestDialog(), R.id.btn_dialog_cancel);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(latestDialog(), R.id.btn_dialog_ok);
        assertTrue(activity.isFinishing());
    }
}
