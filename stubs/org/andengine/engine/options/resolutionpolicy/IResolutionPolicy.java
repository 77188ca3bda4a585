// Stand-in for AndEngine's org.andengine.engine.options.resolutionpolicy.IResolutionPolicy: how the render view measures itself.
package org.andengine.engine.options.resolutionpolicy;

import org.andengine.opengl.view.RenderSurfaceView;

public interface IResolutionPolicy {
    void onMeasure(RenderSurfaceView pRenderSurfaceView, int pWidthMeasureSpec, int pHeightMeasureSpec);
}
