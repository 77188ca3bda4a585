// Stand-in for AndEngine's org.andengine.entity.scene.Scene (no GL drawing): the top entity the engine updates, with
// a background, touch areas and a scene touch listener. Touches arrive in scene coordinates; a pointer can be bound
// to the area (on down, and on move when enabled) or to the listener (on down) that handled it, which then gets the
// pointer's later events first.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scene extends Entity {
    private IBackground mBackground = new Background(0, 0, 0);

    private final List<ITouchArea> mTouchAreas = new ArrayList<>();
    private IOnSceneTouchListener mOnSceneTouchListener;

    private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    private final Map<Integer, IOnSceneTouchListener> mOnSceneTouchListenerBindings = new HashMap<>();
    private final Map<Integer, ITouchArea> mTouchAreaBindings = new HashMap<>();

    public Scene() {
    }

    public void setBackground(final IBackground pBackground) {
        mBackground = pBackground;
    }

    public void registerTouchArea(final ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public void clearTouchAreas() {
        mTouchAreas.clear();
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
        mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
        if (!pEnabled) {
            mOnSceneTouchListenerBindings.clear();
        }
    }

    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
        if (!pEnabled && !mTouchAreaBindingOnActionMoveEnabled) {
            mTouchAreaBindings.clear();
        }
    }

    public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionMoveEnabled = pEnabled;
        if (!pEnabled && !mTouchAreaBindingOnActionDownEnabled) {
            mTouchAreaBindings.clear();
        }
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (mBackground != null) {
            mBackground.onUpdate(pSecondsElapsed);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    /**
     * Delivers a touch in scene coordinates: first to the area or listener its pointer is bound to, then to the
     * touch areas under it, topmost (last registered) first, then to the scene touch listener. Returns whether
     * anything handled it.
     */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final int pointerID = pSceneTouchEvent.getPointerID();
        final boolean isActionDown = pSceneTouchEvent.isActionDown();
        final boolean isActionMove = pSceneTouchEvent.isActionMove();
        final boolean isActionEnd = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();

        if (!isActionDown) {
            final IOnSceneTouchListener boundListener = mOnSceneTouchListenerBindings.get(pointerID);
            if (boundListener != null) {
                if (isActionEnd) {
                    mOnSceneTouchListenerBindings.remove(pointerID);
                }
                if (boundListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
                    return true;
                }
            }
            final ITouchArea boundArea = mTouchAreaBindings.get(pointerID);
            if (boundArea != null) {
                if (isActionEnd) {
                    mTouchAreaBindings.remove(pointerID);
                }
                if (onAreaTouchEvent(pSceneTouchEvent, boundArea)) {
                    return true;
                }
            }
        }

        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();
        // Scans from the last registered area down, unlike AndEngine's default back-to-front
        // order, which starts with the first registered.
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            final ITouchArea touchArea = mTouchAreas.get(i);
            if (touchArea.contains(x, y) && onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
                if ((isActionDown && mTouchAreaBindingOnActionDownEnabled)
                        || (isActionMove && mTouchAreaBindingOnActionMoveEnabled)) {
                    mTouchAreaBindings.put(pointerID, touchArea);
                }
                return true;
            }
        }

        if (mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
            if (isActionDown && mOnSceneTouchListenerBindingOnActionDownEnabled) {
                mOnSceneTouchListenerBindings.put(pointerID, mOnSceneTouchListener);
            }
            return true;
        }
        return false;
    }

    private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
        final float[] local = pTouchArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
