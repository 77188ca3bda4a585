// Stand-in for AndEngine's org.andengine.entity.modifier.DurationEntityModifier: a modifier that runs for a fixed
// time and sets its entity by the share of that time that has passed.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier implements IEntityModifier {
    private final float mDuration;
    private float mSecondsElapsed;
    private boolean mFinished;

    public DurationEntityModifier(final float pDuration) {
        mDuration = pDuration;
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mFinished = false;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        if (mFinished) {
            return 0;
        }
        final float used = Math.min(mDuration - mSecondsElapsed, pSecondsElapsed);
        mSecondsElapsed += used;
        final float percentage = mDuration > 0 ? mSecondsElapsed / mDuration : 1;
        onSetValue(pEntity, percentage);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
        }
        return used;
    }

    /** Sets the entity for the given share (0..1) of the duration. */
    protected abstract void onSetValue(IEntity pEntity, float pPercentageDone);
}
