// Stand-in for AndEngine's org.andengine.entity.sprite.AnimatedSprite (no GL drawing): a tiled sprite that steps
// through its tiles, one duration (ms) per frame, on each engine update.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    private long[] mFrameDurations;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private int mCurrentFrame;
    private long mFrameElapsedMilliseconds;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
                          final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** Plays frames 0..n-1 for the n durations given; with pLoop the animation starts over without end. */
    public void animate(final long[] pFrameDurations, final boolean pLoop) {
        mFrameDurations = pFrameDurations;
        mLoop = pLoop;
        mCurrentFrame = 0;
        mFrameElapsedMilliseconds = 0;
        mAnimationRunning = pFrameDurations.length > 0;
        setCurrentTileIndex(0);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        mFrameElapsedMilliseconds += Math.round(pSecondsElapsed * 1000);
        while (mAnimationRunning && mFrameElapsedMilliseconds >= mFrameDurations[mCurrentFrame]) {
            mFrameElapsedMilliseconds -= mFrameDurations[mCurrentFrame];
            if (mCurrentFrame + 1 < mFrameDurations.length) {
                mCurrentFrame++;
            } else if (mLoop) {
                mCurrentFrame = 0;
            } else {
                mAnimationRunning = false;
            }
            if (mFrameDurations[mCurrentFrame] <= 0) {
                mAnimationRunning = false;
            }
        }
        setCurrentTileIndex(mCurrentFrame);
    }
}
