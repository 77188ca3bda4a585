/*
 * Exercises BuildingUpdater.update(building, seconds, powered) on BuildingModels built from
 * BuildingDTOs. Elapsed time accumulates until a production period passes, and then inputs are
 * consumed and stock rises. As these tests use it, the boolean result is true when a period
 * completes. The cases cover period upgrades, the stock limit and capacity upgrades, empty or
 * negative inputs, the supermarket's selling rule, and which buildings run without power.
 */
package com.mivador.simulatorbillionaire.game.models;

import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.database.models.GoodDTO;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuildingUpdaterTest {

    /** A built building with period 2, stock 10 of 500, and the given inputs in stock. */
    private static BuildingModel building(BuildingType type, int upgradePeriod, Object... goods) {
        // The 0 before the 500 limit is the capacity upgrade count, as the last test's DTO with 1
        // and the comment above it show.
        BuildingDTO dto = new BuildingDTO(type.ordinal(), true, 2, upgradePeriod, 10, 0, 500);
        // The varargs alternate a GoodsType and an Integer amount. An odd count or a wrong type
        // fails with an exception here.
        for (int i = 0; i < goods.length; i += 2) {
            GoodsType good = (GoodsType) goods[i];
            // Each good's id is the building's name and the good's name joined by an underscore.
            dto.getGoods().add(new GoodDTO(type.name() + "_" + good.name(), good.ordinal(), (Integer) goods[i + 1]));
        }
        return new BuildingModel(dto);
    }

    @Test
    public void aFullPeriodTurnsOneOfEachInputIntoOneProduct() {
        BuildingModel steel = building(BuildingType.STEEL_WORKS, 0, GoodsType.COAL, 5, GoodsType.IRON, 7);

        // 1.5 s is under the 2 s period, so nothing is made yet.
        assertFalse(BuildingUpdater.update(steel, 1.5f, true));
        assertEquals(10, steel.getAmount());
        // 1.5 + 0.75 = 2.25 s completes one period: stock goes 10 to 11, and coal 5 to 4 and iron
        // 7 to 6.
        assertTrue(BuildingUpdater.update(steel, 0.75f, true));
        assertEquals(11, steel.getAmount());
        assertEquals(4, steel.getGoods().get(0).getAmount());
        assertEquals(6, steel.getGoods().get(1).getAmount());
        // The overshoot starts the next period
        assertEquals(0.25f, steel.getTime(), 1e-5f);

        // At the limit a period still passes, but nothing is made or used
        steel.setAmount(500);
        // 0.25 + 2 = 2.25 s completes a period, but the stock already equals the 500 limit.
        assertTrue(BuildingUpdater.update(steel, 2f, true));
        assertEquals(500, steel.getAmount());
        assertEquals(4, steel.getGoods().get(0).getAmount());
    }

    @Test
    public void eachPeriodUpgradeShortensThePeriodBySevenPercent() {
        // 2 - 2 x 5 x 0.07 = 1.3 s
        BuildingModel sawmill = building(BuildingType.SAWMILL, 5, GoodsType.TIMBER, 3);
        assertFalse(BuildingUpdater.update(sawmill, 1.25f, true));
        // 1.25 + 0.1 = 1.35 s only crosses the shortened 1.3 s period, since a 2 s period would
        // still be running.
        assertTrue(BuildingUpdater.update(sawmill, 0.1f, true));
        assertEquals(11, sawmill.getAmount());
    }

    @Test
    public void anEmptyInputBlocksProductionAndNegativeStockIsClearedToZero() {
        BuildingModel steel = building(BuildingType.STEEL_WORKS, 0, GoodsType.COAL, -3, GoodsType.IRON, 7);

        // 10 s would span five periods, yet nothing completes and the time stays at 0, so no time
        // accrues while an input is empty.
        assertFalse(BuildingUpdater.update(steel, 10f, true));
        assertFalse(steel.canProduce());
        // The -3 coal is reset to 0, while the iron, which was not used, keeps its 7.
        assertEquals(0, steel.getGoods().get(0).getAmount());
        assertEquals(7, steel.getGoods().get(1).getAmount());
        assertEquals(10, steel.getAmount());
        assertEquals(0f, steel.getTime(), 0f);
    }

    @Test
    public void theSupermarketSellsWhatItHasEvenWithAnInputEmpty() {
        BuildingModel market = building(BuildingType.SUPERMARKET, 0, GoodsType.FISH, 0, GoodsType.MILK_PACKED, 4);

        // Unlike the steel works with no coal, the supermarket completes a period and stays able
        // to produce with fish at 0.
        assertTrue(BuildingUpdater.update(market, 2f, true));
        assertTrue(market.canProduce());
        // One packed milk sold at its producing price of 3; fish stays at 0
        assertEquals(13, market.getAmount());
        assertEquals(0, market.getGoods().get(0).getAmount());
        assertEquals(3, market.getGoods().get(1).getAmount());
    }

    @Test
    public void withoutPowerOnlyThePowerPlantAndTheCoalMineProduce() {
        BuildingModel sawmill = building(BuildingType.SAWMILL, 0, GoodsType.TIMBER, 3);
        BuildingModel coalMine = building(BuildingType.COAL_MINE, 0);
        BuildingModel powerPlant = building(BuildingType.POWER_PLANT, 0, GoodsType.COAL, 3);

        // With powered false, the sawmill makes nothing even though it has timber.
        assertFalse(BuildingUpdater.update(sawmill, 2f, false));
        assertEquals(10, sawmill.getAmount());
        // The coal mine is given no inputs yet still produces without power.
        assertTrue(BuildingUpdater.update(coalMine, 2f, false));
        assertEquals(11, coalMine.getAmount());
        assertTrue(BuildingUpdater.update(powerPlant, 2f, false));
        // The power plant consumes one coal, 3 to 2, without power.
        assertEquals(2, powerPlant.getGoods().get(0).getAmount());

        // Without coal the power plant makes nothing, powered or not
        BuildingModel emptyPlant = building(BuildingType.POWER_PLANT, 0, GoodsType.COAL, 0);
        assertFalse(BuildingUpdater.update(emptyPlant, 2f, true));
        assertEquals(10, emptyPlant.getAmount());
    }

    @Test
    public void eachCapacityUpgradeAddsTenPercentOfTheFirstLimit() {
        // As loaded after one upgrade: 500 + 50
        BuildingModel mine = new BuildingModel(new BuildingDTO(BuildingType.COAL_MINE.ordinal(), true, 2, 0, 549, 1, 500));
        // The limit is 550, so 549 becomes 550.
        assertTrue(BuildingUpdater.update(mine, 2f, true));
        // At 550 a period still passes, but the stock stays put, as the next assertion shows.
        assertTrue(BuildingUpdater.update(mine, 2f, true));
        assertEquals(550, mine.getAmount());

        // An upgrade bought on the map counts at once: 500 + 100
        mine.setUpgradeAmount(2);
        // The limit is now 600, so the period adds one: 550 to 551.
        assertTrue(BuildingUpdater.update(mine, 2f, true));
        assertEquals(551, mine.getAmount());
    }
}
