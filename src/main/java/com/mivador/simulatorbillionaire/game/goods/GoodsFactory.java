package com.mivador.simulatorbillionaire.game.goods;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Фабрика создания грузов.
 */
public class GoodsFactory {

    /**
     * Возвращает груз в соответствии с типом.
     *
     * @param type            тип груза.
     * @param resourceManager менеджер ресурсов.
     * @param physicsWorld    физика.
     * @param scene           сцена.
     * @param position        позиция груза.
     * @return груз.
     */
    public static Good getGood(GoodsType type, GameResourceManager resourceManager, PhysicsWorld physicsWorld,
                               final Scene scene, PointF position) {
        // Uses the plain texture. Every call creates a body in physicsWorld and attaches a sprite
        // to scene.
        return getGood(type, false, resourceManager, physicsWorld, scene, position.x, position.y);
    }

    /**
     * Возвращает груз в соответствии с типом.
     *
     * @param type               тип груза.
     * @param resourceManager    менеджер ресурсов.
     * @param physicsWorld       физика.
     * @param scene              сцена.
     * @param position           позиция груза.
     * @return груз.
     */
    public static Good getGoodLoaded(GoodsType type, GameResourceManager resourceManager, PhysicsWorld physicsWorld,
                               final Scene scene, PointF position) {
        // Same as getGood, but uses the loaded texture.
        return getGood(type, true, resourceManager, physicsWorld, scene, position.x, position.y);
    }

    /**
     * Возвращает груз в соответствии с типом.
     *
     * @param type            тип груза.
     * @param loadedGood      используется ли окрашеный вариант.
     * @param resourceManager менеджер ресурсов.
     * @param physicsWorld    физика.
     * @param scene           сцена.
     * @param x               координата груза.
     * @param y               координата груза.
     * @return груз.
     */
    public static Good getGood(GoodsType type, boolean loadedGood, GameResourceManager resourceManager, PhysicsWorld physicsWorld,
                               final Scene scene, float x, float y) {
        // Every type shares one of these two textures. Types differ only by class, physics values
        // and body user data.
        ITextureRegion goodTexture = loadedGood ? resourceManager.getLoadedGoodTexture() : resourceManager.getGoodTexture();
        // A null type throws NullPointerException here.
        switch (type) {
            case COAL:
                return new Coal(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            case IRON:
                return new Iron(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            case SAND:
                return new Sand(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            case STONE:
                return new Stone(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            case TIMBER:
                return new Timber(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            case CEMENT:
            case CONCRETE:
            case FISH:
            case MILK:
            case MILK_PACKED:
                // These types have no class of their own. Insider carries the requested type
                // instead.
                return new Insider(type, goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            case BOARD:
                return new Board(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            case STEEL:
                return new Steel(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            case GLASS:
                return new Glass(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            case BRICKS:
                return new Bricks(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
            default:
                break;
        }
        // Any type not listed above silently becomes SAND. getType on the result may then differ
        // from the requested type.
        return new Sand(goodTexture, resourceManager.getVertexBufferObjectManager(), physicsWorld, scene, new Vector2(x, y));
    }
}
