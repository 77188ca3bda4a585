// Stand-in for AndEngine's org.andengine.opengl.font.Font (no GL): a typeface at a size and colour, with its glyph
// texture; measures text through an Android Paint so Text entities get their size.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

import java.util.HashMap;
import java.util.Map;

public class Font {
    private final FontManager mFontManager;
    private final ITexture mTexture;
    private final Paint mPaint;
    private final Map<Character, Float> mLetterAdvances = new HashMap<>();

    public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize,
                final boolean pAntiAlias, final int pColorARGBPackedInt) {
        mFontManager = pFontManager;
        mTexture = pTexture;
        mPaint = new Paint();
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setAntiAlias(pAntiAlias);
        mPaint.setColor(pColorARGBPackedInt);
    }

    public void load() {
        mTexture.load();
        mFontManager.loadFont(this);
    }

    public void unload() {
        mTexture.unload();
        mFontManager.unloadFont(this);
    }

    /** Measures the letters ahead of their first use. */
    public void prepareLetters(final char... pCharacters) {
        for (final char character : pCharacters) {
            getLetterAdvance(character);
        }
    }

    /**
     * Advances are measured with the Paint and cached, and no glyph is ever drawn into the
     * texture, so a full texture never fails here as it does in AndEngine.
     */
    public float getLetterAdvance(final char pCharacter) {
        Float advance = mLetterAdvances.get(pCharacter);
        if (advance == null) {
            advance = mPaint.measureText(String.valueOf(pCharacter));
            mLetterAdvances.put(pCharacter, advance);
        }
        return advance;
    }

    public float getStringWidth(final CharSequence pText) {
        float width = 0;
        for (int i = 0; i < pText.length(); i++) {
            width += getLetterAdvance(pText.charAt(i));
        }
        return width;
    }

    public float getLineHeight() {
        final Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }
}
