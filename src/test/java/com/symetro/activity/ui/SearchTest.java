/*
 * Exercises the search tab of the main activity. Typing runs a debounced search whose results come
 * back grouped under type headers. A header's action opens a list of one type that can be shuffled
 * into the music service, and result rows open artist, album and playlist pages or play tracks.
 * setUp replaces RxJava's computation scheduler with a TestScheduler and tearDown restores it, so
 * each test moves time by hand through type. Analytics search events are counted to show when a
 * search was or was not sent.
 */
package com.symetro.activity.ui;

import static com.symetro.activity.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Drives the typing debounce (computation scheduler) so "nothing happened" is exact. */
    private final TestScheduler clock = new TestScheduler();
    private MainActivity main;
    private View searchTab;

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Every request for a computation scheduler returns the same TestScheduler, so debounced
        // work runs only when the clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> true);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_search);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchFragment) searchTab = fragment.getView();
        }
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Sets the query text and advances the virtual clock by 300 ms so the typing debounce can
     * fire. The recycler is returned for the caller to wait on, since results may still arrive
     * later.
     */
    private RecyclerView type(String text) {
        ((EditText) searchTab.findViewById(R.id.searchGmc)).setText(text);
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        return searchTab.findViewById(R.id.searchRecycler);
    }


    private static String text(View row, int id) {
        TextView text = row.findViewById(id);
        // Returns null for a view that is not VISIBLE, so a hidden section action is asserted as
        // null instead of by whatever text it still holds.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    /**
     * Counts every logged analytics event named "gmc_search" since the app started, so tests
     * compare the count before and after typing.
     */
    private static int searchEvents(MainActivity main) {
        int count = 0;
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(main).getLoggedEvents()) {
            if (event.first.equals("gmc_search")) count++;
        }
        return count;
    }

    /**
     * Waits until the session reports STATE_PLAYING before it reads the media id from the
     * metadata.
     */
    static String playingMediaId(MediaControllerCompat controller) {
        TestSupport.waitFor(() -> controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        return controller.getMetadata().getDescription().getMediaId();
    }

    @Test
    public void typingThreeCharactersSearchesGroupedByTypeAndClearEmpties() {
        int searches = searchEvents(main);
        // Two characters are below the search threshold: no rows appear and no search event is
        // logged.
        RecyclerView results = type("si");
        TestSupport.waitFor(() -> true);
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(searches, searchEvents(main));

        type("simran");
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() > 0);
        // 2 albums, 1 playlist, 10 of 13 tracks (the API's first page), each group under its header.
        assertEquals(16, results.getAdapter().getItemCount());
        assertEquals("Albums", text(row(results, 0), R.id.sectionTitle));
        // The Albums header shows no action, while the Tracks header, cut to 10 of 13, offers View
        // all.
        assertEquals(null, text(row(results, 0), R.id.sectionAction));
        assertEquals("Morning Simran", text(row(results, 1), R.id.rowTitle));
        assertEquals("Playlists", text(row(results, 3), R.id.sectionTitle));
        assertEquals("Tracks", text(row(results, 5), R.id.sectionTitle));
        assertEquals("View all Tracks", text(row(results, 5), R.id.sectionAction));
        assertEquals(searches + 1, searchEvents(main));

        View clear = searchTab.findViewById(R.id.clearSearchQuery);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Clearing empties the field and the results and hides the clear button again.
        clear.performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("", ((EditText) searchTab.findViewById(R.id.searchGmc)).getText().toString());
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void viewAllListsOneTypeAndShufflePlaysIt() {
        RecyclerView results = type("simran");
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() > 0);
        row(results, 5).findViewById(R.id.sectionAction).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAllActivity.class.getName(), intent.getComponent().getClassName());

        SearchAllActivity all = Robolectric.buildActivity(SearchAllActivity.class, intent).setup().get();
        RecyclerView list = all.findViewById(R.id.mainRecycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The full list has all 13 tracks, each with its More button shown.
        assertEquals(13, list.getAdapter().getItemCount());
        for (int i = 0; i < 13; i++) {
            assertEquals(View.VISIBLE, row(list, i).findViewById(R.id.rowMore).getVisibility());
        }
        assertEquals("Simran with the Sangat", text(row(list, 12), R.id.rowTitle));

        // Drains every service start recorded so far, so the next one read is the start sent by
        // the shuffle button.
        while (shadowOf(all).getNextStartedService() != null) {
            // the service starts that came before
        }
        all.findViewById(R.id.okButton).performClick();
        TestSupport.waitFor(() -> shadowOf(all).peekNextStartedService() != null);
        Intent start = shadowOf(all).getNextStartedService();
        assertTrue(start.getBooleanExtra(MusicService.EXTRA_SHUFFLE_AND_PLAY_NEW_QUEUE, false));
        assertEquals(FullScreenPlayerActivity.class.getName(),
                shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        // Robolectric records the service start without delivering it, so the intent is handed to
        // the test music service directly.
        TestSupport.musicService.onStartCommand(start, 0, 1);
        MediaControllerCompat controller = new MediaControllerCompat(all, TestSupport.musicService.getSessionToken());
        String playing = playingMediaId(controller);
        assertEquals(13, controller.getQueue().size());
        // Shuffle may start on any of the queued tracks, so only a range is checked for the first
        // media id.
        assertTrue(playing, Integer.parseInt(playing) >= 101 && Integer.parseInt(playing) <= 140);
    }

    @Test
    public void resultTapsOpenPagesAndPlayTracks() {
        RecyclerView results = type("sim");
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() > 0);
        // [Albums, 2 albums, Artists, Simrat Kaur, Playlists, Daily Simran, Tracks, 10 tracks]
        String[][] pages = {{"4", ArtistActivity.class.getName(), "gmc-ui/pages/artist/12"},
                {"1", AlbumActivity.class.getName(), "gmc-ui/pages/album/21"},
                {"6", PlaylistActivity.class.getName(), "gmc-ui/pages/playlist/31"}};
        Intent artist = null;
        for (String[] page : pages) {
            // With "sim" an Artists group appears and rows shift: 4 is the artist, 1 the first
            // album and 6 the playlist. Each tap must start the matching page with its resource
            // path under the artist page's extra key.
            row(results, Integer.parseInt(page[0])).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(page[1], intent.getComponent().getClassName());
            assertEquals(page[2], intent.getStringExtra(ArtistActivity.EXTRA_RESOURCE_PATH));
            // Only the first started intent, the artist page, is kept; it is then launched to
            // check that the name loads.
            if (artist == null) artist = intent;
        }
        TextView artistName = Robolectric.buildActivity(ArtistActivity.class, artist).setup().get()
                .findViewById(R.id.artistName);
        TestSupport.waitFor(() -> "Simrat Kaur".contentEquals(artistName.getText()));

        // Row 9 is the second track, after the Tracks header at row 7 and the first track at row
        // 8.
        row(results, 9).performClick();
        MediaControllerCompat controller = new MediaControllerCompat(main, TestSupport.musicService.getSessionToken());
        assertEquals("103", playingMediaId(controller));
        // Tapping a track queues the 10 shown tracks, not all 13 results.
        assertEquals(10, controller.getQueue().size());
    }
}
