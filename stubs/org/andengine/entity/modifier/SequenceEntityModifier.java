// Stand-in for AndEngine's org.andengine.entity.modifier.SequenceEntityModifier: runs modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrentIndex;

    /**
     * An empty list gives a sequence that is finished from the start in this stub, whereas
     * AndEngine's SequenceModifier throws IllegalArgumentException for it.
     */
    public SequenceEntityModifier(final IEntityModifier... pModifiers) {
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        float remaining = pSecondsElapsed;
        while (mCurrentIndex < mModifiers.length) {
            final IEntityModifier current = mModifiers[mCurrentIndex];
            remaining -= current.onUpdate(remaining, pEntity);
            if (!current.isFinished()) {
                break;
            }
            mCurrentIndex++;
        }
        return pSecondsElapsed - remaining;
    }

    @Override
    public boolean isFinished() {
        return mCurrentIndex >= mModifiers.length;
    }

    @Override
    public void reset() {
        mCurrentIndex = 0;
        for (final IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
