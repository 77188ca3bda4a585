/*
 * Builds a stone good that falls and collides on a scene. The one-argument constructor only
 * records the type and texture. The five-argument one calls it first, then makes a sprite at the
 * location, fits a dynamic Box2D box to it, ties sprite and body together with a physics
 * connector, and attaches the sprite to the scene.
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

public class Stone extends Good {

	public Stone(ITextureRegion iTexture) {
		super(GoodsType.STONE);
		mTexture = iTexture;
	}

	public Stone(ITextureRegion iTexture, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld physicsWorld, Scene scene, Vector2 location) {
		this(iTexture);
		// Stone is denser (0.6 vs 0.4) and less grippy (0.3 vs 0.7) than Timber, and has zero
		// restitution so it does not bounce.
		mFixtureDef = new FixtureDef();
		mFixtureDef.density = 0.6f;
		mFixtureDef.friction = 0.3f;
		mFixtureDef.restitution = 0f;
		mSprite = new Sprite(location.x, location.y, iTexture, pVertexBufferObjectManager);
		mBody = PhysicsFactory.createBoxBody(physicsWorld, mSprite, BodyDef.BodyType.DynamicBody, mFixtureDef);
		// Box2D works in meters, so pixel coordinates are divided by the default ratio. The random
		// angle falls in [0, 2) radians, so each stone spawns tilted differently.
		mBody.setTransform(location.x / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, location.y / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, mRandom.nextFloat() * 2f);
		mBody.setUserData(mType.name());
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(mSprite, mBody));
		mSprite.setZIndex(IndexConfig.GOOD_INDEX);
		mSprite.setCullingEnabled(true);
		scene.attachChild(mSprite);
		// Sorting after the attach is what makes the z-index set above take effect in draw order.
		scene.sortChildren();
	}
}
