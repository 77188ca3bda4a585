// Stand-in for AndEngine's org.andengine.input.touch.controller.ITouchEventCallback: receives the touch events a controller makes.
package org.andengine.input.touch.controller;

import org.andengine.input.touch.TouchEvent;

public interface ITouchEventCallback {
    boolean onTouchEvent(TouchEvent pSurfaceTouchEvent);
}
