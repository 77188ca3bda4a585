/*
 * Declares the callbacks a listener implements to receive game state changes: money, petrol level
 * and tank size, distance, building targets, cargo weight and round results.
 */
package com.mivador.simulatorbillionaire.ui.game;

import com.mivador.simulatorbillionaire.game.buildings.GameBuilding;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.models.GoodModel;
import com.mivador.simulatorbillionaire.game.models.LevelResultModel;

public interface OnInfoUpdater {

    void onMoneyUpdated(final long money);

    void onTankIsEmpty(int price);

    void onPetrolChanged(int petrol, int tank);

    void onPetrolInitialized(int petrol, int tank);

    void onDistanceUpdated(int distance);

    void onBuildingInProgress(GoodModel model);

    void onTargetReady(GameBuilding building);

    void onTargetUpdated(GameBuilding building);

    /**
     * Weight arrives as a String rather than a number, paired with the goods type it belongs to.
     */
    void onWeightUpdated(String weight, GoodsType type);

    void onRoundCompleted(LevelResultModel resultModel);
}
