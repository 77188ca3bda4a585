// Stand-in for AndEngine's org.andengine.entity.sprite.TiledSprite (no GL drawing): a sprite showing one tile of a
// tiled region at a time, as large as a tile unless a size is given. The VBO, draw type and shader arguments are
// kept by nothing, as nothing is drawn.
package org.andengine.entity.sprite;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TiledSprite extends Sprite {
    private int mCurrentTileIndex;

    public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
                       final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
                       final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
        this(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
                       final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
        this(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
                       final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType,
                       final ShaderProgram pShaderProgram) {
        this(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
                       final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
        this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(), pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
                       final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
        this(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight,
                       final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight,
                       final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager,
                       final ShaderProgram pShaderProgram) {
        this(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight,
                       final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager,
                       final DrawType pDrawType) {
        this(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight,
                       final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager,
                       final DrawType pDrawType, final ShaderProgram pShaderProgram) {
        this(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight,
                       final ITiledTextureRegion pTiledTextureRegion,
                       final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, null);
    }

    public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight,
                       final ITiledTextureRegion pTiledTextureRegion,
                       final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, final ShaderProgram pShaderProgram) {
        this(pX, pY, pWidth, pHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    /**
     * Only stores the index, unlike AndEngine, which also updates the texture coordinates to show
     * that tile.
     */
    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        mCurrentTileIndex = pCurrentTileIndex;
    }
}
