/*
 * Builds a timber good whose body falls and collides on a scene. The texture-only constructor
 * records type and texture without physics. The full constructor chains to it, then creates a
 * sprite at the given pixel location and a dynamic box body shaped from that sprite. A connector
 * keeps the sprite following the body, and the sprite is attached to the scene in good z-order.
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

public class Timber extends Good {

	public Timber(ITextureRegion iTexture) {
		super(GoodsType.TIMBER);
		mTexture = iTexture;
	}

	public Timber(ITextureRegion iTexture, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld physicsWorld, Scene scene, Vector2 location) {
		this(iTexture);
		// Timber is lighter and grippier than Stone and keeps a slight bounce of 0.1.
		mFixtureDef = new FixtureDef();
		mFixtureDef.density = 0.4f;
		mFixtureDef.friction = 0.7f;
		mFixtureDef.restitution = 0.1f;
		mSprite = new Sprite(location.x, location.y, iTexture, pVertexBufferObjectManager);
		mBody = PhysicsFactory.createBoxBody(physicsWorld, mSprite, BodyDef.BodyType.DynamicBody, mFixtureDef);
		// Pixel position is converted to Box2D meters. Unlike Stone, the angle is fixed at 0, so
		// timber always spawns level.
		mBody.setTransform(location.x / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, location.y / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, 0f);
		// The body's user data is the enum name string, e.g. "TIMBER", which lets collision code
		// recognise the body by type.
		mBody.setUserData(mType.name());
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(mSprite, mBody));
		mSprite.setZIndex(IndexConfig.GOOD_INDEX);
		mSprite.setCullingEnabled(true);
		scene.attachChild(mSprite);
		scene.sortChildren();
	}
}
