/*
 * Catalogue of goods. Each entry carries a weight, per-unit transfer and producing prices, an icon
 * texture path and size, an in-game texture path and size, and an Android icon resource. Buildings
 * compare stock with the weight before producing and use the in-game size to position a spawned
 * good.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import android.graphics.Point;

import com.mivador.simulatorbillionaire.R;

public enum GoodsType {
    /**
     * Uses the icon-only constructor, so its weight and prices stay 0 and its texture paths and
     * sizes stay null.
     */
    ELECTRICITY(R.mipmap.power),
    MONEY(0, 0, 0, "icons/steel.png", new Point(40,40),
            "", new Point(0, 0), R.mipmap.money_icon),
    COAL(25, 0.09f, 0, "icons/coal.png", new Point(40,40),
            "goods/coal.png", new Point(30, 30), R.mipmap.coal),
    SAND(25, 0.11f, 0, "icons/sand.png", new Point(40,40),
            "goods/sand.png", new Point(30, 30), R.mipmap.sand),
    TIMBER(50, 0.11f, 0, "icons/logs.png", new Point(40,40),
            "goods/logs.png", new Point(200,12), R.mipmap.logs),
    STONE(25, 0.11f, 0, "icons/stones.png", new Point(40,40),
            "goods/stone.png", new Point(30, 30), R.mipmap.stones),
    IRON(25, 0.1f, 0, "icons/iron.png", new Point(40,40),
            "goods/iron.png", new Point(30, 30), R.mipmap.iron),

    STEEL(50, 0.13f, 0, "icons/steel.png", new Point(40,40),
            "goods/steel.png", new Point(250, 12), R.mipmap.steel),
    GLASS(50, 0.15f, 0, "icons/glass.png", new Point(40,40),
            "goods/glass.png", new Point(100, 60), R.mipmap.glass),
    CEMENT(10, 0.11f, 0, "icons/cement.png", new Point(40,40),
            "goods/good.png", new Point(5, 5), R.mipmap.cement),
    CONCRETE(10, 0.11f, 0, "icons/concrete.png", new Point(40,40),
            "goods/good.png", new Point(5, 5), R.mipmap.concrete),
    BOARD(50, 0.13f, 0, "icons/boards.png", new Point(40,40),
            "goods/boards.png", new Point(200, 10), R.mipmap.boards),
    BRICKS(50, 0.15f, 0, "icons/bricks.png", new Point(40,40),
            "goods/bricks.png", new Point(100, 60), R.mipmap.bricks),

    /**
     * MILK_PACKED and FISH are the only entries with a non-zero producing price, 3.
     */
    MILK_PACKED(10, 0.18f, 3, "icons/milk_packed.png", new Point(40,40),
            "goods/good.png", new Point(5,5), R.mipmap.milk_packed),
    MILK(10, 0.17f, 0, "icons/milk.png", new Point(40,40),
            "goods/good.png", new Point(5, 5), R.mipmap.milk),
    FISH(10, 0.15f, 3, "icons/fish.png", new Point(40,40),
            "goods/good.png", new Point(5, 5), R.mipmap.fish);

    private int mWeight;
    private String mTexture;
    private Point mTextureSize;

    private String mTextureGame;
    private Point mTextureSizeGame;

    private float mPriceForTransfer;
    private float mPriceForProducing;

    private int mIconRes;

    /**
     * Arguments arrive as weight, transfer price, producing price, then the icon and in-game
     * texture/size pairs, so the order of the two prices differs from the order of the fields.
     */
    GoodsType(int weight, float priceForTransfer, float priceForProducing, String texture, Point textureSize,
              String textureGame, Point textureSizeGame, int iconRes) {
        mWeight = weight;
        mTexture = texture;
        mTextureSize = textureSize;
        mTextureGame = textureGame;
        mTextureSizeGame = textureSizeGame;
        mPriceForTransfer = priceForTransfer;
        mPriceForProducing = priceForProducing;
        mIconRes = iconRes;
    }
    GoodsType(int iconRes) {
        mIconRes = iconRes;
    }

    public int getWeight() {
        return mWeight;
    }

    public String getTexture() {
        return mTexture;
    }

    public Point getTextureSize() {
        return mTextureSize;
    }

    public String getTextureGame() {
        return mTextureGame;
    }

    public Point getTextureSizeGame() {
        return mTextureSizeGame;
    }

    public float getPriceForTransfer() {
        return mPriceForTransfer;
    }

    public float getPriceForProducing() {
        return mPriceForProducing;
    }

    public int getIconRes() {
        return mIconRes;
    }
    /**
     * Looks up the constant by its position in declaration order, so reordering or inserting
     * constants changes what a stored ordinal maps to. Any ordinal outside 0..15 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static GoodsType valueOf(int ordinal){
        return GoodsType.values()[ordinal];
    }
}
