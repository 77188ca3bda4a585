/*
 * Lists the two currencies whose ordinals key MoneyModel rows.
 */
package com.mivador.simulatorbillionaire.database.models;

public enum MoneyType {
    COINS,
    REAL;

    /**
     * Reverses ordinal(); an index outside the enum's range throws ArrayIndexOutOfBoundsException.
     */
    public static MoneyType valueOf(int i) {
        return values()[i];
    }
}
