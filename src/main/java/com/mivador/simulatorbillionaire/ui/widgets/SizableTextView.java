/*
 * TextView that uses the same asset font and percentage-of-screen-height sizing as SizableButton,
 * plus an optional black shadow scaled from the text size. Inflated views read the percentage and
 * shadow flag from the SizableText styleable. Code can pass both directly through the
 * percent-and-shadow constructor. Either route ends in initSize when a percentage is present, and
 * initSize sets the font again, the pixel size and the shadow.
 */
package com.mivador.simulatorbillionaire.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.utils.UiUtils;

/**
 * TextView with variable text sizing
 */

public class SizableTextView extends AppCompatTextView {

    public SizableTextView(Context context) {
        super(context);

        initTypeFace(context, null);
    }

    public SizableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeFace(context, attrs);
    }

    public SizableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeFace(context, attrs);
    }

    public SizableTextView(Context context, int percent, boolean shadow) {
        super(context);

        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/BRLNSDB.TTF");
        setTypeface(custom_font);

        initSize(context, percent, shadow);
    }

    private void initTypeFace(Context context, AttributeSet attrs) {
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/BRLNSDB.TTF");
        setTypeface(custom_font);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SizableText,
                    0, 0);
            boolean shadow;
            try {
                // Index 0 is the percentage and index 1 the shadow flag; the shadow is applied
                // only through initSize, so it is ignored when no percentage is set.
                int textSizePercent = a.getInt(0, -1);
                shadow = a.getBoolean(1, false);

                if (textSizePercent != -1)
                    initSize(context, textSizePercent, shadow);
            } finally {
                a.recycle();
            }
        }
    }

    private void initSize(Context context, int textSizePercent, boolean shadow) {
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/BRLNSDB.TTF");
        setTypeface(custom_font);

        // Same rule as the button: 5 percent of a 1920 px screen height gives 96 px, set below in
        // raw pixels.
        float textSize = (float) UiUtils.getScreenSize(context).y * textSizePercent;
        textSize /= 100;

        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // The shadow radius and both offsets are one fortieth of the text size, e.g. 96 px text
        // gives 2.4 px, so the shadow grows with the text.
        float shadowSize = textSize / 40;
        if (shadow)
            setShadowLayer(shadowSize, shadowSize, shadowSize,
                    ContextCompat.getColor(context, R.color.black));
    }

}
