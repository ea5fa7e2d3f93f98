/*
 * Sets the six @Inject fields of HomeFragment from Dagger providers. create wraps the six
 * providers in an injector. injectMembers then asks each provider for a value and assigns it
 * through a static helper, one helper per field. The helpers write the fields directly, so those
 * fields in HomeFragment must be visible within this package. Each call to injectMembers fetches a
 * fresh value from every provider; whether that value is a shared instance depends on the
 * provider's binding.
 */
package com.symetro.activity.ui;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    /**
     * One provider per injected field, stored at construction and read on every injection.
     */
    private final Provider<GmcService> gmcServiceProvider;

    private final Provider<FirestoreService> firestoreServiceProvider;

    private final Provider<ClickNavigation> clickNavigationProvider;

    private final Provider<Preference<String>> appFeedbackShownForVersionProvider;

    private final Provider<Preference<Integer>> appFeedbackTriggerCountProvider;

    private final Provider<Preference<Boolean>> appFeedbackLeftProvider;

    /**
     * The argument order is fixed: the two services, then click navigation, then the three
     * preference providers.
     */
    public HomeFragment_MembersInjector(
            Provider<GmcService> gmcServiceProvider,
            Provider<FirestoreService> firestoreServiceProvider,
            Provider<ClickNavigation> clickNavigationProvider,
            Provider<Preference<String>> appFeedbackShownForVersionProvider,
            Provider<Preference<Integer>> appFeedbackTriggerCountProvider,
            Provider<Preference<Boolean>> appFeedbackLeftProvider) {
        this.gmcServiceProvider = gmcServiceProvider;
        this.firestoreServiceProvider = firestoreServiceProvider;
        this.clickNavigationProvider = clickNavigationProvider;
        this.appFeedbackShownForVersionProvider = appFeedbackShownForVersionProvider;
        this.appFeedbackTriggerCountProvider = appFeedbackTriggerCountProvider;
        this.appFeedbackLeftProvider = appFeedbackLeftProvider;
    }

    /**
     * Static factory that does the same as the constructor and returns the injector through the
     * MembersInjector interface.
     */
    public static MembersInjector<HomeFragment> create(
            Provider<GmcService> gmcServiceProvider,
            Provider<FirestoreService> firestoreServiceProvider,
            Provider<ClickNavigation> clickNavigationProvider,
            Provider<Preference<String>> appFeedbackShownForVersionProvider,
            Provider<Preference<Integer>> appFeedbackTriggerCountProvider,
            Provider<Preference<Boolean>> appFeedbackLeftProvider) {
        return new HomeFragment_MembersInjector(
                gmcServiceProvider,
                firestoreServiceProvider,
                clickNavigationProvider,
                appFeedbackShownForVersionProvider,
                appFeedbackTriggerCountProvider,
                appFeedbackLeftProvider);
    }

    /**
     * Each provider's get is called exactly once per injection, in the order shown, starting with
     * gmcService.
     */
    @Override
    public void injectMembers(HomeFragment instance) {
        injectGmcService(instance, gmcServiceProvider.get());
        injectFirestoreService(instance, firestoreServiceProvider.get());
        injectClickNavigation(instance, clickNavigationProvider.get());
        injectAppFeedbackShownForVersion(instance, appFeedbackShownForVersionProvider.get());
        injectAppFeedbackTriggerCount(instance, appFeedbackTriggerCountProvider.get());
        injectAppFeedbackLeft(instance, appFeedbackLeftProvider.get());
    }

    /**
     * Each static helper assigns one field and can be called on its own to set just that field.
     */
    public static void injectGmcService(HomeFragment instance, GmcService gmcService) {
        instance.gmcService = gmcService;
    }

    public static void injectFirestoreService(HomeFragment instance, FirestoreService firestoreService) {
        instance.firestoreService = firestoreService;
    }

    public static void injectClickNavigation(HomeFragment instance, ClickNavigation clickNavigation) {
        instance.clickNavigation = clickNavigation;
    }

    /**
     * The three preference helpers differ only in the generic type of the preference they assign.
     */
    public static void injectAppFeedbackShownForVersion(HomeFragment instance,
                                                        Preference<String> appFeedbackShownForVersion) {
        instance.appFeedbackShownForVersion = appFeedbackShownForVersion;
    }

    public static void injectAppFeedbackTriggerCount(HomeFragment instance,
                                                     Preference<Integer> appFeedbackTriggerCount) {
        instance.appFeedbackTriggerCount = appFeedbackTriggerCount;
    }

    public static void injectAppFeedbackLeft(HomeFragment instance,
                                             Preference<Boolean> appFeedbackLeft) {
        instance.appFeedbackLeft = appFeedbackLeft;
    }
}
