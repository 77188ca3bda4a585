// Stand-in for AndEngine's org.andengine.ui.activity.BaseGameActivity (no GL). Runs AndEngine's order: in onCreate
// onCreateEngineOptions, onCreateEngine (the engine used is the one returned), the options applied to the window,
// onSetContentView; after the first onResume (posted to the main thread, where a GL surface would be created)
// onCreateResources, onCreateScene (its scene becomes the engine's) and onPopulateScene, each started from the
// previous one's callback; once populated the game counts as loaded and the engine's update loop runs while the
// activity is resumed. onPause stops the loop and onDestroy ends the engine.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

import java.io.IOException;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCreateGameCalled;
    private boolean mGameCreated;
    private boolean mGamePaused = true;
    private boolean mActivityResumed;

    @Override
    protected void onCreate(final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        final EngineOptions engineOptions = onCreateEngineOptions();
        mEngine = onCreateEngine(engineOptions);
        applyEngineOptions(engineOptions);
        onSetContentView();
    }

    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    private void applyEngineOptions(final EngineOptions pEngineOptions) {
        if (pEngineOptions.isFullscreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only SCREEN_ON has an effect here; AndEngine acquires a PowerManager wake lock for the
        // other WakeLockOptions.
        if (pEngineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_ON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setRequestedOrientation(pEngineOptions.getScreenOrientation().getActivityInfoOrientation());
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        setContentView(mRenderSurfaceView, createSurfaceViewLayoutParams());
    }

    public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
    }

    @Override
    public void onSurfaceChanged(final RenderSurfaceView pRenderSurfaceView, final int pWidth, final int pHeight) {
        mEngine.setSurfaceSize(pWidth, pHeight);
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
        mActivityResumed = true;
        if (!mCreateGameCalled) {
            mCreateGameCalled = true;
            mHandler.post(this::onCreateGame);
        } else if (mGameCreated && mGamePaused) {
            onResumeGame();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityResumed = false;
        if (!mGamePaused) {
            onPauseGame();
        }
    }

    @Override
    protected void onDestroy() {
        // No onDestroyResources or onGameDestroyed call follows, unlike AndEngine, which makes
        // both after ending the engine.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mEngine.onDestroy();
    }

    private void onCreateGame() {
        final OnPopulateSceneCallback onPopulateSceneCallback = () -> {
            // AndEngine calls onGameCreated at this point before resuming; this stub has no such
            // step.
            mGameCreated = true;
            if (mActivityResumed) {
                onResumeGame();
            }
        };
        final OnCreateSceneCallback onCreateSceneCallback = pScene -> {
            mEngine.setScene(pScene);
            try {
                onPopulateScene(pScene, onPopulateSceneCallback);
            } catch (final IOException e) {
                throw new RuntimeException(getClass().getSimpleName() + ".onPopulateScene failed.", e);
            }
        };
        final OnCreateResourcesCallback onCreateResourcesCallback = () -> {
            try {
                onCreateScene(onCreateSceneCallback);
            } catch (final IOException e) {
                throw new RuntimeException(getClass().getSimpleName() + ".onCreateScene failed.", e);
            }
        };
        try {
            onCreateResources(onCreateResourcesCallback);
        } catch (final IOException e) {
            throw new RuntimeException(getClass().getSimpleName() + ".onCreateResources failed.", e);
        }
    }

    /**
     * Private here, so a subclass cannot hook in, unlike AndEngine, where onResumeGame and
     * onPauseGame are public game methods that may be overridden.
     */
    private void onResumeGame() {
        mEngine.start();
        mGamePaused = false;
    }

    private void onPauseGame() {
        mGamePaused = true;
        mEngine.stop();
    }

    public boolean isGameLoaded() {
        return mGameCreated;
    }

    public Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }
}
