/*
 * Opens AlbumActivity in Robolectric against the local API, the in-process media sessions and
 * Firestore. The first test covers the track list, recents, playing a track, the favourite toggle
 * and the artist link. The second covers a saved album opening checked and an unknown album
 * showing the error panel. The favourite button becoming visible serves as the sign that the page
 * has loaded.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sikhnet.android.snauthlib.Utils;
import com.symetro.activity.R;
import com.symetro.activity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** Whether My Library holds the entity, read through the app's own service. */
    static boolean saved(BaseActivity activity, String type, int id) {
        // Awaits the app's own lookup; an id of -1 means nothing is saved.
        return TestSupport.await(activity.firestoreService.getMyLibraryEntityByTypeAndId(
                Utils.getFirebaseUser().getUid(), type, id)).id != -1;
    }

    /** The resources of the recently opened list, newest first. */
    static java.util.List<String> recents(BaseActivity activity) {
        java.util.List<String> resources = new java.util.ArrayList<>();
        for (com.google.firebase.firestore.DocumentSnapshot document : activity.firestoreService
                .getRecentsQuery(Utils.getFirebaseUser().getUid()).get().getResult().getDocuments()) {
            // Collects each document's resource field, in the query's order.
            resources.add((String) document.get("resource"));
        }
        return resources;
    }

    @Test
    public void albumListsItsTracksPlaysOneAndIsSavedToMyLibrary() {
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, AlbumActivity.defaultIntent(
                RuntimeEnvironment.getApplication(), "gmc-ui/pages/album/21", "Morning Simran")).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.albumRecyclerView);
        View favourite = activity.findViewById(R.id.favoriteButton);
        // Waits for the page to load; the button appears only after a successful load.
        TestSupport.waitFor(() -> favourite.getVisibility() == View.VISIBLE);

        assertEquals("5 tracks", ((TextView) activity.findViewById(R.id.albumTrackCount)).getText().toString());
        assertEquals("Amar Pal Singh", ((TextView) activity.findViewById(R.id.albumArtist)).getText().toString());
        assertEquals(5, activity.getPlayableItems().size());
        // row scrolls the third position into view and waits until its holder exists.
        TextView thirdTitle = TestSupport.row(recycler, 2).findViewById(R.id.rowTitle);
        assertEquals("Simran of the Dawn", thirdTitle.getText().toString());
        // Opening the album has already put its path at the top of recents.
        assertEquals("gmc-ui/pages/album/21", recents(activity).get(0));

        // Tapping a track plays it within the album's queue.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The controller sees new metadata only after the in-process session service passes the
        // session's setMetadata on to controller callbacks; 103 is the media id the third track
        // plays with.
        TestSupport.waitFor(() -> {
            MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
            return controller != null && controller.getMetadata() != null
                    && "103".equals(controller.getMetadata().getDescription().getMediaId());
        });

        // The favourite toggle adds the album to My Library and removes it again.
        favourite.performClick();
        // saved awaits a fresh lookup on each check, so this polls until the write is visible.
        TestSupport.waitFor(() -> saved(activity, "album", 21));
        favourite.performClick();
        TestSupport.waitFor(() -> !saved(activity, "album", 21));

        // The artist line opens the artist's page.
        activity.findViewById(R.id.albumArtist).performClick();
        // Robolectric records the intent without starting the artist activity, and the test reads
        // it back.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gmc-ui/pages/artist/11", next.getStringExtra(ArtistActivity.EXTRA_RESOURCE_PATH));
    }

    @Test
    public void savedAlbumShowsCheckedAndApiErrorShowsReloadablePanel() {
        AlbumActivity first = Robolectric.buildActivity(AlbumActivity.class, AlbumActivity.defaultIntent(
                RuntimeEnvironment.getApplication(), "gmc-ui/pages/album/22", "Evening Light")).setup().get();
        View favourite = first.findViewById(R.id.favoriteButton);
        TestSupport.waitFor(() -> favourite.getVisibility() == View.VISIBLE);
        favourite.performClick();
        // Waits for the save so that the second activity finds it when it loads.
        TestSupport.waitFor(() -> saved(first, "album", 22));
        // A new activity for the same album must open with the toggle already checked from My
        // Library.
        AlbumActivity again = Robolectric.buildActivity(AlbumActivity.class, AlbumActivity.defaultIntent(
                RuntimeEnvironment.getApplication(), "gmc-ui/pages/album/22", "Evening Light")).setup().get();
        android.widget.ToggleButton toggle = again.findViewById(R.id.favoriteButton);
        TestSupport.waitFor(() -> toggle.getVisibility() == View.VISIBLE);
        assertTrue(toggle.isChecked());

        // An album the API does not know: the error panel replaces the page; Reload asks again.
        AlbumActivity missing = Robolectric.buildActivity(AlbumActivity.class, AlbumActivity.defaultIntent(
                RuntimeEnvironment.getApplication(), "gmc-ui/pages/album/99", "Gone")).setup().get();
        View error = missing.findViewById(R.id.error_container);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The page container is hidden while the error panel shows.
        assertEquals(View.GONE, missing.findViewById(R.id.root_container).getVisibility());
        missing.findViewById(R.id.reloadButton).performClick();
        // Reload shows the page container again at once; the retried request then fails and the
        // error panel returns.
        assertEquals(View.VISIBLE, missing.findViewById(R.id.root_container).getVisibility());
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The favourite button stays hidden because the page never loaded.
        assertFalse(missing.findViewById(R.id.favoriteButton).getVisibility() == View.VISIBLE);
    }
}
