/*
 * Builds a static Box2D ground body from a list of pixel-space points, tagging it as ground, and
 * tracks whether it has been created and later destroyed. The constructor records the x range, and
 * the caller uses that range to decide when to call createChainShape. deleteChainShape removes the
 * body on the engine's update thread.
 */
package com.mivador.simulatorbillionaire.game.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;

public class TruckChainShape {
	  public static final String USER_DATA_GROUND = "USER_DATA_GROUND";
	  private boolean mHidden;
	  private boolean mDeleted;
	  private Engine mEngine;
	  private PhysicsWorld mPhysicsWorld;
	  private ArrayList<Vector2> mVectors;
	  private float mMinX;
	  private float mMaxX;
	  private Body mChain;
	  
	  
	  public TruckChainShape(Engine engine,PhysicsWorld physicsWorld,ArrayList<Vector2> vectors){
	    mDeleted = false;
	    mHidden = true;
	    this.mEngine = engine;
	    this.mPhysicsWorld = physicsWorld;
	    this.mVectors = vectors;
	    
	    // Both bounds start at 0, so the range always includes 0: for points at x 200..900, mMinX
	    // stays 0 and mMaxX becomes 900.
	    for(int i = 0; i < mVectors.size(); i++) {
	      mMinX = Math.min(mMinX, mVectors.get(i).x);
	      mMaxX = Math.max(mMaxX, mVectors.get(i).x);
	    }
	  }
	  
	  
	  public void createChainShape() {
	    ChainShape chain = new ChainShape();
	    
	    Vector2[] vectors = new Vector2[mVectors.size()];
	    
	    // Convert pixel coordinates to physics world meters
	    for(int i = 0; i < mVectors.size(); i++) {
	      vectors[i] = new Vector2(
	        mVectors.get(i).x / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT,
	        mVectors.get(i).y / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
	    }
	    
	    // Box2D clones the shape into the fixture, so disposing the native chain afterwards is
	    // allowed.
	    chain.createChain(vectors);
	    
	    //CREATE FIXTURE 
	    FixtureDef fDef = new FixtureDef();
	        fDef.restitution = 0f;
	    //CREATE BODY
	    BodyDef bDef = new BodyDef();
	        bDef.type = BodyDef.BodyType.StaticBody;
	        bDef.bullet = true;
	        
	        mChain = mPhysicsWorld.createBody(bDef);
	        fDef.shape = chain;
	        // The ground tag is set on both the fixture and the body, so contact code can check
	        // either one.
	        mChain.createFixture(fDef).setUserData(USER_DATA_GROUND);
	        chain.dispose();
	        mHidden = false;
	        mChain.setUserData(USER_DATA_GROUND);
	    
	  }
	  
	  public boolean showNextTruckerChainShape(float playerX) {
		    // This is true once the player is within 1000 px of the start; for example, playerX
		    // 500 and mMinX 1400 gives 1500 > 1400, so true.
		    return playerX + 1000.0f > mMinX;
	  }
	  
	  
	  public void deleteChainShape() {
	    // Destruction is deferred to the update thread, and mDeleted only becomes true when that
	    // runnable runs.
	    mEngine.runOnUpdateThread(new DeleteRunnable());
	  }
	  
	  private class DeleteRunnable implements Runnable {
	    @Override
	    public void run() {
	      mDeleted = true;
	      if(mChain != null) {
	        mPhysicsWorld.destroyBody(mChain);
	      }
	      mChain = null;
	    }
	  }
	  
	  public boolean isHidden() {
	    return mHidden;
	  }
	  
	  public boolean isDeleted() {
	    return mDeleted;
	  }
	  
	  public float getMaxX() {
	    return mMaxX;
	  }
}
