package com.prisanex.animewallpaper.fullhd.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.internal.measurement.m3_2;
import com.prisanex.animewallpaper.fullhd.R;

import preference.BasePreferenceFragment;
import preference.PreferenceStore;
import preference.PreferenceXmlInflater;

import text.Strings;

import theme.NightModeDelegate;

/**
 * Settings screen that places SettingsFragment into R.id.settings. Toolbar navigation closes the
 * activity.
 */
public class SettingsActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Operation 2 replaces whatever is already in R.id.settings, so a recreated activity ends
        // up with one fragment. Passing false to commitInternal keeps the state-loss check, which
        // onCreate satisfies.
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // Operation 2 replaces the content of the container
        transaction.doAddOp(R.id.settings, new SettingsFragment(), null, 2);
        transaction.commitInternal(false);
        m3_2 supportActionBar = i();
        if (supportActionBar != null) {
            supportActionBar.p(true);
        }
        ((Toolbar) findViewById(R.id.toolbar))
                .setNavigationOnClickListener(
                        (View view) -> {
                            finish();
                        });
    }

    /**
     * Inflates root_preferences, then ties the "theme" list to NightModeDelegate in both
     * directions.
     */
    public static class SettingsFragment extends BasePreferenceFragment {

        public static final int INITIAL_VALUE = 0;

        @Override
        public final void onCreatePreferences(String rootKey) {
            // preferenceManager is only set once super.onCreate has run. Calling this earlier
            // throws instead of inflating into nothing.
            PreferenceStore manager = preferenceManager;
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();
            // noCommit stays true through inflation and k(). Any editor opened in that time is
            // applied once below, before the flag is cleared again.
            manager.noCommit = true;
            PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, manager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);
            PreferenceGroup inflated;
            try {
                inflated = inflater.inflate(parser);
            } finally {
                // Closed even when inflation throws, so the XML resource parser is always
                // released.
                parser.close();
            }
            // The root element of root_preferences must be a PreferenceScreen, or this cast throws
            // ClassCastException.
            PreferenceScreen rootScreen = (PreferenceScreen) inflated;
            Preference screen = rootScreen;
            screen.k(manager);
            SharedPreferences.Editor editor = manager.editor;
            if (editor != null) {
                editor.apply();
            }
            manager.noCommit = false;
            // A null rootKey shows the whole tree. A non-null key must name a nested
            // PreferenceScreen, or IllegalArgumentException is thrown.
            if (rootKey != null) {
                screen = rootScreen.y(rootKey);
                if (!(screen instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(Strings.concat("Preference object with key ", rootKey,
                            " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen newScreen = (PreferenceScreen) screen;
            PreferenceStore currentManager = preferenceManager;
            PreferenceGroup oldScreen = currentManager.preferenceScreen;
            // Setting the same screen again is a no-op. A different old screen gets n() before it
            // is replaced.
            if (newScreen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.n();
                }
                currentManager.preferenceScreen = newScreen;
                if (newScreen != null) {
                    hasPreferences = true;
                    // Before initDone only hasPreferences is set. Afterwards message 1 is queued,
                    // and hasMessages keeps repeated calls from queuing it twice.
                    if (initDone) {
                        // Message 1 binds the preferences to the list
                        Handler bindHandler = handler;
                        if (!bindHandler.hasMessages(1)) {
                            bindHandler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }

            String[] themeValuesLatest =
                    getResources().getStringArray(R.array.theme_values_latest);
            String[] themeValues = getResources().getStringArray(R.array.theme_values);
            String[] themeEntries = getResources().getStringArray(R.array.theme_entries);
            String[] themeEntriesLatest =
                    getResources().getStringArray(R.array.theme_entries_latest);

            // root_preferences must hold a ListPreference with key "theme". If it does not,
            // themePreference is null or the cast fails.
            PreferenceStore store = preferenceManager;
            Preference themeFound = null;
            if (store != null) {
                PreferenceGroup root = store.preferenceScreen;
                if (root != null) {
                    themeFound = root.y("theme");
                }
            }
            ListPreference themePreference = (ListPreference) themeFound;
            // From API 29 (Q) on, the *_latest arrays are used. Each entries array must pair
            // index-for-index with its values array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                themePreference.A(themeEntriesLatest);
                themePreference.s0 = themeValuesLatest;
            } else {
                themePreference.A(themeEntries);
                themePreference.s0 = themeValues;
            }

            // The current mode is mapped to an index into themeValuesLatest: -100 and -1 to 2, 1
            // to 0, 2 to 1, 3 to 3. So that array needs at least four items. -100 is rewritten as
            // -1. Any other mode changes nothing.
            switch (NightModeDelegate.defaultNightMode) {
                case -100:
                case -1:
                    NightModeDelegate.setDefaultNightMode(-1);
                    themePreference.B(themeValuesLatest[2]);
                    break;
                case 1:
                    NightModeDelegate.setDefaultNightMode(1);
                    themePreference.B(themeValuesLatest[0]);
                    break;
                case 2:
                    NightModeDelegate.setDefaultNightMode(2);
                    themePreference.B(themeValuesLatest[1]);
                    break;
                case 3:
                    NightModeDelegate.setDefaultNightMode(3);
                    themePreference.B(themeValuesLatest[3]);
                    break;
                default:
                    break;
            }
            // Reverse mapping: index 2 gives -1, 1 gives 2, 0 gives 1, and any other string gives
            // 3. A non-String value is rejected with false.
            themePreference.C =
                    (Preference preference, Object newValue) -> {
                        if (!(newValue instanceof String)) return false;
                        String newValueString = (String) newValue;
                        if (newValueString.equals(themeValuesLatest[2])) {
                            NightModeDelegate.setDefaultNightMode(-1);
                        } else if (newValueString.equals(themeValuesLatest[1])) {
                            NightModeDelegate.setDefaultNightMode(2);
                        } else if (newValueString.equals(themeValuesLatest[0])) {
                            NightModeDelegate.setDefaultNightMode(1);
                        } else {
                            NightModeDelegate.setDefaultNightMode(3);
                        }
                        return true;
                    };
        }
    }
}
