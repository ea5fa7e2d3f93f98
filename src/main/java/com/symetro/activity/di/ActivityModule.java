/*
 * Supplies RxRelay relays as @Singleton bindings, so every injection point in one component shares
 * one relay: one screen calls accept and others subscribe. Most are PublishRelay, which passes on
 * only events sent after a subscriber joins. The recent-library relay is a BehaviorRelay, which
 * also replays its latest value. The Boolean relays are told apart by qualifiers.
 */
package com.symetro.activity.di;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.radio.Channel;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Singleton;

/**
 * Relays that carry events from one screen to another; each is one shared instance per component.
 */
@Module
public class ActivityModule {

    /**
     * The only PublishRelay<Integer> here, so it needs no qualifier; adding a second Integer relay
     * would require qualifiers on both.
     */
    @Provides
    @Singleton
    PublishRelay<Integer> getRemovePlaylistTrackPublisher() {
        return PublishRelay.create();
    }

    @Provides
    @Singleton
    @Qualifiers.DeletePlaylist
    PublishRelay<Boolean> getDeletePlaylistPublisher() {
        return PublishRelay.create();
    }

    @Provides
    @Singleton
    @Qualifiers.DeletedPlaylistDocumentId
    PublishRelay<String> getDeletedPlaylistDocumentIdPublisher() {
        return PublishRelay.create();
    }

    @Provides
    @Singleton
    @Qualifiers.PlaylistEdited
    PublishRelay<Boolean> getEditPlaylistPublisher() {
        return PublishRelay.create();
    }

    /**
     * Starts with no value, so subscribers receive nothing until the first accept; after that each
     * new subscriber gets the latest entity at once.
     */
    @Provides
    @Singleton
    BehaviorRelay<MyLibraryEntity> getRecentBehavior() {
        return BehaviorRelay.create();
    }

    /**
     * The only relay carrying a list of channels, so it stays unqualified; events sent before a
     * screen subscribes are not replayed.
     */
    @Provides
    @Singleton
    PublishRelay<List<Channel>> getRadioChannelsPublisher() {
        return PublishRelay.create();
    }

    @Provides
    @Singleton
    @Qualifiers.PlaylistImportComplete
    PublishRelay<Boolean> getPlaylistImportCompletePublisher() {
        return PublishRelay.create();
    }

    @Provides
    @Singleton
    @Qualifiers.PreferencesChanged
    PublishRelay<Boolean> getPreferencesChangedPublisher() {
        return PublishRelay.create();
    }

    @Provides
    @Singleton
    @Qualifiers.PlaybackComplete
    PublishRelay<Boolean> getPlaybackCompletePublisher() {
        return PublishRelay.create();
    }
}
