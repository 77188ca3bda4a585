// Stand-in for AndEngine's org.andengine.input.touch.TouchEvent: one pointer's down, move, up or cancel,
// in render-view pixels until the camera turns it into scene coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;

    private float mX;
    private float mY;
    private final int mAction;
    private final int mPointerID;
    private final MotionEvent mMotionEvent;

    /**
     * Events are made here with new; AndEngine hands them out from a pool through
     * TouchEvent.obtain and takes them back with recycle.
     */
    public TouchEvent(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
        mX = pX;
        mY = pY;
        mAction = pAction;
        mPointerID = pPointerID;
        mMotionEvent = pMotionEvent;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void set(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public int getPointerID() {
        return mPointerID;
    }

    public boolean isActionDown() {
        return mAction == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return mAction == ACTION_UP;
    }

    public boolean isActionMove() {
        return mAction == ACTION_MOVE;
    }

    public boolean isActionCancel() {
        return mAction == ACTION_CANCEL;
    }

    /** The Android event this one came from. */
    public MotionEvent getMotionEvent() {
        return mMotionEvent;
    }
}
