/*
 * Static access to the app's default SharedPreferences, where every value is stored as a String
 * and read back as a string, an int or a boolean. The first call caches the preferences instance
 * in a static field that all later calls reuse, so any Context passed after that is not used.
 * Writes and clears go through apply, which updates the in-memory values at once and writes to
 * disk in the background.
 */
package com.norlerio.reverseclock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SharedPrefHelper {

    private static SharedPreferences preferences;

    private SharedPrefHelper() {
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    public static void setSharedPreference(String prefKey, String prefValue, Context context) {
        if (preferences == null) {
            preferences = getSharedPreferences(context);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(prefKey, prefValue);

        editor.apply();

    }

    public static String getStringPreference(Context context, String prefKey, String defValue) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        String result = preferences.getString(prefKey, defValue);
        // When the key is missing and defValue is null, an empty string is returned instead of
        // null.
        return result != null ? result : "";

    }

    public static int getIntPreference(Context context, String prefKey, String defValue) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        String result = preferences.getString(prefKey, defValue);
        // Parses decimal text, so "-1" gives -1. Non-numeric text, such as an empty URL value,
        // throws NumberFormatException.
        return result != null ? Integer.parseInt(result) : 0;

    }

    public static boolean getBooleanPreference(Context context, String prefKey, String defValue) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        String result = preferences.getString(prefKey, defValue);
        // True only when the text parses to 1: "1" gives true, while "0" or "2" give false.
        // Non-numeric text throws NumberFormatException.
        return result != null ? Integer.parseInt(result) == 1 : false;

    }

    public static void deleteAllSharedPreference(Context context) {
        if (preferences == null) {
            preferences = getSharedPreferences(context);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key, so later reads fall back to the defValue each caller passes.
        editor.clear();
        editor.apply();
    }

}
