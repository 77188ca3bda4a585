package com.mivador.simulatorbillionaire.game.goods;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.mivador.simulatorbillionaire.game.buildings.GoodsType;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Базовый класс для груза.
 */
public abstract class Good {

    /**
     * Тип товара.
     */
    protected GoodsType mType;
    /**
     * Спрайт груза
     */
    protected Sprite mSprite;
    /**
     * FixtureDef груза.
     */
    protected FixtureDef mFixtureDef;
    /**
     * Тело груза.
     */
    protected Body mBody;
    /**
     * Текстура груза.
     */
    protected ITextureRegion mTexture;
    /**
     * Рандом для случайности.
     */
    protected Random mRandom = new Random();

    /**
     * Конструктор по умолчанию.
     *
     * @param type тип груза.
     */
    public Good(GoodsType type) {
        // Sets only the type. The texture is set by subclasses. Sprite, body and fixture remain
        // null unless a subclass builds them.
        mType = type;
    }

    /**
     * Возвращает тип груза.
     *
     * @return тип груза.
     */
    public GoodsType getType() {
        return mType;
    }

    /**
     * Возвращает вес груза.
     *
     * @return вес груза.
     */
    public int getWeight() {
        // Weight comes from the type alone, so all goods of one type weigh the same.
        return mType.getWeight();
    }

    /**
     * Возвращает тело груза.
     *
     * @return тело груза.
     */
    public Body getBody() {
        // Null for goods built with a texture-only constructor.
        return mBody;
    }

    /**
     * Возвращает FixtureDef.
     *
     * @return FixtureDef.
     */
    public FixtureDef getFixtureDef() {
        return mFixtureDef;
    }

    /**
     * Возвращает спрайт груза.
     *
     * @return спрайт груза.
     */
    public Sprite getSprite() {
        return mSprite;
    }

    /**
     * Вынимает груз в зависимости от имени тела.
     *
     * @param userDataBody имя тела.
     * @return возможно ли так извлечение.
     */
    public static boolean isForHole(String userDataBody) {
        // Only these nine type names return true. CEMENT, CONCRETE, FISH, MILK and MILK_PACKED
        // return false. A null argument throws NullPointerException.
        return userDataBody.equals(GoodsType.COAL.name()) ||
                userDataBody.equals(GoodsType.TIMBER.name()) ||
                userDataBody.equals(GoodsType.SAND.name()) ||
                userDataBody.equals(GoodsType.BOARD.name()) ||
                userDataBody.equals(GoodsType.GLASS.name()) ||
                userDataBody.equals(GoodsType.IRON.name()) ||
                userDataBody.equals(GoodsType.STEEL.name()) ||
                userDataBody.equals(GoodsType.STONE.name()) ||
                userDataBody.equals(GoodsType.BRICKS.name());
    }

    /**
     * Возвращает текстуру груза.
     *
     * @return текстура груза.
     */
    public ITextureRegion getTexture() {
        return mTexture;
    }
}
