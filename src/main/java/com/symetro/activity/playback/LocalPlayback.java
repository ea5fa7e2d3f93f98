package com.symetro.activity.playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.symetro.activity.R;
import com.symetro.activity.model.music.MusicProvider;
import com.symetro.activity.util.StrUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import timber.log.Timber;

/**
 * Plays one queue item at a time on an android.media.MediaPlayer, streaming the item's
 * "__SOURCE__" URL from the music provider, and reports its state as PlaybackStateCompat states.
 * It holds audio focus while playing and pauses when another app takes it.
 */
public class LocalPlayback implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * What PlaybackManager hears from the player.
     */
    interface Callback {
        void onCompletion();

        void onPlaybackStatusChanged(int state);

        void onError(String error);
    }

    private final Context context;
    private final MusicProvider musicProvider;
    private final PlayerCallback playerCallback;
    private final AudioManager audioManager;
    private Callback callback;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenPrepared;
    private int state = PlaybackStateCompat.STATE_NONE;
    private String currentMediaId;
    /**
     * Where to start when the player is prepared, set by a seek made while it was loading.
     */
    private int startPosition;

    public LocalPlayback(Context context, MusicProvider musicProvider, PlayerCallback playerCallback) {
        this.context = context.getApplicationContext();
        this.musicProvider = musicProvider;
        this.playerCallback = playerCallback;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    int getState() {
        return state;
    }

    /**
     * Loading counts as playing: a pause request then stops the start.
     */
    boolean isPlaying() {
        return state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING;
    }

    long getCurrentStreamPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : startPosition;
    }

    /**
     * Resumes the item when it is the paused one; otherwise loads its source and starts it once
     * prepared.
     */
    void play(MediaSessionCompat.QueueItem item) {
        String mediaId = item.getDescription().getMediaId();
        boolean mediaChanged = !TextUtils.equals(mediaId, currentMediaId);
        if (mediaChanged) {
            currentMediaId = mediaId;
            startPosition = 0;
        }
        requestAudioFocus();
        playWhenPrepared = true;

        if (!mediaChanged && mediaPlayer != null && state == PlaybackStateCompat.STATE_PAUSED) {
            if (prepared) {
                startPlayer();
            } else {
                setState(PlaybackStateCompat.STATE_BUFFERING);
            }
            return;
        }

        releasePlayer();
        MediaMetadataCompat metadata = musicProvider.getMusic(mediaId);
        String source = metadata != null ? metadata.getString("__SOURCE__") : null;
        if (mediaChanged && metadata != null) {
            startPosition = (int) metadata.getLong("__START_POSITION__");
        }
        if (StrUtils.empty(source)) {
            Timber.e("No source to play for media id %s", mediaId);
            failed();
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setOnTimedMetaDataAvailableListener((mp, data) -> {
                    String artist = readId3Artist(data.getMetaData());
                    if (artist != null) {
                        playerCallback.playerMetadata(artist);
                    }
                });
            }
            mediaPlayer.setDataSource(source);
            setState(PlaybackStateCompat.STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Cannot play %s", source);
            failed();
        }
    }

    void pause() {
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        abandonAudioFocus();
        setState(PlaybackStateCompat.STATE_PAUSED);
    }

    /**
     * Releases the player; the state is reported by the caller.
     */
    void stop() {
        state = PlaybackStateCompat.STATE_STOPPED;
        playWhenPrepared = false;
        startPosition = 0;
        abandonAudioFocus();
        releasePlayer();
    }

    void seekTo(long position) {
        if (mediaPlayer == null || !prepared) {
            startPosition = (int) position;
            return;
        }
        if (mediaPlayer.isPlaying()) {
            state = PlaybackStateCompat.STATE_BUFFERING;
        }
        mediaPlayer.seekTo((int) position);
        setState(state);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (startPosition > 0) {
            mp.seekTo(startPosition);
        }
        if (playWhenPrepared) {
            startPlayer();
        } else {
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        startPosition = mp.getCurrentPosition();
        if (state == PlaybackStateCompat.STATE_BUFFERING && prepared && mp.isPlaying()) {
            state = PlaybackStateCompat.STATE_PLAYING;
        }
        setState(state);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A replay of the same item starts from the beginning.
        startPosition = 0;
        if (callback != null) {
            callback.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Timber.e("MediaPlayer error what=%d extra=%d", what, extra);
        failed();
        return true;
    }

    /**
     * Another app taking the audio pauses playback; it is resumed by the user.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange != AudioManager.AUDIOFOCUS_GAIN && isPlaying()) {
            Timber.d("Audio focus lost (%d), pausing", focusChange);
            pause();
        }
    }

    private void startPlayer() {
        mediaPlayer.start();
        setState(PlaybackStateCompat.STATE_PLAYING);
    }

    private void failed() {
        releasePlayer();
        abandonAudioFocus();
        state = PlaybackStateCompat.STATE_STOPPED;
        playWhenPrepared = false;
        if (callback != null) {
            callback.onError(context.getString(R.string.playback_error));
        }
    }

    private void setState(int newState) {
        state = newState;
        if (callback != null) {
            callback.onPlaybackStatusChanged(state);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void requestAudioFocus() {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    /**
     * The artist (TPE1 frame) of an ID3v2 tag, the form in which a stream's timed metadata names
     * what is on air; null when the tag holds none.
     */
    static String readId3Artist(byte[] tag) {
        if (tag == null || tag.length < 10 || tag[0] != 'I' || tag[1] != 'D' || tag[2] != '3') {
            return null;
        }
        int version = tag[3];
        int end = Math.min(tag.length, 10 + readSize(tag, 6, true));
        int position = 10;
        while (position + 10 <= end) {
            String frameId = new String(tag, position, 4, Charset.forName("ISO-8859-1"));
            int size = readSize(tag, position + 4, version >= 4);
            int body = position + 10;
            if (size <= 0 || body + size > end) {
                return null;
            }
            if (frameId.equals("TPE1")) {
                String text = new String(tag, body + 1, size - 1, id3Charset(tag[body]));
                text = text.replace("\u0000", "").trim();
                return text.isEmpty() ? null : text;
            }
            position = body + size;
        }
        return null;
    }

    /**
     * A four byte big-endian size; syncsafe sizes use 7 bits per byte.
     */
    private static int readSize(byte[] bytes, int offset, boolean syncSafe) {
        int bits = syncSafe ? 7 : 8;
        int mask = syncSafe ? 0x7F : 0xFF;
        int size = 0;
        for (int i = 0; i < 4; i++) {
            size = (size << bits) | (bytes[offset + i] & mask);
        }
        return size;
    }

    private static Charset id3Charset(byte encoding) {
        switch (encoding) {
            case 1:
                return Charset.forName("UTF-16");
            case 2:
                return Charset.forName("UTF-16BE");
            case 3:
                return Charset.forName("UTF-8");
            default:
                return Charset.forName("ISO-8859-1");
        }
    }
}
