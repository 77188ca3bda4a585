// Stand-in for AndEngine's org.andengine.entity.text.Text (no GL drawing): a line of text in a font, sized by the
// font's measure of the text.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
    private final Font mFont;
    private CharSequence mText;

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
                final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
    }

    /** Without vertex buffers the character maximum sets no limit. */
    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
                final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(final CharSequence pText) {
        mText = pText;
        setSize(mFont.getStringWidth(pText), mFont.getLineHeight());
    }
}
