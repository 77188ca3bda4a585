/*
 * Map building icon that separates a tap from a drag. On touch down it records the camera centre.
 * On touch up it fires the click listener only if the camera has moved less than 10 units since
 * then, so a pan that started on the icon is not taken as a click. Down and move events are
 * forwarded to the owning MapScene's touch handler so that dragging over an icon still pans the
 * map. setCamera must be called before the first touch, and setScene before forwarding can happen.
 */
package com.mivador.simulatorbillionaire.ui.scenes.map;

import android.graphics.PointF;

import com.mivador.simulatorbillionaire.game.buildings.BuildingType;
import com.mivador.simulatorbillionaire.utils.MathUtils;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MapButtonSprite extends ButtonSprite {

    private BuildingType mBuildingType;
    private MapScene mScene;
    private Camera mCamera;
    private float mInitialCameraCenterX;
    private float mInitialCameraCenterY;

    public MapButtonSprite(final BuildingType type, float pX, float pY, final ITextureRegion pNormalTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
        mBuildingType = type;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if(pSceneTouchEvent.isActionDown()){
            mInitialCameraCenterX = mCamera.getCenterX();
            mInitialCameraCenterY = mCamera.getCenterY();
        } else if(pSceneTouchEvent.isActionUp()){
            if(mOnClickListener != null){
                // MathUtils.distance takes the recorded and current centre coordinates, and a
                // result of 10 or more cancels the click.
                float pixelDistance = MathUtils.distance(mInitialCameraCenterX, mCamera.getCenterX(), mInitialCameraCenterY, mCamera.getCenterY());
                if(pixelDistance < 10){
                    mOnClickListener.onClick(this, new PointF(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()), pTouchAreaLocalX, pTouchAreaLocalY);
                }
            }
            // Up events are consumed here and never reach the scene's touch handler.
            return true;
        }

        if(mScene != null){
            return mScene.onSceneTouchEvent(mScene, pSceneTouchEvent);
        } else {
            // Without a scene, down and move events are simply consumed.
            return true;
        }
    }

    public void setScene(MapScene pScene) {
        mScene = pScene;
    }

    public void setCamera(Camera pCamera){
        mCamera = pCamera;
    }

    public BuildingType getBuildingType() {
        return mBuildingType;
    }
}
