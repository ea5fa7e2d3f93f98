/*
 * Runs user playlists end to end through the main activity. A track's drawer creates a playlist
 * and adds tracks to it, My Library opens it, and the edit screen renames and reorders it. The
 * playlist is then shuffled, loses one track and is deleted, and each step is checked against the
 * toasts shown and the user's playlists in Firestore. A second test imports the old playlists
 * found by username or email on a Browse page, once per user. Toast text is read through
 * ShadowToast, which the TextViewToast shadow supplies with a message view.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.sikhnet.android.snauthlib.Utils;
import com.symetro.activity.R;
import com.symetro.activity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UserPlaylistsTest.TextViewToast.class)
public class UserPlaylistsTest {

    /** A text toast as the app's target SDK (29) makes it: with the system's message view. */
    @Implements(Toast.class)
    public static class TextViewToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Builds the toast through Robolectric's own shadow, then gives it a TextView with the
            // system message id holding the text, so code that finds that view by id reads the
            // message.
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            toast.setView(message);
            return toast;
        }
    }

    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.setUp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settles once after the launch, before any test acts.
        TestSupport.waitFor(() -> true);
    }

    /** "Add to playlist" from the drawer of the search result at that row. */
    private UserPlaylistsAddActivity addToPlaylist(RecyclerView results, int position) {
        // The add screen is built by hand from the intent that the drawer's tap started, since
        // Robolectric only records activity starts.
        TestSupport.row(results, position).findViewById(R.id.rowMore).performClick();
        MyLibraryTest.drawer(main, "Add to My Library").findViewById(R.id.addToCustomPlaylistSection).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(UserPlaylistsAddActivity.class, intent).setup().get();
    }

    /** The track titles a playlist page lists (after its image and "Tracks" header). */
    private static List<String> tracks(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Starts at index 2 to skip the image and header rows, so a page of 3 items holds one
        // track.
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            titles.add(MyLibraryTest.text(TestSupport.row(list, i), R.id.rowTitle));
        }
        return titles;
    }

    private static List<DocumentSnapshot> userPlaylists(BaseActivity activity) {
        // getResult is read without waiting, which Tasks allows only once the query has completed,
        // so callers call this within or after a waitFor.
        return activity.firestoreService.getUserPlaylistsQuery(Utils.getFirebaseUser().getUid())
                .get().getResult().getDocuments();
    }

    @Test
    public void playlistIsCreatedFromTheDrawerFilledEditedAndDeleted() {
        View search = MyLibraryTest.tab(main, SearchFragment.class, R.id.navigation_search);
        ((EditText) search.findViewById(R.id.searchGmc)).setText("simran");
        RecyclerView results = search.findViewById(R.id.searchRecycler);
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() > 0);

        // A new playlist holding the track: an empty name is refused, a name creates it.
        UserPlaylistsAddActivity add = addToPlaylist(results, 6);
        // With no playlists yet, the add screen shows its empty message before the new-playlist
        // button is used.
        TestSupport.waitFor(() -> add.findViewById(R.id.noUserPlaylistsFound).getVisibility() == View.VISIBLE);
        add.findViewById(R.id.newPlaylistButton).performClick();
        TestSupport.waitFor(() -> true);
        DialogFragment nameDialog = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("PLAYLIST_NAME_DIALOG");
        EditText name = nameDialog.getView().findViewById(R.id.playlistNameEditText);
        assertEquals("Simran at First Light", name.getText().toString());
        // A name of spaces only counts as empty: the dialog reports an error and stays open.
        name.setText("  ");
        nameDialog.getView().findViewById(R.id.okButton).performClick();
        assertNotNull(name.getError());
        assertTrue(nameDialog.getDialog().isShowing());
        TestSupport.waitFor(() -> true);
        name.setText("Road Trip");
        nameDialog.getView().findViewById(R.id.okButton).performClick();
        // Once the playlist exists.
        TestSupport.waitFor(() -> "Track added to Road Trip".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        TestSupport.waitFor(() -> userPlaylists(add).size() == 1
                && userPlaylists(add).get(0).get("resource") != null);

        // My Library lists it under Playlists; it opens with its track.
        RecyclerView menu = MyLibraryTest.tab(main, MyLibraryFragment.class, R.id.navigation_myLibrary).findViewById(R.id.mainRecyclerView);
        // Row 3 of My Library's menu is taken as the Playlists entry once the menu has more than
        // three rows.
        TestSupport.waitFor(() -> menu.getAdapter().getItemCount() > 3);
        TestSupport.row(menu, 3).performClick();
        MyLibraryAllEntitiesActivity library = Robolectric.buildActivity(MyLibraryAllEntitiesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView entries = library.findViewById(R.id.mainRecycler);
        TestSupport.waitFor(() -> entries.getAdapter().getItemCount() == 1);
        TestSupport.row(entries, 0).performClick();
        ActivityController<PlaylistActivity> page = Robolectric.buildActivity(PlaylistActivity.class,
                shadowOf(library).getNextStartedActivity()).setup();
        PlaylistActivity playlist = page.get();
        RecyclerView list = playlist.findViewById(R.id.playlistRecycler);
        // Three items: the image, the Tracks header and the one track.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Road Trip", playlist.getTitle().toString());
        assertEquals(Arrays.asList("Simran at First Light"), tracks(list));

        // A second track goes into the chosen playlist; the same track again is refused.
        String second = MyLibraryTest.text(TestSupport.row(results, 7), R.id.rowTitle);
        // Each pass adds the track at row 7 to the only playlist offered: the first pass adds it
        // and the second is refused as a duplicate.
        for (String toast : new String[] {"Track added to Road Trip", "This track is already in the playlist."}) {
            UserPlaylistsAddActivity again = addToPlaylist(results, 7);
            RecyclerView choices = again.findViewById(R.id.mainRecycler);
            TestSupport.waitFor(() -> choices.getAdapter().getItemCount() == 1);
            TestSupport.row(choices, 0).performClick();
            TestSupport.waitFor(again::isFinishing);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        // The open playlist page updates to two tracks without being reopened.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Simran at First Light", second), tracks(list));

        // Edit: rename and drag the second track to the top, then save.
        shadowOf(playlist).clickMenuItem(R.id.main_more);
        TestSupport.waitFor(() -> playlist.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag") != null);
        playlist.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag").getView()
                .findViewById(R.id.editPlaylistSection).performClick();
        EditPlaylistActivity edit = Robolectric.buildActivity(EditPlaylistActivity.class,
                shadowOf(playlist).getNextStartedActivity()).setup().get();
        RecyclerView editList = edit.findViewById(R.id.editPlaylistRecycler);
        // The edit list holds only the two tracks, with no image or header, so positions 1 and 0
        // are the second and first track.
        TestSupport.waitFor(() -> editList.getAdapter().getItemCount() == 2);
        ((EditText) edit.findViewById(R.id.playlistNameEditText)).setText("Long Road");
        drag(editList, 1, 0);
        edit.findViewById(R.id.okButton).performClick();
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("Playlist saved", ShadowToast.getTextOfLatestToast());
        // The page that is still open must show both the new title and the swapped order.
        TestSupport.waitFor(() -> "Long Road".equals(playlist.getTitle().toString())
                && tracks(list).equals(Arrays.asList(second, "Simran at First Light")));

        // Remove the first track from its drawer.
        TestSupport.row(list, 2).findViewById(R.id.rowMore).performClick();
        MyLibraryTest.drawer(playlist, "Add to My Library").findViewById(R.id.removeTrackFromUserPlaylistSection)
                .performClick();
        assertEquals("Removed track from playlist", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Simran at First Light"), tracks(list));

        // Shuffle plays the playlist in the full-screen player.
        playlist.findViewById(R.id.okButton).performClick();
        // Shuffle is checked only by the player activity being started; peek leaves the intent in
        // place.
        TestSupport.waitFor(() -> {
            Intent next = shadowOf(playlist).peekNextStartedActivity();
            return next != null && FullScreenPlayerActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // Delete, after the confirmation.
        shadowOf(playlist).clickMenuItem(R.id.main_more);
        TestSupport.waitFor(() -> playlist.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag") != null);
        playlist.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag").getView()
                .findViewById(R.id.deletePlaylistSection).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(playlist::isFinishing);
        assertEquals("Playlist deleted", ShadowToast.getTextOfLatestToast());
        // The finished page is destroyed before the final wait for My Library and Firestore both
        // to be empty.
        page.pause().stop().destroy();
        TestSupport.waitFor(() -> entries.getAdapter().getItemCount() == 0 && userPlaylists(library).isEmpty());
    }

    /** Long-presses the row and drags it over the target row, as a finger would. */
    private static void drag(RecyclerView list, int from, int to) {
        View row = TestSupport.row(list, from);
        View target = TestSupport.row(list, to);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // targetY is the target's centre moved half a row further in the drag direction. Moving
        // row 1 to row 0 with 100 px rows at tops 0 and 100 gives y 150 and targetY 50 - 50 = 0.
        float targetY = target.getTop() + target.getHeight() / 2f + (to < from ? -row.getHeight() : row.getHeight()) / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper for a second with the finger down lets the long press be
        // recognised before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each of the four moves covers another quarter of the distance: from 150 to 0 they go to
        // 112.5, 75, 37.5 and 0.
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + (targetY - y) * step / 4, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, targetY, 0));
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void oldPlaylistsAreImportedOncePerUser() {
        View browse = MyLibraryTest.tab(main, BrowseFragment.class, R.id.navigation_browse);
        ((ViewPager) browse.findViewById(R.id.browseViewPager)).setCurrentItem(3);
        TestSupport.waitFor(() -> true);
        Fragment old = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BrowseFragment) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof MyOldPlaylistsFragment) old = child;
                }
            }
        }
        View page = old.getView();
        RecyclerView found = page.findViewById(R.id.playlistsRecycler);

        search(page, "listener@example.com", 2);
        assertEquals("My Morning Mix", MyLibraryTest.text(TestSupport.row(found, 0), R.id.rowTitle));
        page.findViewById(R.id.importButton).performClick();
        // Waits for both the confirmation dialog and the two imported playlists in Firestore.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && userPlaylists(main).size() == 2);
        assertEquals("Your old playlists have been added to My Library.", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        List<String> titles = new ArrayList<>();
        for (DocumentSnapshot playlist : userPlaylists(main)) titles.add((String) playlist.get("title"));
        assertTrue(titles.containsAll(Arrays.asList("My Morning Mix", "Long Drive")));
        // The document id is picked by the title's position, since titles was filled in the same
        // query order.
        String morning = userPlaylists(main).get(titles.indexOf("My Morning Mix")).getId();
        // The imported My Morning Mix must hold 5 tracks in Firestore.
        assertEquals(5, TestSupport.await(main.firestoreService.getUserPlaylistTracks(
                Utils.getFirebaseUser().getUid(), morning, Query.Direction.ASCENDING)).size());

        // The same user again is refused; another user is imported.
        page.findViewById(R.id.importButton).performClick();
        TestSupport.waitFor(() -> "The playlists of this user have already been imported."
                .equals(ShadowToast.getTextOfLatestToast()));
        search(page, "secondlistener", 1);
        page.findViewById(R.id.importButton).performClick();
        // The second user's single playlist brings the total from 2 to 3.
        TestSupport.waitFor(() -> userPlaylists(main).size() == 3);
    }

    /** Types a username or email and presses the keyboard's search key. */
    private static void search(View page, String usernameOrEmail, int playlists) {
        EditText user = page.findViewById(R.id.searchByProfile);
        user.setText(usernameOrEmail);
        // The keyboard's search action starts the lookup; the wait then requires the result list
        // to be visible with exactly the expected count.
        user.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = page.findViewById(R.id.playlistsRecycler);
        TestSupport.waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == playlists);
    }
}
