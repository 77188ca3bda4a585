// Stand-in for AndEngine's org.andengine.entity.primitive.Rectangle (no GL drawing): a plain coloured rectangle.
package org.andengine.entity.primitive;

import android.graphics.PointF;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Shape {
    /**
     * Ignores the buffer manager; AndEngine's Rectangle builds its vertex buffer from it.
     */
    public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight,
                     final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight);
    }

    public Rectangle(final PointF pPosition, final float pWidth, final float pHeight,
                     final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pPosition.x, pPosition.y, pWidth, pHeight, pVertexBufferObjectManager);
    }
}
