/*
 * Defines a good whose type is passed in rather than fixed. GoodsFactory uses it for cement,
 * concrete, fish, milk and packed milk. It is built either as a bare record with a texture or as a
 * dynamic Box2D box in the scene. Its body carries the type name as user data, which
 * Good.isForHole does not accept for any of those factory types.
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

/**
 * Класс для грузов находящихся внутри фур.
 */
public class Insider extends Good {


    /**
     * Создает груз.
     *
     * @param type    тип груза.
     * @param texture текстура груза.
     */
    public Insider(GoodsType type, ITextureRegion texture) {
        // The type is taken from the caller, so one class serves several goods.
        super(type);
        mTexture = texture;
    }

    /**
     * Создает груз.
     *
     * @param type               тип груза.
     * @param texture            текстура груза.
     * @param vertexBufferObjectManager VB
     * @param physicsWorld       физика.
     * @param scene              сцена.
     * @param position           координаты груза.
     */
    public Insider(GoodsType type, ITextureRegion texture, VertexBufferObjectManager vertexBufferObjectManager,
                    PhysicsWorld physicsWorld, Scene scene, Vector2 position) {
        // The sprite must exist before the body because PhysicsFactory sizes the box body from it.
        this(type, texture);
        mFixtureDef = new FixtureDef();
        // Density 0.4, friction 0.3 and no bounce.
        mFixtureDef.density = 0.4f;
        mFixtureDef.friction = 0.3f;
        mFixtureDef.restitution = 0.0f;

        mSprite = new Sprite(position.x, position.y, texture, vertexBufferObjectManager);
        mBody = PhysicsFactory.createBoxBody(physicsWorld, mSprite, BodyDef.BodyType.DynamicBody, mFixtureDef);
        // Divides pixel coordinates by the default pixel-to-metre ratio and picks a random start
        // angle in [0, 2) radians.
        mBody.setTransform(position.x / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, position.y / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT, mRandom.nextFloat()*2);
        // The user data is the passed type's name, so a contact check by name sees the concrete
        // good type, not the class name.
        mBody.setUserData(mType.name());
        // The connector makes the sprite follow the body from now on.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(mSprite, mBody));
        mSprite.setZIndex(IndexConfig.GOOD_INDEX);
        mSprite.setCullingEnabled(true);
        scene.attachChild(mSprite);

        // Re-sorting applies the GOOD_INDEX z-index after the attach.
        scene.sortChildren();
    }
}
