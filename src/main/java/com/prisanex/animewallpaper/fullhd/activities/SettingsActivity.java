/*
 * Shows the settings screen: an activity with a toolbar whose arrow closes it, hosting a
 * preference fragment. The fragment inflates the preferences, fills the theme list with one of two
 * entry/value pairs by API level, and selects the item matching the current default night mode. It
 * then writes each new choice back to AppCompatDelegate.
 */
package com.prisanex.animewallpaper.fullhd.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.prisanex.animewallpaper.fullhd.R;

public class SettingsActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // The toolbar is installed as the support action bar first, so the getSupportActionBar
        // call below returns it.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace swaps whatever is already in R.id.settings, so a recreated activity ends up with
        // one fragment. commit keeps the state-loss check, which onCreate satisfies.
        fragmentManager.beginTransaction().replace(R.id.settings, new SettingsFragment()).commit();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ((Toolbar) findViewById(R.id.toolbar))
                .setNavigationOnClickListener(
                        (View view) -> {
                            // A click on the toolbar's navigation arrow closes this screen
                            // directly.
                            finish();
                        });
    }

    /**
     * Inflates root_preferences, then ties the "theme" list to AppCompatDelegate in both
     * directions.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        public static final int INITIAL_VALUE = 0;

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            String[] themeValuesLatest =
                    getResources().getStringArray(R.array.theme_values_latest);
            String[] themeValues = getResources().getStringArray(R.array.theme_values);
            String[] themeEntries = getResources().getStringArray(R.array.theme_entries);
            String[] themeEntriesLatest =
                    getResources().getStringArray(R.array.theme_entries_latest);

            // findPreference gives null when root_preferences has no "theme" key; every call below
            // assumes the key exists.
            ListPreference themePreference = findPreference("theme");
            // Q (API 29) and later get the "latest" entries and values; older versions get the
            // other pair. The values set and compared below always come from themeValuesLatest,
            // whichever pair is installed here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                themePreference.setEntries(themeEntriesLatest);
                themePreference.setEntryValues(themeValuesLatest);
            } else {
                themePreference.setEntries(themeEntries);
                themePreference.setEntryValues(themeValues);
            }

            // AppCompatDelegate modes map to list positions as follows. Unspecified (-100) and
            // follow-system (-1) both map to index 2, no (1) to index 0, yes (2) to index 1, and
            // auto-battery (3) to index 3. Any other mode, such as 0, leaves both the mode and the
            // stored list value untouched.
            switch (AppCompatDelegate.getDefaultNightMode()) {
                case -100:
                case -1:
                    // Writing -1 turns an unspecified mode into an explicit follow-system mode,
                    // matching the item shown as selected.
                    AppCompatDelegate.setDefaultNightMode(-1);
                    themePreference.setValue(themeValuesLatest[2]);
                    break;
                case 1:
                    AppCompatDelegate.setDefaultNightMode(1);
                    themePreference.setValue(themeValuesLatest[0]);
                    break;
                case 2:
                    AppCompatDelegate.setDefaultNightMode(2);
                    themePreference.setValue(themeValuesLatest[1]);
                    break;
                case 3:
                    AppCompatDelegate.setDefaultNightMode(3);
                    themePreference.setValue(themeValuesLatest[3]);
                    break;
                default:
                    break;
            }
            themePreference.setOnPreferenceChangeListener(
                    (Preference preference, Object newValue) -> {
                        // A value that is not a String is rejected, so the list keeps its previous
                        // value and the mode is not changed.
                        if (!(newValue instanceof String)) return false;
                        String newValueString = (String) newValue;
                        if (newValueString.equals(themeValuesLatest[2])) {
                            AppCompatDelegate.setDefaultNightMode(-1);
                        } else if (newValueString.equals(themeValuesLatest[1])) {
                            AppCompatDelegate.setDefaultNightMode(2);
                        } else if (newValueString.equals(themeValuesLatest[0])) {
                            AppCompatDelegate.setDefaultNightMode(1);
                        } else {
                            AppCompatDelegate.setDefaultNightMode(3);
                        }
                        // Returning true lets the preference store the new value, which the switch
                        // above reads back on the next visit.
                        return true;
                    });
        }
    }
}
