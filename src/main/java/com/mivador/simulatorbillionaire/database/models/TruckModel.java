/*
 * Realm-persisted record of one truck's saved state, keyed by the id primary key, holding whether
 * it is bought, its upgrade level and its tank value.
 */
package com.mivador.simulatorbillionaire.database.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TruckModel extends RealmObject{

    @PrimaryKey
    private int id;
    private boolean bought;
    private int upgradeLevel;
    private int tank;

    /**
     * Realm needs this no-argument constructor to create managed instances.
     */
    public TruckModel(){

    }

    /**
     * Fills every field at once, building an unmanaged object.
     */
    public TruckModel(int id, boolean bought, int upgradeLevel, int tank) {
        this.id = id;
        this.bought = bought;
        this.upgradeLevel = upgradeLevel;
        this.tank = tank;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public int getTank() {
        return tank;
    }

    public void setTank(int tank) {
        this.tank = tank;
    }

}
