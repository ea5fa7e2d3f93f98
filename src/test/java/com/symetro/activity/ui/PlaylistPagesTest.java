/*
 * Walks the Browse tab into a playlist category and then into a catalogue playlist, checking the
 * intents passed between the screens and what each page shows. Small helpers read a TextView by
 * id, wait for a page image by stepping the main looper in 200 ms slices, and open the same
 * catalogue playlist until its follow button and ten playable items are ready. Library and recents
 * checks use AlbumActivityTest's helpers, tile lookups use HomeTest's, and the playing-item check
 * uses SearchTest's. The shuffle command is handed to MusicService by hand, then read back through
 * a controller on its session.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Catalogue playlists and playlist categories, as reached from the Browse tab. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistPagesTest {

    @Before
    public void setUp() {
        // Resets the shared fixtures, including TestSupport.musicService, before each test.
        TestSupport.setUp();
    }

    private static String text(View view, int id) {
        // Casts the found view to TextView, so an id that names any other kind of view throws
        // ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the image the page loaded (Picasso hands over finished images in 200 ms batches). */
    private static void loaded(ImageView image) {
        TestSupport.waitFor(() -> {
            // Each check advances the looper by one 200 ms batch before looking at the drawable,
            // so waiting alone is enough to let an image arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return image.getDrawable() != null;
        });
    }

    @Test
    public void categoryFromBrowseShowsBannerTitleAndItsPlaylistsInAGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> true);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_browse);
        // Finds the Browse tab's FeaturedPlaylistsFragment among the main activity's fragments and
        // uses its list.
        RecyclerView browse = HomeTest.find(FeaturedPlaylistsFragment.class, main.getSupportFragmentManager()
                .getFragments()).getView().findViewById(R.id.mainRecyclerView);
        TestSupport.waitFor(() -> browse.getAdapter().getItemCount() > 0);
        // The tile strip is the row just after the "Playlists" header, and it is itself a
        // RecyclerView.
        RecyclerView tiles = (RecyclerView) TestSupport.row(browse, HomeTest.positionOf(browse, "Playlists") + 1);
        TestSupport.row(tiles, HomeTest.positionOf(tiles, "Morning")).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaylistCategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The category page gets its resource path through an intent extra.
        assertEquals("gmc-ui/pages/category/51", intent.getStringExtra(PlaylistCategoryActivity.EXTRA_RESOURCE_PATH));

        PlaylistCategoryActivity category = Robolectric.buildActivity(PlaylistCategoryActivity.class, intent)
                .setup().get();
        RecyclerView grid = category.findViewById(R.id.mainRecyclerView);
        // The label, the "Playlists" header and the category's two playlists.
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // The category label becomes the activity title.
        assertEquals("Morning", category.getTitle().toString());
        ImageView banner = category.findViewById(R.id.collapsingImage);
        loaded(banner);
        // Row 0 is the label, row 1 the "Playlists" header, and rows 2 and 3 are the two playlist
        // tiles.
        assertEquals("Playlists to start the day", text(TestSupport.row(grid, 0), R.id.labelSubtitle));
        View first = TestSupport.row(grid, 2);
        View second = TestSupport.row(grid, 3);
        assertEquals("Daily Simran", text(first, R.id.tileTitle));
        assertEquals("Kirtan Favourites", text(second, R.id.tileTitle));
        // Side by side: two columns of one row.
        assertEquals(first.getTop(), second.getTop());
        // Same top edge and the second tile starting at or past the first tile's right edge show
        // two columns in one row.
        assertTrue(second.getLeft() >= first.getRight());

        first.performClick();
        Intent playlist = shadowOf(category).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), playlist.getComponent().getClassName());
        // The playlist page receives its resource path and display name as extras.
        assertEquals("gmc-ui/pages/playlist/31", playlist.getStringExtra(PlaylistActivity.EXTRA_RESOURCE_PATH));
        assertEquals("Daily Simran", playlist.getStringExtra(PlaylistActivity.EXTRA_PLAYLIST_NAME));
    }

    private static PlaylistActivity openPlaylist() {
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, PlaylistActivity.defaultIntent(
                RuntimeEnvironment.getApplication(), "gmc-ui/pages/playlist/31", "Daily Simran")).setup().get();
        // Both the follow button and the ten playable items must be ready before tests click or
        // read them.
        TestSupport.waitFor(() -> activity.findViewById(R.id.followButton).getVisibility() == View.VISIBLE
                && activity.getPlayableItems().size() == 10);
        return activity;
    }

    @Test
    public void cataloguePlaylistFollowsIntoMyLibraryAndShufflesItsTracksIntoThePlayer() {
        PlaylistActivity activity = openPlaylist();
        // Name and type are read from the decor view, which holds the whole window's views.
        assertEquals("Daily Simran", text(activity.getWindow().getDecorView(), R.id.playlistName));
        assertEquals("Curated playlist", text(activity.getWindow().getDecorView(), R.id.playlistType));
        ImageView image = activity.findViewById(R.id.playlistImage);
        loaded(image);
        // Opening the playlist puts its path first in the recents list.
        assertEquals("gmc-ui/pages/playlist/31", AlbumActivityTest.recents(activity).get(0));
        Menu menu = shadowOf(activity).getOptionsMenu();
        // On a catalogue playlist the info menu item shows and the more item is hidden; tapping
        // info opens the InfoDialog.
        assertTrue(menu.findItem(R.id.main_info).isVisible());
        assertFalse(menu.findItem(R.id.main_more).isVisible());
        shadowOf(activity).clickMenuItem(R.id.main_info);
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("info.dialog.tag") instanceof InfoDialog);

        // Follow puts it in My Library; it opens followed; unfollow takes it out.
        activity.findViewById(R.id.followButton).performClick();
        // Follow shows a toast at once; the saved-library entry is then awaited.
        assertEquals("Added playlist to My Library", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> AlbumActivityTest.saved(activity, "playlist", 31));
        // A second open of the same playlist must start with follow checked, read from the
        // library.
        PlaylistActivity again = openPlaylist();
        ToggleButton follow = again.findViewById(R.id.followButton);
        assertTrue(follow.isChecked());
        follow.performClick();
        assertEquals("Removed playlist from My Library", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> !AlbumActivityTest.saved(again, "playlist", 31));

        // Shuffle play hands the playlist's tracks to the service and opens the full-screen player.
        while (shadowOf(again).getNextStartedService() != null) {
            // the service starts that came before
        }
        // Start intents queued earlier are drained first, so the one taken after this tap is the
        // shuffle command.
        again.findViewById(R.id.okButton).performClick();
        TestSupport.waitFor(() -> shadowOf(again).peekNextStartedService() != null);
        Intent start = shadowOf(again).getNextStartedService();
        // The shuffle command carries the flag that tells the service to shuffle the new list and
        // play it.
        assertTrue(start.getBooleanExtra(MusicService.EXTRA_SHUFFLE_AND_PLAY_NEW_QUEUE, false));
        assertEquals(FullScreenPlayerActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The command is delivered by hand, and the state is then read through a new controller on
        // the service's session.
        TestSupport.musicService.onStartCommand(start, 0, 1);
        MediaControllerCompat controller = new MediaControllerCompat(again, TestSupport.musicService.getSessionToken());
        String playing = SearchTest.playingMediaId(controller);
        assertEquals(10, controller.getQueue().size());
        // The playing id must be one of the playlist's ten track ids; the id is passed as the
        // failure message.
        assertTrue(playing, Arrays.asList("101", "103", "105", "107", "112", "116", "124", "128", "134", "138")
                .contains(playing));
    }
}
