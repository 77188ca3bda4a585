// Stand-in for AndEngine's org.andengine.entity.scene.background.Background (no GL drawing): a plain colour background.
package org.andengine.entity.scene.background;

public class Background implements IBackground {
    private float mRed;
    private float mGreen;
    private float mBlue;

    public Background(final float pRed, final float pGreen, final float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }

    @Override
    public void reset() {
    }
}
