// Stand-in for AndEngine's org.andengine.input.touch.detector.PinchZoomDetector: watches two fingers and reports
// their distance relative to the distance when the second finger went down.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class PinchZoomDetector {
    private final IPinchZoomDetectorListener mListener;
    private boolean mEnabled = true;
    private boolean mZooming;
    private float mInitialDistance;
    private float mCurrentDistance;

    public PinchZoomDetector(final IPinchZoomDetectorListener pListener) {
        mListener = pListener;
    }

    public void setEnabled(final boolean pEnabled) {
        mEnabled = pEnabled;
    }

    public boolean isZooming() {
        return mZooming;
    }

    /** Reads the pointers of the event's MotionEvent; returns whether the detector is enabled. */
    public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
        if (!mEnabled) {
            return false;
        }
        final MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zooming starts at any distance between the two fingers, while AndEngine's
                // detector starts only once they are farther apart than a minimum trigger
                // distance.
                if (!mZooming && motionEvent.getPointerCount() >= 2) {
                    mInitialDistance = distance(motionEvent);
                    mCurrentDistance = mInitialDistance;
                    mZooming = true;
                    mListener.onPinchZoomStarted(this, pSceneTouchEvent);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mZooming && motionEvent.getPointerCount() >= 2) {
                    mCurrentDistance = distance(motionEvent);
                    mListener.onPinchZoom(this, pSceneTouchEvent, mCurrentDistance / mInitialDistance);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mZooming) {
                    mZooming = false;
                    mListener.onPinchZoomFinished(this, pSceneTouchEvent, mCurrentDistance / mInitialDistance);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float distance(final MotionEvent pMotionEvent) {
        final float dX = pMotionEvent.getX(0) - pMotionEvent.getX(1);
        final float dY = pMotionEvent.getY(0) - pMotionEvent.getY(1);
        return (float) Math.sqrt(dX * dX + dY * dY);
    }

    public interface IPinchZoomDetectorListener {
        void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

        void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

        void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
    }
}
