/*
 * Stores one currency balance in Realm, keyed by the MoneyType ordinal, with the amount kept as a
 * long.
 */
package com.mivador.simulatorbillionaire.database.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MoneyModel extends RealmObject {

    @PrimaryKey
    private int moneyType;
    /**
     * A long, so the balance can go beyond the int range.
     */
    private long amount;

    public MoneyModel() {
        super();
    }

    public MoneyModel(int moneyType, long amount) {
        super();
        this.moneyType = moneyType;
        this.amount = amount;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
