/*
 * Supplies process-wide objects: the App given at construction, its default SharedPreferences, an
 * RxSharedPreferences built on those, and a MusicProviderInteractor. Each binding is @Singleton,
 * so within one component SharedPreferences is opened once from App and RxSharedPreferences wraps
 * that same instance.
 */
package com.symetro.activity.di;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.comm.MusicProviderInteractor;
import com.symetro.activity.core.App;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final App app;

    /**
     * This module has no no-argument constructor, so Dagger can't create it and it must be passed
     * to the component builder.
     */
    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    App provideApplication() {
        return app;
    }

    /**
     * The app's default preferences file, which LastPlayedPreferencesManager also uses.
     */
    @Provides
    @Singleton
    SharedPreferences getSharedPreferences(App app) {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    @Singleton
    RxSharedPreferences getRxSharedPreferences(SharedPreferences sharedPreferences) {
        return RxSharedPreferences.create(sharedPreferences);
    }

    @Provides
    @Singleton
    IMusicProviderInteractor getMusicProviderInteractor() {
        return new MusicProviderInteractor();
    }
}
