package com.mivador.simulatorbillionaire.game;

import static com.mivador.simulatorbillionaire.game.Drives.LOADED;
import static com.mivador.simulatorbillionaire.game.Drives.OVER_THE_HOLE;
import static com.mivador.simulatorbillionaire.game.Drives.driveTo;
import static com.mivador.simulatorbillionaire.game.Drives.launch;
import static com.mivador.simulatorbillionaire.game.Drives.load;
import static com.mivador.simulatorbillionaire.game.Drives.press;
import static com.mivador.simulatorbillionaire.game.Drives.text;
import static com.mivador.simulatorbillionaire.game.Drives.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;

import com.mivador.simulatorbillionaire.TestApp;
import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.database.DbManager;
import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.goods.Good;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.GoodModel;
import com.mivador.simulatorbillionaire.game.trailers.Trailer;
import com.mivador.simulatorbillionaire.preferences.MapPrefs;
import com.mivador.simulatorbillionaire.ui.GameActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * At the target of a drive (README, "Drive"). Each drive starts at the building it goes to, as
 * when the player drives on from where the truck stands, so the target lies just ahead (a trip of
 * 100). The HUD's weight follows the wall clock (System.currentTimeMillis), hence the waits for
 * its text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ArrivalTest {

    private static ActivityController<GameActivity> drive(BuildingType target, Parcelable load) {
        MapPrefs.saveCurrentBuilding(target);
        MapPrefs.saveTargetBuilding(target);
        return launch(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra(LOADED, load));
    }

    @After
    public void tearDown() throws Exception {
        TestApp.forgetDbManager();
    }

    @Test
    public void loadedSmallTrailerTippedIntoTheHolePaysForEachGoodAndRaisesTheStock() throws Exception {
        TestApp.start();
        GameActivity game = drive(BuildingType.POWER_PLANT, load(GoodsType.COAL, 100)).get();
        Trailer trailer = Drives.scene(game).getTrailer();
        assertEquals(4, trailer.getGoods().size());
        driveTo(game, OVER_THE_HOLE);
        int stock = Drives.firstGoodOnStrip(game);

        press(game, R.id.iv_bottom, true);
        // 0.09 a coal over a trip of 100
        until(() -> text(game, R.id.tv_money).equals("$5036"), 20);
        assertTrue(until(() -> text(game, R.id.tv_weight).equals("0.0 T"), 5));
        assertEquals("$5036", text(game, R.id.tv_money));
        // 25 a coal, less the plant's burning of 1 each 4 s meanwhile
        int raised = Drives.firstGoodOnStrip(game) - stock;
        assertTrue("raised by " + raised, raised > 95 && raised <= 100);
    }

    @Test
    public void emptyTrailerUnderTheMineLoaderIsLoadedWithItsGoods() throws Exception {
        TestApp.start();
        // The map's first drive passes no load
        GameActivity game = drive(BuildingType.COAL_MINE, null).get();
        Trailer trailer = Drives.scene(game).getTrailer();
        // Under the loader, right of the 1240 wide mine that starts at 1800
        driveTo(game, 2990);

        // Coal of 25 each, up to the small trailer's 150; the terrain is random, so one may fall off
        assertTrue(until(() -> trailer.getWeight() >= 100, 30));
        assertTrue(until(() -> text(game, R.id.tv_weight).endsWith("/15.0 T"), 5));
        for (Good good : trailer.getGoods()) {
            assertEquals(GoodsType.COAL, good.getType());
        }
    }

    @Test
    public void constructionGoodsDeliveredToAnUnbuiltBuildingBuildIt() throws Exception {
        TestApp.start();
        DbManager db = DbManager.getInstance();
        // The quarry has its boards and steel; it lacks 75 of sand
        BuildingModel quarry = new BuildingModel(db.getBuildingModel(BuildingType.QUARRY));
        for (GoodModel good : quarry.getGoods()) {
            good.setAmount(good.getGoodsType() == GoodsType.SAND ? -75 : 0);
        }
        db.saveBuildings(new ArrayList<>(Collections.singletonList(new BuildingDTO(quarry))));
        ActivityController<GameActivity> controller = drive(BuildingType.QUARRY, load(GoodsType.SAND, 75));
        GameActivity game = controller.get();
        assertFalse(DbManager.getInstance().getBuildingModel(BuildingType.QUARRY).isBuilt());
        // The sand still needed reads -7.5 on the goods strip
        assertEquals(-75, Drives.firstGoodOnStrip(game));
        driveTo(game, OVER_THE_HOLE);

        press(game, R.id.iv_bottom, true);
        // 0.11 a sand over a trip of 100, for the three goods
        until(() -> text(game, R.id.tv_money).equals("$5033"), 20);
        assertEquals("$5033", text(game, R.id.tv_money));
        // The drive's pause saves the buildings, as when it ends
        controller.pause();

        BuildingDTO built = DbManager.getInstance().getBuildingModel(BuildingType.QUARRY);
        assertTrue(built.isBuilt());
        assertTrue(built.getGoods().isEmpty());
    }
}
