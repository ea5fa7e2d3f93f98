/*
 * Fills the nine @Inject fields of a ShabadDisplaySettingsDrawer from Dagger Providers. The
 * constructor, or create, stores one Provider per field. Each injectMembers call then asks every
 * Provider for a value and passes it to a static setter that assigns the matching field of the
 * drawer. get() is called afresh on each injection, so whether two drawers share objects depends
 * on how each Provider is scoped.
 */
package com.symetro.activity.ui;

import com.f2prateek.rx.preferences2.Preference;
import com.jakewharton.rxrelay2.PublishRelay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShabadDisplaySettingsDrawer_MembersInjector implements MembersInjector<ShabadDisplaySettingsDrawer> {
  /**
   * Providers are stored instead of values, so each injection draws its instances at the moment it
   * runs.
   */
  private final Provider<PublishRelay<Boolean>> preferencesChangedRelayProvider;

  private final Provider<Preference<Boolean>> showGurmukhiProvider;

  private final Provider<Preference<Boolean>> showEnglishProvider;

  private final Provider<Preference<Boolean>> showTransliterationProvider;

  private final Provider<Preference<Boolean>> showSpanishProvider;

  private final Provider<Preference<Integer>> currentGurmukhiFontSizeProvider;

  private final Provider<Preference<Integer>> currentTransliterationFontSizeProvider;

  private final Provider<Preference<Integer>> currentEnglishFontSizeProvider;

  private final Provider<Preference<Integer>> currentSpanishFontSizeProvider;

  /**
   * The nine parameters come in groups of the same type: four Preference<Boolean> and four
   * Preference<Integer>. Swapping two parameters within a group would still compile but would bind
   * the wrong preference, so the order here, in create and at the call site must stay in step.
   */
  public ShabadDisplaySettingsDrawer_MembersInjector(
      Provider<PublishRelay<Boolean>> preferencesChangedRelayProvider,
      Provider<Preference<Boolean>> showGurmukhiProvider,
      Provider<Preference<Boolean>> showEnglishProvider,
      Provider<Preference<Boolean>> showTransliterationProvider,
      Provider<Preference<Boolean>> showSpanishProvider,
      Provider<Preference<Integer>> currentGurmukhiFontSizeProvider,
      Provider<Preference<Integer>> currentTransliterationFontSizeProvider,
      Provider<Preference<Integer>> currentEnglishFontSizeProvider,
      Provider<Preference<Integer>> currentSpanishFontSizeProvider) {
    this.preferencesChangedRelayProvider = preferencesChangedRelayProvider;
    this.showGurmukhiProvider = showGurmukhiProvider;
    this.showEnglishProvider = showEnglishProvider;
    this.showTransliterationProvider = showTransliterationProvider;
    this.showSpanishProvider = showSpanishProvider;
    this.currentGurmukhiFontSizeProvider = currentGurmukhiFontSizeProvider;
    this.currentTransliterationFontSizeProvider = currentTransliterationFontSizeProvider;
    this.currentEnglishFontSizeProvider = currentEnglishFontSizeProvider;
    this.currentSpanishFontSizeProvider = currentSpanishFontSizeProvider;
  }

  /**
   * Static factory with the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<ShabadDisplaySettingsDrawer> create(
      Provider<PublishRelay<Boolean>> preferencesChangedRelayProvider,
      Provider<Preference<Boolean>> showGurmukhiProvider,
      Provider<Preference<Boolean>> showEnglishProvider,
      Provider<Preference<Boolean>> showTransliterationProvider,
      Provider<Preference<Boolean>> showSpanishProvider,
      Provider<Preference<Integer>> currentGurmukhiFontSizeProvider,
      Provider<Preference<Integer>> currentTransliterationFontSizeProvider,
      Provider<Preference<Integer>> currentEnglishFontSizeProvider,
      Provider<Preference<Integer>> currentSpanishFontSizeProvider) {
    return new ShabadDisplaySettingsDrawer_MembersInjector(preferencesChangedRelayProvider, showGurmukhiProvider, showEnglishProvider, showTransliterationProvider, showSpanishProvider, currentGurmukhiFontSizeProvider, currentTransliterationFontSizeProvider, currentEnglishFontSizeProvider, currentSpanishFontSizeProvider);
  }

  @Override
  public void injectMembers(ShabadDisplaySettingsDrawer instance) {
    // No field depends on another, so the order of these assignments does not change the result.
    // Each Provider's get() runs exactly once per call.
    injectPreferencesChangedRelay(instance, preferencesChangedRelayProvider.get());
    injectShowGurmukhi(instance, showGurmukhiProvider.get());
    injectShowEnglish(instance, showEnglishProvider.get());
    injectShowTransliteration(instance, showTransliterationProvider.get());
    injectShowSpanish(instance, showSpanishProvider.get());
    injectCurrentGurmukhiFontSize(instance, currentGurmukhiFontSizeProvider.get());
    injectCurrentTransliterationFontSize(instance, currentTransliterationFontSizeProvider.get());
    injectCurrentEnglishFontSize(instance, currentEnglishFontSizeProvider.get());
    injectCurrentSpanishFontSize(instance, currentSpanishFontSizeProvider.get());
  }

  /**
   * These static setters let other injection code assign one field at a time. They write the
   * drawer's fields directly, so those fields must stay visible to this package and cannot be
   * private.
   */
  public static void injectPreferencesChangedRelay(ShabadDisplaySettingsDrawer instance,
      PublishRelay<Boolean> preferencesChangedRelay) {
    instance.preferencesChangedRelay = preferencesChangedRelay;
  }

  public static void injectShowGurmukhi(ShabadDisplaySettingsDrawer instance,
      Preference<Boolean> showGurmukhi) {
    instance.showGurmukhi = showGurmukhi;
  }

  public static void injectShowEnglish(ShabadDisplaySettingsDrawer instance,
      Preference<Boolean> showEnglish) {
    instance.showEnglish = showEnglish;
  }

  public static void injectShowTransliteration(ShabadDisplaySettingsDrawer instance,
      Preference<Boolean> showTransliteration) {
    instance.showTransliteration = showTransliteration;
  }

  public static void injectShowSpanish(ShabadDisplaySettingsDrawer instance,
      Preference<Boolean> showSpanish) {
    instance.showSpanish = showSpanish;
  }

  public static void injectCurrentGurmukhiFontSize(ShabadDisplaySettingsDrawer instance,
      Preference<Integer> currentGurmukhiFontSize) {
    instance.currentGurmukhiFontSize = currentGurmukhiFontSize;
  }

  public static void injectCurrentTransliterationFontSize(ShabadDisplaySettingsDrawer instance,
      Preference<Integer> currentTransliterationFontSize) {
    instance.currentTransliterationFontSize = currentTransliterationFontSize;
  }

  public static void injectCurrentEnglishFontSize(ShabadDisplaySettingsDrawer instance,
      Preference<Integer> currentEnglishFontSize) {
    instance.currentEnglishFontSize = currentEnglishFontSize;
  }

  public static void injectCurrentSpanishFontSize(ShabadDisplaySettingsDrawer instance,
      Preference<Integer> currentSpanishFontSize) {
    instance.currentSpanishFontSize = currentSpanishFontSize;
  }
}
