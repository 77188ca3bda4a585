/*
 * Abstract AndEngine activity base that builds a landscape engine with a smooth camera sized from
 * the shared GameConfig, sound and music on, dithering and multisampling requested, and the screen
 * kept awake. On destruction it clears whichever resource and audio managers a subclass has
 * assigned.
 */
package com.mivador.simulatorbillionaire.ui;

import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.resources.AudioManager;
import com.mivador.simulatorbillionaire.resources.ResourceManager;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class BaseActivity extends BaseGameActivity {

    protected GameConfig mGameConfig;
    protected AudioManager mAudioManager;
    protected SmoothCamera mCamera;
    protected ResourceManager mResourceManager;

    public BaseActivity() {
        mGameConfig = GameConfig.getInstance();
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // The camera starts at the origin with the configured size; in SmoothCamera the two 50000
        // values are the maximum horizontal and vertical speeds, and 3 is the maximum zoom change
        // per second.
        mCamera = new SmoothCamera(0, 0, mGameConfig.getCameraWidth(), mGameConfig.getCameraHeight(), 50000, 50000, 3);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
                new FillResolutionPolicy(), mCamera);

        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);

        engineOptions.getRenderOptions().setDithering(true);
        engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        return engineOptions;
    }

    @Override
    protected void onDestroy() {
        // The managers are never set in this class, so either can be null, for example when the
        // activity is destroyed before resources load.
        if (mResourceManager != null) {
            mResourceManager.clear();
        }
        if (mAudioManager != null) {
            mAudioManager.clear();
        }
        super.onDestroy();
    }
}
