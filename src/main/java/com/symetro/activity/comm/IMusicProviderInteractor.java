package com.symetro.activity.comm;

import com.symetro.activity.model.music.MusicProvider;

import io.reactivex.Completable;
import io.reactivex.SingleObserver;

/**
 * Hands new music providers from the screens to MusicService, and keeps the last one for a
 * service or screen that starts later.
 */
public interface IMusicProviderInteractor {

    /**
     * The observer's onSuccess receives every later provider; only one observer is kept.
     */
    void setMusicProviderCallback(SingleObserver<MusicProvider> musicProviderCallback);

    /**
     * Null until the first update.
     */
    MusicProvider getLastMusicProvider();

    /**
     * On subscribe, stores the provider and passes it to the registered observer, then completes.
     */
    Completable updateMusicProvider(MusicProvider musicProvider);
}
