// Stand-in for AndEngine's org.andengine.audio.music.Music: a piece of music played through an Android MediaPlayer.
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {
    private final MediaPlayer mMediaPlayer;

    public Music(final MediaPlayer pMediaPlayer) {
        mMediaPlayer = pMediaPlayer;
    }

    public void play() {
        mMediaPlayer.start();
    }

    public void stop() {
        mMediaPlayer.stop();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public void resume() {
        mMediaPlayer.start();
    }

    public void setLooping(final boolean pLooping) {
        mMediaPlayer.setLooping(pLooping);
    }

    /**
     * Calls after this go straight to the released MediaPlayer; AndEngine's Music checks for
     * release and throws instead.
     */
    public void release() {
        mMediaPlayer.release();
    }
}
