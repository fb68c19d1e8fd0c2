package com.norsatra.threeho.SimpleClasses;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norsatra.threeho.R;

/**
 * Status bar looks and the text forms of the feed's values.
 */
public class ThemeUtils {
    private static final String PREFERENCES_NAME = "threeho_preferences";

    public static SharedPreferences getPreferences(Context context) {
        // The tests write "is_login" into this same file before launching.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The full-screen feed's look: a dark bar with light icons.
     */
    public static void applyHomeStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
        // Clearing the light flag gives light icons. The mask keeps all other flags.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The default look: a light bar with dark icons.
     */
    public static void applyDefaultStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        // OR keeps the other flags set, so only light icons are added.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static String formatUsername(String username) {
        // A null username gives "@null".
        return "@" + username;
    }

    /**
     * Below 1000 the count as it is, then thousands (K) or millions (M) with at most one decimal,
     * rounded down: 1500 gives 1.5K, 2000 gives 2K.
     */
    public static String formatCount(String count) {
        // Null or non-digit text throws NumberFormatException. Negative values fall below 1000 and
        // print as they are.
        long value = Long.parseLong(count);
        if (value < 1000) {
            return String.valueOf(value);
        }
        // 999999 stays "999.9K", not "1M", because rounding is always down.
        boolean millions = value >= 1000000;
        // For example, 2500000 / 100000 = 25 tenths, giving "2.5M", and 1499 / 100 = 14, giving
        // "1.4K".
        long tenths = value / (millions ? 100000 : 100);
        // A zero tenth is dropped, so 1000 gives "1K", not "1.0K".
        String number = tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
        return number + (millions ? "M" : "K");
    }
}
