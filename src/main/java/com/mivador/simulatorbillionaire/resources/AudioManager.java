/*
 * Loads and plays the game's audio through AndEngine, reading the music and sound toggles once at
 * construction, so later preference changes take effect only in a new instance. Clips are loaded
 * only when sound is on, and every play method checks both the flag and that its clip exists.
 * onManagedUpdate is meant to be called each frame to ramp the looping engine sound's playback
 * rate. clear() stops and releases the music and the listed clips.
 */
package com.mivador.simulatorbillionaire.resources;

import android.content.Context;

import com.mivador.simulatorbillionaire.preferences.SettingsPrefs;
import com.mivador.simulatorbillionaire.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

public class AudioManager {

    private static final String TAG = "AudioManager";

    private final Engine mEngine;
    private final Context mContext;
    private Music backgroundMusic;
    private Sound engine;
    private Sound money;

    /**
     * Loaded clips, walked by clear() to stop and release them.
     */
    private List<Sound> sounds;

    private boolean musicOn;
    private boolean soundOn;

    public AudioManager(Engine engine, Context context) {
        sounds = new ArrayList<>();
        mEngine = engine;
        mContext = context;

        musicOn = SettingsPrefs.isMusicOn();
        soundOn = SettingsPrefs.isSoundOn();
        if (musicOn)
            loadBackgroundMusic();
        if (soundOn)
            loadSounds();
    }

    private void loadBackgroundMusic() {
        // TODO: add bg
    }

    private void loadSounds() {
        try {
            // An IOException is logged and ends further loading; clips left null are skipped by
            // the play methods.
            engine = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "sfx/engine.ogg");
            // The engine clip loops, so it keeps sounding until stopEngine() is called.
            engine.setLooping(true);
            money = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "sfx/money.ogg");
            sounds.addAll(Arrays.asList(engine, money));
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
    }

    public void playBackgroundSound() {
        if (musicOn && backgroundMusic != null) {
            backgroundMusic.play();
            backgroundMusic.setLooping(true);
        }
    }

    public void stopBackgroundSound() {
        if (musicOn && backgroundMusic != null)
            backgroundMusic.stop();
    }

    public void pauseBackgroundSound(boolean isOnPause) {
        if (musicOn && backgroundMusic != null) {
            if (isOnPause) {
                backgroundMusic.pause();
            } else {
                backgroundMusic.resume();
            }
        }
    }

    public void playEngine() {
        if (soundOn && engine != null) {
            engine.play();
        }
    }

    public void stopEngine() {
        if (soundOn && engine != null) {
            engine.stop();
        }
    }

    public void playMoney() {
        if (soundOn && money != null) {
            money.play();
        }
    }

    /**
     * Engine ramp level, kept between 0 and MAX_RATE across frames.
     */
    private float mRate;
    private static final float MAX_RATE = 5000.0f;

    public void onManagedUpdate(float pSecondsElapsed, boolean odometerMoving) {
        if (engine != null && soundOn) {
            if (odometerMoving) {
                // Rises 3000 per second while moving and falls 5000 per second when stopped, so a
                // full ramp up takes about 1.67 s and a full ramp down 1 s.
                mRate = Math.min(MAX_RATE, mRate + pSecondsElapsed * 3000.0f);
            } else {
                mRate = Math.max(0.0f, mRate - pSecondsElapsed * MAX_RATE);
            }

            if (mRate > MAX_RATE)
                mRate = MAX_RATE;

            if (mRate < 0)
                mRate = 0;

            // Maps the level to a playback rate from 0.5 at rest up to 1.0 at full; for example,
            // 2500 gives 0.75.
            engine.setRate((mRate / MAX_RATE) * 0.5f + 0.5f);
        }
    }

    public void clear() {
        if (backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic.release();
            backgroundMusic = null;
        }

        for (Sound sound : sounds) {
            if (sound != null) {
                sound.stop();
                sound.release();
            }
        }
    }
}
