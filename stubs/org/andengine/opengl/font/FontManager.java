// Stand-in for AndEngine's org.andengine.opengl.font.FontManager (no GL): keeps the set of loaded fonts.
package org.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {
    private final Set<Font> mFontsLoaded = new HashSet<>();

    public void loadFont(final Font pFont) {
        mFontsLoaded.add(pFont);
    }

    public void unloadFont(final Font pFont) {
        mFontsLoaded.remove(pFont);
    }
}
