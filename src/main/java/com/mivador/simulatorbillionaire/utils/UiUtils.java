/*
 * Static screen and view helpers: the real display size, an endless fade blink, and dp/px
 * conversion by the system display density.
 */
package com.mivador.simulatorbillionaire.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class UiUtils {

    /**
     * Get size of device display in pixels
     *
     * @param context Context
     * @return Point object with "x" - width, "y" - height
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();

        // Without a WindowManager the point stays (0, 0), so the Sizable widgets would compute a
        // text size of zero.
        if (wm != null)
            wm.getDefaultDisplay().getRealSize(size);

        return size;
    }

    public static void makeMeBlink(View view, int duration, int offset) {
        // Fades from invisible to opaque, then reverses and repeats forever; offset delays the
        // start.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(duration);
        anim.setStartOffset(offset);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(anim);
    }

    /**
     * Both conversions truncate, so a round trip can lose a unit: at density 2.75, 10 dp gives 27
     * px and 27 px gives 9 dp.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
