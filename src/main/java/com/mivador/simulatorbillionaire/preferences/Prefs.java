/*
 * Wraps one private SharedPreferences file, named by the preference_file string resource, with
 * typed static getters and setters. Most accessors come in two key forms: a raw String key, or a
 * string resource ID resolved to its text through the application context. Getters fall back to 0,
 * false or an empty string unless a default is passed. Every write uses commit(), which writes
 * synchronously and blocks the calling thread. Doubles are kept as strings.
 */
package com.mivador.simulatorbillionaire.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivador.simulatorbillionaire.AppApplication;
import com.mivador.simulatorbillionaire.R;

public class Prefs {

    /**
     * Prefix the other preference classes prepend to their key names; it is this package's name
     * followed by a dot.
     */
    public static final String BASE = Prefs.class.getPackage().getName() + ".";

    /**
     * Missing values come back as the empty string rather than null.
     */
    public static String getString(int resID) {
        return getPrefs().getString(AppApplication.getAppContext().getString(resID), "");
    }

    public static String getString(String prefKey) {
        return getPrefs().getString(prefKey, "");
    }

    public static String getString(String prefKey, String defValue) {
        return getPrefs().getString(prefKey, defValue);
    }

    public static String getString(int resID, String defString) {
        return getPrefs().getString(AppApplication.getAppContext().getString(resID), defString);
    }

    public static void setString(int resID, String value) {
        // commit() returns whether the write succeeded, but the result is dropped here and in the
        // other setters.
        getPrefs().edit().putString(AppApplication.getAppContext().getString(resID), value).commit();
    }

    public static void setString(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public static int getInt(int resID) {
        return getPrefs().getInt(AppApplication.getAppContext().getString(resID), 0);
    }

    public static int getInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    public static int getInt(String key, int defVal) {
        return getPrefs().getInt(key, defVal);
    }

    public static void setInt(int resID, int value) {
        getPrefs().edit().putInt(AppApplication.getAppContext().getString(resID), value).commit();
    }

    public static void setInt(String key, int value) {
        getPrefs().edit().putInt(key, value).commit();
    }

    public static double getDouble(int resID) {
        // Stored as a string because SharedPreferences has no double type; an unset key parses "0"
        // to 0.0, while a stored value that is not a number makes Double.valueOf throw
        // NumberFormatException.
        return Double.valueOf(getPrefs().getString(AppApplication.getAppContext().getString(resID), "0"));
    }

    public static void setDouble(int resID, double value) {
        // Concatenation uses Double.toString, so 1.5 is stored as "1.5" and parses back to the
        // same value in getDouble.
        getPrefs().edit().putString(AppApplication.getAppContext().getString(resID), value + "").commit();
    }

    public static float getFloat(int resID) {
        return getPrefs().getFloat(AppApplication.getAppContext().getString(resID), 0);
    }

    public static float getFloat(String key) {
        return getPrefs().getFloat(key, 0);
    }

    public static void setFloat(int resID, float value) {
        getPrefs().edit().putFloat(AppApplication.getAppContext().getString(resID), value).commit();
    }

    public static void setFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).commit();
    }

    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static boolean getBoolean(int resID) {
        return getPrefs().getBoolean(AppApplication.getAppContext().getString(resID), false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static boolean getBoolean(int resID, boolean defValue) {
        return getPrefs().getBoolean(AppApplication.getAppContext().getString(resID), defValue);
    }

    public static void setBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    public static void setBoolean(int resID, boolean value) {
        getPrefs().edit().putBoolean(AppApplication.getAppContext().getString(resID), value)
                .commit();
    }

    public static long getLong(int resID) {
        return getPrefs().getLong(AppApplication.getAppContext().getString(resID), 0);
    }

    public static long getLong(String key) {
        return getPrefs().getLong(key, 0);
    }

    public static void setLong(int resID, long value) {
        getPrefs().edit().putLong(AppApplication.getAppContext().getString(resID), value).commit();
    }

    public static void setLong(String key, long value) {
        getPrefs().edit().putLong(key, value).commit();
    }

    private static SharedPreferences getPrefs() {
        // Looked up on every call, so every accessor needs AppApplication.getAppContext() to be
        // available; the framework caches the SharedPreferences instance per file name.
        String preferenceFile = AppApplication.getAppContext().getString(R.string.preference_file);
        return AppApplication.getAppContext().getSharedPreferences(preferenceFile,
                Context.MODE_PRIVATE);
    }

    /**
     * Removes only the key named by the resource, leaving the other entries in the file.
     */
    public static void clearPreferences(int resID) {
        getPrefs().edit().remove(AppApplication.getAppContext().getString(resID)).commit();
    }
}
