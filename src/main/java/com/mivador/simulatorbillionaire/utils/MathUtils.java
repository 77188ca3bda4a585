/*
 * Float helpers returning distances truncated to int, e.g. distance(2.5f, 5.4f) gives 2.
 */
package com.mivador.simulatorbillionaire.utils;

public class MathUtils {

    public static final float PI = (float) Math.PI;

    public static int distance(float x, float y) {
        if (y > x) {
            // y is bigger
            return (int) Math.abs(y - x);

        } else {
            // x is bigger or the same
            return (int) Math.abs(x - y);
        }
    }

    /**
     * Both x coordinates come first, then both y: distance(0, 3, 0, 4) is hypot(-3, -4), giving 5.
     */
    public static int distance(float x1, float x2, float y1, float y2) {
        return (int) Math.hypot(x1 - x2, y1 - y2);
    }

}
