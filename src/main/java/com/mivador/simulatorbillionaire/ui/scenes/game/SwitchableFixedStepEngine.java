package com.mivador.simulatorbillionaire.ui.scenes.game;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;

/**
 * Engine for the drive. With fixed steps on, every update is exactly 1/stepsPerSecond s long and
 * as many are run as the time passed allows, the rest carrying over, so the physics world gets
 * equal steps whatever the frame rate. With fixed steps off, each update takes the time passed
 * since the previous one.
 */
public class SwitchableFixedStepEngine extends Engine {

    private final long mStepLength;
    private long mNanosecondsElapsedAccumulator;
    private boolean mFixedStepEnabled;

    public SwitchableFixedStepEngine(EngineOptions engineOptions, int stepsPerSecond, boolean fixedStepEnabled) {
        super(engineOptions);
        mStepLength = NANOSECONDS_PER_SECOND / stepsPerSecond;
        mFixedStepEnabled = fixedStepEnabled;
    }

    @Override
    public void onUpdate(long nanosecondsElapsed) {
        if (!mFixedStepEnabled) {
            super.onUpdate(nanosecondsElapsed);
            return;
        }
        mNanosecondsElapsedAccumulator += nanosecondsElapsed;
        while (mNanosecondsElapsedAccumulator >= mStepLength) {
            super.onUpdate(mStepLength);
            mNanosecondsElapsedAccumulator -= mStepLength;
        }
    }
}
