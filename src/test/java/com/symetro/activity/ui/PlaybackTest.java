/*
 * Drives playback end to end under Robolectric: a track-row tap or a shuffle button starts
 * MusicService, and each test watches the outcome through a MediaControllerCompat built on the
 * service's session token. Helpers wait on that controller's playback state and metadata, advance
 * the main looper's clock to stand in for elapsed listening time, and hand started-service intents
 * to the service themselves, because Robolectric only records them. Fixtures come from
 * TestSupport.setUp before every test. The restart test swaps in a new service and a new
 * controller partway through.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Pair;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.TestSupport;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.LastPlayedPreferencesManager;
import com.symetro.activity.model.music.LastPlayed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Playback from a tapped track or a shuffled list: service, mini controls, player, queue, timer. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * Application from the Robolectric runtime, used as the context for the controller,
     * preferences, analytics and service-start intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every wait helper reads this controller. After TestSupport.musicService is replaced it must
     * be rebuilt, or the helpers keep reading the destroyed service's session.
     */
    private MediaControllerCompat session;

    @Before
    public void setUp() {
        // Sends Timber logging to the test output while the tests run.
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        // Must run before the next line, which reads TestSupport.musicService to get the session
        // token.
        TestSupport.setUp();
        session = new MediaControllerCompat(app, TestSupport.musicService.getSessionToken());
    }

    /** Album "Morning Simran" (tracks 101-105) as ClickNavigation opens it; taps a track row. */
    private AlbumActivity playFromAlbum(int position) {
        // The album's track ids run 101 to 105, so a row position maps to id 101 + position.
        Intent intent = AlbumActivity.defaultIntent(app, "gmc-ui/pages/album/21", "Morning Simran");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        RecyclerView recycler = album.findViewById(R.id.albumRecyclerView);
        // Waits until the adapter holds more than position items, so the row to tap exists;
        // position 0 needs at least one item.
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() > position);
        TestSupport.row(recycler, position).performClick();
        // Confirms the tapped row is what plays; for example, position 3 must play "104".
        waitPlaying(String.valueOf(101 + position));
        return album;
    }

    /**
     * Waits for STATE_PLAYING first, then checks the session metadata, so a different item that
     * reaches playing fails the assertion instead of passing silently.
     */
    private void waitPlaying(String mediaId) {
        waitState(PlaybackStateCompat.STATE_PLAYING);
        assertEquals(mediaId, session.getMetadata().getDescription().getMediaId());
    }

    private void waitState(int state) {
        // The playback state is null until the session first publishes one, hence the null check
        // before reading getState.
        TestSupport.waitFor(() -> session.getPlaybackState() != null && session.getPlaybackState().getState() == state);
    }

    /** The commands started for MusicService reach it, as the system delivers them. */
    private void deliverServiceCommands() {
        // Drains the shadow application's queue of started-service intents one by one, popping
        // each so none is delivered twice.
        Intent command;
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            // Intents for any other component are popped and dropped. Only MusicService commands
            // reach onStartCommand, with flags 0 and start id 1.
            if (MusicService.class.getName().equals(command.getComponent().getClassName())) {
                TestSupport.musicService.onStartCommand(command, 0, 1);
            }
        }
        // Runs the main-looper work the commands posted, so state changes are visible when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void play(Duration duration) {
        // Moves the paused main looper's clock forward by the duration and runs whatever falls
        // due, which advances the shadow media player and any scheduled updates.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static PlaybackControlsFragment controls(BaseActivity activity) {
        // Returns the first PlaybackControlsFragment among the activity's fragments; if there is
        // none, the test fails with an AssertionError.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlaybackControlsFragment) {
                return (PlaybackControlsFragment) fragment;
            }
        }
        throw new AssertionError("no playback controls");
    }

    private FullScreenPlayerActivity startPlayer(Intent intent) {
        // Checks that the intent the app started really targets the full-screen player before
        // building it.
        assertEquals(FullScreenPlayerActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenPlayerActivity player = Robolectric.buildActivity(FullScreenPlayerActivity.class, intent).setup().get();
        // The activity's media controller is set only once it has connected to the service, so
        // controls used after this return act on the live session.
        TestSupport.waitFor(() -> MediaControllerCompat.getMediaController(player) != null);
        return player;
    }

    /** The mini controls' tap opens the player. */
    private FullScreenPlayerActivity openPlayer(BaseActivity activity) {
        // The whole root view of the mini controls is the tap target that opens the player.
        controls(activity).getView().performClick();
        return startPlayer(shadowOf(activity).getNextStartedActivity());
    }

    private List<String> queueIds() {
        List<String> ids = new ArrayList<>();
        // Ids come back in the session's queue order, which the tests compare against expected
        // orders.
        for (MediaSessionCompat.QueueItem item : session.getQueue()) {
            ids.add(item.getDescription().getMediaId());
        }
        return ids;
    }

    @Test
    public void tappedTrackPlaysWithControlsNotificationAndRecords() {
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(app).getLoggedEvents();
        AlbumActivity album = playFromAlbum(0);
        assertEquals("Simran at First Light", session.getMetadata().getDescription().getTitle().toString());
        // Tapping one track queues the whole album in album order, not just that track.
        assertEquals(Arrays.asList("101", "102", "103", "104", "105"), queueIds());

        // Mini controls: the live item, its progress, and play/pause.
        View controls = controls(album).getView();
        assertTrue(controls(album).isVisible());
        assertEquals("Simran at First Light", ((TextView) controls.findViewById(R.id.title)).getText().toString());
        assertEquals("Amar Pal Singh", ((TextView) controls.findViewById(R.id.artist)).getText().toString());
        // Five seconds of looper time should move the mini controls' seek bar, which counts
        // milliseconds, to at least 5000.
        play(Duration.ofSeconds(5));
        SeekBar progress = controls.findViewById(R.id.seekBarPlaybackControls);
        TestSupport.waitFor(() -> progress.getProgress() >= 5000);
        // The same button toggles playback, so two clicks go from playing to paused and back to
        // playing.
        controls.findViewById(R.id.play_pause).performClick();
        waitState(PlaybackStateCompat.STATE_PAUSED);
        controls.findViewById(R.id.play_pause).performClick();
        waitState(PlaybackStateCompat.STATE_PLAYING);

        // Track info, analytics, the feedback count and the resume record.
        TestSupport.waitFor(() -> FirebaseAnalytics.getInstance(app).getLoggedEvents().stream()
                .skip(events.size()).anyMatch(e -> e.first.equals("gmc_track_play")
                        && "101".equals(String.valueOf(e.second.get("track_id")))));
        // After one play the feedback trigger count is 1; the default of -1 makes a missing key
        // fail rather than read as 0.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt(Constants.PreferenceKeys.PREF_APP_FEEDBACK_TRIGGER_COUNT, -1));
        LastPlayed lastPlayed = LastPlayedPreferencesManager.INSTANCE.get(
                Constants.PreferenceKeys.PREF_LAST_PLAYED_INFO, LastPlayed.class);
        // The resume record keeps the numeric id of the first album track and the type "Track".
        assertEquals(101, lastPlayed.mediaId);
        assertEquals("Track", lastPlayed.lastPlayedType);

        // The notification: title, pause and next; pause pauses, a media button plays again.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Takes the first notification the notification manager holds, which is the playback
        // notification here.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Simran at First Light", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Two actions, pause and next; index 0 is pause, and its saved intent is fed straight into
        // the service below.
        assertEquals(2, notification.actions.length);
        TestSupport.musicService.onStartCommand(shadowOf(notification.actions[0].actionIntent).getSavedIntent(), 0, 1);
        waitState(PlaybackStateCompat.STATE_PAUSED);
        // MediaButtonReceiver turns the play key event into a start of the media-button service,
        // which only reaches MusicService through deliverServiceCommands.
        new MediaButtonReceiver().onReceive(app, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));
        deliverServiceCommands();
        waitState(PlaybackStateCompat.STATE_PLAYING);

        // Its tap opens the app's start, which opens the player of what plays.
        Intent openUi = shadowOf(notification.contentIntent).getSavedIntent();
        // MainActivity is built from the notification's content intent and is expected to start
        // the player for the current item itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, openUi).setup().get();
        FullScreenPlayerActivity player = startPlayer(shadowOf(main).getNextStartedActivity());
        assertEquals("Simran at First Light", ((TextView) player.findViewById(R.id.line1)).getText().toString());

        // The app browses its own music.
        MediaBrowserCompat[] browser = new MediaBrowserCompat[1];
        List<MediaBrowserCompat.MediaItem> children = new ArrayList<>();
        browser[0] = new MediaBrowserCompat(app, new ComponentName(app, MusicService.class),
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        // Subscribes to the browser's root as soon as the connection is up;
                        // results gather in children.
                        browser[0].subscribe(browser[0].getRoot(), new MediaBrowserCompat.SubscriptionCallback() {
                            @Override
                            public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> items) {
                                children.addAll(items);
                            }
                        });
                    }
                }, null);
        browser[0].connect();
        // The browse tree's root must report five children.
        TestSupport.waitFor(() -> children.size() == 5);
    }

    @Test
    public void playerSkipsRepeatsAndStopsAtTheEnd() {
        // Position 3 is track "104", "Open Door", so next and the repeat steps below start one
        // item before the end of the queue.
        AlbumActivity album = playFromAlbum(3);
        FullScreenPlayerActivity player = openPlayer(album);
        assertEquals("Open Door", ((TextView) player.findViewById(R.id.line1)).getText().toString());
        // The track has no verses: the pager moves on to its cover.
        ViewPager pager = player.findViewById(R.id.viewPager);
        // The pager opens on page 0, the verses page. Once that page shows its no-verses view,
        // seven seconds later the pager has moved to page 1.
        assertEquals(0, pager.getCurrentItem());
        TestSupport.waitFor(() -> player.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShabadVersesFragment && f.getView() != null
                        && f.getView().findViewById(R.id.noVersesFound).getVisibility() == View.VISIBLE));
        play(Duration.ofSeconds(7));
        assertEquals(1, pager.getCurrentItem());

        // Seek, pause and play.
        SeekBar seekBar = player.findViewById(R.id.seekBar1);
        // Touch x sits 5% of the way along the bar's track, measured between its paddings; for
        // example, width 1000 with paddings 20 gives 20 + 0.05 * 960 = 68.
        float x = seekBar.getPaddingLeft() + 0.05f * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, seekBar.getHeight() / 2f, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, seekBar.getHeight() / 2f, 0));
        // The seek bar's progress after the touch is the seek target. The next assertion bounds
        // it, and the session position must then come within one second of it.
        long target = seekBar.getProgress();
        assertTrue(target > 10000 && target < 25000);
        TestSupport.waitFor(() -> Math.abs(session.getPlaybackState().getPosition() - target) < 1000);
        player.findViewById(R.id.play_pause).performClick();
        waitState(PlaybackStateCompat.STATE_PAUSED);
        player.findViewById(R.id.play_pause).performClick();
        waitPlaying("104");

        // Like, then "more": the track's actions, showing it liked.
        View like = player.findViewById(R.id.favoriteButton);
        // The like button appears only once the item has loaded, so the test waits before tapping
        // it.
        TestSupport.waitFor(() -> like.getVisibility() == View.VISIBLE);
        like.performClick();
        // The "more" menu item opens the track action dialog. Its follow text must read "remove
        // from my library", which shows the like just made.
        shadowOf(player).clickMenuItem(R.id.main_more);
        TestSupport.waitFor(() -> {
            Fragment more = player.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag");
            return more != null && more.getView() != null
                    && "Open Door".contentEquals(((TextView) more.getView().findViewById(R.id.itemTitle)).getText())
                    && player.getString(R.string.remove_from_my_library).contentEquals(
                            ((TextView) more.getView().findViewById(R.id.followOrLikeText)).getText());
        });
        player.findViewById(R.id.next).performClick();
        waitPlaying("105");
        // With the default repeat mode, next is disabled on the last queue item, "105".
        assertFalse(player.findViewById(R.id.next).isEnabled());
        player.findViewById(R.id.prev).performClick();
        waitPlaying("104");

        // Repeat one replays the item; repeat all goes from the last item to the first.
        player.findViewById(R.id.repeat).performClick();
        play(Duration.ofSeconds(31));
        waitPlaying("104");
        player.findViewById(R.id.repeat).performClick();
        play(Duration.ofSeconds(31));
        waitPlaying("105");
        // Under repeat all, next becomes enabled again on the last item, and running off the end
        // wraps to "101".
        assertTrue(player.findViewById(R.id.next).isEnabled());
        play(Duration.ofSeconds(31));
        waitPlaying("101");

        // Repeat none stops after the last item and forgets the resume record.
        player.findViewById(R.id.prev).performClick();
        waitPlaying("105");
        player.findViewById(R.id.repeat).performClick();
        play(Duration.ofSeconds(31));
        waitState(PlaybackStateCompat.STATE_STOPPED);
        // Stopping at the end of the queue with repeat none removes the resume record, so the
        // lookup returns null.
        assertNull(LastPlayedPreferencesManager.INSTANCE.get(
                Constants.PreferenceKeys.PREF_LAST_PLAYED_INFO, LastPlayed.class));
    }

    @Test
    public void shuffledListBecomesTheQueueAndSequenceRestoresIt() {
        // Before any list has been handed to the service, a shuffle request does nothing.
        TestSupport.musicService.onStartCommand(new Intent(app, MusicService.class)
                .putExtra(MusicService.EXTRA_SHUFFLE_AND_PLAY_NEW_QUEUE, true), 0, 1);
        // The artist page lists ten tracks, ids 101 to 110, which its shuffle button hands to the
        // service.
        Intent intent = ArtistActivity.defaultIntent(app, "gmc-ui/pages/artist/11");
        ArtistActivity artist = Robolectric.buildActivity(ArtistActivity.class, intent).setup().get();
        View shuffle = artist.findViewById(R.id.okButton);
        TestSupport.waitFor(() -> shuffle.getVisibility() == View.VISIBLE);
        shuffle.performClick();
        // The shuffle tap starts MusicService with the new queue; it only takes effect once
        // delivered here.
        deliverServiceCommands();
        FullScreenPlayerActivity player = startPlayer(shadowOf(artist).getNextStartedActivity());
        waitState(PlaybackStateCompat.STATE_PLAYING);
        List<String> sequence = Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108", "109", "110");
        List<String> shuffled = queueIds();
        // A different order that sorts back to the sequence means the queue has the same ten ids,
        // reordered.
        assertNotEquals(sequence, shuffled);
        assertEquals(sequence, sortedCopy(shuffled));
        assertEquals(shuffled.get(0), session.getMetadata().getDescription().getMediaId());

        // Shuffle off: the list's order, the item playing stays current.
        player.findViewById(R.id.shuffle).performClick();
        deliverServiceCommands();
        assertEquals(sequence, queueIds());
        String current = shuffled.get(0);
        // Queue item ids are positions in the unshuffled list. If "104" was playing, the active id
        // must be 3.
        assertEquals(sequence.indexOf(current), session.getPlaybackState().getActiveQueueItemId());
        // Shuffle on again: the item playing first, the rest in a new order.
        player.findViewById(R.id.shuffle).performClick();
        deliverServiceCommands();
        // Reshuffling puts the playing item at the head of the queue and keeps playback going.
        assertEquals(current, queueIds().get(0));
        assertEquals(sequence, sortedCopy(queueIds()));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getPlaybackState().getState());
    }

    /**
     * Sorts a copy by natural String order; for these three-digit ids, lexicographic order is also
     * numeric order.
     */
    private static List<String> sortedCopy(List<String> ids) {
        List<String> copy = new ArrayList<>(ids);
        copy.sort(null);
        return copy;
    }

    @Test
    public void sleepTimerPausesPlaybackWhenItRunsOut() {
        // Every data source reports one hour (3600000 ms) with no preparation delay, so the track
        // outlasts the 15-minute timer.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        FullScreenPlayerActivity player = openPlayer(playFromAlbum(0));
        ImageButton sleepTimer = player.findViewById(R.id.sleepTimer);
        sleepTimer.performClick();
        // Runs the pending fragment transaction so the sleep timer drawer can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SleepTimerDrawer drawer = (SleepTimerDrawer) player.getSupportFragmentManager()
                .findFragmentByTag("sleep.timer.dialog.tag");
        // With no timer running, the drawer hides its stop button.
        assertEquals(View.GONE, drawer.getView().findViewById(R.id.sleepTimerStopButton).getVisibility());
        // Picks the 15-minute option; the timer command to the service is then delivered by hand.
        drawer.getView().findViewById(R.id.sleepTimerOption15).performClick();
        deliverServiceCommands();
        play(Duration.ofSeconds(2));
        // The sleep timer icon becomes an animated drawable while a timer runs.
        assertTrue(sleepTimer.getDrawable() instanceof AnimatedVectorDrawableCompat);

        // Two seconds plus fourteen minutes is still short of 15 minutes, so playback continues;
        // one more minute passes the limit and the service pauses.
        play(Duration.ofMinutes(14));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getPlaybackState().getState());
        play(Duration.ofMinutes(1));
        waitState(PlaybackStateCompat.STATE_PAUSED);
        // When the timer runs out, the icon goes back to a non-animated drawable.
        assertFalse(sleepTimer.getDrawable() instanceof AnimatedVectorDrawableCompat);
    }

    @Test
    public void miniControlsResumeTheLastPlayedItemAfterARestart() {
        // Position 2 plays "103", "Simran of the Dawn". Finishing the album leaves only the
        // service playing.
        playFromAlbum(2).finish();
        play(Duration.ofSeconds(12));
        // The save every 5 s while it plays holds how far it has played by now.
        TestSupport.waitFor(() -> LastPlayedPreferencesManager.INSTANCE.get(Constants.PreferenceKeys
                .PREF_LAST_PLAYED_INFO, LastPlayed.class).durationPlayedInMillis >= 12000);
        // A new process: the service starts again with nothing playing.
        TestSupport.musicService.onDestroy();
        // A fresh service instance stands for the restarted process, and the following lines point
        // binds and the controller at it.
        TestSupport.musicService = Robolectric.buildService(MusicService.class).create().get();
        // Clients binding to MusicService now receive the new service's binder, so the activities
        // below connect to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                TestSupport.musicService.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        session = new MediaControllerCompat(app, TestSupport.musicService.getSessionToken());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> controls(main).isVisible());
        View controls = controls(main).getView();
        assertEquals("Simran of the Dawn", ((TextView) controls.findViewById(R.id.title)).getText().toString());
        // With nothing playing, the mini controls show the resume label and the saved item's title
        // from the resume record.
        assertEquals(View.VISIBLE, controls.findViewById(R.id.resumePlaybackText).getVisibility());
        SeekBar progress = controls.findViewById(R.id.seekBarPlaybackControls);
        // Progress comes from the saved position, at least the 12000 ms waited for above, and
        // under 13000 ms.
        TestSupport.waitFor(() -> progress.getProgress() >= 12000);
        assertTrue(progress.getProgress() < 13000);
        // Play on the mini controls reloads "103" and seeks to the saved position instead of
        // starting from zero.
        controls.findViewById(R.id.play_pause).performClick();
        waitPlaying("103");
        assertEquals("Simran of the Dawn", session.getMetadata().getDescription().getTitle().toString());
        // The player starts where it was left.
        TestSupport.waitFor(() -> session.getPlaybackState().getPosition() >= 12000);
        assertTrue(session.getPlaybackState().getPosition() < 13000);
    }

    @Test
    public void queueScreenJumpsToAnItem() {
        FullScreenPlayerActivity player = openPlayer(playFromAlbum(0));
        player.findViewById(R.id.playingQueue).performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        PlayingQueueActivity queue = Robolectric.buildActivity(PlayingQueueActivity.class, intent).setup().get();
        RecyclerView list = queue.findViewById(R.id.playingQueueRecycler);
        // Waits for all five items and for row 3's view holder to be bound, so its view can be
        // read and clicked.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(3) != null);
        View item = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Open Door", ((TextView) item.findViewById(R.id.queueItemTitle)).getText().toString());
        // Tapping a queue row jumps playback to that item, and the open player's title follows it.
        item.performClick();
        waitPlaying("104");
        TestSupport.waitFor(() -> "Open Door".contentEquals(((TextView) player.findViewById(R.id.line1)).getText()));
    }
}
