/*
 * Holds the game's fixed tuning values and the data tables that connect building types, goods and
 * trailer types, plus the camera size for the current screen. The static maps are filled once, in
 * source order, by static initializer blocks when the class loads, so they can be read before any
 * instance exists. The camera values are different: init(Context) must run first, because its
 * constructor reads the display metrics and getInstance() returns null until then. getDistance
 * reads the static DISTANCES table, scales the stored value and throws if a pair of building types
 * has no entry.
 */
package com.mivador.simulatorbillionaire.game;

import android.content.Context;
import android.util.Pair;

import com.mivador.simulatorbillionaire.database.models.TrailerType;
import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.utils.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A singleton for the screen-dependent camera values, plus public static tables and constants that
 * callers read directly through the class name.
 */
public class GameConfig {

    public static final int START_MONEY = 5000;

    public static final int START_AMOUNT = 250;

    public static final int BASE_PERIOD_PRODUCING = 2;

    public static final int BASE_MAX_AMOUNT = 500;

    public static final int START_TANK_CAPACITY = 500;

    public static final int MAX_TANK_CAPACITY = 500;

    /**
     * Derived from START_TANK_CAPACITY: 500 / 5 = 100, so a full tank from empty takes five
     * refills at the start capacity.
     */
    public static final int TANK_REFILL_AMOUNT = START_TANK_CAPACITY / 5;

    public static final int SPLASH_TIME = 20;

    public static final int ADS_PERIOD = 3;

    public static final int MONEY_TO_ADD = 50;

    public static final int MONEY_ALPHA_PERIOD = 3;

    /**
     * Computed as 60 * 60 * 1000 = 3,600,000, which still fits in an int.
     */
    public static final int SHARING_PERIOD = 60 * 60 * 1000;

    /**
     * Tag passed to Logger.debug inside getDistance.
     */
    private static final String TAG = GameConfig.class.getSimpleName();

    /**
     * Stays null until init(Context) runs; each later call to init replaces it with a new instance
     * built from the given context.
     */
    private static GameConfig sInstance;

    /**
     * The four camera values are set once in the constructor and only read afterwards through the
     * getters below.
     */
    private float cameraWidth;
    private float cameraHeight;
    private float cameraScaleFactorX;
    private float cameraScaleFactorY;

    /**
     * Reference screen: 800 by 480 pixels over a physical size of 4.472441 by 2.805118 inches. A
     * device's physical size is divided by these inch values and multiplied by these pixel values
     * to get its camera size.
     */
    private final float DESIGN_SCREEN_HEIGHT_INCHES = 2.805118f;
    private final float DESIGN_SCREEN_HEIGHT_PIXELS = 480;
    private final float DESIGN_SCREEN_WIDTH_INCHES = 4.472441f;
    private final float DESIGN_SCREEN_WIDTH_PIXELS = 800;

    /**
     * Bounds for the computed camera size. Tiny or huge displays are clamped to between 320 and
     * 1600 pixels wide and between 240 and 960 pixels high, so the scale factors stay between 0.4
     * and 2.0 on X and between 0.5 and 2.0 on Y.
     */
    private final float MAX_WIDTH_PIXELS = 1600;
    private final float MAX_HEIGHT_PIXELS = 960;
    private final float MIN_WIDTH_PIXELS = 320;
    private final float MIN_HEIGHT_PIXELS = 240;

    /**
     * All these tables are mutable HashMaps, so a put from anywhere changes them for the whole
     * game. Looking up a building type that has no entry returns null.
     */
    public static Map<BuildingType, List<Pair<GoodsType, Integer>>> TO_BUILD_MAP = new HashMap<>();
    public static Map<BuildingType, List<GoodsType>> USING_MAP = new HashMap<>();
    public static Map<BuildingType, GoodsType> PRODUCING_MAP = new HashMap<>();
    public static Map<String, Integer> DISTANCES = new HashMap<>();

    /**
     * Goods each trailer type can carry. The lists come from Arrays.asList, so they are
     * fixed-size: an add or remove throws, but set works.
     */
    public static Map<TrailerType, List<GoodsType>> TRAILER_MAP = new HashMap<>();

    static {
        // SMALL, MEDIUM and BIG get identical lists of the same nine goods. Each call builds its
        // own list, so changing an element in one does not affect the others.
        TRAILER_MAP.put(TrailerType.SMALL, Arrays.asList(GoodsType.BOARD, GoodsType.TIMBER, GoodsType.COAL, GoodsType.IRON,
                GoodsType.SAND, GoodsType.STONE, GoodsType.STEEL, GoodsType.GLASS, GoodsType.BRICKS));
        TRAILER_MAP.put(TrailerType.MEDIUM, Arrays.asList(GoodsType.BOARD, GoodsType.TIMBER, GoodsType.COAL, GoodsType.IRON,
                GoodsType.SAND, GoodsType.STONE, GoodsType.STEEL, GoodsType.GLASS, GoodsType.BRICKS));
        TRAILER_MAP.put(TrailerType.BIG, Arrays.asList(GoodsType.BOARD, GoodsType.TIMBER, GoodsType.COAL, GoodsType.IRON,
                GoodsType.SAND, GoodsType.STONE, GoodsType.STEEL, GoodsType.GLASS, GoodsType.BRICKS));
        // FRIDGE can carry two goods types, while CEMENT, CONCRETE and MILK can each carry exactly
        // one.
        TRAILER_MAP.put(TrailerType.FRIDGE, Arrays.asList(GoodsType.FISH, GoodsType.MILK_PACKED));
        TRAILER_MAP.put(TrailerType.CEMENT, Arrays.asList(GoodsType.CEMENT));
        TRAILER_MAP.put(TrailerType.CONCRETE, Arrays.asList(GoodsType.CONCRETE));
        TRAILER_MAP.put(TrailerType.MILK, Arrays.asList(GoodsType.MILK));
    }

    static {
        // Goods needed to construct a building, one pair per goods type. Every amount is stored as
        // a negative number. Only the eight building types put in this block have an entry; a
        // lookup for any other type, such as POWER_PLANT, returns null.
        TO_BUILD_MAP.put(BuildingType.QUARRY, Arrays.asList(
                new Pair<>(GoodsType.BOARD, -1000), new Pair<>(GoodsType.STEEL, -500),
                new Pair<>(GoodsType.SAND, -750)));

        TO_BUILD_MAP.put(BuildingType.GLASS_FACTORY, Arrays.asList(
                new Pair<>(GoodsType.BOARD, -1000), new Pair<>(GoodsType.STEEL, -1000),
                new Pair<>(GoodsType.SAND, -1000)));

        // CEMENT_FACTORY is the only entry in this block that needs STONE but no BOARD.
        TO_BUILD_MAP.put(BuildingType.CEMENT_FACTORY, Arrays.asList(
                new Pair<>(GoodsType.STEEL, -1500), new Pair<>(GoodsType.SAND, -1500),
                new Pair<>(GoodsType.STONE, -1000)));

        TO_BUILD_MAP.put(BuildingType.CONCRETE_FACTORY, Arrays.asList(
                new Pair<>(GoodsType.BOARD, -1500), new Pair<>(GoodsType.STEEL, -1500),
                new Pair<>(GoodsType.STONE, -1000)));

        // LIMESTONE_FACTORY's cost includes CONCRETE, and the MILK_FACTORY and SUPERMARKET costs
        // include CONCRETE, GLASS and BRICKS. So these buildings need goods that other factories
        // must produce first.
        TO_BUILD_MAP.put(BuildingType.LIMESTONE_FACTORY, Arrays.asList(
                new Pair<>(GoodsType.CONCRETE, -1500), new Pair<>(GoodsType.STEEL, -1000),
                new Pair<>(GoodsType.SAND, -1000)));

        TO_BUILD_MAP.put(BuildingType.MILK_FACTORY, Arrays.asList(
                new Pair<>(GoodsType.CONCRETE, -2000), new Pair<>(GoodsType.GLASS, -1000),
                new Pair<>(GoodsType.BRICKS, -1500)));

        TO_BUILD_MAP.put(BuildingType.FARM, Arrays.asList(
                new Pair<>(GoodsType.TIMBER, -1000), new Pair<>(GoodsType.BOARD, -1500),
                new Pair<>(GoodsType.STEEL, -1000)));

        TO_BUILD_MAP.put(BuildingType.SUPERMARKET, Arrays.asList(
                new Pair<>(GoodsType.GLASS, -2000), new Pair<>(GoodsType.CONCRETE, -1000),
                new Pair<>(GoodsType.BRICKS, -1500)));
    }

    static {
        // Input goods consumed by each building. The sixteen building types listed here match the
        // keys of PRODUCING_MAP. Types that take no input map to an empty list rather than being
        // left out, so a lookup for a listed type never returns null.
        USING_MAP.put(BuildingType.POWER_PLANT, Arrays.asList(GoodsType.COAL));
        // Collections.emptyList() is immutable, so adding to any of these entries throws
        // UnsupportedOperationException.
        USING_MAP.put(BuildingType.COAL_MINE, Collections.emptyList());
        USING_MAP.put(BuildingType.IRON_MINE, Collections.emptyList());
        USING_MAP.put(BuildingType.SAND_QUARRY, Collections.emptyList());

        USING_MAP.put(BuildingType.TIMBER, Collections.emptyList());
        USING_MAP.put(BuildingType.QUARRY, Collections.emptyList());
        // STEEL_WORKS needs two inputs, and GLASS_FACTORY and CONCRETE_FACTORY need three. The
        // lists keep this order.
        USING_MAP.put(BuildingType.STEEL_WORKS, Arrays.asList(GoodsType.COAL, GoodsType.IRON));
        USING_MAP.put(BuildingType.GLASS_FACTORY, Arrays.asList(GoodsType.BOARD, GoodsType.COAL, GoodsType.SAND));

        USING_MAP.put(BuildingType.CEMENT_FACTORY, Arrays.asList(GoodsType.STONE, GoodsType.SAND));
        USING_MAP.put(BuildingType.CONCRETE_FACTORY, Arrays.asList(GoodsType.CEMENT, GoodsType.SAND, GoodsType.STONE));
        USING_MAP.put(BuildingType.SAWMILL, Arrays.asList(GoodsType.TIMBER));
        USING_MAP.put(BuildingType.LIMESTONE_FACTORY, Arrays.asList(GoodsType.CEMENT, GoodsType.SAND));

        USING_MAP.put(BuildingType.MILK_FACTORY, Arrays.asList(GoodsType.MILK));
        USING_MAP.put(BuildingType.FARM, Collections.emptyList());
        USING_MAP.put(BuildingType.FISH_MARKET, Collections.emptyList());
        USING_MAP.put(BuildingType.SUPERMARKET, Arrays.asList(GoodsType.FISH, GoodsType.MILK_PACKED));
    }

    static {
        // One output goods type per building, for the same sixteen building types that USING_MAP
        // lists. Read together with USING_MAP this forms a chain: for example, SAWMILL takes
        // TIMBER and makes BOARD, which GLASS_FACTORY then takes in.
        PRODUCING_MAP.put(BuildingType.POWER_PLANT, GoodsType.ELECTRICITY);
        PRODUCING_MAP.put(BuildingType.COAL_MINE, GoodsType.COAL);
        PRODUCING_MAP.put(BuildingType.IRON_MINE, GoodsType.IRON);
        PRODUCING_MAP.put(BuildingType.SAND_QUARRY, GoodsType.SAND);

        PRODUCING_MAP.put(BuildingType.TIMBER, GoodsType.TIMBER);
        PRODUCING_MAP.put(BuildingType.QUARRY, GoodsType.STONE);
        PRODUCING_MAP.put(BuildingType.STEEL_WORKS, GoodsType.STEEL);
        PRODUCING_MAP.put(BuildingType.GLASS_FACTORY, GoodsType.GLASS);

        PRODUCING_MAP.put(BuildingType.CEMENT_FACTORY, GoodsType.CEMENT);
        PRODUCING_MAP.put(BuildingType.CONCRETE_FACTORY, GoodsType.CONCRETE);
        PRODUCING_MAP.put(BuildingType.SAWMILL, GoodsType.BOARD);
        PRODUCING_MAP.put(BuildingType.LIMESTONE_FACTORY, GoodsType.BRICKS);

        PRODUCING_MAP.put(BuildingType.MILK_FACTORY, GoodsType.MILK_PACKED);
        PRODUCING_MAP.put(BuildingType.FARM, GoodsType.MILK);
        PRODUCING_MAP.put(BuildingType.FISH_MARKET, GoodsType.FISH);
        // SUPERMARKET's output is MONEY, and it takes in FISH and MILK_PACKED, which come from
        // FISH_MARKET and MILK_FACTORY.
        PRODUCING_MAP.put(BuildingType.SUPERMARKET, GoodsType.MONEY);
    }

    static {

        // Keys join two enum names with an underscore. Each unordered pair of the sixteen building
        // types is stored once, so there are 15 + 14 + ... + 1 = 120 entries, and the order of the
        // two names in a key does not matter to getDistance.
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.COAL_MINE.name(), 720);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.IRON_MINE.name(), 410);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.SAND_QUARRY.name(), 530);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.TIMBER.name(), 510);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.QUARRY.name(), 730);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.STEEL_WORKS.name(), 210);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.GLASS_FACTORY.name(), 425);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.CEMENT_FACTORY.name(), 390);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.CONCRETE_FACTORY.name(), 230);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.SAWMILL.name(), 425);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 445);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.MILK_FACTORY.name(), 415);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.FARM.name(), 615);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.FISH_MARKET.name(), 795);
        DISTANCES.put(BuildingType.POWER_PLANT.name() + "_" + BuildingType.SUPERMARKET.name(), 580);

        // Each group lists the pairs between one building type and the types that come after it in
        // this block, so no pair is entered twice.
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.IRON_MINE.name(), 400);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.SAND_QUARRY.name(), 620);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.TIMBER.name(), 1250);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.QUARRY.name(), 220);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.STEEL_WORKS.name(), 670);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.GLASS_FACTORY.name(), 940);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.CEMENT_FACTORY.name(), 1100);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.CONCRETE_FACTORY.name(), 600);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.SAWMILL.name(), 412);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 380);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.MILK_FACTORY.name(), 1010);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.FARM.name(), 630);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.FISH_MARKET.name(), 645);
        DISTANCES.put(BuildingType.COAL_MINE.name() + "_" + BuildingType.SUPERMARKET.name(), 500);

        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.SAND_QUARRY.name(), 410);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.TIMBER.name(), 820);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.QUARRY.name(), 420);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.STEEL_WORKS.name(), 512);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.GLASS_FACTORY.name(), 900);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.CEMENT_FACTORY.name(), 1000);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.CONCRETE_FACTORY.name(), 470);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.SAWMILL.name(), 190);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 180);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.MILK_FACTORY.name(), 980);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.FARM.name(), 485);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.FISH_MARKET.name(), 460);
        DISTANCES.put(BuildingType.IRON_MINE.name() + "_" + BuildingType.SUPERMARKET.name(), 350);

        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.TIMBER.name(), 1150);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.QUARRY.name(), 625);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.STEEL_WORKS.name(), 570);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.GLASS_FACTORY.name(), 830);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.CEMENT_FACTORY.name(), 970);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.CONCRETE_FACTORY.name(), 510);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.SAWMILL.name(), 390);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 440);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.MILK_FACTORY.name(), 920);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.FARM.name(), 310);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.FISH_MARKET.name(), 500);
        DISTANCES.put(BuildingType.SAND_QUARRY.name() + "_" + BuildingType.SUPERMARKET.name(), 360);

        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.QUARRY.name(), 1300);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.STEEL_WORKS.name(), 600);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.GLASS_FACTORY.name(), 510);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.CEMENT_FACTORY.name(), 460);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.CONCRETE_FACTORY.name(), 690);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.SAWMILL.name(), 750);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 800);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.MILK_FACTORY.name(), 560);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.FARM.name(), 820);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.FISH_MARKET.name(), 1050);
        DISTANCES.put(BuildingType.TIMBER.name() + "_" + BuildingType.SUPERMARKET.name(), 770);

        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.STEEL_WORKS.name(), 710);
        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.GLASS_FACTORY.name(), 970);
        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.CEMENT_FACTORY.name(), 1060);
        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.CONCRETE_FACTORY.name(), 790);
        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.SAWMILL.name(), 600);
        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 450);
        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.MILK_FACTORY.name(), 990);
        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.FARM.name(), 700);
        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.FISH_MARKET.name(), 486);
        DISTANCES.put(BuildingType.QUARRY.name() + "_" + BuildingType.SUPERMARKET.name(), 605);

        DISTANCES.put(BuildingType.STEEL_WORKS.name() + "_" + BuildingType.GLASS_FACTORY.name(), 525);
        DISTANCES.put(BuildingType.STEEL_WORKS.name() + "_" + BuildingType.CEMENT_FACTORY.name(), 695);
        DISTANCES.put(BuildingType.STEEL_WORKS.name() + "_" + BuildingType.CONCRETE_FACTORY.name(), 220);
        DISTANCES.put(BuildingType.STEEL_WORKS.name() + "_" + BuildingType.SAWMILL.name(), 400);
        DISTANCES.put(BuildingType.STEEL_WORKS.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 380);
        DISTANCES.put(BuildingType.STEEL_WORKS.name() + "_" + BuildingType.MILK_FACTORY.name(), 610);
        DISTANCES.put(BuildingType.STEEL_WORKS.name() + "_" + BuildingType.FARM.name(), 410);
        DISTANCES.put(BuildingType.STEEL_WORKS.name() + "_" + BuildingType.FISH_MARKET.name(), 700);
        DISTANCES.put(BuildingType.STEEL_WORKS.name() + "_" + BuildingType.SUPERMARKET.name(), 385);

        DISTANCES.put(BuildingType.GLASS_FACTORY.name() + "_" + BuildingType.CEMENT_FACTORY.name(), 310);
        DISTANCES.put(BuildingType.GLASS_FACTORY.name() + "_" + BuildingType.CONCRETE_FACTORY.name(), 475);
        DISTANCES.put(BuildingType.GLASS_FACTORY.name() + "_" + BuildingType.SAWMILL.name(), 790);
        DISTANCES.put(BuildingType.GLASS_FACTORY.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 510);
        DISTANCES.put(BuildingType.GLASS_FACTORY.name() + "_" + BuildingType.MILK_FACTORY.name(), 220);
        DISTANCES.put(BuildingType.GLASS_FACTORY.name() + "_" + BuildingType.FARM.name(), 735);
        DISTANCES.put(BuildingType.GLASS_FACTORY.name() + "_" + BuildingType.FISH_MARKET.name(), 840);
        DISTANCES.put(BuildingType.GLASS_FACTORY.name() + "_" + BuildingType.SUPERMARKET.name(), 690);

        DISTANCES.put(BuildingType.CEMENT_FACTORY.name() + "_" + BuildingType.CONCRETE_FACTORY.name(), 590);
        DISTANCES.put(BuildingType.CEMENT_FACTORY.name() + "_" + BuildingType.SAWMILL.name(), 790);
        DISTANCES.put(BuildingType.CEMENT_FACTORY.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 810);
        DISTANCES.put(BuildingType.CEMENT_FACTORY.name() + "_" + BuildingType.MILK_FACTORY.name(), 310);
        DISTANCES.put(BuildingType.CEMENT_FACTORY.name() + "_" + BuildingType.FARM.name(), 820);
        DISTANCES.put(BuildingType.CEMENT_FACTORY.name() + "_" + BuildingType.FISH_MARKET.name(), 920);
        DISTANCES.put(BuildingType.CEMENT_FACTORY.name() + "_" + BuildingType.SUPERMARKET.name(), 795);

        DISTANCES.put(BuildingType.CONCRETE_FACTORY.name() + "_" + BuildingType.SAWMILL.name(), 310);
        DISTANCES.put(BuildingType.CONCRETE_FACTORY.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 360);
        DISTANCES.put(BuildingType.CONCRETE_FACTORY.name() + "_" + BuildingType.MILK_FACTORY.name(), 525);
        DISTANCES.put(BuildingType.CONCRETE_FACTORY.name() + "_" + BuildingType.FARM.name(), 495);
        DISTANCES.put(BuildingType.CONCRETE_FACTORY.name() + "_" + BuildingType.FISH_MARKET.name(), 580);
        DISTANCES.put(BuildingType.CONCRETE_FACTORY.name() + "_" + BuildingType.SUPERMARKET.name(), 470);

        DISTANCES.put(BuildingType.SAWMILL.name() + "_" + BuildingType.LIMESTONE_FACTORY.name(), 295);
        DISTANCES.put(BuildingType.SAWMILL.name() + "_" + BuildingType.MILK_FACTORY.name(), 730);
        DISTANCES.put(BuildingType.SAWMILL.name() + "_" + BuildingType.FARM.name(), 480);
        DISTANCES.put(BuildingType.SAWMILL.name() + "_" + BuildingType.FISH_MARKET.name(), 460);
        DISTANCES.put(BuildingType.SAWMILL.name() + "_" + BuildingType.SUPERMARKET.name(), 320);

        DISTANCES.put(BuildingType.LIMESTONE_FACTORY.name() + "_" + BuildingType.MILK_FACTORY.name(), 810);
        DISTANCES.put(BuildingType.LIMESTONE_FACTORY.name() + "_" + BuildingType.FARM.name(), 500);
        DISTANCES.put(BuildingType.LIMESTONE_FACTORY.name() + "_" + BuildingType.FISH_MARKET.name(), 465);
        DISTANCES.put(BuildingType.LIMESTONE_FACTORY.name() + "_" + BuildingType.SUPERMARKET.name(), 430);

        // These keys put FARM before MILK_FACTORY and FISH_MARKET before MILK_FACTORY, unlike the
        // order of the earlier groups. getDistance still finds them because it also tries the
        // reversed key.
        DISTANCES.put(BuildingType.FARM.name() + "_" + BuildingType.MILK_FACTORY.name(), 800);
        DISTANCES.put(BuildingType.FARM.name() + "_" + BuildingType.FISH_MARKET.name(), 525);
        DISTANCES.put(BuildingType.FARM.name() + "_" + BuildingType.SUPERMARKET.name(), 290);

        DISTANCES.put(BuildingType.FISH_MARKET.name() + "_" + BuildingType.MILK_FACTORY.name(), 870);
        DISTANCES.put(BuildingType.FISH_MARKET.name() + "_" + BuildingType.SUPERMARKET.name(), 490);

        // A pair added later must use the same NAME_NAME form. A key with a typo or a missing pair
        // makes getDistance throw, not return a default value.
        DISTANCES.put(BuildingType.MILK_FACTORY.name() + "_" + BuildingType.SUPERMARKET.name(), 740);
    }

    /**
     * Must run before getInstance() is used, because the constructor needs the Context to read the
     * display metrics. Calling it again recomputes the camera values and replaces the instance.
     */
    public static void init(Context context) {
        sInstance = new GameConfig(context);
    }

    /**
     * Returns null if init(Context) has not been called yet.
     */
    public static GameConfig getInstance() {
        return sInstance;
    }

    /**
     * Works out the camera size from the device's physical size. For example, a display 5.59055
     * inches wide gives 5.59055 / 4.472441 * 800 = 1000 pixels and a scale of 1.25. A display 10
     * inches wide gives about 1789 pixels, which is clamped to 1600, for a scale of 2.0.
     */
    private GameConfig(Context context) {
        // Dividing pixels by dots per inch gives the physical width in inches. The float cast
        // makes the division floating-point rather than integer.
        float displayWidth = (float) context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().xdpi;
        float displayHeight = (float) context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().ydpi;
        // Clamps first and then rounds: min caps the value at the maximum, max lifts it to the
        // minimum, and Math.round returns a whole number that is stored as a float.
        cameraWidth = Math.round(Math.max(Math.min(displayWidth / DESIGN_SCREEN_WIDTH_INCHES * DESIGN_SCREEN_WIDTH_PIXELS, MAX_WIDTH_PIXELS), MIN_WIDTH_PIXELS));
        cameraHeight = Math.round(Math.max(Math.min(displayHeight / DESIGN_SCREEN_HEIGHT_INCHES * DESIGN_SCREEN_HEIGHT_PIXELS, MAX_HEIGHT_PIXELS), MIN_HEIGHT_PIXELS));
        // The scale factors compare the rounded and clamped camera size to the 800 by 480
        // reference. They are never computed from the raw display size, so they stay inside the
        // ranges set by the clamps.
        cameraScaleFactorX = cameraWidth / DESIGN_SCREEN_WIDTH_PIXELS;
        cameraScaleFactorY = cameraHeight / DESIGN_SCREEN_HEIGHT_PIXELS;
    }

    public float getCameraWidth() {
        return cameraWidth;
    }

    public float getCameraHeight() {
        return cameraHeight;
    }

    public float getCameraScaleFactorX() {
        return cameraScaleFactorX;
    }

    public float getCameraScaleFactorY() {
        return cameraScaleFactorY;
    }

    /**
     * Returns a scaled distance between two building types. The instance is not used; only the
     * static DISTANCES table is read. A null first argument throws a NullPointerException at
     * equals.
     */
    public int getDistance(BuildingType buildingType1, BuildingType buildingType2) {
        Integer distance;
        // A building paired with its own type skips the table and the scaling, and always gets
        // 100.
        if (!buildingType1.equals(buildingType2)) {
            // Distance in 'Mi'
            distance = DISTANCES.get(buildingType1.name() + "_" + buildingType2.name());
            if (distance == null) {
                // Tries the reversed key because each pair is stored in only one order. For
                // example, MILK_FACTORY and FARM is found under FARM_MILK_FACTORY.
                distance = DISTANCES.get(buildingType2.name() + "_" + buildingType1.name());
            }
            // Logs before scaling, so the log shows the raw table value, or "null" when neither
            // key exists.
            Logger.debug(TAG, "Original distance is: " + distance + " Mi");

            // Convert to world map scale with increasing by 30%
            if (distance != null) {
                // Multiplies by 16 and then by 1.3f, a factor of 20.8 in total, and the int cast
                // truncates toward zero. For example, COAL_MINE to SAWMILL is 412 * 20.8 = 8569.6,
                // which returns 8569.
                distance = (int) (distance * 16 * 1.3f);
            }
        } else {
            // The value 100 is returned as is and is not multiplied like the table values.
            distance = 100;
        }
        // Only reachable with null when the two types differ and neither key order is in
        // DISTANCES. Throwing here fails loudly instead of returning a made-up distance.
        if (distance == null) {
            throw new IllegalStateException("Add the distance for: " + buildingType1.name() + " - " + buildingType2.name());
        }
        Logger.debug(TAG, "Result distance is: " + distance);
        // The result is either 100 for a type paired with itself, or a table value scaled by 20.8
        // and truncated.
        return distance;

    }
}
