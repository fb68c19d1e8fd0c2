package com.norsatra.threeho.SimpleClasses;

import android.content.SharedPreferences;

/**
 * The app's preferences, opened by MainMenuActivity, and its log tag.
 */
public class AppPreferences {
    public static final String TAG = "threeho";

    /**
     * This is null until MainMenuActivity.onCreate sets it.
     */
    public static SharedPreferences sharedPreferences;
}
