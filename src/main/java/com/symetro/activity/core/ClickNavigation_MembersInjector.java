/*
 * Sets ClickNavigation's interactor field from a provider in one of two ways. injectMembers reads
 * the provider on each call. The static injectMusicProviderInteractor takes a value directly, and
 * the factory uses it right after construction.
 */
package com.symetro.activity.core;

import com.symetro.activity.comm.IMusicProviderInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClickNavigation_MembersInjector
        implements MembersInjector<ClickNavigation> {
    private final Provider<IMusicProviderInteractor> musicProviderInteractorProvider;

    public ClickNavigation_MembersInjector(
        Provider<IMusicProviderInteractor> musicProviderInteractorProvider) {
        this.musicProviderInteractorProvider = musicProviderInteractorProvider;
    }

    public static MembersInjector<ClickNavigation> create(
        Provider<IMusicProviderInteractor> musicProviderInteractorProvider) {
        return new ClickNavigation_MembersInjector(musicProviderInteractorProvider);
    }

    @Override
    public void injectMembers(ClickNavigation instance) {
        injectMusicProviderInteractor(instance, musicProviderInteractorProvider.get());
    }

    public static void injectMusicProviderInteractor(
        ClickNavigation instance, IMusicProviderInteractor musicProviderInteractor) {
        // A direct write to the package-visible field, which is why that field in ClickNavigation
        // cannot be private.
        instance.musicProviderInteractor = musicProviderInteractor;
    }
}
