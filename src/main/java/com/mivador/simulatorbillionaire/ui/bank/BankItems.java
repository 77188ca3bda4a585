/*
 * Lists the bank offers in display order, each with a preference key, an amount and a price.
 * BankDialog shows the offers by position and finds them again by ordinal.
 */
package com.mivador.simulatorbillionaire.ui.bank;

public enum  BankItems {
    FACEBOOK("facebook_sharing", 25000, 0.f),
    ONE("item_one", 100000, 1.f),
    TWO("item_two", 200000, 2.f),
    FIVE("item_five", 700000, 5.f),
    TEN("item_ten", 2000000, 10.f),
    TWENTY("item_twenty", 5000000, 20.f);

    private String mId;
    private int mAmount;
    private float mCost;

    BankItems(String id, int amount, float cost) {
        this.mId = id;
        this.mAmount = amount;
        this.mCost = cost;
    }

    /**
     * The index is the ordinal; anything outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static BankItems valueOf (int pos) {
        return values()[pos];
    }

    /**
     * Exact id match; returns null when nothing matches, which includes a null id.
     */
    public static BankItems valueById (String id) {
        for (BankItems bankItems: values()) {
            if (bankItems.getId().equals(id)) {
                return bankItems;
            }
        }

        return null;
    }

    public String getId() {
        return mId;
    }

    public int getAmount() {
        return mAmount;
    }

    public float getCost() {
        return mCost;
    }
}
