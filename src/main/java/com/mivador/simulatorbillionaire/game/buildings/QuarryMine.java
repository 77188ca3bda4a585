/*
 * Quarry mine that adds its loader sprite after the shared station drawing, at the station's own
 * x. MineBuilding then reads that sprite for the loading point and the position of each good.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class QuarryMine extends MineBuilding {

    public QuarryMine(GameResourceManager resourceManager, Engine engine) {
        super(BuildingType.QUARRY, resourceManager, engine);
    }

    @Override
    public void drawStation(Vector2 point, Scene scene, PhysicsWorld mPhysicsWorld) {
        // Runs first, because the loader is placed from mSprite and mEndPoint and attached to
        // mScene as they stand after this call.
        super.drawStation(point, scene, mPhysicsWorld);
        final ITextureRegion targetBuild1 = mResourceManager.getTargetBuilding1();
        // The loader shares the station's x and sits half its own height above mEndPoint.y; z
        // index 7 sets its draw order.
        mSpriteLoader = new Sprite(mSprite.getX(), mEndPoint.y + targetBuild1.getHeight() / 2f, targetBuild1,
                mResourceManager.getVertexBufferObjectManager());
        mSpriteLoader.setZIndex(7);
        mScene.attachChild(mSpriteLoader);
    }
}
