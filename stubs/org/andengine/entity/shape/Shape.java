// Stand-in for AndEngine's org.andengine.entity.shape.Shape (no GL drawing): an entity with a rectangular area
// that can be a Scene's touch area.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements ITouchArea {
    public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    /** Whether the two shapes' rectangles, placed in the scene with their rotations and scales, overlap. */
    public boolean collidesWith(final Shape pOtherShape) {
        final float[] corners = getSceneCorners();
        final float[] otherCorners = pOtherShape.getSceneCorners();
        return !hasSeparatingEdge(corners, otherCorners) && !hasSeparatingEdge(otherCorners, corners);
    }

    private float[] getSceneCorners() {
        final float[] corners = new float[8];
        final float[][] local = {{0, 0}, {mWidth, 0}, {mWidth, mHeight}, {0, mHeight}};
        for (int i = 0; i < 4; i++) {
            final float[] point = convertLocalCoordinatesToSceneCoordinates(local[i][0], local[i][1]);
            corners[i * 2] = point[0];
            corners[i * 2 + 1] = point[1];
        }
        return corners;
    }

    /** Whether an edge of quad A has both quads on different sides of its normal (separating axis test). */
    private static boolean hasSeparatingEdge(final float[] pQuadA, final float[] pQuadB) {
        for (int i = 0; i < 4; i++) {
            final int j = (i + 1) % 4;
            final float normalX = -(pQuadA[j * 2 + 1] - pQuadA[i * 2 + 1]);
            final float normalY = pQuadA[j * 2] - pQuadA[i * 2];
            float minA = Float.POSITIVE_INFINITY;
            float maxA = Float.NEGATIVE_INFINITY;
            float minB = Float.POSITIVE_INFINITY;
            float maxB = Float.NEGATIVE_INFINITY;
            for (int k = 0; k < 4; k++) {
                final float projectionA = pQuadA[k * 2] * normalX + pQuadA[k * 2 + 1] * normalY;
                final float projectionB = pQuadB[k * 2] * normalX + pQuadB[k * 2 + 1] * normalY;
                minA = Math.min(minA, projectionA);
                maxA = Math.max(maxA, projectionA);
                minB = Math.min(minB, projectionB);
                maxB = Math.max(maxB, projectionB);
            }
            if (maxA < minB || maxB < minA) {
                return true;
            }
        }
        return false;
    }

    /** Not handled unless a subclass says otherwise. */
    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }
}
