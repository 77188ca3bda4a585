// Stand-in for AndEngine's org.andengine.entity.sprite.ButtonSprite (no GL drawing): a sprite that reports a click
// when a touch that went down on it comes up on it.
package org.andengine.entity.sprite;

import android.graphics.PointF;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends Sprite {
    protected OnClickListener mOnClickListener;
    private boolean mPressed;

    public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion,
                        final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
    }

    public void setOnClickListener(final OnClickListener pOnClickListener) {
        mOnClickListener = pOnClickListener;
    }

    /**
     * AndEngine's button also checks whether it is enabled and shows a tile for each state; here
     * only the pressed flag and the click follow the touch.
     */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            mPressed = true;
        } else if (pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            mPressed = false;
        } else if (pSceneTouchEvent.isActionUp() && mPressed) {
            mPressed = false;
            if (mOnClickListener != null) {
                mOnClickListener.onClick(this, new PointF(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()),
                        pTouchAreaLocalX, pTouchAreaLocalY);
            }
        }
        return true;
    }

    public interface OnClickListener {
        void onClick(ButtonSprite pButtonSprite, PointF pTouchPoint, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }
}
