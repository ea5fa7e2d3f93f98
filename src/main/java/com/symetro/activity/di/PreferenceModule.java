/*
 * Exposes individual settings as rx-preferences Preference objects, all created from the
 * RxSharedPreferences bound in AppModule and each scoped @Singleton. A Preference reads and writes
 * its key in SharedPreferences on demand and returns the default given here while the key is
 * unset. Several bindings share a type, such as the Preference<Boolean> and Preference<Integer>
 * ones, so the qualifier annotation is what tells Dagger which one a caller wants.
 */
package com.symetro.activity.di;

import android.support.v4.media.session.PlaybackStateCompat;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.Qualifiers;

import dagger.Module;
import dagger.Provides;

import java.util.Collections;
import java.util.Set;

import javax.inject.Singleton;

import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_APP_FEEDBACK_LEFT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_APP_FEEDBACK_SHOWN_FOR_VERSION;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_APP_FEEDBACK_TRIGGER_COUNT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_ARTIST_FAV;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_ENGLISH_VERSE_FONT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_GURMUKHI_VERSE_FONT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_PLAYLISTS_USERNAME_LAST_LOGGED_TIME_MILLIS;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_PLAYLIST_USER_EMAIL;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHABAD_REPEAT_STATE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOWN_COVERART_JHALAK;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_ENGLISH_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_GURMUKHI_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_SPANISH_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_TRANSLITERATION_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SPANISH_VERSE_FONT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_TRANSLITERATION_VERSE_FONT;

/**
 * Preference bindings over the one RxSharedPreferences. The defaults apply while a key is unset
 * and match what App writes on the first launch.
 */
@Module
public class PreferenceModule {

    /**
     * The qualifier is needed because getAppFeedbackShownForVersion also binds a
     * Preference<String>; without it Dagger would report a duplicate binding.
     */
    @Provides
    @Singleton
    @Qualifiers.PlaylistUserEmail
    Preference<String> getPlaylistsUserNameOrEmail(RxSharedPreferences rxPreferences) {
        return rxPreferences.getString(PREF_PLAYLIST_USER_EMAIL, Constants.Strings.EMPTY);
    }

    /**
     * Unqualified because it is the only Preference<Long> here; a second unqualified
     * Preference<Long> would clash with it. While the key is unset, get() returns 0L, so a stored
     * 0 and an absent key look the same.
     */
    @Provides
    @Singleton
    Preference<Long> getExistingPlaylistsUsernameLoggedTimeInMillis(RxSharedPreferences rxPreferences) {
        return rxPreferences.getLong(PREF_PLAYLISTS_USERNAME_LAST_LOGGED_TIME_MILLIS, 0L);
    }

    @Provides
    @Singleton
    Preference<Set<String>> getArtistFavorites(RxSharedPreferences rxPreferences) {
        // The default is the immutable empty set, and Android forbids changing a set returned by
        // getStringSet. Callers must copy the value before adding or removing an entry.
        return rxPreferences.getStringSet(PREF_ARTIST_FAV, Collections.emptySet());
    }

    @Provides
    @Singleton
    @Qualifiers.AppFeedbackShownForVersion
    Preference<String> getAppFeedbackShownForVersion(RxSharedPreferences rxPreferences) {
        return rxPreferences.getString(PREF_APP_FEEDBACK_SHOWN_FOR_VERSION, Constants.Strings.EMPTY);
    }

    @Provides
    @Singleton
    @Qualifiers.AppFeedbackTriggerCount
    Preference<Integer> getFeedbackTriggerCount(RxSharedPreferences rxPreferences) {
        // Returns 0 while the key is unset; nothing here bounds the value, so whatever int was
        // last stored is returned as is.
        return rxPreferences.getInteger(PREF_APP_FEEDBACK_TRIGGER_COUNT, 0);
    }

    @Provides
    @Singleton
    @Qualifiers.AppFeedbackLeft
    Preference<Boolean> getAppFeedbackLeft(RxSharedPreferences rxPreferences) {
        return rxPreferences.getBoolean(PREF_APP_FEEDBACK_LEFT, false);
    }

    @Provides
    @Singleton
    @Qualifiers.ShownCovertArtJhalak
    Preference<Boolean> getShownCoverArtFakeDrag(RxSharedPreferences rxPreferences) {
        // Injection sites match this binding by the ShownCovertArtJhalak qualifier and the
        // Preference<Boolean> type; the method name plays no part.
        return rxPreferences.getBoolean(PREF_SHOWN_COVERART_JHALAK, false);
    }

    @Provides
    @Singleton
    @Qualifiers.ShabadRepeatState
    Preference<Integer> getShabadRepeatState(RxSharedPreferences rxPreferences) {
        // Stored as a plain int with PlaybackStateCompat.REPEAT_MODE_NONE as the default, so
        // readers compare it against the PlaybackStateCompat repeat-mode constants; an unset key
        // means no repeat.
        return rxPreferences.getInteger(PREF_SHABAD_REPEAT_STATE, PlaybackStateCompat.REPEAT_MODE_NONE);
    }

    @Provides
    @Singleton
    @Qualifiers.ShowGurmukhiVerse
    Preference<Boolean> getShowGurmukhiVerse(RxSharedPreferences rxPreferences) {
        // With these four show-verse defaults, while no key is set the Gurmukhi and English flags
        // read true and the transliteration and Spanish flags read false.
        return rxPreferences.getBoolean(PREF_SHOW_GURMUKHI_VERSE, true);
    }

    @Provides
    @Singleton
    @Qualifiers.ShowEnglishVerse
    Preference<Boolean> getShowEnglishVerse(RxSharedPreferences rxPreferences) {
        return rxPreferences.getBoolean(PREF_SHOW_ENGLISH_VERSE, true);
    }

    @Provides
    @Singleton
    @Qualifiers.ShowTransliterationVerse
    Preference<Boolean> getShowTransliterationVerse(RxSharedPreferences rxPreferences) {
        return rxPreferences.getBoolean(PREF_SHOW_TRANSLITERATION_VERSE, false);
    }

    @Provides
    @Singleton
    @Qualifiers.ShowSpanishVerse
    Preference<Boolean> getShowSpanishVerse(RxSharedPreferences rxPreferences) {
        return rxPreferences.getBoolean(PREF_SHOW_SPANISH_VERSE, false);
    }

    @Provides
    @Singleton
    @Qualifiers.GurmukhiFontSize
    Preference<Integer> getGurmukhiFontSize(RxSharedPreferences rxPreferences) {
        // Each font-size default comes from Constants.Ints and applies only until the key is first
        // written; changing a constant there does not alter sizes users have already saved.
        return rxPreferences.getInteger(PREF_GURMUKHI_VERSE_FONT, Constants.Ints.DEFAULT_GURMUKHI_FONT_SIZE);
    }

    @Provides
    @Singleton
    @Qualifiers.TransliterationFontSize
    Preference<Integer> getTransliterationFontSize(RxSharedPreferences rxPreferences) {
        return rxPreferences.getInteger(PREF_TRANSLITERATION_VERSE_FONT, Constants.Ints.DEFAULT_TRANSLITERATION_FONT_SIZE);
    }

    @Provides
    @Singleton
    @Qualifiers.EnglishFontSize
    Preference<Integer> getEnglishFontSize(RxSharedPreferences rxPreferences) {
        return rxPreferences.getInteger(PREF_ENGLISH_VERSE_FONT, Constants.Ints.DEFAULT_ENGLISH_FONT_SIZE);
    }

    @Provides
    @Singleton
    @Qualifiers.SpanishFontSize
    Preference<Integer> getSpanishFontSize(RxSharedPreferences rxPreferences) {
        return rxPreferences.getInteger(PREF_SPANISH_VERSE_FONT, Constants.Ints.DEFAULT_SPANISH_FONT_SIZE);
    }
}
