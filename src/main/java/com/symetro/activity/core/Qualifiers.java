/*
 * Groups Dagger qualifier annotations as nested types, each marking one binding so that several
 * bindings of the same type can be injected separately. Every qualifier has runtime retention and
 * is documented. The outer class holds no members of its own and only serves as a namespace, so
 * each annotation is written as Qualifiers.Name at the binding and at every injection point.
 */
package com.symetro.activity.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifiers that tell apart bindings of the same type: the preferences of
 * PreferenceModule and the relays of ActivityModule.
 */
public class Qualifiers {

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface AppFeedbackLeft {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface AppFeedbackShownForVersion {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface AppFeedbackTriggerCount {}

    /**
     * DeletePlaylist, PlaylistEdited, PlaylistImportComplete, PreferencesChanged and
     * PlaybackComplete each tell apart a PublishRelay<Boolean> in ActivityModule; without distinct
     * qualifiers these would be duplicate bindings.
     */
    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface DeletePlaylist {}

    /**
     * Marks the PublishRelay<String> in ActivityModule, the only String relay there.
     */
    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface DeletedPlaylistDocumentId {}

    /**
     * Each script has its own font-size qualifier, so a size injected under one qualifier is never
     * mixed up with another script's.
     */
    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface EnglishFontSize {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface GurmukhiFontSize {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface PlaybackComplete {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface PlaylistEdited {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface PlaylistImportComplete {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface PlaylistUserEmail {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface PreferencesChanged {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface ShabadRepeatState {}

    /**
     * The Show*Verse qualifiers keep each script's visibility setting a separate binding, in the
     * same way as the font sizes.
     */
    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface ShowEnglishVerse {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface ShowGurmukhiVerse {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface ShowSpanishVerse {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface ShowTransliterationVerse {}

    /**
     * Marks the cover-art hint preference (PREF_SHOWN_COVERART_JHALAK); spelled as the player uses
     * it.
     */
    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface ShownCovertArtJhalak {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface SpanishFontSize {}

    @Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
    public @interface TransliterationFontSize {}
}
