/*
 * Builds one bold, antialiased, white 32-pixel font from the system default typeface in a 256 by
 * 256 texture; load uploads it and clear unloads it.
 */
package com.mivador.simulatorbillionaire.resources.font;

import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.color.Color;

public class FontManager {

	public Font mFontDefault32Bold;
	
    /**
     * The parameter type is written out in full because this class shares the simple name
     * FontManager with AndEngine's own.
     */
    public FontManager(org.andengine.opengl.font.FontManager fontManager, TextureManager manager) {
        this.mFontDefault32Bold = FontFactory.create(fontManager, manager, 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.WHITE_ARGB_PACKED_INT);
    }
    
    public void load() {
    	if (mFontDefault32Bold != null)
    		mFontDefault32Bold.load();
    }
    
    public void clear() {
    	if (mFontDefault32Bold != null) {
    		mFontDefault32Bold.unload();
    	}
    }
}
