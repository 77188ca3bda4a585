/*
 * Iron mine built on MineBuilding whose drawStation, after super.drawStation, adds a loader sprite
 * against the building's left side. Its z-index 7 puts it in front of the building sprite, which
 * sits at 4.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class IronMine extends MineBuilding {

    public IronMine(GameResourceManager resourceManager, Engine engine) {
        super(BuildingType.IRON_MINE, resourceManager,engine);
    }

    @Override
    public void drawStation(Vector2 endPoint, Scene scene, PhysicsWorld physicsWorld) {
        super.drawStation(endPoint, scene, physicsWorld);

        ITextureRegion loaderTexture = mResourceManager.getTargetBuilding1();

        // The loader's right edge meets the building's left edge, the mirror image of
        // GlassFactory, which places its loader on the right.
        mSpriteLoader = new Sprite(mSprite.getX() - mSprite.getWidth() / 2 - loaderTexture.getWidth() / 2, mEndPoint.y + loaderTexture.getHeight() / 2, loaderTexture, mResourceManager.getVertexBufferObjectManager());
        mSpriteLoader.setZIndex(7);
        mScene.attachChild(mSpriteLoader);
    }
}
