// Stand-in for AndEngine's org.andengine.opengl.view.RenderSurfaceView: a plain View (no GL surface, nothing drawn)
// that measures itself by the engine's resolution policy, reports its size, and passes its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
    private Engine mEngine;
    private IRendererListener mRendererListener;

    public RenderSurfaceView(final Context pContext) {
        super(pContext);
    }

    public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
        mEngine = pEngine;
        mRendererListener = pRendererListener;
    }

    @Override
    protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        // Before setRenderer this view measures like a plain View, unlike AndEngine's, which
        // always takes its size from the resolution policy except in edit mode.
        if (mEngine == null) {
            super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
        } else {
            mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
        }
    }

    public void setMeasuredDimensionProxy(final int pMeasuredWidth, final int pMeasuredHeight) {
        setMeasuredDimension(pMeasuredWidth, pMeasuredHeight);
    }

    @Override
    protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
        super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
        if (mRendererListener != null) {
            mRendererListener.onSurfaceChanged(this, pWidth, pHeight);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent pEvent) {
        return mEngine != null && mEngine.onTouch(this, pEvent);
    }
}
