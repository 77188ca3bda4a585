// Stand-in for AndEngine's org.andengine.entity.modifier.IEntityModifier (no GL): a timed change of an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
    /** Advances the modifier on the entity; returns the seconds it used. */
    float onUpdate(float pSecondsElapsed, IEntity pEntity);

    boolean isFinished();

    void reset();
}
