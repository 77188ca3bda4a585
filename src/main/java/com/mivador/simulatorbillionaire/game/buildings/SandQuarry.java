/*
 * Sand quarry mine whose loader sprite sits beside the station rather than at its x. Loading and
 * producing come unchanged from MineBuilding.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SandQuarry extends MineBuilding {

    public SandQuarry(GameResourceManager resourceManager, Engine engine) {
        super(BuildingType.SAND_QUARRY, resourceManager, engine);
    }

    @Override
    public void drawStation(Vector2 point, Scene scene, PhysicsWorld mPhysicsWorld) {
        // Must run first, because the loader is placed from mSprite and mEndPoint and attached to
        // mScene afterwards.
        super.drawStation(point, scene, mPhysicsWorld);
        final ITextureRegion targetBuild1 = mResourceManager.getTargetBuilding1();
        // x is station x plus half the station width plus half the loader width, e.g. 1000 + 200 +
        // 50 = 1250 for widths 400 and 100; y is half the loader height above mEndPoint.y.
        mSpriteLoader = new Sprite(mSprite.getX() + mSprite.getWidth()/2 + targetBuild1.getWidth() / 2f, mEndPoint.y + targetBuild1.getHeight() / 2f, targetBuild1,
                mResourceManager.getVertexBufferObjectManager());
        mSpriteLoader.setZIndex(7);
        mScene.attachChild(mSpriteLoader);
    }
}
