/*
 * Tiled sprite that reports press and release to an optional listener. Every constructor only
 * forwards to a TiledSprite constructor, so the sprite starts with no listener and acts as a plain
 * TiledSprite until setOnPressListener is called. With a listener, onAreaTouched turns down and
 * move events into onPressed and up and cancel events into onUnPressed, and reports each of them
 * as not handled. Any other action, and every event when there is no listener, goes to
 * TiledSprite. The sprite gets these calls only once it is registered as a touch area of its
 * scene.
 */
package com.mivador.simulatorbillionaire.game.utils;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonTiledSprite extends TiledSprite {

    /**
     * This is null until set, and a null listener sends every touch straight to TiledSprite.
     */
    private OnPressListener mOnPressListener;

    /**
     * The twelve constructors differ only in which TiledSprite constructor they call: with or
     * without tile size, shader or draw type, and taking either a manager or a ready vertex buffer
     * object.
     */
    public ButtonTiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    public ButtonTiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, ShaderProgram pShaderProgram) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pShaderProgram);
    }

    public ButtonTiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, DrawType pDrawType) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pDrawType);
    }

    public ButtonTiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pDrawType, pShaderProgram);
    }

    public ButtonTiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    public ButtonTiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, ShaderProgram pShaderProgram) {
        super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
    }

    public ButtonTiledSprite(float pX, float pY, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObject) {
        super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    public ButtonTiledSprite(float pX, float pY, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, ShaderProgram pShaderProgram) {
        super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pShaderProgram);
    }

    public ButtonTiledSprite(float pX, float pY, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, DrawType pDrawType) {
        super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pDrawType);
    }

    public ButtonTiledSprite(float pX, float pY, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledSpriteVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
        super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObjectManager, pDrawType, pShaderProgram);
    }

    public ButtonTiledSprite(float pX, float pY, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
        super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
    }

    public ButtonTiledSprite(float pX, float pY, float pTileWidth, float pTileHeight, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject, ShaderProgram pShaderProgram) {
        super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, pTiledSpriteVertexBufferObject, pShaderProgram);
    }

    /**
     * The sprite keeps no pressed flag and never changes its own tile here, so any pressed look
     * has to come from the listener.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        if (mOnPressListener != null) {

            // Move counts as a press, so onPressed fires again for every move event while the
            // finger is down, and the listener must cope with repeated calls.
            if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
                mOnPressListener.onPressed();
                // Returning false leaves the event unhandled, so the scene can still offer it to
                // other touch areas.
                return false;
            } else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                // Up and cancel both end the press, so a touch the system cancels still releases
                // the button.
                mOnPressListener.onUnPressed();
                return false;
            }
        }

        // This is reached with no listener, or for an action other than down, move, up or cancel.
        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

    }

    /**
     * This replaces any earlier listener; passing null turns press reporting off.
     */
    public void setOnPressListener(OnPressListener mOnPressListener) {
        this.mOnPressListener = mOnPressListener;
    }

    /**
     * onPressed can arrive many times in a row before a single onUnPressed.
     */
    public interface OnPressListener {
        void onPressed();
        void onUnPressed();
    }

}
