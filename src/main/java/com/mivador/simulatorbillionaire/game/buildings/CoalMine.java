/*
 * Adds a loader sprite to the mine station, placed just right of the building's centre at
 * mEndPoint.y and offset by half the loader's size. All other behaviour comes from MineBuilding.
 */
package com.mivador.simulatorbillionaire.game.buildings;

import com.badlogic.gdx.math.Vector2;
import com.mivador.simulatorbillionaire.resources.GameResourceManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

public class CoalMine extends MineBuilding {

	public CoalMine(GameResourceManager resourceManager, Engine engine) {
		super(BuildingType.COAL_MINE, resourceManager, engine);
	}

	@Override
	public void drawStation(Vector2 point1, Scene scene, PhysicsWorld physicsWorld) {
		super.drawStation(point1, scene, physicsWorld);
		ITextureRegion textureRegion = mResourceManager.getTargetBuilding1();
		mSpriteLoader =
				new Sprite(mSprite.getX() + mSprite.getWidth() / 2 + textureRegion.getWidth() / 2,
						mEndPoint.y + textureRegion.getHeight() / 2, textureRegion,
						mResourceManager.getVertexBufferObjectManager());
		// Z index 7 is the same value BrickFactory gives its building once unloading starts.
		mSpriteLoader.setZIndex(7);
		mScene.attachChild(mSpriteLoader);
	}
}
