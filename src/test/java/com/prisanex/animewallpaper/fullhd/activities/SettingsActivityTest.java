/*
 * Covers the settings screen's theme preference. Choosing a value must set AppCompat's default
 * night mode, store the value in default shared preferences and be reapplied by Utils.initTheme.
 * Each night mode must also show as its matching value when the screen opens. open builds the
 * activity and idles the looper so the preference fragment is attached before theme looks it up.
 */
package com.prisanex.animewallpaper.fullhd.activities;

import static android.os.Looper.getMainLooper;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;
import static androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode;
import static androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A night-mode change recreates every live AppCompat activity of the process, so this test runs in a sandbox of its
 * own (a configuration no other test uses), away from the activities other tests leave behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.prisanex.animewallpaper.fullhd.utils")
public class SettingsActivityTest {

    @After
    public void resetNightMode() {
        // The default night mode is static to the process, so without this reset one test's choice
        // would carry into the next.
        setDefaultNightMode(MODE_NIGHT_UNSPECIFIED);
    }

    private static SettingsActivity open(Intent intent) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static ListPreference theme(SettingsActivity activity) {
        return ((PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.settings)).findPreference("theme");
    }

    @Test
    public void choosingDarkIsAppliedStoredAndAppliedAtTheNextStart() {
        // Reaches settings through main's toolbar menu so the test uses the same intent the app
        // sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        Intent settings = shadowOf(main).getNextStartedActivity();
        SettingsActivity activity = open(settings);
        ListPreference theme = theme(activity);
        assertEquals("system", theme.getValue());
        theme.performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(MODE_NIGHT_YES, getDefaultNightMode());
        assertEquals("dark", PreferenceManager.getDefaultSharedPreferences(activity).getString("theme", null));

        // Clearing the mode and then calling initTheme imitates a fresh start, which must read
        // "dark" back from preferences.
        setDefaultNightMode(MODE_NIGHT_UNSPECIFIED);
        Utils.initTheme(activity.getApplicationContext());
        assertEquals(MODE_NIGHT_YES, getDefaultNightMode());

        Toolbar toolbar = (activity = open(settings)).findViewById(R.id.toolbar);
        // The toolbar's ImageButton child is its navigation button; clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachThemeValueMapsToItsNightModeBothWays() {
        String[] values = {"light", "dark", "system", "battery"};
        // 1, 2, -1 and 3 are AppCompatDelegate's MODE_NIGHT_NO, MODE_NIGHT_YES,
        // MODE_NIGHT_FOLLOW_SYSTEM and MODE_NIGHT_AUTO_BATTERY, paired by index with values.
        int[] modes = {1, 2, -1, 3};
        ListPreference theme = null;
        for (int i = 0; i < values.length; i++) {
            setDefaultNightMode(modes[i]);
            // Opening the screen after setting the mode checks the mode-to-value direction.
            theme = theme(open(null));
            assertEquals(values[i], theme.getValue());
            setDefaultNightMode(MODE_NIGHT_UNSPECIFIED);
            // callChangeListener runs only the listener and persists nothing itself. The mode
            // checked next, and the one initTheme restores afterwards, therefore both follow from
            // the listener's own work.
            assertTrue(theme.callChangeListener(values[i]));
            assertEquals(modes[i], getDefaultNightMode());
            setDefaultNightMode(MODE_NIGHT_UNSPECIFIED);
            Utils.initTheme(theme.getContext());
            assertEquals(modes[i], getDefaultNightMode());
        }
        // A value that is not a String is refused, leaving the last mode, battery's 3, in place.
        assertFalse(theme.callChangeListener(2));
        assertEquals(modes[3], getDefaultNightMode());
    }
}
