/*
 * Builds the road from a list of control points. createRandomTerrain makes the points and
 * insertGround can splice a flat stretch into them. drawPoints then fills mPoints, mPointsAsphalt
 * and mVectors, draws a dirt strip and an asphalt strip as textured triangle-strip meshes, and
 * cuts mVectors into TruckChainShape pieces roughly every 3000 in x. Only the first piece gets a
 * shape at once; onManagedUpdate, given the truck x, creates later pieces and deletes those far
 * behind.
 */
package com.mivador.simulatorbillionaire.game.utils;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.game.GameConfig;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class Terrain {

    /**
     * drawPoints lowers every control point by this much and lays an asphalt band of the same
     * thickness on top, so the asphalt top and the collision line end up at the control heights.
     */
    private static final int DEFAULT_ASPHALT_HEIGHT = 8;
    public static final int DEFAULT_VOLUME_CHECK_INTERVAL = 500;

    // ===========================================================
    // Fields
    // ===========================================================

    private Engine mEngine;
    private Scene mScene;
    private PhysicsWorld mPhysicsWorld;
    private GameResourceManager mResourceManager;
    private Vector2 mEndPoint;
    private GameConfig mGameConfig = GameConfig.getInstance();
    private Random mRandom = new Random();
    /**
     * Collision pieces in left-to-right order. The list is never cleared, so a second drawPoints
     * call appends to the pieces from the first.
     */
    private ArrayList<TruckChainShape> mChainShapes = new ArrayList<TruckChainShape>();
    /**
     * x,y pairs for the dirt strip, two per column: a bottom vertex at y -750, then a surface
     * vertex.
     */
    private ArrayList<Float> mPoints = new ArrayList<Float>();
    private ArrayList<Float> mPointsAsphalt = new ArrayList<Float>();
    /**
     * Collision vertices along the asphalt top, thinned so that consecutive ones differ by more
     * than 1 in x or y.
     */
    private ArrayList<Vector2> mVectors = new ArrayList<Vector2>();

    // ===========================================================
    // Constructors
    // ===========================================================

    public Terrain(Engine engine, Scene scene, PhysicsWorld physicsWorld,
                   GameResourceManager resourceManager) {
        mEngine = engine;
        mScene = scene;
        mPhysicsWorld = physicsWorld;
        mResourceManager = resourceManager;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void drawPoints(final ArrayList<Vector2> arrPoints) {
        drawPoints(arrPoints, 0);
    }

    /**
     * Needs at least two points with x rising. With fewer, no vertices are made, and
     * mChainShapes.get(0) throws unless an earlier call left pieces.
     */
    public void drawPoints(final ArrayList<Vector2> arrPoints, final int layer) {

        final float POINT_DISTANCE = 30.0f;
        Vector2 temp = new Vector2();
        mPoints.clear();
        mPointsAsphalt.clear();
        mVectors.clear();

        int count = arrPoints.size();
        for (int i = 0; i < count - 1; i++) {

            int numberOfPoints;
            float amplitude, step, angleStep, middleHeight, startAngle;

            // A 100-wide segment gives numberOfPoints (int)(100/30) = 3 and step 33.3. A segment
            // narrower than POINT_DISTANCE gives numberOfPoints 0, which the next lines divide by.
            final Vector2 start = new Vector2(arrPoints.get(i).x, arrPoints.get(i).y - DEFAULT_ASPHALT_HEIGHT);
            final Vector2 end = new Vector2(arrPoints.get(i + 1).x, arrPoints.get(i + 1).y - DEFAULT_ASPHALT_HEIGHT);

            // count how many vertices fit in between start and end points
            numberOfPoints = (int) ((end.x - start.x) / POINT_DISTANCE);

            // distance between points horizontally
            step = (end.x - start.x) / numberOfPoints;

            // angle difference on each iteration for a half of the period
            angleStep = (float) ((double) 3.14f / numberOfPoints);

            // Y coordinate of a virtual line between start and end point
            middleHeight = (start.y + end.y) / 2;

            // since angle starts with 0, amplitude should be 1/2 of the height
            // difference
            amplitude = (start.y - end.y) / 2;

            // starting angle for a cycle
            startAngle = 0;

            // bottom vertex and surface vertex of the triangle strip
            mPoints.add(start.x);
            // The -750 bottom vertex and the surface vertex alternate so the triangle strip fills
            // each column. start is emitted here and again at j = 0, which adds only a zero-area
            // triangle.
            mPoints.add(-750f);
            mPoints.add(start.x);
            mPoints.add(start.y);

            mPointsAsphalt.add(start.x);
            mPointsAsphalt.add(start.y);
            mPointsAsphalt.add(start.x);
            mPointsAsphalt.add(start.y + DEFAULT_ASPHALT_HEIGHT);

            if (i == 0) {
                mVectors.add(new Vector2(start.x, start.y + DEFAULT_ASPHALT_HEIGHT));
            }

            // generate the points
            for (int j = 0; j < numberOfPoints + 1; j++) {

                // cosine interpolation between start and end heights;
                // collision points are only added when far enough from the previous one
                temp.x = start.x + j * step;
                // At j = 0 the cosine is 1, so y equals start.y. At the last j the angle is 3.14,
                // just short of pi, so y lands a hair from end.y. Example: start.y 100 and end.y
                // 40 give middle 70 and amplitude 30, so y is 70 halfway.
                temp.y = (float) (middleHeight + amplitude * Math.cos(startAngle
                        + j * angleStep));

                mPoints.add(temp.x);
                mPoints.add(-750f);
                mPoints.add(temp.x);
                mPoints.add(temp.y);

                mPointsAsphalt.add(temp.x);
                mPointsAsphalt.add(temp.y);
                mPointsAsphalt.add(temp.x);
                mPointsAsphalt.add(temp.y + DEFAULT_ASPHALT_HEIGHT);

                // The first vertex of each later segment repeats the previous segment's end, so it
                // falls inside the 1-unit window and is skipped.
                if (mVectors.size() > 0) {
                    Vector2 first = mVectors.get(mVectors.size() - 1);
                    Vector2 second = new Vector2(temp.x, temp.y + DEFAULT_ASPHALT_HEIGHT);
                    float dx = second.x - first.x;
                    float dy = second.y - first.y;
                    if (dx > 1.0f || dx < -1.0f) {
                        mVectors.add(new Vector2(temp.x, temp.y + DEFAULT_ASPHALT_HEIGHT));
                    } else if (dy > 1.0f || dy < -1.0f) {
                        mVectors.add(new Vector2(temp.x, temp.y + DEFAULT_ASPHALT_HEIGHT));
                    }
                } else {
                    mVectors.add(new Vector2(temp.x, temp.y + DEFAULT_ASPHALT_HEIGHT));
                }

            }
        }

        drawTextureMesh(layer);

        sliceChainShape();

        // Only the first piece gets a physics shape here; onManagedUpdate creates the rest.
        if (mChainShapes.get(0).isHidden()) {
            mChainShapes.get(0).createChainShape();
        }

    }

    private void drawTextureMesh(final int layer) {

        float[] verts = getMeshVertices(mPoints);
        // There is one vertex per x,y pair, each VERTEX_SIZE floats wide. Only the first two
        // floats of each vertex are written, and the rest stay 0.
        float[] myVertices = new float[verts.length * TexturedMesh.VERTEX_SIZE / 2];
        fillBufferWithVertices(myVertices, verts);

        TexturedMesh dirtMesh = new TexturedMesh(0, // x
                0, // y
                myVertices,
                myVertices.length / TexturedMesh.VERTEX_SIZE, // vertex count
                TexturedMesh.DrawMode.TRIANGLE_STRIP, // draw mode
                mResourceManager.getDirt(), // texture
                mResourceManager.getVertexBufferObjectManager(),
                false);

        // The dirt stops at the lowered surface line where the asphalt strip begins, so the two
        // meshes meet edge to edge at the same z-index.
        dirtMesh.setZIndex(layer);
        mScene.attachChild(dirtMesh);

        float[] verts2 = getMeshVertices(mPointsAsphalt);
        float[] myVertices2 = new float[verts2.length * TexturedMesh.VERTEX_SIZE / 2];
        fillBufferWithVertices(myVertices2, verts2);

        TexturedMesh asphaltMesh = new TexturedMesh(0,
                0,
                myVertices2,
                myVertices2.length / TexturedMesh.VERTEX_SIZE,
                TexturedMesh.DrawMode.TRIANGLE_STRIP,
                mResourceManager.getAsphalt(),
                mResourceManager.getVertexBufferObjectManager(),
                true);
        asphaltMesh.setZIndex(layer);
        mScene.attachChild(asphaltMesh);

    }

    private void fillBufferWithVertices(float[] myVertices, float[] verts) {
        for (int j = 0; j < verts.length / 2; j++) {
            myVertices[j * TexturedMesh.VERTEX_SIZE] = verts[j * 2];
            myVertices[j * TexturedMesh.VERTEX_SIZE + 1] = verts[j * 2 + 1];
        }
    }

    private float[] getMeshVertices(ArrayList<Float> points) {
        float[] floatArray = new float[points.size()];
        for (int i = 0; i < points.size(); i++)
            floatArray[i] = points.get(i);
        return floatArray;
    }

    private void sliceChainShape() {
        if (mVectors.size() > 0) {
            float beginSliceX = mVectors.get(0).x;
            ArrayList<Vector2> lstVectors = new ArrayList<Vector2>();
            // Each piece opens with a vertex straight below its first point at y -800, under the
            // dirt's -750 bottom, and closes the same way.
            lstVectors.add(new Vector2(mVectors.get(0).x, -800));

            for (int i = 0; i < mVectors.size(); i++) {

                lstVectors.add(mVectors.get(i));

                // A piece is cut once it spans at least 3000 in x. The cut vertex ends this piece
                // and starts the next, so the ground line has no gap. With vertices 30 apart from
                // x 0, the first cut falls at x 3000.
                if (mVectors.get(i).x - beginSliceX >= 3000f) {
                    lstVectors.add(new Vector2(mVectors.get(i).x, -800));
                    mChainShapes.add(new TruckChainShape(mEngine, mPhysicsWorld, lstVectors));

                    beginSliceX = mVectors.get(i).x;
                    lstVectors = new ArrayList<Vector2>();
                    lstVectors.add(new Vector2(mVectors.get(i).x, -800));
                    lstVectors.add(mVectors.get(i));
                }

            }

            if (lstVectors.size() > 0) {
                lstVectors.add(new Vector2(mVectors.get(mVectors.size() - 1).x,
                        -800));
                mChainShapes.add(new TruckChainShape(mEngine, mPhysicsWorld, lstVectors));
            }
        }

    }

    /**
     * Needs maxSlope > minSlope, since Random.nextInt rejects a bound of 0 or less, and step > 0
     * for the loop to end.
     */
    public ArrayList<Vector2> createRandomTerrain(int length, int minHeight,
                                                  int maxHeight, int minSlope, int maxSlope, int step, Vector2 initialPoint) {

        ArrayList<Vector2> points = new ArrayList<Vector2>();

        points.add(initialPoint);

        float slope = 0;
        float y = 0;
        int count = (int) initialPoint.x;

        // The loop stops at the first x not below length + initialPoint.x, so the last point can
        // overshoot: length 1000 and step 300 from x 0 give 300, 600, 900, 1200.
        while (count < length + initialPoint.x) {
            count += step;
            // slope keeps 95% of each delta as momentum, and y shrinks by 13% each step, pulling
            // heights back toward 0. Example: slope 0 and a draw of 10 give delta 10, slope 9.5
            // and y 8.7; another 10 gives delta 19.5 and y 24.5.
            float delta = slope + (mRandom.nextInt(maxSlope - minSlope) + minSlope);
            slope = delta * 0.95f;
            y = (y + delta) * 0.87f;
            // Past maxHeight or minHeight the slope is only damped and never reversed, so y can
            // still go beyond the limits.
            if (y > maxHeight) {
                slope *= 0.9f;
            }
            if (y < minHeight) {
                slope *= 0.8f;
            }

            points.add(new Vector2(count, y));
        }

        mEndPoint = new Vector2(count, y);
        // With length 0 the loop never runs, so a flat point 500 to the right at height 0 is added
        // and becomes the endpoint.
        if (length == 0) {
            count += 500;
            points.add(new Vector2(count, 0));
            mEndPoint = new Vector2(count, 0);
        }

        return points;
    }

    public Vector2 getEndpoint() {
        return mEndPoint;
    }

    public void setEndpoint(Vector2 mEndPoint) {
        this.mEndPoint = mEndPoint;
    }

    public void onManagedUpdate(float truckPositionX) {
        truckPositionX = truckPositionX / mGameConfig.getCameraScaleFactorX();

        int count = mChainShapes.size();
        // Checks each piece but the last. When piece i asks for its successor and that piece is
        // still hidden, the successor is created.
        for (int i = 0; i < count - 1; i++) {
            if (mChainShapes.get(i).showNextTruckerChainShape(truckPositionX)) {
                if (mChainShapes.get(i + 1).isHidden()) {
                    mChainShapes.get(i + 1).createChainShape();

                    // Deletion runs only in the update that creates a piece: any piece ending more
                    // than 2500 left of the truck is removed, so truck x 6000 drops pieces whose
                    // max x is below 3500.
                    for (int j = 0; j < mChainShapes.size(); j++) {
                        if (!mChainShapes.get(j).isDeleted()
                                && mChainShapes.get(j).getMaxX() < truckPositionX - 2500) {
                            mChainShapes.get(j).deleteChainShape();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shifts every point from index onward right by length and raises it by 1. The point at index
     * moves only length - 60 and takes the previous point's y, which gives a flat stretch. index
     * must be between 1 and size - 1. Example: with length 200, that point moves 140.
     */
    public ArrayList<Vector2> insertGround(final ArrayList<Vector2> arrPoints,
                                           final int index, final float length) {

        ArrayList<Vector2> arrBuffer = new ArrayList<Vector2>();

        for (int i = 0; i < arrPoints.size(); i++) {
            if (i < index) {
                arrBuffer.add(arrPoints.get(i));
            } else if (i == index) {
                arrBuffer.add(new Vector2(arrPoints.get(i).x + length - 60,
                        arrPoints.get(i - 1).y + 1));
            } else {
                arrBuffer.add(new Vector2(arrPoints.get(i).x + length, arrPoints
                        .get(i).y + 1));
            }
        }

        // The endpoint follows the shifted last point, which is the flattened one when index is
        // size - 1.
        mEndPoint = arrBuffer.get(arrBuffer.size() - 1);

        return arrBuffer;
    }

}
