// Stand-in for AndEngine's org.andengine.engine.Engine (no GL, no threads of its own). The update loop runs on the
// main thread through a Handler, one tick about every 1/60 s while started, so Robolectric's clock drives it. Each
// update runs the runnables posted with runOnUpdateThread, then the camera and the scene,
// with the time passed since the previous tick. Touches from the render view go through the touch controller and
// the camera to the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.ITouchController;
import org.andengine.input.touch.controller.ITouchEventCallback;
import org.andengine.input.touch.controller.SingleTouchController;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;
import java.util.List;

public class Engine implements View.OnTouchListener, ITouchEventCallback {
    private static final long TICK_INTERVAL_MILLISECONDS = 1000 / 60;
    protected static final long NANOSECONDS_PER_SECOND = 1000000000L;

    private final EngineOptions mEngineOptions;
    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final SoundManager mSoundManager;

    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();
    private ITouchController mTouchController;
    private Scene mScene;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mRunning;
    private long mLastTickMilliseconds;
    private int mSurfaceWidth = 1;
    private int mSurfaceHeight = 1;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            final long elapsed = now - mLastTickMilliseconds;
            mLastTickMilliseconds = now;
            onUpdate(elapsed * (NANOSECONDS_PER_SECOND / 1000));
            if (mRunning) {
                mHandler.postDelayed(this, TICK_INTERVAL_MILLISECONDS);
            }
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
        mCamera = pEngineOptions.getCamera();
        mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
        setTouchController(new SingleTouchController());
    }

    /** Starts the update loop; the first update comes one tick later. */
    public synchronized void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTickMilliseconds = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, TICK_INTERVAL_MILLISECONDS);
        }
    }

    public synchronized void stop() {
        if (mRunning) {
            mRunning = false;
            mHandler.removeCallbacks(mTick);
        }
    }

    /** One update of pNanosecondsElapsed. */
    public void onUpdate(final long pNanosecondsElapsed) {
        final float secondsElapsed = (float) pNanosecondsElapsed / NANOSECONDS_PER_SECOND;

        final List<Runnable> runnables;
        synchronized (mUpdateThreadRunnables) {
            runnables = new ArrayList<>(mUpdateThreadRunnables);
            mUpdateThreadRunnables.clear();
        }
        for (final Runnable runnable : runnables) {
            runnable.run();
        }
        mCamera.onUpdate(secondsElapsed);
        if (mScene != null) {
            mScene.onUpdate(secondsElapsed);
        }
    }

    /** Runs the runnable at the start of the next update. */
    public void runOnUpdateThread(final Runnable pRunnable) {
        synchronized (mUpdateThreadRunnables) {
            mUpdateThreadRunnables.add(pRunnable);
        }
    }

    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    /** Present when the engine options ask for sound. */
    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public void setTouchController(final ITouchController pTouchController) {
        mTouchController = pTouchController;
        mTouchController.setTouchEventCallback(this);
    }

    /** The render view's size in pixels, which touch positions are relative to. */
    public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
        mSurfaceWidth = pSurfaceWidth;
        mSurfaceHeight = pSurfaceHeight;
    }

    @Override
    public boolean onTouch(final View pView, final MotionEvent pSurfaceMotionEvent) {
        mTouchController.onHandleMotionEvent(pSurfaceMotionEvent);
        return true;
    }

    /** Turns the event into scene coordinates through the camera and hands it to the scene. */
    @Override
    public boolean onTouchEvent(final TouchEvent pSurfaceTouchEvent) {
        if (mScene == null) {
            return false;
        }
        mCamera.convertSurfaceToSceneTouchEvent(pSurfaceTouchEvent, mSurfaceWidth, mSurfaceHeight);
        return mScene.onSceneTouchEvent(pSurfaceTouchEvent);
    }

    public void onDestroy() {
        stop();
        if (mSoundManager != null) {
            mSoundManager.release();
        }
    }
}
