// Stand-in for AndEngine's org.andengine.opengl.view.IRendererListener: told when the render view gets its size.
package org.andengine.opengl.view;

public interface IRendererListener {
    void onSurfaceChanged(RenderSurfaceView pRenderSurfaceView, int pWidth, int pHeight);
}
