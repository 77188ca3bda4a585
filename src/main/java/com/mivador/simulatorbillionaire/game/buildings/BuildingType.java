/*
 * Lists every building kind with its fixed data: whether it exists from the start, string and icon
 * resource ids, production interval, map icon position, size and texture path, and in-game size
 * and texture path. The getters hand out the stored Point objects themselves, so changing a
 * returned Point changes it for every later caller. valueOf(int) maps an index to a constant by
 * declaration order. Reordering or inserting constants therefore changes which building an int
 * refers to, and an index outside 0..15 throws ArrayIndexOutOfBoundsException.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import android.graphics.Point;

import com.mivador.simulatorbillionaire.R;

public enum BuildingType {

	/**
	 * Arguments, in order: built by default, title string, icon, producing time, map icon
	 * coordinate, map icon size, map icon texture, game size, game texture.
	 */
	POWER_PLANT(true, R.string.text_building_coal_power,
			R.mipmap.power_building, 5.0f, new Point(536, -5), new Point(400, 290),
			"isometric/power.png", new Point(2346, 1046), "game/power_plant.png"),

	COAL_MINE(true, R.string.text_building_coal,
			R.mipmap.coal_building, 2.0f, new Point(2691, -1540), new Point(397, 257),
			"isometric/coal.png", new Point(1240, 677), "game/coal_mine_1.png"),

	IRON_MINE(true, R.string.text_building_iron,
			R.mipmap.iron_building, 2.0f, new Point(1365, -1096), new Point(395, 300),
			"isometric/iron.png", new Point(1221, 677), "game/iron_mine_1.png"),

	SAND_QUARRY(true, R.string.text_building_sand_quarry,
			R.mipmap.sand_building, 2.0f, new Point(364, -1556), new Point(398, 260),
			"isometric/sand.png", new Point(1240, 677), "game/sand_box_1.png"),

	TIMBER(true, R.string.text_building_timber,
			R.mipmap.timber_building, 5.0f, new Point(2659, 30), new Point(396, 330),
			"isometric/timber.png", new Point(1586, 677), "game/forest_1.png"),

	QUARRY(false, R.string.text_building_quarry,
			R.mipmap.quarry_building, 2.0f, new Point(2609, -1003), new Point(296, 320),
			"isometric/quarry.png", new Point(1479, 677), "game/stone_mine_1.png"),

	STEEL_WORKS(true, R.string.text_building_steel_works,
			R.mipmap.steel_building, 5.0f, new Point(566, -489), new Point(383, 298),
			"isometric/steel.png", new Point(960, 607), "game/steel.png"),

	GLASS_FACTORY(false, R.string.text_building_glass_factory,
			R.mipmap.glass_building, 5.0f, new Point(1622, 265), new Point(400, 294),
			"isometric/glass.png", new Point(1181, 628), "game/glass.png"),

	/**
	 * The 0.5 producing time here is also the unloading interval that BrickFactory and
	 * ConstructionBuilding read for every building.
	 */
	CEMENT_FACTORY(false, R.string.text_building_cement_factory,
			R.mipmap.cement_building, 0.5f, new Point(1857, -353), new Point(400, 300),
			"isometric/cement.png", new Point(1098, 628), "game/cement.png"),

	CONCRETE_FACTORY(false, R.string.text_building_concrete_factory,
			R.mipmap.concrete_building, 0.5f, new Point(1210, -220), new Point(357, 330),
			"isometric/concrete.png", new Point(1098, 616), "game/concrete.png"),

	SAWMILL(true, R.string.text_building_sawmill,
			R.mipmap.sawmill_building, 5.0f, new Point(1514, -696), new Point(400, 294),
			"isometric/sawmill.png", new Point(1086, 596), "game/sawmill.png"),

	/**
	 * BrickFactory uses this constant, which is why its game texture is the bricks image.
	 */
	LIMESTONE_FACTORY(false, R.string.text_building_limestone_factory,
			R.mipmap.limestone_building, 5.0f, new Point(2086, -824), new Point(400, 302),
			"isometric/limestone.png", new Point(1152, 628), "game/bricks.png"),

	MILK_FACTORY(false, R.string.text_building_milk_factory,
			R.mipmap.milk_building, 0.5f, new Point(2083, 124), new Point(400, 316),
			"isometric/milk.png", new Point(1541, 742), "game/milk.png"),

	FARM(false, R.string.text_building_farm,
			R.mipmap.farm_building, 0.5f, new Point(253, -902), new Point(400, 238),
			"isometric/farm.png", new Point(1249, 663), "game/farm.png"),

	FISH_MARKET(true, R.string.text_building_fish_market,
			R.mipmap.fish_building, 0.5f, new Point(917, -1789), new Point(400, 316),
			"isometric/fish.png", new Point(1044, 663), "game/fish_market.png"),

	SUPERMARKET(false, R.string.text_building_supermarket,
			R.mipmap.supermarket_building, 0.5f, new Point(878, -840), new Point(349, 330),
			"isometric/supermarket.png", new Point(1256, 481), "game/supermarket.png");

	private boolean mBuiltByDefault;
	private int mTitleRes;
	private int mIconRes;
	/**
	 * Building timers compare their accumulated loading time against this value before producing.
	 */
	private float mProducingTime;
	/**
	 * BuildingVisualModel copies this reference as its map position.
	 */
	private Point mMapIconCoordinate;
	private Point mMapIconSize;
	private String mMapIconTexture;
	private Point mGameSize;
	private String mGameTexture;

	/**
	 * Enum constructors are implicitly private; each constant passes its values through in
	 * declaration order.
	 */
	private BuildingType(boolean builtByDefault, int titleRes, int iconRes, float producingTime,
			Point mapIconCoordinate, Point mapIconSize, String mapIconTexture, Point gameSize,
			String gameTexture) {
		mBuiltByDefault = builtByDefault;
		mTitleRes = titleRes;
		mIconRes = iconRes;
		mProducingTime = producingTime;
		mMapIconCoordinate = mapIconCoordinate;
		mMapIconSize = mapIconSize;
		mMapIconTexture = mapIconTexture;
		mGameSize = gameSize;
		mGameTexture = gameTexture;
	}

	public boolean isBuiltByDefault() {
		return mBuiltByDefault;
	}

	public float getProducingTime() {
		return mProducingTime;
	}

	public Point getMapIconCoordinate() {
		return mMapIconCoordinate;
	}

	public Point getMapIconSize() {
		return mMapIconSize;
	}

	public String getMapIconTexture() {
		return mMapIconTexture;
	}

	public Point getGameSize() {
		return mGameSize;
	}

	public String getGameTexture() {
		return mGameTexture;
	}

	public int getTitleRes() {
		return mTitleRes;
	}

	public int getIconRes() {
		return mIconRes;
	}

	/**
	 * This overload takes an ordinal and sits alongside the built-in valueOf(String); for example,
	 * valueOf(1) returns COAL_MINE.
	 */
	public static BuildingType valueOf(int value) {
		return BuildingType.values()[value];
	}
}
