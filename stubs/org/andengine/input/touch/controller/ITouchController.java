// Stand-in for AndEngine's org.andengine.input.touch.controller.ITouchController: turns Android MotionEvents into TouchEvents.
package org.andengine.input.touch.controller;

import android.view.MotionEvent;

public interface ITouchController {
    void setTouchEventCallback(ITouchEventCallback pTouchEventCallback);

    void onHandleMotionEvent(MotionEvent pMotionEvent);
}
