// Stand-in for AndEngine's org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy: the render view fills all the space it is given.
package org.andengine.engine.options.resolutionpolicy;

import android.view.View;

import org.andengine.opengl.view.RenderSurfaceView;

public class FillResolutionPolicy implements IResolutionPolicy {
    @Override
    public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        pRenderSurfaceView.setMeasuredDimensionProxy(View.MeasureSpec.getSize(pWidthMeasureSpec),
                View.MeasureSpec.getSize(pHeightMeasureSpec));
    }
}
