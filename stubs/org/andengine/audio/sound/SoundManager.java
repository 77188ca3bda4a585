// Stand-in for AndEngine's org.andengine.audio.sound.SoundManager: owns the Android SoundPool that sounds play through.
package org.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundManager {
    private static final int MAX_SIMULTANEOUS_STREAMS_DEFAULT = 5;

    private final SoundPool mSoundPool;

    public SoundManager() {
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(MAX_SIMULTANEOUS_STREAMS_DEFAULT)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
    }

    public SoundPool getSoundPool() {
        return mSoundPool;
    }

    /**
     * Unlike AndEngine's, this stub tracks no sounds; release frees only the pool.
     */
    public void release() {
        mSoundPool.release();
    }
}
