// Stand-in for AndEngine's org.andengine.input.touch.controller.MultiTouchController: passes on every pointer,
// each with its pointer id (a second finger's down and up arrive as down and up of that pointer).
package org.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class MultiTouchController implements ITouchController {
    private ITouchEventCallback mTouchEventCallback;

    @Override
    public void setTouchEventCallback(final ITouchEventCallback pTouchEventCallback) {
        mTouchEventCallback = pTouchEventCallback;
    }

    @Override
    public void onHandleMotionEvent(final MotionEvent pMotionEvent) {
        switch (pMotionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                fire(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                fire(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                    fire(pMotionEvent, i, TouchEvent.ACTION_MOVE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
                    fire(pMotionEvent, i, TouchEvent.ACTION_CANCEL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each pointer gets a new TouchEvent rather than one taken from AndEngine's pool through
     * TouchEvent.obtain.
     */
    private void fire(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction) {
        mTouchEventCallback.onTouchEvent(new TouchEvent(pMotionEvent.getX(pPointerIndex), pMotionEvent.getY(pPointerIndex),
                pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent));
    }
}
