// Stand-in for AndEngine's org.andengine.input.touch.controller.MultiTouch: asks the device whether it has a multi-touch screen.
package org.andengine.input.touch.controller;

import android.content.Context;
import android.content.pm.PackageManager;

public final class MultiTouch {
    private MultiTouch() {
    }

    public static boolean isSupported(final Context pContext) {
        return pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }
}
