package com.mivador.simulatorbillionaire.game.utils;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A textured strip of the terrain. The buffer holds VERTEX_SIZE floats per vertex: x, y, colour,
 * u, v; the vertices are in the mesh's own coordinates, which start at its position. The caller
 * fills x and y, and the mesh fills in the texture coordinates: u repeats the texture every region
 * width along x. With fitHeight, vertices alternate lower and upper edge (as Terrain lays each
 * column) and v spans the image's full height across the strip; otherwise v also follows the
 * position, repeating every region height, so the texture is laid like tiles.
 */
public class TexturedMesh extends Entity {

    public static final int VERTEX_SIZE = 5;
    private static final int U_INDEX = 3;
    private static final int V_INDEX = 4;

    public enum DrawMode {
        TRIANGLE_STRIP
    }

    private final float[] mBufferData;
    private final int mVertexCount;
    private final DrawMode mDrawMode;
    private final ITextureRegion mTextureRegion;

    public TexturedMesh(float x, float y, float[] bufferData, int vertexCount, DrawMode drawMode,
                        ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager,
                        boolean fitHeight) {
        super(x, y);
        mBufferData = bufferData;
        mVertexCount = vertexCount;
        mDrawMode = drawMode;
        mTextureRegion = textureRegion;

        for (int i = 0; i < vertexCount; i++) {
            int offset = i * VERTEX_SIZE;
            mBufferData[offset + U_INDEX] = mBufferData[offset] / textureRegion.getWidth();
            if (fitHeight) {
                // Even vertices are the lower edge (bottom of the image), odd ones the upper edge.
                mBufferData[offset + V_INDEX] = i % 2 == 0 ? 1f : 0f;
            } else {
                // Image v grows downward while y grows upward.
                mBufferData[offset + V_INDEX] = -mBufferData[offset + 1] / textureRegion.getHeight();
            }
        }
    }
}
