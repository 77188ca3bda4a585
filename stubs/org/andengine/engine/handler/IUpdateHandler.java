// Stand-in for AndEngine's org.andengine.engine.handler.IUpdateHandler (no GL): something the engine steps.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
