/*
 * Defines the board good, created either as a bare typed record holding only a texture, or as a
 * dynamic Box2D box drawn in the scene at a given pixel position.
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

public class Board extends Good {

    public Board(ITextureRegion texture) {
        super(GoodsType.BOARD);
        mTexture = texture;
    }

    /**
     * Builds the sprite first because PhysicsFactory sizes the box body from it, then links them
     * with a connector.
     */
    public Board(ITextureRegion texture, VertexBufferObjectManager vertexBufferObjectManager, PhysicsWorld physicsWorld, Scene scene, Vector2 position) {
        this(texture);
        mFixtureDef = new FixtureDef();
        // Lighter and grippier than most other goods: density 0.2, friction 0.5, no bounce.
        mFixtureDef.density = 0.2f;
        mFixtureDef.friction = 0.5f;
        mFixtureDef.restitution = 0f;
        mSprite = new Sprite(position.x, position.y, texture, vertexBufferObjectManager);
        mBody = PhysicsFactory.createBoxBody(physicsWorld, mSprite, BodyDef.BodyType.DynamicBody, mFixtureDef);
        // The body is placed by dividing pixel coordinates by the default pixel-to-metre ratio,
        // always with angle 0.
        mBody.setTransform(position.x / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, position.y / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, 0);
        // The type name is the body's user data, which Good.isForHole matches against; BOARD is in
        // that list.
        mBody.setUserData(mType.name());
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(mSprite, mBody));
        mSprite.setZIndex(IndexConfig.GOOD_INDEX);
        mSprite.setCullingEnabled(true);
        scene.attachChild(mSprite);

        // Re-sorting is needed for the GOOD_INDEX z-index to take effect after attaching.
        scene.sortChildren();
    }
}
