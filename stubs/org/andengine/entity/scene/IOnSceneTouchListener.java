// Stand-in for AndEngine's org.andengine.entity.scene.IOnSceneTouchListener: gets the touches no touch area handled.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
    /** Returns whether the touch was handled. */
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
