// Stand-in for AndEngine's org.andengine.engine.FixedStepEngine: updates in equal steps of 1/stepsPerSecond s, as
// many as the time passed allows; the rest carries over to the next tick.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
    private final long mStepLength;
    private long mNanosecondsElapsedAccumulator;

    public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
        super(pEngineOptions);
        mStepLength = NANOSECONDS_PER_SECOND / pStepsPerSecond;
    }

    @Override
    public void onUpdate(final long pNanosecondsElapsed) {
        mNanosecondsElapsedAccumulator += pNanosecondsElapsed;
        while (mNanosecondsElapsedAccumulator >= mStepLength) {
            super.onUpdate(mStepLength);
            mNanosecondsElapsedAccumulator -= mStepLength;
        }
    }
}
