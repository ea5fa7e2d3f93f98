/*
 * Runs a media browser service that owns one MediaSessionCompat and rebuilds its queue and
 * playback manager each time the music provider interactor supplies a provider. Control enters
 * through onStartCommand intents (shuffle extras, pause, stop casting, sleep timer, media buttons)
 * and through the session callback taken from PlaybackManager. PlaybackManager reports back
 * through the PlaybackServiceCallback methods, which activate the session, enter or leave
 * foreground mode and drive the notification. While a non-radio item plays, a 5-second interval
 * saves the session's metadata and live position as the last-played record, and each new track id
 * is sent once to analytics. The sleep timer keeps its remaining time in timeRemaining and reports
 * every tick by local broadcast.
 */
package com.symetro.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.f2prateek.rx.preferences2.Preference;
import com.google.android.gms.cast.framework.CastContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.App;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.LastPlayedPreferencesManager;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.model.music.LastPlayed;
import com.symetro.activity.model.music.MusicProvider;
import com.symetro.activity.network.CachedGmcService;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.playback.LocalPlayback;
import com.symetro.activity.playback.PlaybackManager;
import com.symetro.activity.playback.PlayerCallback;
import com.symetro.activity.playback.QueueManager;
import com.symetro.activity.ui.MainActivity;
import com.symetro.activity.util.DurationUtils;
import com.symetro.activity.util.StrUtils;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Handles playback-manager events as PlaybackServiceCallback. Keeps at most one live instance in
 * mInstance, from the end of onCreate until onDestroy.
 */
public class MusicService extends MediaBrowserServiceCompat
        implements PlaybackManager.PlaybackServiceCallback {
    // Extra on MediaSession that contains the Cast device name currently connected to
    public static final String EXTRA_CONNECTED_CAST = "com.symetro.activity.CAST_NAME";
    /**
     * Intent action whose CMD_NAME extra picks pause, stop casting, or a sleep-timer start or stop
     * in onStartCommand.
     */
    public static final String ACTION_CMD = "com.symetro.activity.ACTION_CMD";
    public static final String CMD_NAME = "CMD_NAME";
    public static final String CMD_PAUSE = "CMD_PAUSE";
    public static final String CMD_STOP_CASTING = "CMD_STOP_CASTING";
    /**
     * Only the presence of these three extras is tested; their values are never read. They are
     * checked ahead of the action.
     */
    public static final String EXTRA_SHUFFLE_AND_PLAY_NEW_QUEUE =
            "EXTRA_SHUFFLE_AND_PLAY_NEW_QUEUE";
    public static final String EXTRA_SEQUENCE_EXISTING_QUEUE = "EXTRA_SEQUENCE_EXISTING_QUEUE";
    public static final String EXTRA_RANDOMIZE_EXISTING_QUEUE = "EXTRA_RANDOMIZE_EXISTING_QUEUE";



    /**
     * Assigned as the last step of onCreate and cleared in onDestroy, so a non-null value means
     * setup finished and the service is not yet destroyed.
     */
    private static MusicService mInstance;
    @Qualifiers.PlaybackComplete
    @Inject
    PublishRelay<Boolean> playbackCompleteRelay;
    @Qualifiers.ShabadRepeatState
    @Inject
    Preference<Integer> shabadRepeatState;
    @Qualifiers.AppFeedbackTriggerCount
    @Inject
    Preference<Integer> appFeedbackTriggerCount;
    @Inject
    FirestoreService firestoreService;
    @Inject
    CachedGmcService gmcService;
    @Inject
    IMusicProviderInteractor musicProviderInteractor;
    private MusicProvider mMusicProvider;
    private MediaSessionCompat mSession;
    private MediaNotificationManager mMediaNotificationManager;
    private PlaybackManager mPlaybackManager;
    private PackageValidator mPackageValidator;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set on each playback start. When true, the interval save is skipped and the saved record is
     * tagged "Radio".
     */
    private boolean isRadioChannel = false;
    /**
     * Holds only the interval-save subscription, so it can be cleared on each new track without
     * touching the analytics subscriptions in compositeDisposable.
     */
    CompositeDisposable playbackTimerLog = new CompositeDisposable();
    /**
     * Cold stream: every subscription gets its own 5-second clock, which starts when that
     * subscription is made.
     */
    Flowable<Long> intervalFlowable = Flowable.interval(5, TimeUnit.SECONDS);
    /**
     * Last track id sent to analytics; a repeat start of the same id is not counted or logged
     * again.
     */
    private String loggedTrackId;

    /**
     * Returns true only while mInstance is set; ping itself always answers true.
     */
    public static boolean isServiceCreated() {
        boolean instanceAvailable = false;
        try {
            if (MusicService.mInstance != null && mInstance.ping()) {
                instanceAvailable = true;
            }
        } catch (NullPointerException ignore) {
        }
        return instanceAvailable;
    }

    /**
     * ACTION_TIMER_START and ACTION_TIMER_STOP are matched against the CMD_NAME extra of an
     * ACTION_CMD intent, not against the intent action. ACTION_TIMER_RUNNING is the local
     * broadcast carrying EXTRA_TIMER_REMAINING in milliseconds.
     */
    public static String EXTRA_TIMER_DURATION = "TIMER_DURATION";
    public static String EXTRA_TIMER_REMAINING = "TIMER_REMAINING";
    public static String ACTION_TIMER_START = "com.symetro.activity.action.TIMER_START";
    public static String ACTION_TIMER_STOP = "com.symetro.activity.action.TIMER_STOP";
    public static String ACTION_TIMER_RUNNING = "com.symetro.activity.action.TIMER_RUNNING";
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the sleep timer; zero means no timer is counting. Each tick rewrites
     * it.
     */
    private long timeRemaining;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("Music Service onCreate");

        // Injection must come first, because the interactor and the relays are used further down
        // in this method.
        App.get(this).getCommonAppComponent().inject(this);

        // Create a new MediaSession.
        mPackageValidator = new PackageValidator(this);

        Bundle extras = new Bundle();

        mSession = new MediaSessionCompat(this, "MusicService");

        // Lets the session receive media buttons and transport controls, which then reach
        // PlaybackManager's callback.
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        Context context = this.getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class);
        // Tapping the session's UI opens MainActivity. FLAG_UPDATE_CURRENT reuses the
        // PendingIntent for request code 99 and replaces its extras.
        PendingIntent pi = PendingIntent.getActivity(context, 99 /*request code*/,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mSession.setSessionActivity(pi);
        mSession.setExtras(extras);

        // Publishing the token is what lets MediaBrowser clients connect to this session.
        setSessionToken(mSession.getSessionToken());


        try {
            // A RemoteException is rethrown unchecked, so service creation fails instead of
            // running without a notification manager.
            mMediaNotificationManager = new MediaNotificationManager(this);
        } catch (RemoteException e) {
            throw new IllegalStateException("Could not create a MediaNotificationManager", e);
        }

        // Every later provider from the interactor replaces the current one. Subscription and
        // error notices are ignored.
        musicProviderInteractor.setMusicProviderCallback(new SingleObserver<MusicProvider>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(MusicProvider provider) {
                setMusicProvider(provider, "From Interactor via update");
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        // A provider the interactor already holds is applied at once instead of waiting for the
        // next update.
        MusicProvider provider = musicProviderInteractor.getLastMusicProvider();
        if (provider != null) {
            setMusicProvider(provider, "Last Music Provider from Interactor");
        }
        mInstance = this;

    }

    /**
     * Stops the old playback and notification before swapping providers. Then it builds a new
     * QueueManager and PlaybackManager around the new provider and points the session callback at
     * the new manager, so transport controls never reach the discarded one.
     */
    private void setMusicProvider(MusicProvider musicProvider, String message) {
        Timber.d("Setting/Changing Music Provider: %s", message);

        if (mPlaybackManager != null) {
            mPlaybackManager.handleStopRequest(null);
        }

        if (mMediaNotificationManager != null) {
            mMediaNotificationManager.stopNotification();
        }

        mMusicProvider = musicProvider;
        // Starts loading the catalog with no completion callback. onLoadChildren supplies its own
        // callback when the catalog is not ready yet.
        mMusicProvider.retrieveMediaFromSource(null);


        Timber.d("MusicProvider Play Size: %s", mMusicProvider.getPlaySize());

        QueueManager queueManager = new QueueManager(mMusicProvider, getResources(),
                new QueueManager.MetadataUpdateListener() {
                    @Override
                    public void onMetadataChanged(MediaMetadataCompat metadata) {
                        Timber.d("Metadata changed");
                        mSession.setMetadata(metadata);
                    }

                    @Override
                    public void onMetadataRetrieveError() {
                        // A metadata failure is surfaced as an error message in the playback state
                        // rather than as an exception.
                        mPlaybackManager.updatePlaybackState(
                                getString(R.string.error_no_metadata));
                    }

                    @Override
                    public void onCurrentQueueIndexUpdated(int queueIndex) {
                        // Each change of the current queue index starts playback of the new item.
                        mPlaybackManager.handlePlayRequest();
                    }

                    @Override
                    public void onQueueUpdated(String title,
                                               List<MediaSessionCompat.QueueItem> newQueue) {
                        Timber.d("Queue got updated (from MusicService) +++");
                        mSession.setQueue(newQueue);
                        mSession.setQueueTitle(title);
                    }
                });

        // The LocalPlayback receives playerCallback, so an artist name reported by the stream is
        // written into the session metadata.
        mPlaybackManager = new PlaybackManager(this,
                getResources(), mMusicProvider, queueManager,
                shabadRepeatState,
                playbackCompleteRelay,
                new LocalPlayback(this, mMusicProvider, playerCallback));
        // Publishes an initial state with no error message before any client sends commands.
        mPlaybackManager.updatePlaybackState(null);
        mSession.setCallback(mPlaybackManager.getMediaSessionCallback());
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // Under START_STICKY the system can restart the service with a null intent; that case does
        // nothing.
        if (startIntent != null) {
            String action = startIntent.getAction();
            String command = startIntent.getStringExtra(CMD_NAME);

            // The shuffle extras are checked before the action and take priority over ACTION_CMD.
            // Like the pause branch, they do nothing before a provider has been set, because
            // mPlaybackManager is null until then.
            if (startIntent.hasExtra(MusicService.EXTRA_SHUFFLE_AND_PLAY_NEW_QUEUE)) {
                if (mPlaybackManager != null) mPlaybackManager.handleShuffleAndPlayRequest();
            } else if (startIntent.hasExtra(MusicService.EXTRA_SEQUENCE_EXISTING_QUEUE)) {
                if (mPlaybackManager != null) mPlaybackManager.handleShuffleOffRequest();
            } else if (startIntent.hasExtra(MusicService.EXTRA_RANDOMIZE_EXISTING_QUEUE)) {
                if (mPlaybackManager != null) mPlaybackManager.handleShuffleWithoutPlayRequest();
            } else if (ACTION_CMD.equals(action)) {
                if (CMD_PAUSE.equals(command)) {
                    if (mPlaybackManager != null) {
                        mPlaybackManager.handlePauseRequest();
                    }
                } else if (CMD_STOP_CASTING.equals(command)) {
                    // Ending the session with true also stops playback on the Cast receiver.
                    CastContext.getSharedInstance(this).getSessionManager()
                            .endCurrentSession(true);
                } else if (ACTION_TIMER_START.equals(command)) {
                    // Without the duration extra the command is ignored. The duration is in
                    // milliseconds and is added to any time still left.
                    if (startIntent.hasExtra(MusicService.EXTRA_TIMER_DURATION)) {
                        long duration = startIntent.getLongExtra(EXTRA_TIMER_DURATION, 0);
                        startSleepTimer(duration);
                    }
                } else if (ACTION_TIMER_STOP.equals(command)) {
                    stopSleepTimer();
                }

            } else {
                // Try to handle the intent as a media button event wrapped by MediaButtonReceiver
                MediaButtonReceiver.handleIntent(mSession, startIntent);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which delivers
        // the null intent handled above.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task stops the service, which runs onDestroy.
        stopSelf();
    }

    @Override
    public void onDestroy() {

        // Teardown order: stop playback, remove the notification, stop the timer (which broadcasts
        // 0 so listeners reset), drop subscriptions, release the session, and only then clear
        // mInstance.
        if (mPlaybackManager != null) {
            mPlaybackManager.handleStopRequest(null);
        }
        if (mMediaNotificationManager != null) {
            mMediaNotificationManager.stopNotification();
        }
        stopSleepTimer();
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
        if (!playbackTimerLog.isDisposed()) {
            playbackTimerLog.clear();
        }
        // Always release the MediaSession to clean up resources
        // and notify associated MediaController(s).
        if (mSession != null) {
            mSession.release();
        }
        mInstance = null;


    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid,
                                                    Bundle rootHints) {
        Timber.d("OnGetRoot: clientPackageName=" + clientPackageName + "; clientUid=" + clientUid +
                " ; rootHints=" + rootHints);
        // To ensure you are not allowing any arbitrary app to browse your app's contents, you
        // need to check the origin:
        if (!mPackageValidator.isCallerAllowed(this, clientPackageName, clientUid)) {
            // If the request comes from an untrusted package, return an empty browser root.
            // If you return null, then the media browser will not be able to connect.
            Timber.i("OnGetRoot: Browsing NOT ALLOWED for unknown caller. Returning empty browser root so all apps can use MediaController." + clientPackageName);
            // This id is matched in onLoadChildren, which answers it with an empty list.
            return new MediaBrowserServiceCompat.BrowserRoot("__EMPTY_ROOT__", null);
        }
        return new MediaBrowserServiceCompat.BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onLoadChildren(final String parentMediaId,
                               final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        Timber.d("OnLoadChildren: parentMediaId=%s", parentMediaId);
        // Three outcomes: an empty list for the empty root or for no provider yet, a deferred
        // answer while the catalog loads, or an immediate answer.
        if ("__EMPTY_ROOT__".equals(parentMediaId)) {
            result.sendResult(new ArrayList<>());
        } else if (mMusicProvider != null) {
            if (!mMusicProvider.isInitialized()) {
                // Use result.detach to allow calling result.sendResult from another thread:
                result.detach();

                // The callback argument is unused. The result is sent once loading finishes, from
                // whichever thread runs the callback.
                mMusicProvider.retrieveMediaFromSource(unused -> {
                    // Now check if the music catalog is ready
                    // and send the results.
                    result.sendResult(mMusicProvider.getChildren(parentMediaId, getResources()));

                });
            } else {
                // Check if music catalog is already loaded then send results.
                result.sendResult(mMusicProvider.getChildren(parentMediaId, getResources()));
            }
        } else {
            result.sendResult(new ArrayList<>());
        }
    }

    @Override
    public void onPlaybackStart(String trackId, boolean isRadio) {
        // The service needs to continue running even after the bound "client"
        // (MainActivity, Android Auto, etc. (other than the notification)) unbinds.
        // This is needed so the music can continue playing if the user locks the screen
        // or navigate away from MainActivity
        // AND the user expects the music to continue playing.
        mSession.setActive(true);
        // Must be set before startPlaybackTimer, which reads it to decide whether to skip the
        // interval save.
        isRadioChannel = isRadio;
        startPlaybackTimer(trackId);
        // The sample media id is never sent to analytics or counted.
        if (!trackId.equals(Constants.Media.SAMPLE_MEDIA_ID)) {
            // Log only once per track (e.g. tapping on same song twice quickly)
            if (loggedTrackId == null || !loggedTrackId.equals(trackId)) {
                logTrackPlaybackToAnalytics(trackId);
                loggedTrackId = trackId;
                if (isRadio) {
                    // Radio gets a single immediate save here because the interval save is skipped
                    // for radio.
                    logMediaPlaybackMetaData(trackId);
                }
                // Radio weighs five times a track. For example, a counter at 3 becomes 8 after a
                // new radio start and 4 after a new track.
                int iteration = isRadio ? 5 : 1;
                appFeedbackTriggerCount.set(appFeedbackTriggerCount.get() + iteration);
            }
        }

        // On Android 8 and later, a service started this way must enter the foreground shortly
        // after starting. The notification is started right after.
        ContextCompat.startForegroundService(getApplicationContext(),
                new Intent(getApplicationContext(), MusicService.class));
        mMediaNotificationManager.startNotification(true);
    }

    @Override
    public void onPlaybackStop(boolean stopService) {
        // Set the session inactive  (and update metadata and state)
        mSession.setActive(false);
        // When stopService is true the notification is removed along with foreground mode.
        // Stopping the interval means the saved position can lag the real stop by up to 5 seconds.
        stopForeground(stopService);
        stopPlaybackTimer();
    }

    @Override
    public void onPlaybackComplete() {
        // when playback naturally or automatically finishes
        // stop notification
        mMediaNotificationManager.stopNotification();
        // Natural completion deletes the last-played record, then emits true to relay subscribers.
        LastPlayedPreferencesManager.INSTANCE.delete(Constants.PreferenceKeys.PREF_LAST_PLAYED_INFO);
        playbackCompleteRelay.accept(true);
    }

    @Override
    public void onNotificationRequired() {
        mMediaNotificationManager.startNotification(false);
    }

    @Override
    public void onPlaybackStateUpdated(PlaybackStateCompat newState) {
        // Mirrors every state from PlaybackManager into the session, where controllers read it.
        mSession.setPlaybackState(newState);
    }

    /**
     * Adds to a timer that is still running. For example, 4 minutes left plus a new 15-minute
     * request gives 19 minutes, counted down from a fresh CountDownTimer.
     */
    private void startSleepTimer(long duration) {
        if (timeRemaining > 0) {
            timeRemaining += duration;
        } else {
            timeRemaining = duration;
        }
        // Cancels the old timer so only one counts down and broadcasts.
        if (timeRemaining > 0 && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks once per second; each tick stores and broadcasts the milliseconds still left.
        countDownTimer = new CountDownTimer(timeRemaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeRemaining = millisUntilFinished;
                sendTimerBroadcast(timeRemaining);
            }

            @Override
            public void onFinish() {
                // At zero, playback is paused rather than stopped, and 0 is broadcast so listeners
                // show the timer as off.
                timeRemaining = 0L;
                if (mPlaybackManager != null) {
                    mPlaybackManager.handlePauseRequest();
                }
                sendTimerBroadcast(timeRemaining);
            }
        }.start();


    }

    /**
     * Broadcasts 0 even when no timer was running.
     */
    private void stopSleepTimer() {
        timeRemaining = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        sendTimerBroadcast(timeRemaining);
    }

    private void sendTimerBroadcast(long timeRemaining) {
        Intent timerIntent = new Intent();
        timerIntent.setAction(ACTION_TIMER_RUNNING);
        timerIntent.putExtra(EXTRA_TIMER_REMAINING, timeRemaining);
        // LocalBroadcastManager delivers only to receivers registered inside this app process.
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(timerIntent);
    }

    /**
     * Copies the current session metadata with its artist replaced by the one the player reports.
     * A null or empty artist leaves the metadata as it is.
     */
    final PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public void playerMetadata(String mediaArtist) {
            if (StrUtils.notEmpty(mediaArtist)) {
                MediaMetadataCompat currentMedata = mPlaybackManager.getCurrentMediaMetadata();
                // Set Artist in Metadata from the player's metadata.
                MediaMetadataCompat editedMetadata = new MediaMetadataCompat.Builder(currentMedata)
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaArtist)
                        .build();
                mSession.setMetadata(editedMetadata);
            }

        }
    };

    /**
     * Fetches track info on the io scheduler and sends the event on the main thread. Errors go to
     * Crashlytics. The subscription is held in compositeDisposable until onDestroy.
     */
    private void logTrackPlaybackToAnalytics(String trackId) {
        compositeDisposable.add(gmcService.getTrackInfo(trackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(track -> {
                    AnalyticsManager.eventAudioPlayed(track);
                }, throwable -> {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }));
    }

    private void startPlaybackTimer(String trackId) {
        // Clears any earlier interval first, so only the current track is ever saved.
        stopPlaybackTimer(); // stop if already running
        if (isRadioChannel) {
            return;
        }
        // startWith(0L) saves once at once, then every 5 seconds on the main thread. For example,
        // 12 seconds of play saves at 0, 5 and 10 seconds.
        playbackTimerLog.add(Flowable.just(1)
                .switchMap(trigger ->
                        intervalFlowable
                                .startWith(0L)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(interval -> {
                                    logMediaPlaybackMetaData(trackId);
                                }))
                .subscribe()
        );
    }

    /**
     * Reads state and metadata through the session's own controller and saves only when both a
     * playback state and a description exist.
     */
    private void logMediaPlaybackMetaData(String trackId) {
        if (mSession != null) {
            MediaControllerCompat mediaController = mSession.getController();
            if (mediaController != null) {
                PlaybackStateCompat mediaPlaybackState = mediaController.getPlaybackState();
                MediaMetadataCompat mediaMetadata = mediaController.getMetadata();
                MediaDescriptionCompat mediaDescription =
                        mediaMetadata != null ? mediaMetadata.getDescription() : null;
                if (mediaPlaybackState != null && mediaDescription != null) {
                    LastPlayed lp = new LastPlayed();
                    // trackId must be a decimal integer string, since it is parsed into the
                    // record's mediaId.
                    lp.mediaId = Integer.parseInt(trackId);
                    lp.mediaUrl = mediaMetadata.getString("__SOURCE__");
                    if (mediaDescription.getTitle() != null) {
                        lp.title = mediaDescription.getTitle().toString();
                    }

                    if (mediaDescription.getSubtitle() != null) {
                        lp.subtitle = mediaDescription.getSubtitle().toString();
                    }

                    // Duration is read in milliseconds and cast to int. Only a positive value is
                    // formatted.
                    int durationMillis = (int) mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                    if (durationMillis > 0) {
                        lp.totalDurationAsString = DurationUtils.getDurationStringFromMillis(durationMillis);
                    }

                    if (mediaDescription.getIconUri() != null) {
                        lp.imageUrl = mediaDescription.getIconUri().toString();
                    }
                    lp.lastPlayedType = isRadioChannel ? "Radio" : "Track";
                    // The position as of now: while playing, the time since the session's last
                    // position update, at its playback speed, is added to the reported position.
                    lp.durationPlayedInMillis = mediaPlaybackState.getPosition()
                            + (mediaPlaybackState.getState() != PlaybackStateCompat.STATE_PLAYING ? 0
                            : (long) ((SystemClock.elapsedRealtime() - mediaPlaybackState.getLastPositionUpdateTime())
                            * mediaPlaybackState.getPlaybackSpeed()));

                    // For example, a position of 30000 ms reported 2000 ms ago at speed 1.0 saves
                    // 32000; when paused it saves 30000. Each save overwrites the record under the
                    // same preference key.
                    LastPlayedPreferencesManager.INSTANCE.put(lp, Constants.PreferenceKeys.PREF_LAST_PLAYED_INFO);
                }
            }
        }
    }

    /**
     * clear disposes the interval subscription but keeps the container usable for the next
     * startPlaybackTimer.
     */
    private void stopPlaybackTimer() {
        if (!playbackTimerLog.isDisposed()) {
            playbackTimerLog.clear();
        }
    }

    /**
     * Reached only through a non-null mInstance in isServiceCreated.
     */
    private boolean ping() {
        return true;
    }

}
