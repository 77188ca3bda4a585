// Stand-in for AndEngine's org.andengine.entity.scene.background.IBackground (no GL drawing): what a Scene shows
// behind its children; the scene updates it on each engine step.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
