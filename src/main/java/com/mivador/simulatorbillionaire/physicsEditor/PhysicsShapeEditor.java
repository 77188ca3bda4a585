/*
 * Loads body and fixture descriptions from an XML asset into a name-keyed map, then builds Box2D
 * bodies from them on demand. open must run before createBody asks for a name, and it can run for
 * several files, all adding to the same map; a later body whose name is already present replaces
 * the earlier one. Points are converted from pixels to metres once, at read time, so createBody
 * only copies stored numbers into BodyDef and FixtureDef objects.
 */
package com.mivador.simulatorbillionaire.physicsEditor;

import android.content.Context;
import android.util.Xml;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named body shapes read from an XML asset (assets/shapes/*.xml):
 * <pre>
 * &lt;bodies&gt;
 *     &lt;body name="trailer_small" type="DynamicBody"&gt;
 *         &lt;fixture density="0.1" friction="0.5" restitution="0" group="-1"&gt;
 *             &lt;polygon points="-188.5,-22 188.5,-22 188.5,22 -188.5,22"/&gt;
 *         &lt;/fixture&gt;
 *     &lt;/body&gt;
 * &lt;/bodies&gt;
 * </pre>
 * type is a BodyDef.BodyType name; group, the fixture's filter group index, may be left out (0).
 * Polygon points are pixels from the sprite's centre, y up; each polygon is convex with at most
 * 8 points, as Box2D needs.
 */
public class PhysicsShapeEditor {

    private static final float PIXEL_TO_METER = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

    private final Map<String, BodyShape> mBodies = new HashMap<>();

    public void open(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            // Nesting is inferred from order only: end tags are skipped, so each fixture joins the
            // last body started and each polygon the last fixture started.
            BodyShape body = null;
            FixtureShape fixture = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Text, end tags and any element other than the three below, the bodies root among
                // them, are skipped.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "body":
                        body = new BodyShape(BodyDef.BodyType.valueOf(parser.getAttributeValue(null, "type")));
                        mBodies.put(parser.getAttributeValue(null, "name"), body);
                        break;
                    case "fixture":
                        fixture = new FixtureShape();
                        fixture.mDensity = Float.parseFloat(parser.getAttributeValue(null, "density"));
                        fixture.mFriction = Float.parseFloat(parser.getAttributeValue(null, "friction"));
                        fixture.mRestitution = Float.parseFloat(parser.getAttributeValue(null, "restitution"));
                        String group = parser.getAttributeValue(null, "group");
                        // Box2D never lets fixtures that share a negative group index collide with
                        // each other, as with -1 in the sample above.
                        fixture.mGroup = group == null ? 0 : Short.parseShort(group);
                        body.mFixtures.add(fixture);
                        break;
                    case "polygon":
                        fixture.mPolygons.add(readPoints(parser.getAttributeValue(null, "points")));
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // IO and XML errors come out as an unchecked IllegalStateException naming the asset; a
            // bad number or an unknown body type escapes as its own runtime exception, since only
            // these two are caught.
            throw new IllegalStateException("Cannot read shapes from " + assetPath, e);
        }
    }

    /**
     * Builds the named body centred on the shape's position, with one fixture for each of its
     * polygons.
     */
    public Body createBody(String name, IEntity shape, PhysicsWorld physicsWorld) {
        BodyShape bodyShape = mBodies.get(name);
        if (bodyShape == null) {
            throw new IllegalArgumentException("No body named " + name);
        }
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyShape.mType;
        // Only the position is set, so the body starts at angle 0 whatever the entity's rotation.
        bodyDef.position.set(shape.getX() / PIXEL_TO_METER, shape.getY() / PIXEL_TO_METER);
        Body body = physicsWorld.createBody(bodyDef);

        for (FixtureShape fixture : bodyShape.mFixtures) {
            // A fixture's settings are shared by all its polygons: one Box2D fixture is made per
            // polygon, each with the same density, friction, restitution and group.
            FixtureDef fixtureDef = new FixtureDef();
            fixtureDef.density = fixture.mDensity;
            fixtureDef.friction = fixture.mFriction;
            fixtureDef.restitution = fixture.mRestitution;
            fixtureDef.filter.groupIndex = fixture.mGroup;
            for (float[] polygon : fixture.mPolygons) {
                PolygonShape polygonShape = new PolygonShape();
                polygonShape.set(polygon);
                fixtureDef.shape = polygonShape;
                body.createFixture(fixtureDef);
                // The fixture keeps its own copy of the shape.
                polygonShape.dispose();
            }
        }
        return body;
    }

    /**
     * "x,y x,y ..." in pixels to x, y pairs in metres.
     */
    private static float[] readPoints(String points) {
        // Trimming first avoids an empty leading pair; with a ratio of 32, "-188.5,-22 188.5,-22"
        // splits into two pairs and four floats: -5.890625, -0.6875, 5.890625, -0.6875.
        String[] pairs = points.trim().split("\\s+");
        float[] vertices = new float[pairs.length * 2];
        for (int i = 0; i < pairs.length; i++) {
            String[] xy = pairs[i].split(",");
            vertices[i * 2] = Float.parseFloat(xy[0]) / PIXEL_TO_METER;
            vertices[i * 2 + 1] = Float.parseFloat(xy[1]) / PIXEL_TO_METER;
        }
        return vertices;
    }

    /**
     * Held between open and createBody: the body type and its fixtures in file order.
     */
    private static class BodyShape {
        final BodyDef.BodyType mType;
        final List<FixtureShape> mFixtures = new ArrayList<>();

        BodyShape(BodyDef.BodyType type) {
            mType = type;
        }
    }

    private static class FixtureShape {
        float mDensity;
        float mFriction;
        float mRestitution;
        short mGroup;
        final List<float[]> mPolygons = new ArrayList<>();
    }
}
