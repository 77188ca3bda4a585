// Stand-in for AndEngine's org.andengine.engine.camera.Camera (no GL): the visible rectangle of the scene,
// y pointing up, and the mapping from render-view pixels to scene coordinates.
package org.andengine.engine.camera;

import org.andengine.input.touch.TouchEvent;

public class Camera {
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    /** pX, pY is the lower left corner of the visible area. */
    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        mXMin = pX;
        mXMax = pX + pWidth;
        mYMin = pY;
        mYMax = pY + pHeight;
    }

    public float getCenterX() {
        return (mXMin + mXMax) * 0.5f;
    }

    public float getCenterY() {
        return (mYMin + mYMax) * 0.5f;
    }

    public void setCenter(final float pCenterX, final float pCenterY) {
        final float dX = pCenterX - getCenterX();
        final float dY = pCenterY - getCenterY();
        mXMin += dX;
        mXMax += dX;
        mYMin += dY;
        mYMax += dY;
    }

    public float getWidth() {
        return mXMax - mXMin;
    }

    public float getHeight() {
        return mYMax - mYMin;
    }

    public float getXMin() {
        return getCenterX() - getWidth() * 0.5f;
    }

    public float getYMax() {
        return getCenterY() + getHeight() * 0.5f;
    }

    /** Called by the engine once per update. */
    public void onUpdate(final float pSecondsElapsed) {
    }

    /** Turns the event's render-view pixels (y down) into scene coordinates (y up). */
    public void convertSurfaceToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
        final float relativeX = pSurfaceTouchEvent.getX() / pSurfaceWidth;
        final float relativeY = pSurfaceTouchEvent.getY() / pSurfaceHeight;
        pSurfaceTouchEvent.set(getXMin() + relativeX * getWidth(), getYMax() - relativeY * getHeight());
    }
}
