/*
 * Button that draws its text in a font loaded from the app assets and can size that text as a
 * share of the real screen height. All three constructors run the same setup after the parent
 * constructor. The font is therefore always set, while the size is set only when inflated
 * attributes carry a percentage.
 */
package com.mivador.simulatorbillionaire.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.mivador.simulatorbillionaire.R;
import com.mivador.simulatorbillionaire.utils.UiUtils;

/**
 * Button with variable text sizing
 */

public class SizableButton extends AppCompatButton {

    public SizableButton(Context context) {
        super(context);

        initTypeFace(context, null);
    }

    public SizableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeFace(context, attrs);
    }

    public SizableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeFace(context, attrs);
    }

    private void initTypeFace(Context context, AttributeSet attrs) {
        Typeface custom_font = Typeface.createFromAsset(getContext().getAssets(), "fonts/BRLNSDB.TTF");
        setTypeface(custom_font);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.SizableText, 0, 0
            );
            try {
                // Index 0 of the SizableText styleable holds the percentage; -1 means it is unset,
                // and the inherited text size stays.
                int textSizePercent = a.getInt(0, -1);

                // Height is cast to float before multiplying, so a 1920 px tall screen at 5 gives
                // exactly 96 px.
                if (textSizePercent != -1)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) UiUtils.getScreenSize(context).y * textSizePercent / 100);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading or the screen
                // lookup throws.
                a.recycle();
            }
        }
    }
}
