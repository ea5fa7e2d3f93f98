package com.symetro.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.symetro.activity.ui.MainActivity;

import timber.log.Timber;

/**
 * Keeps the media notification of MusicService: title, artist and the transport buttons of the
 * current session. Pause is sent as the service's CMD_PAUSE command, the other buttons as media
 * button events for the session. Tapping it opens MainActivity,
 * which starts the matching full-screen player. It makes the service a foreground service while
 * playback runs.
 */
public class MediaNotificationManager {

    private static final String CHANNEL_ID = "com.symetro.activity.PLAYBACK_CHANNEL";
    private static final int NOTIFICATION_ID = 412;
    private static final int REQUEST_CODE = 100;

    private final MusicService service;
    private final NotificationManager notificationManager;
    private final MediaSessionCompat.Token sessionToken;
    private final MediaControllerCompat controller;
    private boolean started;

    /**
     * The service must have set its session token already.
     */
    public MediaNotificationManager(MusicService service) throws RemoteException {
        this.service = service;
        sessionToken = service.getSessionToken();
        controller = new MediaControllerCompat(service, sessionToken);
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.notification_channel_playback),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(service.getString(R.string.notification_channel_playback_description));
            notificationManager.createNotificationChannel(channel);
        }
        // A notification left by an earlier run of the service is removed.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Shows the notification for the session's current metadata and state. With startForeground
     * true (playback has just started) the service is put in the foreground with it; otherwise
     * the notification is only refreshed, e.g. to show play instead of pause.
     */
    public void startNotification(boolean startForeground) {
        Notification notification = createNotification();
        if (notification == null) {
            return;
        }
        if (startForeground) {
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
        started = true;
    }

    public void stopNotification() {
        if (!started) {
            return;
        }
        started = false;
        service.stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private Notification createNotification() {
        MediaMetadataCompat metadata = controller.getMetadata();
        PlaybackStateCompat playbackState = controller.getPlaybackState();
        if (metadata == null || playbackState == null) {
            Timber.d("No metadata or playback state yet, no notification");
            return null;
        }
        MediaDescriptionCompat description = metadata.getDescription();
        boolean isRadio = Boolean.parseBoolean(metadata.getString("IS_RADIO_CHANNEL"));
        boolean isPlaying = playbackState.getState() == PlaybackStateCompat.STATE_PLAYING
                || playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING;
        long actions = playbackState.getActions();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID);
        // At most three buttons (previous, play or pause, next), all shown in the compact view.
        int actionCount = 0;
        if ((actions & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            builder.addAction(R.drawable.ic_skip_previous_white_48dp,
                    service.getString(R.string.skip_previous),
                    mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
            actionCount++;
        }
        if (isPlaying) {
            // A radio stream shows stop, as the players do; both send pause.
            builder.addAction(isRadio ? R.drawable.ic_stop_white_56dp : R.drawable.ic_pause_white_56dp,
                    service.getString(isRadio ? R.string.notification_stop : R.string.notification_pause),
                    PendingIntent.getService(service, REQUEST_CODE,
                            new Intent(service, MusicService.class)
                                    .setAction(MusicService.ACTION_CMD)
                                    .putExtra(MusicService.CMD_NAME, MusicService.CMD_PAUSE),
                            PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            builder.addAction(R.drawable.ic_play_arrow_white_56dp,
                    service.getString(R.string.notification_play),
                    mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_PLAY));
        }
        actionCount++;
        if ((actions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            builder.addAction(R.drawable.ic_skip_next_white_48dp,
                    service.getString(R.string.skip_next),
                    mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_NEXT));
            actionCount++;
        }
        int[] compact = new int[actionCount];
        for (int i = 0; i < actionCount; i++) {
            compact[i] = i;
        }

        PendingIntent stopIntent = mediaButtonIntent(KeyEvent.KEYCODE_MEDIA_STOP);
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(sessionToken)
                        .setShowActionsInCompactView(compact)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(stopIntent))
                .setSmallIcon(R.drawable.ic_play_arrow_white_56dp)
                .setColor(ContextCompat.getColor(service, R.color.colorPrimary))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setOngoing(isPlaying)
                .setDeleteIntent(stopIntent)
                .setContentIntent(createContentIntent(description, isRadio))
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle());
        return builder.build();
    }

    /**
     * A media button event sent straight to MusicService, which hands it to the session.
     */
    private PendingIntent mediaButtonIntent(int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .setClass(service, MusicService.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return PendingIntent.getService(service, keyCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens MainActivity with the extras that make it start the full-screen player of what plays.
     */
    private PendingIntent createContentIntent(MediaDescriptionCompat description, boolean isRadio) {
        Intent openUi = MainActivity.getDefaultIntent(service)
                .putExtra(MainActivity.EXTRA_START_FULLSCREEN, true)
                .putExtra(MainActivity.EXTRA_IS_RADIO_PLAYING, isRadio)
                .putExtra(MainActivity.EXTRA_CURRENT_MEDIA_DESCRIPTION, description);
        return PendingIntent.getActivity(service, REQUEST_CODE, openUi,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
