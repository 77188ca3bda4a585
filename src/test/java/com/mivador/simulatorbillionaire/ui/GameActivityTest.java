package com.mivador.simulatorbillionaire.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.TestApp;
import com.mivador.simulatorbillionaire.database.DbManager;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.database.models.TruckModel;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.game.Drives;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.PetrolStation;
import com.mivador.simulatorbillionaire.game.trucks.Truck;
import com.mivador.simulatorbillionaire.preferences.GaragePrefs;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.ui.scenes.game.GameScene;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drive, entered as the map's Drive enters it: GameActivity with the map's intent, on a
 * landscape phone screen as the manifest asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GameActivityTest {

    private GameActivity mActivity;
    private View mRoot;
    private GameScene mScene;

    /**
     * Starts the app on this test's files (a stored tank when tank >= 0), then what the building
     * dialog's Drive does: saves the target and starts GameActivity with the map's level extra.
     */
    private void drive(BuildingType target, int tank) throws Exception {
        TestApp.start();
        if (tank >= 0) {
            DbManager.getInstance().saveModel(new TruckModel(TruckType.TRUCK_1.ordinal(), true, 0, tank));
        }
        MapPrefs.saveTargetBuilding(target);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        intent.putExtra(Drives.LOADED, (Parcelable) null);
        mActivity = Drives.launch(intent).get();
        mRoot = mActivity.getWindow().getDecorView();
        mScene = Drives.scene(mActivity);
    }

    private static void idle(long millis) {
        Drives.idle(millis);
    }

    /** The scene refreshes the HUD at most every 50 ms of wall-clock time. */
    private static void refreshHud() throws InterruptedException {
        Thread.sleep(60);
        idle(50);
    }

    /** Holds the button for the given engine time. */
    private void hold(int id, long millis) {
        Drives.press(mActivity, id, true);
        idle(millis);
        Drives.press(mActivity, id, false);
    }

    private String text(int id) {
        return Drives.text(mActivity, id);
    }

    private long money() {
        return Long.parseLong(text(R.id.tv_money).substring(1));
    }

    private int distance() {
        return Integer.parseInt(text(R.id.tv_distance_left).replace(" MI", ""));
    }

    private float truckX() {
        return mScene.getTruck().getPosition().x;
    }

    @Test
    public void sceneBuildsWithCurrentTruckAndTrailerAndHud() throws Exception {
        // As the garage leaves them after selecting a bought truck, then a trailer.
        GaragePrefs.setCurrentTruck(TruckType.TRUCK_2);
        GaragePrefs.setCurrentTrailer(TrailerType.MEDIUM);
        drive(BuildingType.IRON_MINE, -1);

        assertEquals(TruckType.TRUCK_2, mScene.getTruck().getType());
        assertEquals(TrailerType.MEDIUM, mScene.getTrailer().getTrailerType());
        assertEquals(View.VISIBLE, mRoot.findViewById(R.id.iv_bottom).getVisibility());
        assertEquals("$5000", text(R.id.tv_money));
        assertTrue(distance() > 200);
        assertEquals("0.0 T", text(R.id.tv_weight));
        assertEquals("500L/500L", text(R.id.tv_petrol_level));
        ImageView tank = mRoot.findViewById(R.id.iv_icon_tank);
        assertEquals(R.mipmap.ic_tank_ok, shadowOf(tank.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void holdingForwardDrivesRightBurningFuel() throws Exception {
        drive(BuildingType.IRON_MINE, -1);
        float x = truckX();
        int distance = distance();

        hold(R.id.iv_forward, 4000);
        refreshHud();

        assertTrue(truckX() > x + 10);
        assertTrue(distance() < distance - 10);
        assertTrue(mScene.getTruck().getTankCapacity() < 500);
        assertEquals(mScene.getTruck().getTankCapacity() + "L/500L", text(R.id.tv_petrol_level));
    }

    @Test
    public void holdingBackDrivesLeft() throws Exception {
        drive(BuildingType.IRON_MINE, -1);
        float x = truckX();

        hold(R.id.iv_back, 3000);

        assertTrue(truckX() < x - 3);
    }

    @Test
    public void tipButtonTipsTheTrough() throws Exception {
        drive(BuildingType.IRON_MINE, -1);

        Drives.press(mActivity, R.id.iv_bottom, true);
        idle(3000);
        // The trough turns about its rear hinge, against the chassis (rotation is clockwise).
        float tipped = mScene.getTrailer().getTrailerTopSprite().getRotation()
                - mScene.getTrailer().getTrailerSprite().getRotation();
        Drives.press(mActivity, R.id.iv_bottom, false);
        idle(4000);
        float lowered = mScene.getTrailer().getTrailerTopSprite().getRotation()
                - mScene.getTrailer().getTrailerSprite().getRotation();

        assertTrue(tipped < -20);
        assertEquals(0, lowered, 1);
    }

    @Test
    public void standingAtThePetrolStationBuysFuel() throws Exception {
        drive(BuildingType.QUARRY, 300);
        assertEquals(5000, money());
        Field field = GameScene.class.getDeclaredField("mPetrolStation");
        field.setAccessible(true);
        // The station's sprite and its refuelling sensor share their centre.
        float station = ((PetrolStation) field.get(mScene)).getX() / 32;

        // Drives there at full throttle (from a crawl the first truck stalls on the terrain's
        // steeper slopes) and brakes to stand with the truck at the station's centre, then waits.
        float trailerBehind = truckX() * 32 - mScene.getTrailer().getTrailerLeft();
        Drives.driveTo(mActivity, station * 32 - trailerBehind);
        int fuel = mScene.getTruck().getTankCapacity();
        String stopped = stationState(station);

        idle(5000);

        String seen = "stopped: " + stopped + "; after 5 s: " + stationState(station);
        assertTrue(seen, mScene.getTruck().getTankCapacity() > fuel + 20);
        assertTrue(seen, money() < 5000 - 10 * 20);
    }

    /** What decides a refuel: where the truck is and how fast, its contacts, tank and money. */
    private String stationState(float station) throws Exception {
        Field contacts = GameScene.class.getDeclaredField("mTruckPetrolStationContacts");
        contacts.setAccessible(true);
        return String.format("truck x %.1f m (station %.1f m), vx %.2f m/s, contacts %d, tank %d L, money %d, %s to %s",
                truckX(), station, mScene.getTruck().getTruckBodyBottom().getLinearVelocity().x,
                contacts.getInt(mScene), mScene.getTruck().getTankCapacity(), money(),
                MapPrefs.currentBuilding(), MapPrefs.targetBuilding());
    }

    @Test
    public void emptyTankShowsRefillDialogAndChargesIt() throws Exception {
        drive(BuildingType.IRON_MINE, 1);

        // 1 L lasts 0.6 s at full throttle; the truck stops on the flat start.
        hold(R.id.iv_forward, 800);
        assertEquals(0, mScene.getTruck().getTankCapacity());
        idle(4000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View window = dialog.getWindow().getDecorView();
        assertEquals("Empty tank", ((TextView) window.findViewById(R.id.tv_dialog_title)).getText().toString());
        // 100 L at 10 to 30 a litre, plus 5000.
        long price = 5000 - money();
        assertTrue(price >= 6000 && price <= 8000);
        assertEquals("Your tank is empty: 100 L refilled for $" + price + ".",
                ((TextView) window.findViewById(R.id.tv_dialog_description)).getText().toString());
        assertEquals(100, mScene.getTruck().getTankCapacity());

        window.findViewById(R.id.btn_dialog_ok).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        float x = truckX();
        hold(R.id.iv_forward, 2000);
        refreshHud();
        assertTrue(truckX() > x + 3);
        assertEquals(mScene.getTruck().getTankCapacity() + "L/500L", text(R.id.tv_petrol_level));
        assertEquals(5000 - price, money());
    }
}
