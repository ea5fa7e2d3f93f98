/*
 * Checks the default each PreferenceModule provider gives when nothing is stored, by calling the
 * module's factory classes directly with a provider over an empty preferences file.
 */
package com.symetro.activity.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.inject.Provider;

@RunWith(RobolectricTestRunner.class)
public class PreferenceModuleTest {

    @Test
    public void unsetPreferencesReadTheirDefaults() {
        PreferenceModule module = new PreferenceModule();
        // Uses a file of its own rather than the default preferences, which the App fills with
        // defaults at start; mode 0 is private.
        RxSharedPreferences empty = RxSharedPreferences.create(
                RuntimeEnvironment.getApplication().getSharedPreferences("empty", 0));
        Provider<RxSharedPreferences> rx = () -> empty;
        // The outer get builds the preference object, and the inner get reads its current value.
        assertTrue(PreferenceModule_GetShowGurmukhiVerseFactory.create(module, rx).get().get());
        assertTrue(PreferenceModule_GetShowEnglishVerseFactory.create(module, rx).get().get());
        assertFalse(PreferenceModule_GetShowTransliterationVerseFactory.create(module, rx).get().get());
        assertFalse(PreferenceModule_GetShowSpanishVerseFactory.create(module, rx).get().get());
        assertEquals(0, (int) PreferenceModule_GetShabadRepeatStateFactory.create(module, rx).get().get());
        assertEquals(0, (int) PreferenceModule_GetFeedbackTriggerCountFactory.create(module, rx).get().get());
        assertFalse(PreferenceModule_GetAppFeedbackLeftFactory.create(module, rx).get().get());
        assertEquals("", PreferenceModule_GetPlaylistsUserNameOrEmailFactory.create(module, rx).get().get());
        assertTrue(PreferenceModule_GetArtistFavoritesFactory.create(module, rx).get().get().isEmpty());
    }
}
