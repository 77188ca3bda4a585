/*
 * Integer index constants kept in an abstract class. Values are not unique: TRUCK_INDEX and
 * TRAILER_INDEX are both 6, and LOADING_HOLE_INDEX and ROLLS_BEHIND_INDEX are both 2.
 */
package com.mivador.simulatorbillionaire.game.buildings;

public abstract class IndexConfig {

    public static final int TRUCK_INDEX = 6;

    public static final int TOP_INDEX = 8;
    public static final int TRAILER_INDEX = 6;



    public static final int BEHIND_TRUCK_INDEX = 4;
    public static final int BEFORE_TRUCK_INDEX = 7;

    public static final int GOOD_INDEX = 3;
    public static final int LOADING_HOLE_INDEX = 2;


    public static final int MOTOR_INDEX = 5;
    public static final int ROLLS_BEHIND_INDEX = 2;

}
