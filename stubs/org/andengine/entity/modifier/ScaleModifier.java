// Stand-in for AndEngine's org.andengine.entity.modifier.ScaleModifier: scales the entity evenly from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
    private final float mFromScale;
    private final float mToScale;

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
        super(pDuration);
        mFromScale = pFromScale;
        mToScale = pToScale;
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pPercentageDone) {
        pEntity.setScale(mFromScale + (mToScale - mFromScale) * pPercentageDone);
    }
}
