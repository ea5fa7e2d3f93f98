/*
 * Shows the now-playing screen and drives playback through a media session. onStart connects a
 * MediaBrowser to MusicService, and onConnected hands the session token to connectToSession, which
 * either finishes the activity when nothing is playing or attaches a controller whose callback
 * feeds updatePlaybackState and updateMetaData. Those methods refresh the labels, the seek bar,
 * the button icons, the two-page verses/cover-art pager and the favorite toggle, whose library
 * status comes from an asynchronous Firestore lookup. A single-thread scheduler ticks the seek bar
 * through mHandler while playing, and the sleep timer icon follows MusicService's local
 * broadcasts. onStop and onDestroy undo the connection, the callback, the receiver and the pending
 * work in that order of the lifecycle.
 */
package com.symetro.activity.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.f2prateek.rx.preferences2.Preference;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.App;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.CoverArtShow;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.model.music.MusicProvider;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.network.CachedGmcService;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.ui.customviews.DimmedPromptBackground;
import com.symetro.activity.ui.customviews.DotsIndicator;
import com.symetro.activity.util.DurationUtils;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;
import com.sikhnet.android.snauthlib.Utils;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

import timber.log.Timber;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Full screen activity for the music player. This class hold the MediaBrowser and the MediaController
 * instances. It will create a MediaBrowser when it is created and connect/disconnect on start/stop.
 * Thus, a MediaBrowser will be always connected while this activity is running.
 */
public class FullScreenPlayerActivity extends ActionBarCastActivity implements CoverArtShow, EntityActionDrawer.OnMyLibraryTrackListener {

    /**
     * Period in milliseconds between seek bar refreshes while playback is running.
     */
    public static final long PROGRESS_UPDATE_INTERNAL = 1000;
    /**
     * Delay in milliseconds before the first seek bar refresh after scheduling.
     */
    public static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;
    /**
     * Delay in milliseconds before the sleep timer intro prompt is built and shown.
     */
    private static final long PEEK_COVER_ART_INTERVAL = 1000;
    /**
     * Delay in milliseconds used by scheduleShowCoverArt before the pager scrolls to the cover art
     * page.
     */
    private static final long SHOW_COVER_ART_INTERVAL = 7000;

    /**
     * Bound to the main looper because the activity is constructed on the main thread, so
     * runnables posted here may touch views; onDestroy clears everything still queued on it.
     */
    private final Handler mHandler = new Handler();
    /**
     * Posted to mHandler from the executor thread so updateProgress always runs on the main
     * thread.
     */
    private final Runnable mUpdateProgressTask = this::updateProgress;
    /**
     * Kept as one instance so it can be removed by reference when the track changes.
     */
    private final Runnable scrollViewPager = this::showCoverArtIfNoVerses;
    /**
     * Only produces timing ticks; it never touches views itself. Shut down in onDestroy, after
     * which scheduleSeekbarUpdate stops scheduling.
     */
    private final ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();

    /**
     * Reused across calls to animateViewPager, which clears its listeners before each run.
     */
    private ValueAnimator animator = new ValueAnimator();
    /**
     * Handle of the repeating seek bar task, or null before the first schedule; cancelled by
     * stopSeekbarUpdate.
     */
    private ScheduledFuture<?> mScheduleFuture;
    /**
     * Last state received from the session; updateProgress extrapolates from its position and
     * timestamp.
     */
    private PlaybackStateCompat mLastPlaybackState;

    ViewPager mViewPager;
    private DotsIndicator mIndicator;

    private TextView mStart;
    private TextView mEnd;

    private SeekBar mSeekbar;
    private TextView mLine1;
    private TextView mLine2;
    private ProgressBar mLoading;
    private ImageButton mPlayPause;
    private ToggleButton favoriteButton;
    private ImageButton mSkipNext;
    private ImageButton mSkipPrev;
    private ImageButton mShuffle;
    private ImageButton mRepeat;
    private ImageButton sleepTimerBtn;
    private ScaleAnimation scaleAnimation;

    private Drawable mPauseDrawable;
    private Drawable mPlayDrawable;
    private Drawable mShuffleOffDrawable;
    private Drawable mShuffleOnDrawable;
    private Drawable mRepeatOffDrawable;
    private Drawable mRepeatOneDrawable;
    private Drawable mRepeatAllDrawable;

    /**
     * Mirrors the shuffle state of the last music provider and is flipped locally by
     * setPlaylistShuffleState.
     */
    private boolean shuffleOn = false;
    /**
     * Set only by the sleep timer broadcast receiver and passed to SleepTimerDrawer so it opens in
     * the matching mode.
     */
    private boolean sleepTimerRunning;
    /**
     * Sign applied to the pager drag: 1 on the first animator pass, -1 on the repeated pass.
     */
    private int animFactor;
    /**
     * Collects the track info and library lookups so onDestroy can dispose them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private BroadcastReceiver sleepTimerStartedReceiver;
    /**
     * Filled asynchronously by updateMediaDescription; may still be null when the overflow menu is
     * opened.
     */
    private GmcUiTrack trackInfo;
    private String coverArtUrl;
    /**
     * Built from session metadata, then replaced by the stored entity when the library lookup
     * finds the track; used by the favorite toggle.
     */
    private MyLibraryEntity myLibraryEntity;

    @Inject IMusicProviderInteractor musicProviderInteractor;
    @Inject CachedGmcService cachedGmcService;
    @Inject FirestoreService firestoreService;
    @Inject ClickNavigation clickNavigation;

    /**
     * Persisted repeat mode, holding one of the PlaybackStateCompat REPEAT_MODE values.
     */
    @Qualifiers.ShabadRepeatState @Inject Preference<Integer> shabadRepeatState;
    /**
     * Becomes true once the cover art peek animation has been played, so it is played only once.
     */
    @Qualifiers.ShownCovertArtJhalak @Inject Preference<Boolean> shownCoverArtJhalak;

    private MediaBrowserCompat mMediaBrowser;
    /**
     * Current repeat mode; loaded from the preference in onCreate and advanced by the repeat
     * button.
     */
    private int repeatState = PlaybackStateCompat.REPEAT_MODE_NONE;

    public FullScreenPlayerActivity() {
        super();
    }

    /**
     * Raw-typed transformer that subscribes a Single on the IO scheduler and delivers its result
     * on the main thread.
     */
    final SingleTransformer schedulersTransformer = single ->
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    <T> SingleTransformer<T, T> applySchedulers() {
        // Unchecked cast that lets the one shared transformer be used with a Single of any element
        // type.
        return (SingleTransformer<T, T>) schedulersTransformer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player_controls);
        // Injection must precede the first use of shabadRepeatState and the other injected fields
        // further down.
        App.get(this).getCommonAppComponent().inject(this);

        initializeToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.now_playing);
        }
        // Tints the collapse arrow white before it becomes the toolbar navigation icon, which
        // closes the screen like Back.
        Drawable toolbarNav = getResources().getDrawable(R.drawable.ic_expand_more_black_36dp);
        toolbarNav.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        mToolbar.setNavigationIcon(toolbarNav);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        mViewPager = findViewById(R.id.viewPager);
        mIndicator = findViewById(R.id.indicator);

        mPauseDrawable = ContextCompat.getDrawable(this, R.drawable.ic_pause_white_56dp);
        mPlayDrawable = ContextCompat.getDrawable(this, R.drawable.ic_play_arrow_white_56dp);
        mShuffleOffDrawable = ContextCompat.getDrawable(this, R.drawable.ic_shuffle_white_36dp);
        mShuffleOnDrawable = ContextCompat.getDrawable(this, R.drawable.ic_shuffle_orange_36dp);
        mRepeatOffDrawable = ContextCompat.getDrawable(this, R.drawable.ic_repeat_white_36dp);
        mRepeatOneDrawable = ContextCompat.getDrawable(this, R.drawable.ic_repeat_one_orange_36dp);
        mRepeatAllDrawable = ContextCompat.getDrawable(this, R.drawable.ic_repeat_all_orange_36dp);

        mPlayPause = findViewById(R.id.play_pause);
        favoriteButton = findViewById(R.id.favoriteButton);
        mSkipNext = findViewById(R.id.next);
        mSkipPrev = findViewById(R.id.prev);
        mShuffle = findViewById(R.id.shuffle);
        mRepeat = findViewById(R.id.repeat);
        sleepTimerBtn = findViewById(R.id.sleepTimer);
        ImageButton playlistBtn = findViewById(R.id.playingQueue);

        mStart = findViewById(R.id.startText);
        mEnd = findViewById(R.id.endText);

        mSeekbar = findViewById(R.id.seekBar1);
        mLine1 = findViewById(R.id.line1);
        mLine2 = findViewById(R.id.line2);
        mLoading = findViewById(R.id.progressBar);

        // Must run before the session connects, because connectToSession calls
        // setShabadRepeatState(true), which shows and sends this value.
        this.repeatState = shabadRepeatState.get();
        scaleAnimation = Util.createScaleAnimation();
        // Registered here and unregistered in onDestroy, so the sleep timer icon tracks broadcasts
        // for the whole life of the activity.
        registerBroadcastReceiver();

        // These handlers look up the controller attached by connectToSession at click time rather
        // than holding a reference.
        mSkipNext.setOnClickListener(v ->
            MediaControllerCompat.getMediaController(this).getTransportControls().skipToNext());

        mSkipPrev.setOnClickListener(v ->
            MediaControllerCompat.getMediaController(this).getTransportControls().skipToPrevious());

        // Toggles between play and pause according to the session's current state and starts or
        // stops the seek bar ticks to match.
        mPlayPause.setOnClickListener(toPlay -> {
            toPlay.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            PlaybackStateCompat stateObj = MediaControllerCompat.getMediaController(this).getPlaybackState();
            // Without a playback state the click does nothing.
            if (stateObj != null) {
                MediaControllerCompat.TransportControls controls = MediaControllerCompat
                        .getMediaController(this).getTransportControls();
                switch (stateObj.getState()) {
                    case PlaybackStateCompat.STATE_STOPPED:
                    // Stopped and paused both resume with play.
                    case PlaybackStateCompat.STATE_PAUSED:
                        controls.play();
                        scheduleSeekbarUpdate();
                        break;
                    case PlaybackStateCompat.STATE_PLAYING:
                    // Buffering is treated like playing, so a click while loading pauses.
                    case PlaybackStateCompat.STATE_BUFFERING:
                        controls.pause();
                        stopSeekbarUpdate();
                        break;
                    // Other states such as connecting or error are only logged.
                    default:
                        Timber.d("onClick with state %s", stateObj.getState());
                }
            }
        });

        playlistBtn.setOnClickListener(view -> {
            Intent playingQueueActivity = PlayingQueueActivity.getDefaultIntent(this);
            startActivity(playingQueueActivity);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        });

        sleepTimerBtn.setOnClickListener(view -> {
            SleepTimerDrawer drawer = SleepTimerDrawer.newInstance(sleepTimerRunning);
            drawer.show(getSupportFragmentManager(), "sleep.timer.dialog.tag");
        });

        // Stays hidden until the library lookup in updateMediaDescription answers, so the toggle
        // never shows an unknown state.
        favoriteButton.setVisibility(View.GONE);
        favoriteButton.setOnClickListener(v -> {
            v.startAnimation(scaleAnimation);
            // The checked state has already flipped when the click arrives, so checked means the
            // user just added the track.
            if (favoriteButton.isChecked()) {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                firestoreService.followOrLikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);
                Toast.makeText(this, "Added track to My Library", Toast.LENGTH_SHORT).show();
            } else {
                firestoreService.unfollowOrUnlikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);
                Toast.makeText(this, "Removed track from My Library", Toast.LENGTH_SHORT).show();
            }
        });

        // With no previous provider the screen starts with shuffle off.
        MusicProvider lastMusicProvider = musicProviderInteractor.getLastMusicProvider();
        if (lastMusicProvider == null) {
            shuffleOn = false;
        } else {
            shuffleOn = lastMusicProvider.isShuffleOn();
        }
        mShuffle.setImageDrawable(shuffleOn ? mShuffleOnDrawable : mShuffleOffDrawable);
        mShuffle.setOnClickListener(v -> setPlaylistShuffleState());

        // Advances the repeat mode by one step, then persists the new value so it survives
        // restarts.
        mRepeat.setOnClickListener(v -> {
            setShabadRepeatState(false);
            shabadRepeatState.set(repeatState);
        });

        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, so it is divided into whole seconds for the label;
                // for example 32500 becomes 32 and shows as 00:32.
                mStart.setText(DateUtils.formatElapsedTime(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timed refresh while the user drags so it does not pull the thumb back.
                stopSeekbarUpdate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the dropped position and resumes the periodic refresh.
                MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this)
                        .getTransportControls()
                        .seekTo(seekBar.getProgress());
                scheduleSeekbarUpdate();
            }
        });

        // Only a fresh launch reads the description from the intent; a recreated activity waits
        // for the session to supply its metadata.
        if (savedInstanceState == null) {
            updateFromParams(getIntent());
        }

        // Shows the sleep timer prompt at most once per app install.
        if (!Once.beenDone(Once.THIS_APP_INSTALL, "setSleepTimerPrefOnStart")) {
            showSleepTimerIntro();
            Once.markDone("setSleepTimerPrefOnStart");
        }

        // Build media browser instance.
        mMediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MusicService.class),
                mConnectionCallback,
                null // optional Bundle
        );
    }

    /**
     * Pairs the default back behavior with a slide-down exit transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides the info item and shows the overflow item that opens the track actions sheet.
        super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.main_info).setVisible(false);
        menu.findItem(R.id.main_more).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before opening the sheet, a track with no photo falls back to the current cover art URL,
        // and if that is empty too, to the artist photo.
        if (item.getItemId() == R.id.main_more) {
            if (trackInfo != null && StrUtils.empty(trackInfo.trackPhotoUrl)) {
                if (StrUtils.notEmpty(coverArtUrl)) {
                    trackInfo.trackPhotoUrl = coverArtUrl;
                } else {
                    trackInfo.trackPhotoUrl = trackInfo.artistPhotoUrl;
                }
            }
            EntityActionDrawer bottomSheet = EntityActionDrawer.newInstance(trackInfo, EntityType.None);
            bottomSheet.setOnMyLibraryTrackListener(this);
            bottomSheet.show(getSupportFragmentManager(), EntityActionDrawer.TRACK_ACTION_DIALOG_TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds and shows the prompt after PEEK_COVER_ART_INTERVAL; once the user finishes or
     * dismisses it, the pager peek animation runs after another half second if the preference says
     * it has not run yet.
     */
    private void showSleepTimerIntro() {
        MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(this);
        mHandler.postDelayed(() -> {
            builder.setTarget(R.id.sleepTimer);
            builder.setPrimaryText(getString(R.string.sleep_timer));
            builder.setSecondaryText(getString(R.string.sleep_timer_helper_text));
            builder.setPromptBackground(new DimmedPromptBackground(this));
            builder.setBackgroundColour(getResources().getColor(R.color.colorAccent));
            builder.setAnimationInterpolator(new FastOutSlowInInterpolator());
            builder.setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                @Override
                public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                    // Once the prompt goes away, give the pager a one-time peek at the cover art
                    if (state == MaterialTapTargetPrompt.STATE_FINISHED
                            || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                        new Handler().postDelayed(() -> {
                            if (!shownCoverArtJhalak.get()) {
                                animateViewPager(mViewPager);
                                shownCoverArtJhalak.set(true);
                            }
                        }, 500);
                    }
                }
            });
            builder.show();
        }, PEEK_COVER_ART_INTERVAL);
    }

    /**
     * Creates a looping animated sleep timer icon and a local receiver that switches between it
     * and the static icon according to the remaining time MusicService broadcasts.
     */
    private void registerBroadcastReceiver() {
        AnimatedVectorDrawableCompat avd = AnimatedVectorDrawableCompat.create(this,
                R.drawable.avd_sleep_timer);
        Objects.requireNonNull(avd).registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                // Restarting from a post once the animation ends makes the icon loop for as long
                // as it is shown.
                sleepTimerBtn.post(avd::start);
            }
        });

        sleepTimerStartedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as 0 and is treated the same as a stopped timer.
                long timerTill = intent.getLongExtra(MusicService.EXTRA_TIMER_REMAINING, 0);
                if (timerTill > 0) {
                    // Starts the animation only on the change from stopped to running, so repeated
                    // broadcasts do not restart it.
                    if (!sleepTimerRunning) {
                        sleepTimerBtn.setImageDrawable(avd);
                        avd.start();
                    }
                    sleepTimerRunning = true;
                } else {
                    sleepTimerRunning = false;
                    sleepTimerBtn.setImageResource(R.drawable.ic_timer_white_24dp);
                }
            }
        };

        IntentFilter sleepTimerStartedFilter = new IntentFilter(MusicService.ACTION_TIMER_RUNNING);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                sleepTimerStartedReceiver, sleepTimerStartedFilter);
    }

    /**
     * With getOnly true, shows the icon for the current mode without changing it; with getOnly
     * false, steps NONE to ONE to ALL and back to NONE and shows the icon of the new mode. For
     * example, from NONE a click sets ONE and shows the repeat-one icon.
     */
    private void setShabadRepeatState(boolean getOnly) {
        switch (repeatState) {
            case PlaybackStateCompat.REPEAT_MODE_NONE: {
                if (!getOnly) repeatState = PlaybackStateCompat.REPEAT_MODE_ONE;
                mRepeat.setImageDrawable(getOnly ? mRepeatOffDrawable : mRepeatOneDrawable);
                break;
            }
            case PlaybackStateCompat.REPEAT_MODE_ONE: {
                if (!getOnly) repeatState = PlaybackStateCompat.REPEAT_MODE_ALL;
                mRepeat.setImageDrawable(getOnly ? mRepeatOneDrawable : mRepeatAllDrawable);
                break;
            }
            case PlaybackStateCompat.REPEAT_MODE_ALL: {
                if (!getOnly) repeatState = PlaybackStateCompat.REPEAT_MODE_NONE;
                mRepeat.setImageDrawable(getOnly ? mRepeatAllDrawable : mRepeatOffDrawable);
                break;
            }
        }
        // Reached in both modes, so every call pushes repeatState to the session once a
        // controller is connected.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null) {
            controller.getTransportControls().setRepeatMode(repeatState);
        }
    }

    /**
     * Asks MusicService to reorder the existing queue: sequence it when shuffle is on, randomize
     * it when off. The icon is set to the new state before the flag is flipped.
     */
    private void setPlaylistShuffleState() {
        if (shuffleOn) {
            Timber.d("Setting queue to be sequenced");
            startService(new Intent(this, MusicService.class)
                    .putExtra(MusicService.EXTRA_SEQUENCE_EXISTING_QUEUE, true));
        } else {
            Timber.d("Setting queue to be random again");
            startService(new Intent(this, MusicService.class)
                    .putExtra(MusicService.EXTRA_RANDOMIZE_EXISTING_QUEUE, true));
        }
        mShuffle.setImageDrawable(shuffleOn ? mShuffleOffDrawable : mShuffleOnDrawable);
        shuffleOn = !shuffleOn;
    }

    /**
     * Reuses a controller already attached to the activity, otherwise builds one from the token,
     * then either finishes the screen or attaches the controller and brings every control up to
     * date.
     */
    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(this);
        if (mediaController == null) {
            mediaController = new MediaControllerCompat(this, token);
        }

        // Checked before the controller is saved or the callback registered, so a finished
        // activity leaves nothing attached.
        if (shouldFinishFullScreenPlayer(mediaController)) {
            // There is no active music session! Hence finish this activity.
            Timber.d("Did not get any meta data from the media controller, FINISHING!");
            finish();
            return;
        }

        // Save the controller
        MediaControllerCompat.setMediaController(this, mediaController);
        // Paired with the unregister in onStop; each onStart reconnects and reaches here again.
        mediaController.registerCallback(mCallback);

        // Update UI
        PlaybackStateCompat state = mediaController.getPlaybackState();
        updatePlaybackState(state);
        MediaMetadataCompat metadata = mediaController.getMetadata();
        if (metadata != null) {
            updateMetaData(metadata);
            updateDuration(metadata);
        }
        // Sets the seek bar once right away instead of waiting for the first scheduled tick.
        updateProgress();
        // Also scheduled by updatePlaybackState when playing; scheduleSeekbarUpdate cancels any
        // earlier task first, so only one refresh task runs.
        if (state != null && (
                state.getState() == PlaybackStateCompat.STATE_PLAYING ||
                        state.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            scheduleSeekbarUpdate();
        }
        // Restores the saved repeat icon and sends the saved mode to the session.
        setShabadRepeatState(true);
    }

    /**
     * True when the session has no metadata, no playback state, or a state of none, stopped or
     * error; each of these means there is nothing to show.
     */
    private boolean shouldFinishFullScreenPlayer(MediaControllerCompat mediaController) {
        return mediaController.getMetadata() == null
                || mediaController.getPlaybackState() == null
                || (mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_NONE
                || mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_STOPPED
                || mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_ERROR);
    }

    /**
     * Cancels any earlier task first so at most one runs, then ticks after 100 ms and every 1000
     * ms after that. The shutdown check avoids scheduling on an executor that onDestroy has
     * already shut down.
     */
    private void scheduleSeekbarUpdate() {
        stopSeekbarUpdate();
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    () -> mHandler.post(mUpdateProgressTask),
                    PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERNAL, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * cancel(false) lets a tick that is already running finish; it only prevents further ticks.
     */
    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            mScheduleFuture.cancel(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting leads to mConnectionCallback.onConnected and from there to connectToSession.
        if (mMediaBrowser != null) {
            mMediaBrowser.connect();
        }
    }

    @Override
    public void onStop() {
        // Disconnects the browser and detaches the callback so a stopped screen no longer receives
        // session updates.
        super.onStop();
        if (mMediaBrowser != null) {
            mMediaBrowser.disconnect();
        }
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null) {
            controller.unregisterCallback(mCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer broadcasts, the seek bar ticks and the executor before the views go
        // away.
        unregisterBroadcastReceiver();
        stopSeekbarUpdate();
        mExecutorService.shutdown();
        // Drops a pending cover-art scroll and sleep timer prompt so they cannot fire on destroyed
        // views.
        mHandler.removeCallbacksAndMessages(null);
        // Drops pending track info and library results so their callbacks do not update the
        // destroyed screen.
        disposable.dispose();
    }

    private void unregisterBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            sleepTimerStartedReceiver);
    }

    /**
     * Forwards session changes to the same update methods connectToSession uses, so both paths
     * refresh the controls in the same way.
     */
    private final MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            Timber.d("onPlaybackstate changed %s", state);
            updatePlaybackState(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Null metadata is ignored, so the screen keeps showing the previous track.
            if (metadata != null) {
                Timber.d("onMetadata changed");
                updateMetaData(metadata);
                updateDuration(metadata);
            }
        }
    };

    /**
     * Only onConnected is handled; a RemoteException from connectToSession is logged and leaves
     * the screen without a controller.
     */
    private final MediaBrowserCompat.ConnectionCallback mConnectionCallback =
        new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                Timber.d("onConnected");
                try {
                    connectToSession(mMediaBrowser.getSessionToken());
                } catch (RemoteException e) {
                    Timber.e(e, "could not connect media controller");
                }
            }
        };

    /**
     * Fills the screen from the description the launching activity put in the intent, before the
     * session connects.
     */
    private void updateFromParams(Intent intent) {
        if (intent != null) {
            MediaDescriptionCompat description = intent.getParcelableExtra(
                    MainActivity.EXTRA_CURRENT_MEDIA_DESCRIPTION);
            if (description != null) {
                updateMediaDescription(description);
            }
        }
    }

    /**
     * The entity is built first, so the favorite toggle has something to act on even if the
     * library lookup never returns.
     */
    private void updateMetaData(MediaMetadataCompat metadata) {
        Timber.d("**** updateMetaData");
        myLibraryEntity = createMyLibraryEntityFromMetadata(metadata);
        updateMediaDescription(metadata.getDescription());
    }

    /**
     * The media id must be a decimal integer; Integer.parseInt throws NumberFormatException
     * otherwise. The duration is the metadata value in milliseconds narrowed to int, also
     * formatted as text, and the audio source is read from the "__SOURCE__" metadata key.
     */
    private MyLibraryEntity createMyLibraryEntityFromMetadata(MediaMetadataCompat metadata) {
        MediaDescriptionCompat description = metadata.getDescription();
        String iconUrl = description.getIconUri() != null ? description.getIconUri().toString() : null;
        String title = description.getTitle() != null ? description.getTitle().toString() : null;
        String artistName = description.getSubtitle() != null ? description.getSubtitle().toString() : null;
        int trackDuration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        String audioSrc = metadata.getString("__SOURCE__");
        String duration = DurationUtils.getDurationStringFromMillis(trackDuration);
        int entityId = Integer.parseInt(description.getMediaId());
        return MyLibraryEntity.create(entityId, iconUrl, audioSrc, title, artistName, duration, EntityType.Track);
    }

    /**
     * Sets the title lines and cover art URL, then starts two independent lookups: the track
     * details used by the overflow menu and the library status used by the favorite toggle.
     * Finally it rebuilds the pager for the new track.
     */
    private void updateMediaDescription(MediaDescriptionCompat description) {
        if (description == null) {
            return;
        }
        mLine1.setText(description.getTitle());
        mLine2.setText(description.getSubtitle());
        coverArtUrl = description.getIconUri() != null ? description.getIconUri().toString() : null;
        String trackId = description.getMediaId();

        Timber.d("**** Song properties: "
                 + "Id: " + trackId + "\n"
                 + "Title: " + description.getTitle() + "\n"
                 + "Subtitle: " + description.getSubtitle() + "\n"
                 + "ImageUrl: " + coverArtUrl);

        // Failures are only reported to Crashlytics; trackInfo then keeps its earlier value.
        disposable.add(cachedGmcService.getTrackInfo(trackId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(gmcUiTrack -> this.trackInfo = gmcUiTrack,
                    e -> FirebaseCrashlytics.getInstance().recordException(e)));

        // Like createMyLibraryEntityFromMetadata, this needs a numeric media id and a signed-in
        // user.
        Single<MyLibraryEntity> myLibraryCheck =
                firestoreService.getMyLibraryEntityByTypeAndId(getSignedInUserId(),
                        EntityType.Track.toString().toLowerCase(),
                        Integer.parseInt(trackId))
                .compose(applySchedulers());
        // An id of -1 means the track is not in the library. The favorite button stays hidden
        // until this answer arrives, and after a failed lookup.
        disposable.add(myLibraryCheck.subscribe(myLibraryEntityCheck -> {
            // When found, the stored entity replaces the one built from metadata so removal acts
            // on the saved record.
            if (myLibraryEntityCheck.id != -1) {
                favoriteButton.setChecked(true);
                myLibraryEntity = myLibraryEntityCheck;
            } else {
                favoriteButton.setChecked(false);
            }
            favoriteButton.setVisibility(View.VISIBLE);
        }, e -> FirebaseCrashlytics.getInstance().recordException(e)));

        // Cancels a cover art scroll still pending for the previous track before its pager is
        // replaced.
        mHandler.removeCallbacks(scrollViewPager);
        // A new adapter per track makes both pages reload for the new media id and cover art URL.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), trackId, coverArtUrl));
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * Reads the uid of the current Firebase user through Utils.
     */
    private String getSignedInUserId() {
        return Utils.getFirebaseUser().getUid();
    }

    /**
     * The seek bar works in milliseconds, so its maximum is the raw duration and progress values
     * from the session map onto it directly.
     */
    private void updateDuration(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        mSeekbar.setMax(duration);
        mEnd.setText(DurationUtils.getDurationStringFromMillis(duration));
    }

    /**
     * Records the state for updateProgress, switches between the play/pause button and the loading
     * spinner, starts or stops the seek bar ticks, and enables the skip buttons only when the
     * session's action bitmask allows them.
     */
    private void updatePlaybackState(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        mLastPlaybackState = state;
        // Buffering hides the button and shows the spinner; playing and the idle states hide the
        // spinner and show pause or play respectively.
        switch (mLastPlaybackState.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                mLoading.setVisibility(View.INVISIBLE);
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(mPauseDrawable);
                scheduleSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
                mLoading.setVisibility(View.INVISIBLE);
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(mPlayDrawable);
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                mPlayPause.setVisibility(View.INVISIBLE);
                mLoading.setVisibility(View.VISIBLE);
                stopSeekbarUpdate();
                break;
            default:
                Timber.d("Unhandled state %s", mLastPlaybackState.getState());
        }

        // For example, an actions mask without ACTION_SKIP_TO_NEXT disables next and shows it
        // grayed out.
        setImageButtonEnabled(mSkipNext, (mLastPlaybackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0,
                ContextCompat.getDrawable(this, R.drawable.ic_skip_next_white_48dp));
        setImageButtonEnabled(mSkipPrev, (mLastPlaybackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0,
                ContextCompat.getDrawable(this, R.drawable.ic_skip_previous_white_48dp));
    }

    /**
     * The drawable is fetched fresh on each call, so graying one does not alter the enabled
     * version.
     */
    private static void setImageButtonEnabled(ImageButton button,
                                              boolean enabled, Drawable drawable) {
        button.setEnabled(enabled);
        button.setImageDrawable(!enabled ? convertDrawableToGrayScale(drawable) : drawable);
    }

    private static Drawable convertDrawableToGrayScale(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // mutate gives the drawable its own state, so the gray filter does not spread to other
        // users of the same resource.
        Drawable res = drawable.mutate();
        res.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
        return res;
    }

    /**
     * Scrolls smoothly to page 1, the cover art page.
     */
    private void showCoverArtIfNoVerses() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Shows the last reported position, moved forward by the time elapsed since that report when
     * playing. For example, a position of 30000 ms reported 2000 ms ago at speed 1.0 gives 32000.
     */
    private void updateProgress() {
        if (mLastPlaybackState == null) {
            return;
        }
        long currentPosition = mLastPlaybackState.getPosition();
        if (mLastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now and unless
            // paused, we can assume (delta * speed) + current position is approximately the
            // latest position. This ensure that we do not repeatedly call the getPlaybackState()
            // on MediaControllerCompat.
            long timeDelta = SystemClock.elapsedRealtime() -
                    mLastPlaybackState.getLastPositionUpdateTime();
            currentPosition += (int) timeDelta * mLastPlaybackState.getPlaybackSpeed();
        }
        mSeekbar.setProgress((int) currentPosition);
    }

    /**
     * Two pages over one track: page 0 holds the verses, page 1 the cover art.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private String mediaId, coverArtUrl;

        ViewPagerAdapter(FragmentManager fm, String mediaId, String coverArtUrl) {
            // Only the visible page is moved to the resumed state; the other stays started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mediaId = mediaId;
            this.coverArtUrl = coverArtUrl;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return ShabadVersesFragment.newInstance(mediaId, true);
                case 1:
                    return FullImageFragment.newInstance(coverArtUrl);
                default:
                    throw new IllegalArgumentException("Should not be more than 3 fragments");
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Runs the animator twice from 0 to -10 over one second each, dragging the pager by the
     * current value times animFactor on every frame: toward the next page on the first pass and
     * back on the second. The running check keeps calls from overlapping.
     */
    final void animateViewPager(final ViewPager viewPager) {
        if (animator.isRunning()) return;
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator.setIntValues(0, -10);
        animator.setDuration(1000);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(animation -> {
            int dragAmount = animFactor * (int) animation.getAnimatedValue();
            // A fake drag must be active before fakeDragBy is called, so it is begun on the first
            // frame.
            if(!viewPager.isFakeDragging()) {
                viewPager.beginFakeDrag();
            }
            viewPager.fakeDragBy(dragAmount);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending the fake drag lets the pager settle on a page.
                viewPager.endFakeDrag();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                animFactor = -1;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animFactor = 1;
            }
        });
        animator.start();
    }

    @Override
    public void scheduleShowCoverArt() {
        mHandler.postDelayed(scrollViewPager, SHOW_COVER_ART_INTERVAL);
    }

    @Override
    public void onTrackLikedOrUnliked(boolean liked) {
        favoriteButton.setChecked(liked);
    }

}
