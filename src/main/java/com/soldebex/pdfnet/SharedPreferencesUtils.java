/*
 * Saves and reads a trial key string in the app's default shared preferences, under one fixed
 * preference name.
 */
package com.soldebex.pdfnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtils {

    public static final String KEY_PREF_TRIAL_KEY = "pref_soldebex_trial_key";

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getTrialKey(Context context) {
        // Gives null when no trial key has been saved yet.
        return getDefaultSharedPreferences(context).getString(KEY_PREF_TRIAL_KEY, null);
    }

    public static void setTrialKey(Context context, String key) {
        SharedPreferences.Editor editor = getDefaultSharedPreferences(context).edit();
        editor.putString(KEY_PREF_TRIAL_KEY, key);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // later getTrialKey already sees the new key.
        editor.apply();
    }

}
