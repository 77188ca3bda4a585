// Stand-in for AndEngine's org.andengine.util.math.MathUtils: angle conversions.
package org.andengine.util.math;

/**
 * Holds just two of AndEngine's many MathUtils helpers.
 */
public final class MathUtils {
    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    private static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

    private MathUtils() {
    }

    public static float degToRad(final float pDegree) {
        return pDegree * DEG_TO_RAD;
    }

    public static float radToDeg(final float pRad) {
        return pRad * RAD_TO_DEG;
    }
}
