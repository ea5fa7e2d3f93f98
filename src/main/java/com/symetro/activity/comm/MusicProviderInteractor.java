package com.symetro.activity.comm;

import com.symetro.activity.model.music.MusicProvider;

import io.reactivex.Completable;
import io.reactivex.SingleObserver;

/**
 * Runs on the subscriber's thread: the registered observer has the new provider before the
 * Completable completes, so a caller's completion action (e.g. a shuffle start) sees it.
 */
public class MusicProviderInteractor implements IMusicProviderInteractor {

    private MusicProvider lastMusicProvider;
    private SingleObserver<MusicProvider> musicProviderCallback;

    @Override
    public void setMusicProviderCallback(SingleObserver<MusicProvider> musicProviderCallback) {
        this.musicProviderCallback = musicProviderCallback;
    }

    @Override
    public MusicProvider getLastMusicProvider() {
        return lastMusicProvider;
    }

    @Override
    public Completable updateMusicProvider(MusicProvider musicProvider) {
        return Completable.fromAction(() -> {
            lastMusicProvider = musicProvider;
            if (musicProviderCallback != null)
                musicProviderCallback.onSuccess(musicProvider);
        });
    }
}
