/*
 * Stores one building's state in Realm: built flag, production periods, current and maximum
 * amounts, and a list of goods. The value constructor is used for seeding defaults, while the
 * BuildingModel constructor turns the game's building back into a row for saving. In that
 * conversion, the goods kept depend on whether the building is built. An unbuilt building left
 * with no goods is switched to built, with zero-amount entries for the goods it uses.
 */
package com.mivador.simulatorbillionaire.database.models;

import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.models.BuildingModel;
import com.mivador.simulatorbillionaire.game.models.GoodModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class BuildingDTO extends RealmObject {

    @PrimaryKey
    private int id;
    private boolean built;
    private int basePeriod;
    private int upgradePeriod;
    private int amount;
    private int maxAmount;
    private int upgradeAmount;
    /**
     * For a built building this holds its goods; for an unbuilt one it holds the goods still tied
     * to building it.
     */
    private RealmList<GoodDTO> goods;

    public BuildingDTO() {
        super();
    }

    public BuildingDTO(int id, boolean built, int basePeriod, int upgradePeriod, int amount, int upgradeAmount, int maxAmount) {
        super();
        this.id = id;
        this.built = built;
        this.basePeriod = basePeriod;
        this.upgradePeriod = upgradePeriod;
        this.amount = amount;
        this.upgradeAmount = upgradeAmount;
        this.maxAmount = maxAmount;
    }

    public BuildingDTO(BuildingModel modelBean) {
        super();
        this.id = modelBean.getType().ordinal();
        this.basePeriod = modelBean.getBasePeriod();
        this.upgradePeriod = modelBean.getUpgradePeriod();
        this.amount = modelBean.getAmount();
        // Takes the model's initial maximum amount, not any current value.
        this.maxAmount = modelBean.getMaxAmountInit();
        this.upgradeAmount = modelBean.getUpgradeAmount();

        // When the model has no goods list, goods stays null here and getGoods creates an empty
        // list below.
        if (modelBean.getGoods() != null) {
            goods = new RealmList<>();
            // An unbuilt building keeps only goods with a negative amount
            for (GoodModel goodModel: modelBean.getGoods()) {
                if (modelBean.isBuilt() || goodModel.getAmount() < 0) {
                    goods.add(new GoodDTO(goodModel));
                }
            }
        }

        // Nothing left for an unbuilt building: it becomes built with empty storage
        if (!modelBean.isBuilt() && getGoods().isEmpty()) {
            // This also changes the passed model, so the caller sees the building as built after
            // the conversion.
            modelBean.setBuilt(true);
            List<GoodsType> usingGoods = GameConfig.USING_MAP.get(modelBean.getType());
            for (GoodsType goodsType: usingGoods) {
                GoodDTO goodDTO = new GoodDTO(modelBean.getType().name() + "_" + goodsType.name(), goodsType.ordinal(), 0);
                // goods is not null here, because the getGoods call in the condition created it if
                // needed.
                goods.add(goodDTO);
            }
        }

        // Read after the possible switch above, so the stored flag matches the model's final
        // state.
        this.built = modelBean.isBuilt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isBuilt() {
        return built;
    }

    public void setBuilt(boolean built) {
        this.built = built;
    }

    public int getBasePeriod() {
        return basePeriod;
    }

    public void setBasePeriod(int basePeriod) {
        this.basePeriod = basePeriod;
    }

    public int getUpgradePeriod() {
        return upgradePeriod;
    }

    public void setUpgradePeriod(int upgradePeriod) {
        this.upgradePeriod = upgradePeriod;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getUpgradeAmount() {
        return upgradeAmount;
    }

    public void setUpgradeAmount(int upgradeAmount) {
        this.upgradeAmount = upgradeAmount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Creates an empty list on demand, so callers such as ModelsManager can add goods without a
     * null check.
     */
    public RealmList<GoodDTO> getGoods() {
        if (goods == null) {
            goods = new RealmList<>();
        }
        return goods;
    }

    public void setGoods(RealmList<GoodDTO> goods) {
        this.goods = goods;
    }

    @Override
    public String toString() {
        return "BuildingDTO{" +
                "id=" + id +
                ", built=" + built +
                ", basePeriod=" + basePeriod +
                ", upgradePeriod=" + upgradePeriod +
                ", amount=" + amount +
                ", maxAmount=" + maxAmount +
                ", upgradeAmount=" + upgradeAmount +
                ", goods=" + goods +
                '}';
    }
}
