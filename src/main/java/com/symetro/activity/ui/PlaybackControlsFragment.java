/*
 * Shows a compact player bar for the host activity's media session, or for a saved LastPlayed item
 * when no session is usable. onStart calls onConnected when the activity has a
 * MediaControllerCompat. onConnected pulls the current metadata and playback state, registers a
 * callback for later changes and lets a tap on the bar open the full-screen player; onStop
 * unregisters that callback and halts progress updates. While the state is not none, paused or
 * stopped, a single-thread scheduler posts updateProgress to the main thread every second to move
 * the seek bar. onLastPlaybackMediaDetailsReceived switches the bar into resume mode, where the
 * play button starts the saved item through ClickNavigation.
 */
package com.symetro.activity.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symetro.activity.R;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.comm.PlayableWidgetItemsGetter;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.App;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.PageType;
import com.symetro.activity.model.music.LastPlayed;
import com.symetro.activity.util.DurationUtils;
import com.symetro.activity.util.StrUtils;
import com.squareup.picasso.Picasso;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import timber.log.Timber;

/**
 * Compact playback controls for the current or the last played media.
 */
public class PlaybackControlsFragment extends BaseFragment {

    /**
     * True from onLastPlaybackMediaDetailsReceived until the next onStart. While set, the play
     * button can replay lastPlayed and a tap on the bar opens nothing.
     */
    private boolean fromLastPlayedMedia;

    /**
     * Picks the stop icon over the pause icon and the radio full-screen activity over the track
     * one, and for radio the seek bar gets no real maximum.
     */
    private boolean isRadioPlaying;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.artist)
    TextView mSubtitle;
    @BindView(R.id.extra_info)
    TextView mExtraInfo;
    @BindView(R.id.album_art)
    ImageView mAlbumArt;
    @BindView(R.id.play_pause)
    ImageButton mPlayPause;

    @BindView(R.id.seekBarPlaybackControls)
    SeekBar seekBarPlaybackControls;

    @BindView(R.id.resumePlaybackText)
    TextView resumePlaybackText;

    @BindView(R.id.playbackControlsContainer)
    ViewGroup playbackControlsContainer;

    /**
     * Latest state from the controller; updateProgress extrapolates the current position from its
     * position and update time.
     */
    private PlaybackStateCompat lastPlaybackState;

    private LastPlayed lastPlayed;

    /**
     * Bound to the looper of the thread that constructs the fragment; posting mUpdateProgressTask
     * here keeps seek bar changes off the executor thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Only timing runs on this thread; it is shut down in onDestroy, after which
     * scheduleSeekbarUpdate schedules nothing.
     */
    private final ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();

    private ScheduledFuture<?> scheduledFuture;
    /**
     * One Runnable instance is reused for every post from the scheduler.
     */
    private final Runnable mUpdateProgressTask = this::updateProgress;

    @Inject
    ClickNavigation clickNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView, so clickNavigation is set before any
        // click can arrive; requireNonNull throws if the fragment has no activity.
        App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playback_controls, container, false);
        ButterKnife.bind(this, rootView);
        mPlayPause.setEnabled(true);

        // The listener consumes every touch, so the seek bar only shows progress and cannot be
        // dragged.
        seekBarPlaybackControls.setOnTouchListener((v, event) -> true);
        seekBarPlaybackControls.setProgress(0);

        return rootView;
    }

    @OnClick(R.id.play_pause)
    public void playPauseOnClick(View view) {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(getActivity());
        // The resume path runs only when the session is not usable (no controller, metadata or
        // state) and a LastPlayed has been received; otherwise the button drives the controller,
        // even in resume mode.
        if ((mediaController == null || mediaController.getMetadata() == null || mediaController.getPlaybackState() == null) && fromLastPlayedMedia) {
            // The saved type string decides the action: "Track" plays a track and any other value
            // plays a radio channel, while the radio flag is true only for "Radio".
            WidgetItem widgetItem =
                    WidgetItem.create(lastPlayed.title,
                            lastPlayed.subtitle,
                            null,
                            lastPlayed.totalDurationAsString,
                            lastPlayed.imageUrl,
                            lastPlayed.durationPlayedInMillis,
                            lastPlayed.lastPlayedType.equals("Track") ? ActionType.ActionTypePlayTrack : ActionType.ActionTypePlayRadioChannel,
                            lastPlayed.mediaUrl,
                            PageType.PageTypeStandardPage,
                            lastPlayed.lastPlayedType.equals("Radio"),
                            false,
                            lastPlayed.mediaId,
                            null);
            // The cast selects the navigate overload that takes a PlayableWidgetItemsGetter.
            clickNavigation.navigate(getActivity(), widgetItem, (PlayableWidgetItemsGetter) null);
        } else {
            // Without a controller the state counts as none, and playMedia does nothing.
            PlaybackStateCompat playbackState = mediaController == null ? null : mediaController.getPlaybackState();
            int state = playbackState == null
                    ? PlaybackStateCompat.STATE_NONE : playbackState.getState();
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            Timber.d("Play button pressed, in state %s", state);
            // None, paused and stopped start playback, and playing, buffering and connecting pause
            // it; any other state, such as error, makes the button do nothing.
            if (state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_NONE) {
                playMedia();
            } else if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_CONNECTING) {
                pauseMedia();
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Timber.d("fragment.onStart");
        // Every start leaves resume mode; onLastPlaybackMediaDetailsReceived has to be called
        // again to restore it.
        fromLastPlayedMedia = false;
        resumePlaybackText.setVisibility(View.GONE);
        // If no controller exists yet, the bar stays as it is until onConnected is called.
        if (MediaControllerCompat.getMediaController(getActivity()) != null) {
            onConnected();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("fragment.onStop");
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller != null) {
            // onConnected registers the callback on each call, so unregistering here keeps
            // callbacks from piling up across start and stop cycles.
            controller.unregisterCallback(mediaControllerCallback);
        }
        // onStart starts it again through onConnected while playing.
        stopSeekbarUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The executor is final and is shut down only here, so this fragment instance schedules no
        // progress updates after it is destroyed.
        mExecutorService.shutdown();
    }

    public void onConnected() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller != null) {
            // Reads the current values first, so the bar is correct before the callback reports
            // the next change.
            onMetadataChanged(controller.getMetadata());
            onPlaybackStateChanged(controller.getPlaybackState());
            controller.registerCallback(mediaControllerCallback);
            // In resume mode the bar gets the plain border and ignores taps; otherwise it gets the
            // selectable border and a tap opens the full-screen player.
            playbackControlsContainer.setBackgroundResource(fromLastPlayedMedia ? R.drawable.border_bottom : R.drawable.selectable_border_bottom);
            playbackControlsContainer.setOnClickListener(fromLastPlayedMedia ? null : playbackControlsContainerClickListener);
        }
    }

    /**
     * Puts the bar in resume mode for a saved item. It shows the title, subtitle and art with a
     * play icon, and for tracks it sets the seek bar to the saved position.
     */
    public void onLastPlaybackMediaDetailsReceived(LastPlayed lastPlayed) {
        mPlayPause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_play_arrow_black_36dp));
        mTitle.setText(lastPlayed.title);
        mSubtitle.setText(lastPlayed.subtitle);
        isRadioPlaying = lastPlayed.lastPlayedType.equals("Radio");
        if (StrUtils.notEmpty(lastPlayed.imageUrl)) { loadAlbumArt(Uri.parse(lastPlayed.imageUrl)); }
        fromLastPlayedMedia = true;
        this.lastPlayed = lastPlayed;
        playbackControlsContainer.setBackgroundResource(R.drawable.border_bottom);
        playbackControlsContainer.setOnClickListener(null);
        resumePlaybackText.setVisibility(View.VISIBLE);
        stopSeekbarUpdate();
        if (!isRadioPlaying) {
            // The maximum is the saved duration string parsed to milliseconds, which matches the
            // millisecond position used as progress.
            seekBarPlaybackControls.setMax((int) DurationUtils.getDurationInMillisFromString(lastPlayed.totalDurationAsString));
            // SeekBar clamps progress to its maximum, so a saved position beyond the parsed total
            // shows as a full bar.
            seekBarPlaybackControls.post(() -> seekBarPlaybackControls.setProgress((int) lastPlayed.durationPlayedInMillis));
        }
    }

    // Forwards playback state and metadata changes from the media controller
    private final MediaControllerCompat.Callback mediaControllerCallback =
            new MediaControllerCompat.Callback() {
                @Override
                public void onPlaybackStateChanged(final PlaybackStateCompat state) {
                    Timber.d("Received playback state change to state %s", state.getState());
                    PlaybackControlsFragment.this.onPlaybackStateChanged(state);
                }

                @Override
                public void onMetadataChanged(final MediaMetadataCompat metadata) {
                    // Null metadata is dropped here, before the log line reads its description.
                    if (metadata == null) {
                        return;
                    }

                    Timber.d("Received metadata state change to mediaId=" +
                            metadata.getDescription().getMediaId() + " song=" + metadata.getDescription().getTitle());
                    PlaybackControlsFragment.this.onMetadataChanged(metadata);
                }
            };

    private void onMetadataChanged(MediaMetadataCompat metadata) {
        // Returns early when the fragment is detached, since the views and the activity context
        // are needed below.
        if (getActivity() == null) {
            Timber.w("onMetadataChanged called when getActivity null,this should not happen if the callback was properly unregistered. Ignoring.");
            return;
        }
        if (metadata == null) { return; }
        // The flag is read from a string entry in the metadata; a missing key parses as false, so
        // the item counts as a track.
        isRadioPlaying = Boolean.parseBoolean(metadata.getString("IS_RADIO_CHANNEL"));
        // Radio gets a maximum of 0, so the seek bar stays empty for live streams.
        if (!isRadioPlaying) { updateDuration(metadata); } else { seekBarPlaybackControls.setMax(0); }
        mTitle.setText(metadata.getDescription().getTitle());
        mSubtitle.setText(metadata.getDescription().getSubtitle());
        if (metadata.getDescription().getIconUri() != null) {
            loadAlbumArt(metadata.getDescription().getIconUri());
        }
    }

    // Update the current media player state, optionally showing an error message.
    private void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (getActivity() == null) {
            Timber.w("onPlaybackStateChanged called when getActivity null,this should not happen if the callback was properly unregistered. Ignoring.");
            return;
        }
        if (state == null) {
            return;
        }
        // Only none, paused and stopped show the play icon; every other state, including error and
        // buffering, shows pause or stop and keeps progress updates scheduled.
        boolean enablePlay = false;
        lastPlaybackState = state;
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_STOPPED:
                enablePlay = true;
                stopSeekbarUpdate();
                break;
            case PlaybackStateCompat.STATE_ERROR:
                stopSeekbarUpdate();
                Timber.e("error playbackstate: %s", state.getErrorMessage());
                // The state's error message is shown to the user as a long toast.
                Toast.makeText(getActivity(), state.getErrorMessage(), Toast.LENGTH_LONG).show();
                break;
        }

        if (enablePlay) {
            mPlayPause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_play_arrow_black_36dp));
        } else {
            if (isRadioPlaying) { mPlayPause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_stop_black_36dp)); }
            else { mPlayPause.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_pause_black_36dp)); }
            scheduleSeekbarUpdate();
        }
    }

    private void updateDuration(MediaMetadataCompat metadata) {
        if (metadata == null) { return; }
        Timber.d("updateDuration called ");
        // The duration is in milliseconds and is cast to int, so it uses the same units as the
        // positions set in updateProgress.
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        seekBarPlaybackControls.setMax(duration);
    }

    private void scheduleSeekbarUpdate() {
        // Cancelling first keeps at most one repeating task alive, however often states arrive.
        stopSeekbarUpdate();
        if (!mExecutorService.isShutdown()) {
            // The first tick comes after 100 ms and the next ones every 1000 ms; the executor
            // thread only posts, and the seek bar changes on the handler's thread.
            scheduledFuture =
                    mExecutorService.scheduleAtFixedRate(
                            () -> mHandler.post(mUpdateProgressTask), 100, 1000, TimeUnit.MILLISECONDS);
        }
    }

    private void stopSeekbarUpdate() {
        if (scheduledFuture != null) {
            // cancel(false) lets a tick that is already running finish, so one update already
            // posted to the handler may still run.
            scheduledFuture.cancel(false);
        }
    }

    private void updateProgress() {
        if (lastPlaybackState == null) {
            return;
        }
        // getPosition is the position at the state's last update, not the position now.
        long currentPosition = lastPlaybackState.getPosition();
        if (lastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now; while
            // playing, (delta * speed) + current position is approximately the latest position.
            long timeDelta = SystemClock.elapsedRealtime() - lastPlaybackState.getLastPositionUpdateTime();
            // Example: a position of 10000 ms updated 1500 ms ago at speed 1.0 gives 11500 ms; in
            // any other state the stored position is shown unchanged.
            currentPosition += (int) timeDelta * lastPlaybackState.getPlaybackSpeed();
        }
        // SeekBar clamps the value to its maximum, so a radio stream with a maximum of 0 always
        // shows 0.
        seekBarPlaybackControls.setProgress((int) currentPosition);
    }

    private void playMedia() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller != null) {
            // Play and pause only send commands to the session; the icon and progress change when
            // the resulting state comes back through the callback.
            controller.getTransportControls().play();
        }
    }

    private void pauseMedia() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller != null) {
            controller.getTransportControls().pause();
        }
    }

    private void loadAlbumArt(Uri artUri) {
        // Picasso fits and crops the image to the view, rounds its corners and shows the
        // placeholder while the image loads.
        Picasso.get()
                .load(artUri)
                .fit()
                .centerCrop()
                .transform(new RoundedCornersTransformation(Constants.Ints.ROUNDED_CORNER_SMALL_RADIUS, 0))
                .placeholder(R.drawable.placeholder)
                .into(mAlbumArt);
    }

    private void setExtraInfo(String extraInfo) {
        if (extraInfo == null) {
            mExtraInfo.setVisibility(View.GONE);
        } else {
            mExtraInfo.setText(extraInfo);
            mExtraInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept as one field so onConnected can attach and detach the same listener.
     */
    private final View.OnClickListener playbackControlsContainerClickListener = view -> {
        Intent intent;
        // The radio flag from the latest metadata picks which full-screen activity opens.
        if (isRadioPlaying) { intent = FullScreenRadioPlayerActivity.getDefaultIntent(getActivity()); } else { intent = new Intent(getActivity(), FullScreenPlayerActivity.class); }
        // SINGLE_TOP reuses the player activity if it is already on top of the task instead of
        // starting a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        MediaMetadataCompat metadata = controller.getMetadata();
        // When the session has metadata, its description travels to the full-screen player as an
        // extra.
        if (metadata != null) {
            intent.putExtra(
                    MainActivity.EXTRA_CURRENT_MEDIA_DESCRIPTION, metadata.getDescription());
        }
        startActivity(intent);
        // Replaces the default activity transition with a slide-up animation.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    };
}
