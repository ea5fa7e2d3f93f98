/*
 * Checks the Application's start: the component graph exists, the default preferences show
 * Gurmukhi verses and hide Spanish ones, and a later start keeps a value the user changed.
 */
package com.symetro.activity.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startBuildsTheComponentAndWritesDefaultPreferencesOnlyOnce() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.getCommonAppComponent().app());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(preferences.getBoolean(Constants.PreferenceKeys.PREF_SHOW_GURMUKHI_VERSE, false));
        assertFalse(preferences.getBoolean(Constants.PreferenceKeys.PREF_SHOW_SPANISH_VERSE, true));

        // The user's choice survives the next start.
        preferences.edit().putBoolean(Constants.PreferenceKeys.PREF_SHOW_GURMUKHI_VERSE, false).apply();
        // A second onCreate repeats the start on the same preferences. apply has already updated
        // them in memory, so the stored false must survive.
        app.onCreate();
        assertFalse(preferences.getBoolean(Constants.PreferenceKeys.PREF_SHOW_GURMUKHI_VERSE, true));
    }
}
