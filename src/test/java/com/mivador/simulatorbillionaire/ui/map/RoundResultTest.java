/*
 * Robolectric tests of what the map does with a finished drive's result. driveFromMap opens the
 * map, points current and target at one building, and starts GameActivity for a result with a
 * load. The Drives helpers then play the round, and returnToMap replays Android's return order of
 * restart, result and resume before the map's dialogs, balance and prefs are checked. tearDown has
 * TestApp forget the DbManager after each test, since Robolectric keeps statics between tests.
 */
package com.mivador.simulatorbillionaire.ui.map;

import static com.mivador.simulatorbillionaire.game.Drives.LOADED;
import static com.mivador.simulatorbillionaire.game.Drives.OVER_THE_HOLE;
import static com.mivador.simulatorbillionaire.game.Drives.driveTo;
import static com.mivador.simulatorbillionaire.game.Drives.load;
import static com.mivador.simulatorbillionaire.game.Drives.press;
import static com.mivador.simulatorbillionaire.game.Drives.text;
import static com.mivador.simulatorbillionaire.game.Drives.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivador.simulatorbillionaire.TestApp;
import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.database.DbManager;
import com.mivador.simulatorbillionaire.database.models.MoneyType;
import com.mivador.simulatorbillionaire.game.Drives;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.models.LevelResultModel;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.preferences.GamePrefs;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.ui.GameActivity;
import com.mivador.simulatorbillionaire.ui.dialogs.DrivingDialog;
import com.mivador.simulatorbillionaire.ui.dialogs.ResultsDialog;
import com.mivador.simulatorbillionaire.ui.dialogs.UniversalDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A round's end back on the map (README, "Round result on the map"). The drive goes from the map,
 * with the coal load the map holds, to the building the truck stands at, so the target lies just
 * ahead (a trip of 100).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RoundResultTest {

    private ActivityController<MapActivity> mMap;

    /** Opens the map and starts its drive as its Drive does, with the load it holds. */
    private Intent driveFromMap(BuildingType target, LevelResultModel load) throws Exception {
        TestApp.start();
        mMap = Robolectric.buildActivity(MapActivity.class).setup();
        // One second of looper time for the map to load before the prefs change and the drive
        // starts.
        Drives.idle(1000);
        // With current and target the same building, the trip is the short one that the earnings
        // below are priced on.
        MapPrefs.saveCurrentBuilding(target);
        MapPrefs.saveTargetBuilding(target);
        mMap.get().startActivityForResult(new Intent(mMap.get(), GameActivity.class).putExtra(LOADED, load),
                MapActivity.GAME_REQUEST);
        // Pausing and stopping the map mirrors leaving it for the game. The recorded intent is
        // returned for Drives.launch.
        mMap.pause().stop();
        return shadowOf(mMap.get()).getNextStartedActivityForResult().intent;
    }

    /** Back on the map with the finished drive's result, in the order Android returns to it. */
    private void returnToMap(Intent request, Activity game) {
        mMap.restart();
        // The result is delivered between restart and resume, as Android calls onActivityResult
        // before onResume.
        shadowOf(mMap.get()).receiveResult(request, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        mMap.resume();
        // Half a second lets the map's posted work, such as showing dialogs, run.
        Drives.idle(500);
    }

    /** Tips the coal into the target's hole until paid. */
    private static void deliver(GameActivity game, String balance) throws Exception {
        driveTo(game, OVER_THE_HOLE);
        press(game, R.id.iv_bottom, true);
        // until waits for the balance, bounded by its second argument. The assert repeats the
        // check so a timeout fails with the actual text.
        until(() -> text(game, R.id.tv_money).equals(balance), 20);
        assertEquals(balance, text(game, R.id.tv_money));
    }

    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.forgetDbManager();
    }

    @Test
    public void drivingOnPastTheTargetShowsTheResultAndTheBuildingsForTheLoad() throws Exception {
        Intent request = driveFromMap(BuildingType.STEEL_WORKS, load(GoodsType.COAL, 100));
        ActivityController<GameActivity> drive = Drives.launch(request);
        GameActivity game = drive.get();
        Trailer trailer = Drives.scene(game).getTrailer();
        // 0.09 a coal over a trip of 100
        deliver(game, "$5036");
        // Under the loader's end, right of the 960 wide works that start at 2040
        driveTo(game, 3172);
        // The trailer gains weight once the works' loader fills it.
        assertTrue(until(() -> trailer.getWeight() > 0, 30));
        Drives.driveOn(game);
        // Destroying the game finishes the round, so its result code and intent can be read as
        // Android would return them.
        drive.pause().stop().destroy();
        LevelResultModel result = shadowOf(game).getResultIntent().getParcelableExtra(LOADED);
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        assertEquals(GoodsType.STEEL, result.getType());
        returnToMap(request, game);

        MapActivity map = mMap.get();
        // 5000 + 36 earned = 5036, both stored in the database and shown on the map.
        assertEquals(5036, DbManager.getInstance().getMoneyModel(MoneyType.COINS).getAmount());
        assertEquals("$5036", ((TextView) map.findViewById(R.id.tv_money)).getText().toString());
        Dialog results = ShadowDialog.getLatestDialog();
        assertTrue(results instanceof ResultsDialog && results.isShowing());
        assertEquals(map.getString(R.string.text_earned, 36), shown(results, R.id.tv_earned));
        // 100 over 32 pixels a metre
        assertEquals(map.getString(R.string.text_driven, 3), shown(results, R.id.tv_driven));
        // No rewarded video ever loads here
        assertEquals(View.GONE, results.findViewById(R.id.ll_watch_video).getVisibility());
        // OK on the results dialog leads on to the driving dialog, because the truck still carries
        // steel.
        results.findViewById(R.id.btn_dialog_ok).performClick();

        Dialog driving = ShadowDialog.getLatestDialog();
        assertTrue(driving instanceof DrivingDialog && driving.isShowing());
        // The weight is in tenths and shown with one decimal. For example, 125 shows as "12.5".
        assertEquals(result.getWeight() / 10 + "." + result.getWeight() % 10, shown(driving, R.id.tv_dialog_amount));
        // Steel is taken only by buildings still to be built
        ViewGroup rows = driving.findViewById(R.id.ll_drive);
        List<BuildingType> takers = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only rows with a drive button are takers. Each button's tag holds an Integer that
            // BuildingType.valueOf turns back into the type.
            View button = rows.getChildAt(i).findViewById(R.id.btn_drive);
            if (button != null) {
                takers.add(BuildingType.valueOf((Integer) button.getTag()));
            }
        }
        assertEquals(Arrays.asList(BuildingType.QUARRY, BuildingType.GLASS_FACTORY, BuildingType.CEMENT_FACTORY,
                BuildingType.CONCRETE_FACTORY, BuildingType.LIMESTONE_FACTORY, BuildingType.FARM), takers);
        // Picking the first taker, the quarry, saves it as the target and starts the next drive,
        // carrying the same type and weight.
        rows.getChildAt(0).findViewById(R.id.btn_drive).performClick();
        assertEquals(BuildingType.QUARRY, MapPrefs.targetBuilding());
        Intent next = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        LevelResultModel carried = next.getParcelableExtra(LOADED);
        assertEquals(GoodsType.STEEL, carried.getType());
        assertEquals(result.getWeight(), carried.getWeight());

        // Still loaded, the map asks before it is left
        map.onBackPressed();
        // Leaving with goods on board opens the exit dialog instead of finishing the map.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof UniversalDialog && exit.isShowing());
        assertEquals(map.getString(R.string.text_exit), shown(exit, R.id.tv_dialog_title));
        assertFalse(map.isFinishing());
    }

    @Test
    public void everyThirdEarningResultAsksForAnInterstitial() throws Exception {
        // 25 coal delivered to the power plant raises the balance from 5000 to 5009.
        Intent request = driveFromMap(BuildingType.POWER_PLANT, load(GoodsType.COAL, 25));
        ActivityController<GameActivity> drive = Drives.launch(request);
        GameActivity game = drive.get();
        deliver(game, "$5009");
        Drives.driveOn(game);
        drive.pause().stop().destroy();

        // The same earning round comes back three times; ads() counts each and says yes to the third
        List<Boolean> nextIsAds = new ArrayList<>();
        for (int round = 0; round < 3; round++) {
            // From the second round on, the map is left again first, so each return follows the
            // same restart, result, resume order.
            if (round > 0) {
                mMap.pause().stop();
            }
            returnToMap(request, game);
            Dialog results = ShadowDialog.getLatestDialog();
            assertTrue(results instanceof ResultsDialog && results.isShowing());
            results.findViewById(R.id.btn_dialog_ok).performClick();
            // GamePrefs.nextIsAds is read after each results dialog is confirmed.
            nextIsAds.add(GamePrefs.nextIsAds());
        }
        // After the second result, the flag says the coming third one is an ad. After the third it
        // reads false again.
        assertEquals(Arrays.asList(false, true, false), nextIsAds);
    }
}
