package com.mivador.simulatorbillionaire.game.utils;

/**
 * The coin balance during a drive. It starts at 0; GameActivity adds the stored balance when it
 * creates the scene, and the round's result carries the amount back to the map, which saves it.
 */
public class MoneyManager {

    private long mAmount;

    public void inc(long money) {
        mAmount += money;
    }

    public void dec(int money) {
        mAmount -= money;
    }

    public long getAmount() {
        return mAmount;
    }
}
