/*
 * Stores one trailer's purchase state and upgrade level in Realm, keyed by the TrailerType
 * ordinal. ModelsManager seeds each row with the bought flag from its type and level 0.
 */
package com.mivador.simulatorbillionaire.database.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TrailerModel extends RealmObject {

    /**
     * Holds the TrailerType ordinal, which DbManager matches in getTrailerModel.
     */
    @PrimaryKey
    private int id;
    private boolean bought;
    /**
     * Starts at 0 when the row is first seeded.
     */
    private int upgradeLevel;

    public TrailerModel() {
        super();
    }

    public TrailerModel(int id, boolean bought, int upgradeLevel) {
        super();
        this.id = id;
        this.bought = bought;
        this.upgradeLevel = upgradeLevel;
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
}
