/*
 * Stores the quantity of one good in Realm. The row is keyed by a string that joins the owning
 * building's name and the good's name, so the same good under two buildings gets two separate
 * rows. goodType holds the GoodsType ordinal.
 */
package com.mivador.simulatorbillionaire.database.models;

import com.mivador.simulatorbillionaire.game.models.GoodModel;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class GoodDTO extends RealmObject {

    @PrimaryKey
    private String key;
    private int goodType;
    private int amount;

    /**
     * Realm fills this inverse link with the buildings whose goods list contains this row; it is
     * read-only and has no value on an unmanaged object.
     */
    @LinkingObjects("goods")
    final private RealmResults<BuildingDTO> buildings = null;

    public GoodDTO() {
        super();
    }

    public GoodDTO(String key, int good, int amount) {
        super();
        this.key = key;
        this.goodType = good;
        this.amount = amount;
    }

    public GoodDTO(GoodModel modelBean) {
        super();
        this.key = modelBean.getKey();
        this.goodType = modelBean.getGoodsType().ordinal();
        this.amount = modelBean.getAmount();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
