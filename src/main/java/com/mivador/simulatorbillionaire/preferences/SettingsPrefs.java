/*
 * Persists the music and sound toggles that AudioManager reads at construction; both default to on
 * when never set.
 */
package com.mivador.simulatorbillionaire.preferences;

public class SettingsPrefs {

    private static final String MUSIC_ON = Prefs.BASE + "MUSIC_ON";
    private static final String SOUND_ON = Prefs.BASE + "SOUND_ON";

    public static boolean isMusicOn() {
        return Prefs.getBoolean(MUSIC_ON, true);
    }

    public static void setMusicOn(boolean isOn) {
        Prefs.setBoolean(MUSIC_ON, isOn);
    }

    public static boolean isSoundOn() {
        // Defaults to true, so a fresh install starts with sound enabled.
        return Prefs.getBoolean(SOUND_ON, true);
    }

    public static void setSoundOn(boolean isOn) {
        Prefs.setBoolean(SOUND_ON, isOn);
    }
}
