/*
 * Checks the stored game data through DbManager under Robolectric: seeding on first start, that a
 * second start leaves the Realm file unchanged, that a purchase written in a transaction reaches
 * models read before it and survives a restart, how saved buildings turn built, and that money
 * rows match their types. setUp restarts the app for each test and tearDown drops the singleton,
 * so every test sees freshly seeded rows; TestApp.start inside a test acts as a process restart on
 * the same files.
 */
package com.mivador.simulatorbillionaire.database;

import android.app.Application;

import com.mivador.simulatorbillionaire.TestApp;
import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.database.models.GoodDTO;
import com.mivador.simulatorbillionaire.database.models.MoneyModel;
import com.mivador.simulatorbillionaire.database.models.MoneyType;
import com.mivador.simulatorbillionaire.database.models.TrailerModel;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.database.models.TruckModel;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.GoodModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    /**
     * Gives the files directory, where the Realm file default.realm lives.
     */
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // DbManager is a process-wide singleton, and Robolectric keeps statics between tests, so
        // each test starts the app again on its own files directory.
        TestApp.start();
    }

    @After
    public void tearDown() throws Exception {
        // Leaves no DbManager on this test's files directory to the tests after it
        TestApp.forgetDbManager();
    }


    @Test
    public void firstStartSeedsRowsAndSecondStartChangesNothing() throws Exception {
        DbManager db = DbManager.getInstance();
        // The seeded wallet holds 5000 coins and none of the real currency; only the first truck
        // and the small trailer start bought.
        assertEquals(5000, db.getMoneyModel(MoneyType.COINS).getAmount());
        assertEquals(0, db.getMoneyModel(MoneyType.REAL).getAmount());
        assertEquals(TruckType.values().length, db.getTrucks().size());
        assertTrue(db.getTruckModel(TruckType.TRUCK_1).isBought());
        assertFalse(db.getTruckModel(TruckType.TRUCK_2).isBought());
        assertEquals(500, db.getTruckModel(TruckType.TRUCK_2).getTank());
        assertEquals(TrailerType.values().length, db.getTrailers().size());
        assertTrue(db.getTrailerModel(TrailerType.SMALL).isBought());
        assertFalse(db.getTrailerModel(TrailerType.BIG).isBought());
        assertEquals(16, db.getBuildingModels().size());

        // A built building stores each good it uses, 250 of each; the power plant has period 4
        BuildingDTO steel = db.getBuildingModel(BuildingType.STEEL_WORKS);
        assertTrue(steel.isBuilt());
        assertEquals(250, steel.getAmount());
        // Goods come in a fixed order, and each key joins the building name and the good name.
        assertEquals(Arrays.asList("STEEL_WORKS_COAL", "STEEL_WORKS_IRON"), keys(steel));
        assertEquals(250, steel.getGoods().get(0).getAmount());
        assertEquals(4, db.getBuildingModel(BuildingType.POWER_PLANT).getBasePeriod());
        // An unbuilt one has nothing in stock and lists what it takes to build
        BuildingDTO quarry = db.getBuildingModel(BuildingType.QUARRY);
        assertFalse(quarry.isBuilt());
        assertEquals(0, quarry.getAmount());
        assertEquals(Arrays.asList("QUARRY_BOARD", "QUARRY_STEEL", "QUARRY_SAND"), keys(quarry));
        // Construction goods are stored as negative amounts still to deliver, here 1000 boards.
        assertEquals(-1000, quarry.getGoods().get(0).getAmount());

        File file = new File(mApp.getFilesDir(), "default.realm");
        // Comparing raw bytes shows the second start writes nothing at all, not merely that it
        // ends with equal values.
        byte[] saved = Files.readAllBytes(file.toPath());
        TestApp.start();
        assertArrayEquals(saved, Files.readAllBytes(file.toPath()));
        assertEquals(16, DbManager.getInstance().getBuildingModels().size());
        assertEquals(5000, DbManager.getInstance().getMoneyModel(MoneyType.COINS).getAmount());
    }

    @Test
    public void purchaseIsSeenByRowsReadBeforeItAndAfterRestart() throws Exception {
        DbManager db = DbManager.getInstance();
        MoneyModel money = db.getMoneyModel(MoneyType.COINS);
        List<TruckModel> trucks = db.getTrucks();

        // Both rows are written with ids equal to the enum ordinals, replacing the coins row with
        // 3000 and truck 2 with a bought one.
        DbManager.getInstance().getRealm().executeTransaction(realm ->
                DbManager.getInstance().saveModelsOutOfTransaction(new MoneyModel(MoneyType.COINS.ordinal(), 3000),
                        new TruckModel(TruckType.TRUCK_2.ordinal(), true, 0, 500)));

        // money and trucks were read before the write yet show it, so the test expects live
        // results rather than copies, with the trucks list indexed by ordinal.
        assertEquals(3000, money.getAmount());
        assertTrue(trucks.get(TruckType.TRUCK_2.ordinal()).isBought());
        // Replacing by id adds no row.
        assertEquals(TruckType.values().length, db.getTrucks().size());

        // After the restart the write is read back from the file, while truck 3 stays as seeded.
        TestApp.start();
        DbManager restarted = DbManager.getInstance();
        assertEquals(3000, restarted.getMoneyModel(MoneyType.COINS).getAmount());
        assertTrue(restarted.getTruckModel(TruckType.TRUCK_2).isBought());
        assertFalse(restarted.getTruckModel(TruckType.TRUCK_3).isBought());
    }

    @Test
    public void buildingWithAllConstructionGoodsDeliveredIsSavedBuiltWithEmptyStorage() throws Exception {
        DbManager db = DbManager.getInstance();
        BuildingModel glass = new BuildingModel(db.getBuildingModel(BuildingType.GLASS_FACTORY));
        BuildingModel farm = new BuildingModel(db.getBuildingModel(BuildingType.FARM));
        // Setting every construction good to 0 marks all of them delivered.
        for (GoodModel good : glass.getGoods()) {
            good.setAmount(0);
        }
        // One of the farm's three goods delivered: it stays unbuilt and lists the two missing
        farm.getGoods().get(0).setAmount(0);

        // Both buildings are saved in one call.
        db.saveBuildings(new ArrayList<>(Arrays.asList(new BuildingDTO(glass), new BuildingDTO(farm))));

        // After the save, the model that was passed in reports built as well.
        assertTrue(glass.isBuilt());
        TestApp.start();
        BuildingDTO saved = DbManager.getInstance().getBuildingModel(BuildingType.GLASS_FACTORY);
        assertTrue(saved.isBuilt());
        // Once built, the goods are the ones it uses, each at 0, and each key's good part matches
        // the stored good type, COAL at index 1.
        assertEquals(Arrays.asList("GLASS_FACTORY_BOARD", "GLASS_FACTORY_COAL", "GLASS_FACTORY_SAND"), keys(saved));
        for (GoodDTO good : saved.getGoods()) {
            assertEquals(0, good.getAmount());
        }
        assertEquals(GoodsType.COAL.ordinal(), saved.getGoods().get(1).getGoodType());
        BuildingDTO farmSaved = DbManager.getInstance().getBuildingModel(BuildingType.FARM);
        assertFalse(farmSaved.isBuilt());
        // The delivered good is dropped from the list; the two still owed remain, in order.
        assertEquals(Arrays.asList("FARM_BOARD", "FARM_STEEL"), keys(farmSaved));
    }

    @Test
    public void moneyRowsAreFoundByMoneyType() {
        DbManager db = DbManager.getInstance();
        MoneyModel real = db.getMoneyModel(MoneyType.REAL);
        // getMoneyType holds the enum ordinal, so this checks that the lookup returns the row for
        // the type asked, not just any row.
        assertEquals(MoneyType.REAL.ordinal(), real.getMoneyType());
        assertEquals(0, real.getAmount());
        assertEquals(MoneyType.COINS.ordinal(), db.getMoneyModel(MoneyType.COINS).getMoneyType());
    }

    /**
     * Keys of a building's goods in stored order, so whole lists can be compared.
     */
    private static List<String> keys(BuildingDTO building) {
        List<String> keys = new ArrayList<>();
        for (GoodDTO good : building.getGoods()) {
            keys.add(good.getKey());
        }
        return keys;
    }
}
