package com.symetro.activity.playback;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.f2prateek.rx.preferences2.Preference;
import com.jakewharton.rxrelay2.PublishRelay;
import com.symetro.activity.R;
import com.symetro.activity.model.music.MusicProvider;

import timber.log.Timber;

/**
 * Carries out the media session's transport controls on the queue and the local player, and
 * publishes the resulting playback state. After an item ends it repeats it, goes on to the next
 * one or stops at the end of the queue, following the repeat mode kept in the shabad repeat
 * preference (PlaybackStateCompat.REPEAT_MODE_NONE, _ONE or _ALL).
 */
public class PlaybackManager implements LocalPlayback.Callback {

    /**
     * What the service does around playback: session activity, foreground state, notification.
     */
    public interface PlaybackServiceCallback {
        void onPlaybackStart(String mediaId, boolean isRadio);

        void onPlaybackStop(boolean stopService);

        void onPlaybackComplete();

        void onNotificationRequired();

        void onPlaybackStateUpdated(PlaybackStateCompat newState);
    }

    private final PlaybackServiceCallback serviceCallback;
    private final Resources resources;
    private final MusicProvider musicProvider;
    private final QueueManager queueManager;
    private final Preference<Integer> shabadRepeatState;
    private final LocalPlayback playback;
    private final MediaSessionCallback mediaSessionCallback = new MediaSessionCallback();

    /**
     * The end of the queue is announced through serviceCallback.onPlaybackComplete, where the
     * service publishes it on playbackCompleteRelay; the relay is not used here.
     */
    public PlaybackManager(PlaybackServiceCallback serviceCallback, Resources resources,
                           MusicProvider musicProvider, QueueManager queueManager,
                           Preference<Integer> shabadRepeatState,
                           PublishRelay<Boolean> playbackCompleteRelay,
                           LocalPlayback playback) {
        this.serviceCallback = serviceCallback;
        this.resources = resources;
        this.musicProvider = musicProvider;
        this.queueManager = queueManager;
        this.shabadRepeatState = shabadRepeatState;
        this.playback = playback;
        playback.setCallback(this);
    }

    public MediaSessionCompat.Callback getMediaSessionCallback() {
        return mediaSessionCallback;
    }

    public MediaMetadataCompat getCurrentMediaMetadata() {
        return queueManager.getCurrentMetadata();
    }

    /**
     * Plays the queue's current item.
     */
    public void handlePlayRequest() {
        MediaSessionCompat.QueueItem currentMusic = queueManager.getCurrentMusic();
        if (currentMusic == null) {
            updatePlaybackState(resources.getString(R.string.error_no_metadata));
            return;
        }
        Timber.d("handlePlayRequest: mediaId=%s", currentMusic.getDescription().getMediaId());
        serviceCallback.onPlaybackStart(currentMusic.getDescription().getMediaId(),
                isRadio(queueManager.getCurrentMetadata()));
        playback.play(currentMusic);
    }

    public void handlePauseRequest() {
        if (playback.isPlaying()) {
            playback.pause();
            serviceCallback.onPlaybackStop(false);
        }
    }

    /**
     * Stops and releases the player; a non-null error is published as an error state.
     */
    public void handleStopRequest(String withError) {
        Timber.d("handleStopRequest: error=%s", withError);
        playback.stop();
        serviceCallback.onPlaybackStop(true);
        updatePlaybackState(withError);
    }

    /**
     * For a provider just set from a shuffle button: shuffled queue, played from its start.
     */
    public void handleShuffleAndPlayRequest() {
        queueManager.setRandomQueue();
        queueManager.updateMetadata();
        handlePlayRequest();
    }

    /**
     * Shuffle off: the queue goes back to the provider's order, the current item keeps playing.
     */
    public void handleShuffleOffRequest() {
        queueManager.setShuffle(false);
        updatePlaybackState(null);
    }

    /**
     * Shuffle on: the rest of the queue is shuffled, the current item keeps playing.
     */
    public void handleShuffleWithoutPlayRequest() {
        queueManager.setShuffle(true);
        updatePlaybackState(null);
    }

    public void updatePlaybackState(String error) {
        long position = playback.getCurrentStreamPosition();
        int state = playback.getState();
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(getAvailableActions());
        if (error != null) {
            stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error);
            state = PlaybackStateCompat.STATE_ERROR;
        }
        stateBuilder.setState(state, position, 1.0f, SystemClock.elapsedRealtime());
        MediaSessionCompat.QueueItem currentMusic = queueManager.getCurrentMusic();
        if (currentMusic != null) {
            stateBuilder.setActiveQueueItemId(currentMusic.getQueueId());
        }
        serviceCallback.onPlaybackStateUpdated(stateBuilder.build());

        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            serviceCallback.onNotificationRequired();
        }
    }

    /**
     * Radio streams offer play, pause and stop only. Tracks may also seek, and skip where the
     * queue has a next or previous item (the queue wraps around with repeat all).
     */
    private long getAvailableActions() {
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_STOP
                | PlaybackStateCompat.ACTION_SET_REPEAT_MODE;
        actions |= playback.isPlaying() ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY;
        MediaMetadataCompat current = queueManager.getCurrentMetadata();
        if (current != null && !isRadio(current)) {
            actions |= PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;
            if (queueManager.canSkipQueuePosition(1, isRepeatAll())) {
                actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
            }
            if (queueManager.canSkipQueuePosition(-1, isRepeatAll())) {
                actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
            }
        }
        return actions;
    }

    private boolean isRepeatAll() {
        return shabadRepeatState.get() == PlaybackStateCompat.REPEAT_MODE_ALL;
    }

    private static boolean isRadio(MediaMetadataCompat metadata) {
        return metadata != null && Boolean.parseBoolean(metadata.getString("IS_RADIO_CHANNEL"));
    }

    private void skip(int amount) {
        if (queueManager.skipQueuePosition(amount, isRepeatAll())) {
            queueManager.updateMetadata();
            handlePlayRequest();
        }
    }

    @Override
    public void onCompletion() {
        int repeatMode = shabadRepeatState.get();
        if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) {
            handlePlayRequest();
        } else if (queueManager.skipQueuePosition(1, repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL)) {
            queueManager.updateMetadata();
            handlePlayRequest();
        } else {
            // End of the queue.
            handleStopRequest(null);
            serviceCallback.onPlaybackComplete();
        }
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        updatePlaybackState(null);
    }

    @Override
    public void onError(String error) {
        serviceCallback.onPlaybackStop(true);
        updatePlaybackState(error);
    }

    private class MediaSessionCallback extends MediaSessionCompat.Callback {

        /**
         * With nothing queued yet (e.g. a headset play button right after a provider was set),
         * the provider's music is played from its first item.
         */
        @Override
        public void onPlay() {
            if (queueManager.getCurrentMusic() == null && musicProvider.getPlaySize() > 0) {
                queueManager.setQueueFromMusic(
                        musicProvider.getMusicList().get(0).getDescription().getMediaId());
                queueManager.updateMetadata();
            }
            handlePlayRequest();
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            Timber.d("onPlayFromMediaId: %s", mediaId);
            if (queueManager.setQueueFromMusic(mediaId)) {
                queueManager.updateMetadata();
                handlePlayRequest();
            }
        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            queueManager.setCurrentQueueItem(queueId);
        }

        @Override
        public void onSeekTo(long position) {
            playback.seekTo(position);
        }

        @Override
        public void onPause() {
            handlePauseRequest();
        }

        @Override
        public void onStop() {
            handleStopRequest(null);
        }

        @Override
        public void onSkipToNext() {
            skip(1);
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            shabadRepeatState.set(repeatMode);
            updatePlaybackState(null);
        }
    }
}
