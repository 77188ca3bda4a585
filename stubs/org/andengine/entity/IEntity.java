// Stand-in for AndEngine's org.andengine.entity.IEntity (no GL drawing): an entity's kept state as others use it.
// Position is the entity's centre in its parent's coordinates; rotation is in degrees, clockwise.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getRotation();

    void setRotation(float pRotation);

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    int getZIndex();

    IEntity getParent();

    void setParent(IEntity pEntity);

    void attachChild(IEntity pEntity);

    void detachChildren();
}
