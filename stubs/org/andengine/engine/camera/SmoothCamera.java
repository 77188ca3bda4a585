// Stand-in for AndEngine's org.andengine.engine.camera.SmoothCamera (no GL): a camera with bounds and zoom whose
// centre and zoom follow their targets at limited speeds on each engine update.
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
    private float mMaxVelocityX;
    private float mMaxVelocityY;
    private final float mMaxZoomFactorChange;

    private float mTargetCenterX;
    private float mTargetCenterY;
    private float mZoomFactor = 1.0f;
    private float mTargetZoomFactor = 1.0f;

    private boolean mBoundsEnabled;
    private float mBoundsXMin;
    private float mBoundsXMax;
    private float mBoundsYMin;
    private float mBoundsYMax;

    public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight,
                        final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
        super(pX, pY, pWidth, pHeight);
        mMaxVelocityX = pMaxVelocityX;
        mMaxVelocityY = pMaxVelocityY;
        mMaxZoomFactorChange = pMaxZoomFactorChange;
        mTargetCenterX = getCenterX();
        mTargetCenterY = getCenterY();
    }

    public void setMaxVelocity(final float pMaxVelocityX, final float pMaxVelocityY) {
        mMaxVelocityX = pMaxVelocityX;
        mMaxVelocityY = pMaxVelocityY;
    }

    /** Sets the point the centre moves to; the centre itself changes on the following updates. */
    @Override
    public void setCenter(final float pCenterX, final float pCenterY) {
        mTargetCenterX = pCenterX;
        mTargetCenterY = pCenterY;
    }

    public float getZoomFactor() {
        return mZoomFactor;
    }

    /** Sets the zoom to move to; the zoom itself changes on the following updates. */
    public void setZoomFactor(final float pZoomFactor) {
        mTargetZoomFactor = pZoomFactor;
    }

    public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
        mBoundsXMin = pBoundsXMin;
        mBoundsYMin = pBoundsYMin;
        mBoundsXMax = pBoundsXMax;
        mBoundsYMax = pBoundsYMax;
    }

    public void setBoundsEnabled(final boolean pBoundsEnabled) {
        mBoundsEnabled = pBoundsEnabled;
    }

    /** The visible width at the current zoom. */
    @Override
    public float getWidth() {
        return super.getWidth() / mZoomFactor;
    }

    @Override
    public float getHeight() {
        return super.getHeight() / mZoomFactor;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);

        final float maxZoomChange = mMaxZoomFactorChange * pSecondsElapsed;
        mZoomFactor += limit(mTargetZoomFactor - mZoomFactor, maxZoomChange);

        final float dX = limit(mTargetCenterX - getCenterX(), mMaxVelocityX * pSecondsElapsed);
        final float dY = limit(mTargetCenterY - getCenterY(), mMaxVelocityY * pSecondsElapsed);
        float centerX = getCenterX() + dX;
        float centerY = getCenterY() + dY;

        if (mBoundsEnabled) {
            centerX = keepInBounds(centerX, getWidth(), mBoundsXMin, mBoundsXMax);
            centerY = keepInBounds(centerY, getHeight(), mBoundsYMin, mBoundsYMax);
        }
        super.setCenter(centerX, centerY);
    }

    private static float limit(final float pValue, final float pMax) {
        return Math.max(-pMax, Math.min(pMax, pValue));
    }

    /** Keeps the visible span inside the bounds; a span wider than the bounds is centred on them. */
    private static float keepInBounds(final float pCenter, final float pSpan, final float pMin, final float pMax) {
        if (pMax - pMin <= pSpan) {
            return (pMin + pMax) * 0.5f;
        }
        return Math.max(pMin + pSpan * 0.5f, Math.min(pMax - pSpan * 0.5f, pCenter));
    }
}
