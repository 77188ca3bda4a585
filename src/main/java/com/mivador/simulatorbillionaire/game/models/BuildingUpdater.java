/*
 * Advances one building's production by one frame. update first checks the building's input goods
 * and stores the result in canProduce. When inputs and power allow, it adds the elapsed time, and
 * once a full period has passed it consumes inputs and raises the stock if it is under the cap. It
 * returns true only on a frame where a cycle completed.
 */
package com.mivador.simulatorbillionaire.game.models;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;

public class BuildingUpdater {

	public static boolean update(BuildingModel model, float pSecondsElapsed, boolean electricity) {
		if (model != null && model.isBuilt()) {
			boolean canProduceGood = true;
			for(GoodModel good : model.getGoods()){
				// Input amounts at or below zero are clamped back to 0 here, and any such input
				// blocks production.
				if(good.getAmount() <= 0){
					good.setAmount(0);
					canProduceGood = false;
				}
			}
			// a supermarket keeps producing even when some of its goods ran out
			if(!canProduceGood && !model.getType().equals(BuildingType.SUPERMARKET)){
				canProduceGood = false;
			} else {
				canProduceGood = true;
			}

			model.setCanProduce(canProduceGood);

			// The power plant and the coal mine need no electricity, but still need their inputs.
			if(canProduceGood && (model.canProduceWithoutPower() || electricity)) {
				model.timeInc(pSecondsElapsed);
				int amount = model.getBasePeriod();
				// each period upgrade shortens the production cycle by 7%
				float period = amount - amount * model.getUpgradePeriod() * 0.07f;
				if (model.getTime() >= period) {
					// The cap is recomputed from maxAmountInit and upgradeAmount rather than read
					// from the stored maxAmount.
					amount = (int) (model.getMaxAmountInit() + model.getMaxAmountInit() * model.getUpgradeAmount() * 0.1);
					if (model.getAmount() < amount) {
						if(model.getProducingType().equals(GoodsType.MONEY)) {
							float value = 0f;
							for (GoodModel good : model.getGoods()) {
								if (good.getAmount() > 0) {
									good.decAmount(1);
									// Each stocked input gives up one unit and adds its producing
									// price. The stock can therefore jump past the cap within a
									// single cycle.
									value += good.getGoodsType().getPriceForProducing();
								}
							}
							if (value > 0) {
								model.setAmount((int) (model.getAmount() + value));
							}
						} else {
							for (GoodModel good : model.getGoods()) {
								good.decAmount(1);
							}
							model.setAmount(model.getAmount() + 1);
						}
					}
					// Keeps the overshoot: with time 9.0 and period 8.6, the next cycle starts at
					// 0.4. This also runs when the stock is full, so a full building still reports
					// a completed cycle.
					model.setTime(model.getTime() % period);
					return true;
				}
			}
		}
		return false;
	}
}
