/*
 * Dagger factory whose get() passes through provideInstance and a null-checking proxy to
 * AppModule.getMusicProviderInteractor. That module method builds a new MusicProviderInteractor on
 * every call and this class stores nothing. Two get() calls on the bare factory therefore yield
 * two distinct objects, and a single shared instance depends on scoping applied around the
 * factory.
 */
package com.symetro.activity.di;

import com.symetro.activity.comm.IMusicProviderInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the IMusicProviderInteractor from getMusicProviderInteractor and needs no other input.
 */
public final class AppModule_GetMusicProviderInteractorFactory
    implements Factory<IMusicProviderInteractor> {
  private final AppModule module;

  public AppModule_GetMusicProviderInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IMusicProviderInteractor get() {
    return provideInstance(module);
  }

  public static IMusicProviderInteractor provideInstance(AppModule module) {
    return proxyGetMusicProviderInteractor(module);
  }

  public static AppModule_GetMusicProviderInteractorFactory create(AppModule module) {
    return new AppModule_GetMusicProviderInteractorFactory(module);
  }

  /**
   * A null from getMusicProviderInteractor throws NullPointerException with the message below.
   */
  public static IMusicProviderInteractor proxyGetMusicProviderInteractor(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getMusicProviderInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
