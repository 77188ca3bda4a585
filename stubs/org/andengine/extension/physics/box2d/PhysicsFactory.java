// Stand-in for AndEngine's Box2D extension (org.andengine.extension.physics.box2d.PhysicsFactory):
// builds real gdx-box2d bodies shaped and placed like an entity.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.IEntity;

/**
 * Bodies centred on the entity's centre (pixels / PIXEL_TO_METER_RATIO_DEFAULT), a box of the
 * entity's size or a circle of half its width, with the given fixture.
 */
public final class PhysicsFactory {

    private static final float RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

    private PhysicsFactory() {
    }

    public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity,
            final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final PolygonShape box = new PolygonShape();
        box.setAsBox(pEntity.getWidth() / 2 / RATIO, pEntity.getHeight() / 2 / RATIO);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, box);
    }

    public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity,
            final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
        final CircleShape circle = new CircleShape();
        circle.setRadius(pEntity.getWidth() / 2 / RATIO);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, circle);
    }

    private static Body createBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity,
            final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pShape) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(pEntity.getX() / RATIO, pEntity.getY() / RATIO);
        bodyDef.angle = -(float) Math.toRadians(pEntity.getRotation());
        final Body body = pPhysicsWorld.createBody(bodyDef);
        pFixtureDef.shape = pShape;
        body.createFixture(pFixtureDef);
        // The fixture keeps its own copy of the shape.
        pShape.dispose();
        return body;
    }
}
