/*
 * Base scene that stores the shared camera and config singleton, makes touch events stay bound to
 * where they went down, and scales and positions itself by the configured camera factors.
 */
package com.mivador.simulatorbillionaire.ui.scenes;

import com.mivador.simulatorbillionaire.game.GameConfig;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.Scene;

public abstract class BaseScene extends Scene{

    protected GameConfig mGameConfig;
    protected SmoothCamera mCamera;

    public BaseScene(SmoothCamera camera) {
        mGameConfig = GameConfig.getInstance();
        mCamera = camera;

        // With these bindings, a touch keeps being delivered to the scene or area that received
        // its down event, even after the finger leaves it.
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);

        setScale(mGameConfig.getCameraScaleFactorX(), mGameConfig.getCameraScaleFactorY());
        setPosition(0f, mGameConfig.getCameraHeight() / 2f);
    }
}
