// Stand-in for AndEngine's org.andengine.entity.Entity (no GL drawing). Keeps the entity's state: position in
// the parent's coordinates with the entity's centre as anchor (x, y is the centre), size, scale and rotation
// about the centre (degrees, clockwise), colour, alpha, visibility, z-index, parent and children, entity
// modifiers and update handlers. An entity's own coordinates start at its lower left corner, y up.
package org.andengine.entity;

import android.graphics.PointF;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Entity implements IEntity {
    private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
        @Override
        public int compare(final IEntity pEntityA, final IEntity pEntityB) {
            return Integer.compare(pEntityA.getZIndex(), pEntityB.getZIndex());
        }
    };

    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    protected float mRotation;
    protected float mScaleX = 1;
    protected float mScaleY = 1;
    protected float mRed = 1;
    protected float mGreen = 1;
    protected float mBlue = 1;
    protected float mAlpha = 1;
    protected boolean mVisible = true;
    protected int mZIndex;
    private boolean mIgnoreUpdate;

    private IEntity mParent;
    private final List<IEntity> mChildren = new ArrayList<>();
    private final List<IEntityModifier> mEntityModifiers = new ArrayList<>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

    public Entity() {
        this(0, 0);
    }

    public Entity(final float pX, final float pY) {
        this(pX, pY, 0, 0);
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    // Position and size

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    public void setPosition(final PointF pPosition) {
        setPosition(pPosition.x, pPosition.y);
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    public void setSize(final float pWidth, final float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    // Rotation and scale

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    @Override
    public void setScale(final float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public void setScale(final float pScaleX, final float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    // Colour and visibility

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public void setColor(final Color pColor) {
        setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
        mAlpha = pColor.getAlpha();
    }

    public float getRed() {
        return mRed;
    }

    public float getGreen() {
        return mGreen;
    }

    public float getBlue() {
        return mBlue;
    }

    /** Culling would skip drawing the entity while it is off camera; nothing is drawn here, so it changes nothing. */
    public void setCullingEnabled(final boolean pCullingEnabled) {
    }

    // Z-index and children

    @Override
    public int getZIndex() {
        return mZIndex;
    }

    public void setZIndex(final int pZIndex) {
        mZIndex = pZIndex;
    }

    /** Orders this entity's children by z-index, keeping the attach order among equal ones. */
    public void sortChildren() {
        Collections.sort(mChildren, Z_INDEX_COMPARATOR);
    }

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(final IEntity pEntity) {
        mParent = pEntity;
    }

    /** Appends the child, which draws above the earlier ones; an entity that already has a parent is refused. */
    @Override
    public void attachChild(final IEntity pEntity) {
        if (pEntity.getParent() != null) {
            throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName()
                    + "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName() + "'.");
        }
        mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    @Override
    public void detachChildren() {
        for (final IEntity child : mChildren) {
            child.setParent(null);
        }
        mChildren.clear();
    }

    // Modifiers and update handlers

    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    /** An entity that ignores updates runs no modifiers or handlers, and its children are not updated. */
    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public final void onUpdate(final float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /**
     * One engine step: entity modifiers (finished ones are dropped), then update handlers, then the children.
     * Lists are walked by index, so an update may attach entities or register handlers.
     */
    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (int i = 0; i < mEntityModifiers.size(); i++) {
            final IEntityModifier modifier = mEntityModifiers.get(i);
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                mEntityModifiers.remove(i);
                i--;
            }
        }
        for (int i = 0; i < mUpdateHandlers.size(); i++) {
            mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
        }
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).onUpdate(pSecondsElapsed);
        }
    }

    /** Drops the entity modifiers and resets the update handlers. */
    @Override
    public void reset() {
        mEntityModifiers.clear();
        for (final IUpdateHandler handler : mUpdateHandlers) {
            handler.reset();
        }
    }

    // Coordinates

    /** Maps a point of this entity's own coordinates to the top entity's (the scene's) coordinates. */
    public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
        final float[] point = {pX, pY};
        IEntity entity = this;
        while (entity != null) {
            localToParent(entity, point);
            entity = entity.getParent();
        }
        return point;
    }

    /** Maps a point of the top entity's (the scene's) coordinates to this entity's own coordinates. */
    public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
        final List<IEntity> chain = new ArrayList<>();
        for (IEntity entity = this; entity != null; entity = entity.getParent()) {
            chain.add(0, entity);
        }
        final float[] point = {pX, pY};
        for (final IEntity entity : chain) {
            parentToLocal(entity, point);
        }
        return point;
    }

    private static void localToParent(final IEntity pEntity, final float[] pPoint) {
        final float x = (pPoint[0] - pEntity.getWidth() * 0.5f) * pEntity.getScaleX();
        final float y = (pPoint[1] - pEntity.getHeight() * 0.5f) * pEntity.getScaleY();
        final double angle = Math.toRadians(pEntity.getRotation());
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        pPoint[0] = x * cos + y * sin + pEntity.getX();
        pPoint[1] = -x * sin + y * cos + pEntity.getY();
    }

    private static void parentToLocal(final IEntity pEntity, final float[] pPoint) {
        final float x = pPoint[0] - pEntity.getX();
        final float y = pPoint[1] - pEntity.getY();
        final double angle = Math.toRadians(pEntity.getRotation());
        final float cos = (float) Math.cos(angle);
        final float sin = (float) Math.sin(angle);
        pPoint[0] = (x * cos - y * sin) / pEntity.getScaleX() + pEntity.getWidth() * 0.5f;
        pPoint[1] = (x * sin + y * cos) / pEntity.getScaleY() + pEntity.getHeight() * 0.5f;
    }
}
