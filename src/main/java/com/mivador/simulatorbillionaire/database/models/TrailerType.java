/*
 * Fixed catalogue of the seven trailer kinds. Each constant pairs purchase data (a default bought
 * flag, string and integer resource ids, a maximum load and an order index) with the asset paths
 * and Point sizes of the sprite parts used to draw it. Four-part trailers (SMALL, MEDIUM, BIG and
 * CONCRETE) set bottom, top, back and wheel parts through the long constructor, while CEMENT, MILK
 * and FRIDGE use the short one. Callers turn a stored integer back into a constant with
 * valueOf(int), which indexes by ordinal, or with getByOrder, which matches mOrder and falls back
 * to SMALL.
 */
package com.mivador.simulatorbillionaire.database.models;

import android.graphics.Point;

import com.mivador.simulatorbillionaire.R;

public enum TrailerType {
    /**
     * Only SMALL starts as bought, and its order 0 also makes it the fallback of getByOrder.
     */
    SMALL(true, R.string.text_trailer_1, 150, R.integer.text_trailer_1_price, 0, new Point(377, 44), "trailer/trailer1/trailer_bottom.png", new Point(354, 123),
            "trailer/trailer1/trailer_top.png", new Point(7, 116), "trailer/trailer1/trailer_back.png", new Point(42, 42),
            "trailer/trailer1/wheel.png"),
    MEDIUM(false, R.string.text_trailer_2, 250, R.integer.text_trailer_2_price, 1, new Point(436, 46), "trailer/trailer2/trailer_bottom.png", new Point(415, 122),
            "trailer/trailer2/trailer_top.png", new Point(7, 116), "trailer/trailer2/trailer_back.png", new Point(42, 42),
            "trailer/trailer2/wheel.png"),
    BIG(false, R.string.text_trailer_3, 500, R.integer.text_trailer_3_price, 2, new Point(503, 54), "trailer/trailer3/trailer_bottom.png", new Point(496, 144),
            "trailer/trailer3/trailer_top.png", new Point(8, 137), "trailer/trailer3/trailer_back.png", new Point(42, 42),
            "trailer/trailer3/wheel.png"),
    /**
     * CEMENT, MILK and FRIDGE have one body texture plus wheels, so getTopSize, getTopTexture,
     * getBackSize and getBackTexture return null for them.
     */
    CEMENT(false, R.string.text_trailer_4, 300, R.integer.text_trailer_4_price, 3, new Point(433, 155), "trailer/cement/trailer_cement.png", new Point(42, 42),
            "trailer/cement/wheel.png"),
    CONCRETE(false, R.string.text_trailer_5, 300, R.integer.text_trailer_5_price, 4, new Point(433, 217), "trailer/concrete/trailer_concrete_bottom.png",
            new Point(433, 217), "trailer/concrete/trailer_concrete_top_2.png", new Point(1299, 1736), "trailer/concrete/trailer_concrete_top_1.png",
            new Point(42, 42), "trailer/concrete/wheel.png"),
    MILK(false, R.string.text_trailer_6, 250, R.integer.text_trailer_6_price, 5, new Point(433, 168), "trailer/milk/trailer_milk.png", new Point(42, 42),
            "trailer/milk/wheel.png"),
    FRIDGE(false, R.string.text_trailer_7, 250, R.integer.text_trailer_7_price, 6, new Point(433, 155), "trailer/fridge/trailer_fridge.png", new Point(42, 42),
            "trailer/fridge/wheel.png");

    /**
     * The constructor sets this once per constant and nothing here changes it, so isBought reports
     * only the starting state.
     */
    private boolean mBought;
    private int mModel;
    private int mMaxLoad;
    /**
     * Holds an R.integer resource id, not the price amount, so it must be resolved through
     * resources before use.
     */
    private int mPrice;
    /**
     * Equals the constant's ordinal for every entry, which is why valueOf(int) and getByOrder
     * return the same constant for 0 to 6.
     */
    private int mOrder;
    private Point mBottomSize;
    private String mBottomTexture;
    private Point mTopSize;
    private String mTopTexture;
    private Point mBackSize;
    private String mBackTexture;
    private Point mWheelSize;
    private String mWheelTexture;

    TrailerType(boolean bought, int model, int maxLoad, int price, int order, Point bottomSize, String bottomTexture,
                Point topSize, String topTexture, Point backSize, String backTexture, Point wheelSize, String wheelTexture){
        mBought = bought;
        mModel = model;
        mMaxLoad = maxLoad;
        mPrice = price;
        mOrder = order;
        mBottomSize = bottomSize;
        mBottomTexture = bottomTexture;
        mTopSize = topSize;
        mTopTexture = topTexture;
        mBackSize = backSize;
        mBackTexture = backTexture;
        mWheelSize = wheelSize;
        mWheelTexture = wheelTexture;
    }

    /**
     * Leaves the top and back size and texture fields at their default null.
     */
    TrailerType(boolean bought, int model, int maxLoad, int price, int order, Point bottomSize, String bottomTexture,
                Point wheelSize, String wheelTexture) {
        mBought = bought;
        mModel = model;
        mMaxLoad = maxLoad;
        mPrice = price;
        mOrder = order;
        mBottomSize = bottomSize;
        mBottomTexture = bottomTexture;
        mWheelSize = wheelSize;
        mWheelTexture = wheelTexture;
    }

    public boolean isBought() {
        return mBought;
    }

    public int getModel() {
        return mModel;
    }

    public int getMaxLoad() {
        return mMaxLoad;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getOrder(){
        return mOrder;
    }
    public Point getBottomSize() {
        return mBottomSize;
    }

    public String getBottomTexture() {
        return mBottomTexture;
    }

    public Point getTopSize() {
        return mTopSize;
    }

    public String getTopTexture() {
        return mTopTexture;
    }

    public Point getBackSize() {
        return mBackSize;
    }

    public String getBackTexture() {
        return mBackTexture;
    }

    public Point getWheelSize() {
        return mWheelSize;
    }

    public String getWheelTexture() {
        return mWheelTexture;
    }

    /**
     * Indexes values() directly, so order must be 0 to 6; any other value throws
     * ArrayIndexOutOfBoundsException instead of falling back. This overloads, and does not
     * replace, the built-in valueOf(String).
     */
    public static TrailerType valueOf(int order){
        return TrailerType.values()[order];
    }

    /**
     * Scans for a matching mOrder, so 4 gives CONCRETE, while an unknown order such as 9 or -1
     * returns SMALL instead of failing.
     */
    public static TrailerType getByOrder(int order){
        for(TrailerType b : TrailerType.values()){
            if(b.getOrder()==order){
                return b;
            }
        }
        return TrailerType.valueOf(0);
    }
}
