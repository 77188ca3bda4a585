// Stand-in for AndEngine's org.andengine.util.adt.color.Color: an RGBA colour with 0..1 channels.
package org.andengine.util.adt.color;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color RED = new Color(1, 0, 0, 1);
    public static final Color YELLOW = new Color(1, 1, 0, 1);

    /** Opaque white packed as 0xAARRGGBB. */
    public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
    /** Opaque white packed as 0xAABBGGRR. */
    public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

    /**
     * Final fields make each colour fixed, unlike AndEngine's Color, which can be changed through
     * setters such as set.
     */
    private final float mRed;
    private final float mGreen;
    private final float mBlue;
    private final float mAlpha;

    public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
        mAlpha = pAlpha;
    }

    public float getRed() {
        return mRed;
    }

    public float getGreen() {
        return mGreen;
    }

    public float getBlue() {
        return mBlue;
    }

    public float getAlpha() {
        return mAlpha;
    }
}
