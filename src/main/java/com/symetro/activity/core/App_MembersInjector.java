/*
 * Fills App's five injected fields from providers. injectMembers calls each provider's get() once
 * per call, in this order: preferences, Firestore service, playlist user email, feedback
 * shown-version and feedback trigger count. Each result is assigned directly to a package-visible
 * field on App. The static inject methods make the same assignment one field at a time without an
 * injector instance; this works only because App's fields are not private and this class is in the
 * same package.
 */
package com.symetro.activity.core;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.network.FirestoreService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
    /**
     * Every injectMembers call asks each provider for a value; whether that value is shared or new
     * depends on the provider.
     */
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<FirestoreService> firestoreServiceProvider;
    private final Provider<Preference<String>> prefPlaylistUserEmailProvider;
    private final Provider<Preference<String>> prefAppFeedbackShownForVersionProvider;
    private final Provider<Preference<Integer>> prefAppFeedbackTriggerCountProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
     */
    public App_MembersInjector(Provider<SharedPreferences> preferencesProvider, Provider<FirestoreService> firestoreServiceProvider, Provider<Preference<String>> prefPlaylistUserEmailProvider, Provider<Preference<String>> prefAppFeedbackShownForVersionProvider, Provider<Preference<Integer>> prefAppFeedbackTriggerCountProvider) {
        this.preferencesProvider = preferencesProvider;
        this.firestoreServiceProvider = firestoreServiceProvider;
        this.prefPlaylistUserEmailProvider = prefPlaylistUserEmailProvider;
        this.prefAppFeedbackShownForVersionProvider = prefAppFeedbackShownForVersionProvider;
        this.prefAppFeedbackTriggerCountProvider = prefAppFeedbackTriggerCountProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor; the two Preference<String>
     * providers have the same type, so swapping them would still compile and each value would land
     * in the other field.
     */
    public static MembersInjector<App> create(Provider<SharedPreferences> preferencesProvider, Provider<FirestoreService> firestoreServiceProvider, Provider<Preference<String>> prefPlaylistUserEmailProvider, Provider<Preference<String>> prefAppFeedbackShownForVersionProvider, Provider<Preference<Integer>> prefAppFeedbackTriggerCountProvider) {
        return new App_MembersInjector(preferencesProvider, firestoreServiceProvider, prefPlaylistUserEmailProvider, prefAppFeedbackShownForVersionProvider, prefAppFeedbackTriggerCountProvider);
    }

    @Override
    public void injectMembers(App instance) {
        // The injections run one after another, so a provider that throws leaves the later fields
        // unset.
        injectPreferences(instance, preferencesProvider.get());
        injectFirestoreService(instance, firestoreServiceProvider.get());
        injectPrefPlaylistUserEmail(instance, prefPlaylistUserEmailProvider.get());
        injectPrefAppFeedbackShownForVersion(instance, prefAppFeedbackShownForVersionProvider.get());
        injectPrefAppFeedbackTriggerCount(instance, prefAppFeedbackTriggerCountProvider.get());
    }

    /**
     * A plain field assignment with no null check; passing null leaves App holding null.
     */
    public static void injectPreferences(App instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectFirestoreService(App instance, FirestoreService firestoreService) {
        instance.firestoreService = firestoreService;
    }

    /**
     * The two String preferences share a type, so only the method called decides which field is
     * written.
     */
    public static void injectPrefPlaylistUserEmail(App instance,
                                                   Preference<String> prefPlaylistUserEmail) {
        instance.prefPlaylistUserEmail = prefPlaylistUserEmail;
    }

    public static void injectPrefAppFeedbackShownForVersion(App instance,
                                                            Preference<String> prefAppFeedbackShownForVersion) {
        instance.prefAppFeedbackShownForVersion = prefAppFeedbackShownForVersion;
    }

    public static void injectPrefAppFeedbackTriggerCount(App instance,
                                                         Preference<Integer> prefAppFeedbackTriggerCount) {
        instance.prefAppFeedbackTriggerCount = prefAppFeedbackTriggerCount;
    }
}
