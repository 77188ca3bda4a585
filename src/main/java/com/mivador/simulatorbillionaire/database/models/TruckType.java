/*
 * Fixed catalogue of the five truck models. Each constant pairs purchase data (a default bought
 * flag and string or integer resource ids for name, horsepower, consumption and price) with the
 * asset paths, Point sizes and physics names of its top, bottom and wheel parts. Every constant
 * goes through the single constructor, so no part field is null. As in TrailerType, valueOf(int)
 * indexes by ordinal, while getByOrder matches mOrder and falls back to TRUCK_1.
 */
package com.mivador.simulatorbillionaire.database.models;

import android.graphics.Point;

import com.mivador.simulatorbillionaire.R;

public enum TruckType {
    /**
     * Only TRUCK_1 starts bought and uses its own physics names; TRUCK_2 to TRUCK_5 all reuse
     * truck_top_2 and truck_bottom_2, and every truck has the same part sizes.
     */
    TRUCK_1(true, R.string.text_truck_1, R.string.text_truck_1_hp, R.string.text_truck_1_consumption,
            R.integer.text_truck_1_price, new Point(103, 118), "truck/truck1/truck_top.png", new Point(256, 169), "truck/truck1/truck_bottom.png",
            new Point(42, 42), "truck/truck1/wheel.png", "truck_top_1", "truck_bottom_1", 0),

    TRUCK_2(false, R.string.text_truck_2, R.string.text_truck_2_hp, R.string.text_truck_2_consumption,
            R.integer.text_truck_2_price, new Point(103, 118), "truck/truck2/truck_top.png", new Point(256, 169), "truck/truck2/truck_bottom.png",
            new Point(42, 42), "truck/truck2/wheel.png", "truck_top_2", "truck_bottom_2", 1),

    TRUCK_3(false, R.string.text_truck_3, R.string.text_truck_3_hp, R.string.text_truck_3_consumption,
            R.integer.text_truck_3_price, new Point(103, 118), "truck/truck3/truck_top.png", new Point(256, 169), "truck/truck3/truck_bottom.png",
            new Point(42, 42), "truck/truck3/wheel.png", "truck_top_2", "truck_bottom_2",2),

    TRUCK_4(false, R.string.text_truck_4, R.string.text_truck_4_hp, R.string.text_truck_4_consumption,
            R.integer.text_truck_4_price, new Point(103, 118), "truck/truck4/truck_top.png", new Point(256, 169), "truck/truck4/truck_bottom.png",
            new Point(42, 42), "truck/truck4/wheel.png", "truck_top_2", "truck_bottom_2",3),

    TRUCK_5(false, R.string.text_truck_5, R.string.text_truck_5_hp, R.string.text_truck_5_consumption,
            R.integer.text_truck_5_price, new Point(103, 118), "truck/truck5/truck_top.png", new Point(256, 169), "truck/truck5/truck_bottom.png",
            new Point(42, 42), "truck/truck5/wheel.png", "truck_top_2", "truck_bottom_2",4);

    private boolean mBought;
    /**
     * mModel, mHP and mConsumption hold R.string resource ids and mPrice holds an R.integer id, so
     * none of them is a number to compute with directly.
     */
    private int mModel;
    private int mHP;
    private int mConsumption;
    private int mPrice;
    private int mOrder;

    private Point mTopSize;
    private String mTopTexture;
    private Point mBottomSize;
    private String mBottomTexture;

    private Point mWheelSize;
    private String mWheelTexture;

    /**
     * Kept apart from the texture paths, so trucks with different textures can share one physics
     * key.
     */
    private String mTopPhysics;
    private String mBottomPhysics;

    /**
     * Unlike TrailerType, order is the last parameter here, after the physics names.
     */
    TruckType(boolean bought, int model, int hP, int consumption, int price, Point topSize, String topTexture,
              Point bottomSize, String bottomTexture, Point wheelSize, String wheelTexture, String topPhysics,
              String bottomPhysics, int order) {
        mBought = bought;
        mModel = model;
        mHP = hP;
        mConsumption = consumption;
        mPrice = price;
        mOrder = order;

        mTopSize = topSize;
        mTopTexture = topTexture;
        mBottomSize = bottomSize;
        mBottomTexture = bottomTexture;

        mWheelSize = wheelSize;
        mWheelTexture = wheelTexture;

        mTopPhysics = topPhysics;
        mBottomPhysics = bottomPhysics;
    }

    public boolean isBought() {
        return mBought;
    }

    public int getModel() {
        return mModel;
    }

    public int getHP(){
        return mHP;
    }

    public int getConsumption(){
        return mConsumption;
    }

    public int getPrice() {
        return mPrice;
    }

    public int getOrder(){
        return mOrder;
    }

    public Point getTopSize() {
        return mTopSize;
    }

    public String getTopTexture() {
        return mTopTexture;
    }

    public Point getBottomSize() {
        return mBottomSize;
    }

    public String getBottomTexture() {
        return mBottomTexture;
    }

    public Point getWheelSize() {
        return mWheelSize;
    }

    public String getWheelTexture() {
        return mWheelTexture;
    }

    public String getTopPhysics() {
        return mTopPhysics;
    }

    public String getBottomPhysics() {
        return mBottomPhysics;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an order outside 0 to 4; use getByOrder when the
     * value may be out of range.
     */
    public static TruckType valueOf(int order){
        return TruckType.values()[order];
    }

    /**
     * An unknown order, such as 7, returns TRUCK_1, the truck that starts bought.
     */
    public static TruckType getByOrder(int order){
        for(TruckType t : TruckType.values()){
            if(t.getOrder()==order){
                return t;
            }
        }
        return TruckType.valueOf(0);
    }
}
