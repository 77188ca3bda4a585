// Stand-in for AndEngine's org.andengine.engine.options.ScreenOrientation: the activity orientation the engine asks for.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
    LANDSCAPE_SENSOR(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

    private final int mActivityInfoOrientation;

    ScreenOrientation(final int pActivityInfoOrientation) {
        mActivityInfoOrientation = pActivityInfoOrientation;
    }

    public int getActivityInfoOrientation() {
        return mActivityInfoOrientation;
    }
}
