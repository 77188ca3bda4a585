/*
 * Defines the sand good, created either as a bare typed record with a texture or as a dynamic
 * Box2D box in the scene; GoodsFactory also falls back to it for unmatched types.
 */
package com.mivador.simulatorbillionaire.game.goods;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.game.buildings.IndexConfig;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sand extends Good {

    public Sand(ITextureRegion texture) {
        super(GoodsType.SAND);
        mTexture = texture;
    }

    /**
     * Builds the sprite before the body because PhysicsFactory sizes the box from the sprite, then
     * links them with a connector.
     */
    public Sand(ITextureRegion texture, VertexBufferObjectManager vertexBufferObjectManager, PhysicsWorld physicsWorld, Scene scene, Vector2 position) {
        this(texture);
        mFixtureDef = new FixtureDef();
        // Density 0.4, friction 0.3 and no bounce.
        mFixtureDef.density = 0.4f;
        mFixtureDef.friction = 0.3f;
        mFixtureDef.restitution = 0.0f;
        mSprite = new Sprite(position.x, position.y, texture, vertexBufferObjectManager);
        mBody = PhysicsFactory.createBoxBody(physicsWorld, mSprite, BodyDef.BodyType.DynamicBody, mFixtureDef);
        // The position is converted from pixels to metres with the default ratio, and the angle is
        // random in [0, 2) radians.
        mBody.setTransform(position.x / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, position.y / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, mRandom.nextFloat()*2);
        // SAND is in Good.isForHole's list, so this user data lets that check recognise the body.
        mBody.setUserData(mType.name());
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(mSprite, mBody));
        mSprite.setZIndex(IndexConfig.GOOD_INDEX);
        mSprite.setCullingEnabled(true);
        scene.attachChild(mSprite);

        // Re-sorting makes the GOOD_INDEX z-index take effect.
        scene.sortChildren();
    }
}
