// Stand-in for AndEngine's org.andengine.audio.sound.Sound: one sound loaded in the SoundManager's SoundPool,
// played, looped, re-pitched and stopped through it.
package org.andengine.audio.sound;

public class Sound {
    private final SoundManager mSoundManager;
    private final int mSoundID;
    private int mStreamID;
    private boolean mLooping;
    private float mRate = 1.0f;

    public Sound(final SoundManager pSoundManager, final int pSoundID) {
        mSoundManager = pSoundManager;
        mSoundID = pSoundID;
    }

    public void play() {
        // Both channels always play at volume 1 with priority 1; AndEngine's Sound scales its own
        // volume by the manager's master volume.
        mStreamID = mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, mLooping ? -1 : 0, mRate);
    }

    public void stop() {
        if (mStreamID != 0) {
            mSoundManager.getSoundPool().stop(mStreamID);
            mStreamID = 0;
        }
    }

    public void setLooping(final boolean pLooping) {
        mLooping = pLooping;
        if (mStreamID != 0) {
            mSoundManager.getSoundPool().setLoop(mStreamID, pLooping ? -1 : 0);
        }
    }

    /** Playback rate, 0.5 (half speed) to 2.0. */
    public void setRate(final float pRate) {
        mRate = pRate;
        if (mStreamID != 0) {
            mSoundManager.getSoundPool().setRate(mStreamID, pRate);
        }
    }

    public void release() {
        mSoundManager.getSoundPool().unload(mSoundID);
    }
}
