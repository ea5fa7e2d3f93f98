/*
 * Robolectric tests of the artist page and the all-tracks page it leads to, each test starting
 * from TestSupport.setUp. openArtist builds the artist page for one fixed resource path and
 * returns only once the follow toggle shows, so the tests can read the header, click and poll
 * lists straight away. Pages that the app starts are not launched by Robolectric; the tests take
 * the recorded intent from the shadow activity and build that page themselves. Follow state is
 * checked through AlbumActivityTest.saved, and the second open of the page reads back what the
 * first one saved.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symetro.activity.R;
import com.symetro.activity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArtistActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * Builds a new ArtistActivity on each call, so a test that opens twice gets two separate pages
     * that share only the saved library state.
     */
    private static ArtistActivity openArtist() {
        ArtistActivity artist = Robolectric.buildActivity(ArtistActivity.class, ArtistActivity.defaultIntent(
                RuntimeEnvironment.getApplication(), "gmc-ui/pages/artist/11")).setup().get();
        // The visible follow button stands for a finished load; assertions made before it could
        // see an empty header.
        TestSupport.waitFor(() -> artist.findViewById(R.id.followButton).getVisibility() == View.VISIBLE);
        return artist;
    }

    @Test
    public void artistPageShowsTheArtistAndFollowsAndUnfollows() {
        ArtistActivity artist = openArtist();
        assertEquals("Amar Pal Singh", ((TextView) artist.findViewById(R.id.artistName)).getText().toString());
        assertEquals(View.VISIBLE, artist.findViewById(R.id.okButton).getVisibility());
        // The shuffle plays every track of the artist, not just the top ones on the page.
        TestSupport.waitFor(() -> artist.getPlayableItems().size() == 10);
        // Opening the page puts its own resource path first in the recents list.
        assertEquals("gmc-ui/pages/artist/11", AlbumActivityTest.recents(artist).get(0));

        View follow = artist.findViewById(R.id.followButton);
        // The save happens after the click returns, so the wait polls the stored record for kind
        // "artist" and id 11 until it exists.
        follow.performClick();
        TestSupport.waitFor(() -> AlbumActivityTest.saved(artist, "artist", 11));
        // A followed artist opens followed.
        ArtistActivity again = openArtist();
        // This page was built after the follow was saved, so a checked toggle shows it loads the
        // state; its own click then removes the record.
        assertTrue(((android.widget.ToggleButton) again.findViewById(R.id.followButton)).isChecked());
        again.findViewById(R.id.followButton).performClick();
        TestSupport.waitFor(() -> !AlbumActivityTest.saved(again, "artist", 11));
    }

    @Test
    public void seeAllListsTheArtistsTracksAndSearchNarrowsThem() {
        ArtistActivity artist = openArtist();
        RecyclerView artistRecycler = artist.findViewById(R.id.mainRecyclerView);
        // No view holder exists until the list has laid out its first row.
        TestSupport.waitFor(() -> artistRecycler.findViewHolderForAdapterPosition(0) != null);
        // The section action only records an intent here, which getNextStartedActivity hands back.
        artistRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sectionAction).performClick();
        Intent seeAll = shadowOf(artist).getNextStartedActivity();
        assertEquals(ArtistSeeAllActivity.class.getName(), seeAll.getComponent().getClassName());

        // Built from the recorded intent, so the page gets exactly the path the artist page
        // passed.
        ArtistSeeAllActivity page = Robolectric.buildActivity(ArtistSeeAllActivity.class, seeAll).setup().get();
        RecyclerView recycler = page.findViewById(R.id.mainRecycler);
        // The header and the artist's ten tracks.
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 11);
        assertEquals(View.VISIBLE, page.findViewById(R.id.searchSection).getVisibility());
        // Playable items leave out the header row, so this is one less than the adapter's 11.
        assertEquals(10, page.getPlayableItems().size());

        EditText search = page.findViewById(R.id.searchTracks);
        // Mixed case with spaces around it still matches: 5 rows means the header plus four
        // matching tracks, so the query is trimmed and compared without case.
        search.setText("  SIMRAN ");
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 5);
        // Position 1 is the first track after the header.
        TestSupport.waitFor(() -> recycler.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Simran at First Light", ((TextView) recycler.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.rowTitle)).getText().toString());
        // After the editor's search action, typing a new query still filters, as the next wait
        // shows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.setText("no such track");
        // With no match only the header stays, so the count is 1, not 0.
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 1);

        // Clear empties the box and brings the whole list back at once.
        View clear = page.findViewById(R.id.clearSearchQuery);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(11, recycler.getAdapter().getItemCount());
        // The clear button hides some time after the click, so it is polled rather than asserted.
        TestSupport.waitFor(() -> clear.getVisibility() == View.GONE);
    }

    @Test
    public void tracksPageThatFailedToLoadCanBeReloadedAgainAndAgain() {
        // With the API at this address the page's request fails, so the error panel is what it
        // shows.
        System.setProperty("local.api.url", "http://127.0.0.1:1");
        ArtistSeeAllActivity page = Robolectric.buildActivity(ArtistSeeAllActivity.class, ArtistSeeAllActivity
                .defaultIntent(RuntimeEnvironment.getApplication(), "gmc-ui/pages/artist/11/tracks")).setup().get();
        View error = page.findViewById(R.id.error_container);
        // Three rounds of wait-for-error then reload; every reload must fail again and bring the
        // panel back, giving the setup code several runs in which to stack decorations.
        for (int i = 0; i < 3; i++) {
            TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
            page.findViewById(R.id.reloadButton).performClick();
        }
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Only the start offset goes, once: the end offset and the grid spacing stay.
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.mainRecycler)).getItemDecorationCount());
    }
}
