/*
 * Opens three physics shape definitions from XML assets, one each for trucks, trailers and common
 * bodies, and hands them out through getters. Every getter returns null until load runs, and each
 * call to load replaces all three editors with newly opened ones.
 */
package com.mivador.simulatorbillionaire.resources.physics;

import android.content.Context;

import com.mivador.simulatorbillionaire.physicsEditor.PhysicsShapeEditor;

public class PhysicsManager {

	private PhysicsShapeEditor mPhysicsShapeEditorTrucks;
	private PhysicsShapeEditor mPhysicsShapeEditorTrailers;
	private PhysicsShapeEditor mPhysicsShapeEditorCommon;

	public void load(Context context) {

        mPhysicsShapeEditorTrucks = new PhysicsShapeEditor();
        mPhysicsShapeEditorTrucks.open(context, "shapes/trucks.xml");
        
        mPhysicsShapeEditorTrailers = new PhysicsShapeEditor();
        mPhysicsShapeEditorTrailers.open(context, "shapes/trailers.xml");
        
        mPhysicsShapeEditorCommon = new PhysicsShapeEditor();
        mPhysicsShapeEditorCommon.open(context, "shapes/common.xml");
	}
	
	/**
	 * Returns the truck editor, the one opened from shapes/trucks.xml.
	 */
	public PhysicsShapeEditor getPhysicsShapeEditor() {
		return mPhysicsShapeEditorTrucks;
	}
	
	public PhysicsShapeEditor getPhysicsShapeEditorTrailers() {
		return mPhysicsShapeEditorTrailers;
	}
	
	public PhysicsShapeEditor getPhysicsShapeEditorCommon() {
		return mPhysicsShapeEditorCommon;
	}
	
}
