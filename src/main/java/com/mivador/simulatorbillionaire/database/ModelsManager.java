/*
 * Fills the database with default rows for each building, truck, trailer and money type that has
 * no stored row yet. Because it runs on each app start, existing rows are left as they are and
 * only enum values without rows get defaults. All new rows are collected into one list and saved
 * in a single transaction at the end.
 */
package com.mivador.simulatorbillionaire.database;

import android.util.Pair;

import com.mivador.simulatorbillionaire.database.models.BuildingDTO;
import com.mivador.simulatorbillionaire.database.models.GoodDTO;
import com.mivador.simulatorbillionaire.database.models.MoneyModel;
import com.mivador.simulatorbillionaire.database.models.MoneyType;
import com.mivador.simulatorbillionaire.database.models.TrailerModel;
import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.database.models.TruckModel;
import com.mivador.simulatorbillionaire.database.models.TruckType;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class ModelsManager {

    public void init() {
        DbManager dbManager = DbManager.getInstance();

        List<RealmObject> models = new ArrayList<>();
        for (BuildingType buildingType: BuildingType.values()) {
            if (dbManager.getBuildingModel(buildingType) == null) {
                BuildingDTO model;
                // The power plant gets a fixed producing period of 4 instead of the base period
                // used by the other buildings.
                if (buildingType.equals(BuildingType.POWER_PLANT)) {
                    model = new BuildingDTO(buildingType.ordinal(), buildingType.isBuiltByDefault(), 4, 0,
                            GameConfig.START_AMOUNT, 0, GameConfig.BASE_MAX_AMOUNT);
                } else {
                    model = new BuildingDTO(buildingType.ordinal(), buildingType.isBuiltByDefault(),
                            GameConfig.BASE_PERIOD_PRODUCING, 0, GameConfig.START_AMOUNT, 0, GameConfig.BASE_MAX_AMOUNT);
                }

                // Buildings built by default get a stock of 250 for each good they use; the others
                // get zero amount and a list of goods with the quantities needed to build them.
                if (buildingType.isBuiltByDefault()) {
                    List<GoodsType> goodsStorage = GameConfig.USING_MAP.get(buildingType);
                    if (goodsStorage != null) {
                        for (GoodsType goodType: goodsStorage) {
                            // The key joins the building and good names, for example building A
                            // and good B give "A_B", so each building-good pair has its own
                            // primary key.
                            GoodDTO good = new GoodDTO(buildingType.name() + "_" + goodType.name(), goodType.ordinal(), 250);
                            model.getGoods().add(good);
                        }
                    }
                } else {
                    // Overrides the start amount given to the constructor, because an unbuilt
                    // building starts with nothing.
                    model.setAmount(0);

                    List<Pair<GoodsType, Integer>> goodsStorage = GameConfig.TO_BUILD_MAP.get(buildingType);
                    if (goodsStorage != null) {
                        for (Pair<GoodsType, Integer> pair: goodsStorage) {
                            // pair.second is the quantity of that good taken from the build map.
                            GoodDTO good = new GoodDTO(buildingType.name() + "_" + pair.first.name(), pair.first.ordinal(), pair.second);
                            model.getGoods().add(good);
                        }
                    }
                }
                models.add(model);
            }
        }

        for (TruckType truckType: TruckType.values()) {
            if (dbManager.getTruckModel(truckType) == null) {
                models.add(new TruckModel(truckType.ordinal(), truckType.isBought(), 0, GameConfig.START_TANK_CAPACITY));
            }
        }

        for (TrailerType trailerType: TrailerType.values()) {
            if (dbManager.getTrailerModel(trailerType) == null) {
                models.add(new TrailerModel(trailerType.ordinal(), trailerType.isBought(), 0));
            }
        }

        // Only COINS is checked; REAL is added together with it, so both are seeded on the same
        // first run.
        if (dbManager.getMoneyModel(MoneyType.COINS) == null) {
            models.add(new MoneyModel(MoneyType.COINS.ordinal(), GameConfig.START_MONEY));
            models.add(new MoneyModel(MoneyType.REAL.ordinal(), 0));
        }

        // Skips opening a transaction when every row already exists.
        if (!models.isEmpty()) {
            dbManager.saveModels(models);
        }
    }

}
