/*
 * Reads the stored theme preference and sets AppCompat's process-wide default night mode from it.
 */
package com.prisanex.animewallpaper.fullhd.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.prisanex.animewallpaper.fullhd.R;

/** App-wide helpers. */
public final class Utils {

    /**
     * Applies the stored "theme" choice with SettingsFragment's mapping; no choice yet means the
     * list's default, system.
     */
    public static void initTheme(Context context) {
        // The array needs at least three entries; index 2 is also the fallback when nothing is
        // stored, so a fresh install follows the system.
        String[] themeValuesLatest = context.getResources().getStringArray(R.array.theme_values_latest);
        String theme = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("theme", themeValuesLatest[2]);
        if (theme.equals(themeValuesLatest[2])) {
            // In AppCompatDelegate, -1 is MODE_NIGHT_FOLLOW_SYSTEM, 2 is MODE_NIGHT_YES and 1 is
            // MODE_NIGHT_NO.
            AppCompatDelegate.setDefaultNightMode(-1);
        } else if (theme.equals(themeValuesLatest[1])) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else if (theme.equals(themeValuesLatest[0])) {
            AppCompatDelegate.setDefaultNightMode(1);
        } else {
            // Any value outside the first three entries falls back to 3, AppCompat's
            // MODE_NIGHT_AUTO_BATTERY.
            AppCompatDelegate.setDefaultNightMode(3);
        }
    }
}
