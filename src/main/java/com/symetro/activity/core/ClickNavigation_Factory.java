/*
 * Supplies ClickNavigation objects: get() builds a new instance with the no-argument constructor,
 * then sets its music provider interactor through ClickNavigation_MembersInjector, reading the
 * provider once per instance.
 */
package com.symetro.activity.core;

import com.symetro.activity.comm.IMusicProviderInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClickNavigation_Factory implements Factory<ClickNavigation> {
    private final Provider<IMusicProviderInteractor> musicProviderInteractorProvider;

    public ClickNavigation_Factory(
        Provider<IMusicProviderInteractor> musicProviderInteractorProvider) {
        this.musicProviderInteractorProvider = musicProviderInteractorProvider;
    }

    @Override
    public ClickNavigation get() {
        return provideInstance(musicProviderInteractorProvider);
    }

    public static ClickNavigation provideInstance(
        Provider<IMusicProviderInteractor> musicProviderInteractorProvider) {
        ClickNavigation instance = new ClickNavigation();
        ClickNavigation_MembersInjector.injectMusicProviderInteractor(
            instance, musicProviderInteractorProvider.get());
        return instance;
    }

    public static ClickNavigation_Factory create(
        Provider<IMusicProviderInteractor> musicProviderInteractorProvider) {
        return new ClickNavigation_Factory(musicProviderInteractorProvider);
    }

    /**
     * Builds an instance without injection, so musicProviderInteractor stays null until it is set
     * separately.
     */
    public static ClickNavigation newClickNavigation() {
        return new ClickNavigation();
    }
}
