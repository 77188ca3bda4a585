// Stand-in for AndEngine's org.andengine.input.touch.controller.SingleTouchController: the engine's default
// controller, which passes on the first pointer only.
package org.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class SingleTouchController implements ITouchController {
    private ITouchEventCallback mTouchEventCallback;

    @Override
    public void setTouchEventCallback(final ITouchEventCallback pTouchEventCallback) {
        mTouchEventCallback = pTouchEventCallback;
    }

    @Override
    public void onHandleMotionEvent(final MotionEvent pMotionEvent) {
        final int action = pMotionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A new event on each call, not one from AndEngine's TouchEvent pool.
                mTouchEventCallback.onTouchEvent(new TouchEvent(pMotionEvent.getX(), pMotionEvent.getY(), action,
                        pMotionEvent.getPointerId(0), pMotionEvent));
                break;
            default:
                break;
        }
    }
}
