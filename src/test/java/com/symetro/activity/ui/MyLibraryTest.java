/*
 * Robolectric tests of the My Library tab and what feeds it: liking a track from its action
 * drawer, saving albums from their pages, opening albums to make recents, and the info dialog
 * reached from the main menu. setUp builds one MainActivity per test after TestSupport.setUp, and
 * tab selects a bottom navigation item and returns the matching fragment's view. drawer polls
 * until the track action drawer's like label shows the expected text, so callers act only once the
 * library lookup has answered. Library entries open MyLibraryAllEntitiesActivity through the
 * intent the activity records, which the tests build by hand.
 */
package com.symetro.activity.ui;

import static com.symetro.activity.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symetro.activity.R;
import com.symetro.activity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MyLibraryTest {

    /**
     * Built anew in setUp for every test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.setUp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settle step so the tabs have their content before any test selects one.
        TestSupport.waitFor(() -> true);
    }

    /** The view of the main screen's tab, once selected in the bottom navigation. */
    static View tab(MainActivity main, Class<? extends Fragment> type, int navigationId) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(navigationId);
        // Checks only the activity's direct fragments, unlike HomeTest.find; when none matches,
        // the AssertionError names the type.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + type);
    }


    static String text(View view, int id) {
        // Throws if the id is missing or is not a TextView, failing the test at that point.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The drawer that the tap opened, once its Firestore lookup has set the like toggle. */
    static View drawer(androidx.fragment.app.FragmentActivity activity, String likeText) {
        // The tag's fragment, its view and the label must all be ready together; passing the label
        // expected after a change makes this also wait for that change.
        TestSupport.waitFor(() -> {
            Fragment drawer = activity.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag");
            return drawer != null && drawer.getView() != null
                    && likeText.equals(text(drawer.getView(), R.id.followOrLikeText));
        });
        return activity.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag").getView();
    }

    @Test
    public void likedTrackIsListedUnderTracksUntilUnliked() {
        View search = tab(main, SearchFragment.class, R.id.navigation_search);
        ((EditText) search.findViewById(R.id.searchGmc)).setText("simran");
        RecyclerView results = search.findViewById(R.id.searchRecycler);
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() > 0);
        // A tap before the drawer's library lookup has answered has no record to save: nothing changes.
        TestScheduler lookup = new TestScheduler();
        // The io scheduler is routed to a TestScheduler that runs nothing until triggerActions,
        // holding back the drawer's lookup while the drawer opens.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> lookup);
        // Row 6 of the results is the track whose title is checked below.
        row(results, 6).findViewById(R.id.rowMore).performClick();
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag") != null
                && main.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag").getView() != null);
        // The default io scheduler is restored once the drawer's view exists; work already queued
        // on the test scheduler stays there until triggered.
        RxJavaPlugins.setIoSchedulerHandler(null);
        View early = main.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag").getView();
        early.findViewById(R.id.addToMyLibrarySection).performClick();
        // The label is still empty, so the early tap left nothing saved.
        assertEquals("", text(early, R.id.followOrLikeText));
        // Releasing the held lookup lets the drawer fill its label with the add text.
        lookup.triggerActions();
        View drawer = drawer(main, "Add to My Library");
        assertEquals("Simran at First Light", text(drawer, R.id.itemTitle));
        drawer.findViewById(R.id.addToMyLibrarySection).performClick();
        assertEquals("Added track to My Library", ShadowToast.getTextOfLatestToast());
        // Adding shows a toast and flips the label in place, without reopening the drawer.
        assertEquals("Remove from My Library", text(drawer, R.id.followOrLikeText));

        View library = tab(main, MyLibraryFragment.class, R.id.navigation_myLibrary);
        RecyclerView menu = library.findViewById(R.id.mainRecyclerView);
        // More than one item means the menu has loaded; row 0 is Tracks and starts the all-tracks
        // page.
        TestSupport.waitFor(() -> menu.getAdapter().getItemCount() > 1);
        row(menu, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        MyLibraryAllEntitiesActivity tracks = Robolectric.buildActivity(MyLibraryAllEntitiesActivity.class, intent)
                .setup().get();
        RecyclerView list = tracks.findViewById(R.id.mainRecycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The page title carries the count in brackets.
        assertEquals("My Tracks (1)", tracks.getTitle().toString());
        row(list, 0).findViewById(R.id.rowMore).performClick();
        // This drawer is opened from the tracks page, so its label already reads remove.
        drawer(tracks, "Remove from My Library").findViewById(R.id.addToMyLibrarySection).performClick();
        assertEquals("Removed track from My Library", ShadowToast.getTextOfLatestToast());
        // Removing drops the row from the open list, and the empty message takes its place.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("Nothing in My Tracks yet.", text(tracks.getWindow().getDecorView(), R.id.noMyLibraryEntitiesFound));
    }

    /** The My Library list, loaded with the menu, the title and that many recents. */
    private RecyclerView library(int recents) {
        RecyclerView menu = tab(main, MyLibraryFragment.class, R.id.navigation_myLibrary).findViewById(R.id.mainRecyclerView);
        // Six fixed items, the five menu entries plus the recently played title, then one per
        // recent; one opened album gives 7.
        TestSupport.waitFor(() -> menu.getAdapter().getItemCount() == 6 + recents);
        return menu;
    }

    /**
     * A visible favorite button marks a loaded album page; the open also records the album as a
     * recent, which library(1) relies on.
     */
    private static AlbumActivity openAlbum(String id, String title) {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, AlbumActivity.defaultIntent(
                RuntimeEnvironment.getApplication(), "gmc-ui/pages/album/" + id, title)).setup().get();
        TestSupport.waitFor(() -> album.findViewById(R.id.favoriteButton).getVisibility() == View.VISIBLE);
        return album;
    }

    @Test
    public void libraryTabListsTheMenuThenTheRecentsAndARecentOpensItsPage() {
        openAlbum("22", "Evening Light");
        RecyclerView menu = library(1);
        String[] titles = {"Tracks", "Albums", "Artists", "Playlists", "Radios"};
        // Rows 0 to 4 are the menu entries in this order; row 5 is the section title and row 6 the
        // recent.
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(menu, i), R.id.menuTitle));
        }
        assertEquals("Recently played", text(row(menu, 5), R.id.sectionTitle));
        assertEquals("Evening Light", text(row(menu, 6), R.id.rowTitle));
        row(menu, 6).performClick();
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("gmc-ui/pages/album/22", album.getStringExtra(AlbumActivity.EXTRA_RESOURCE_PATH));
    }

    @Test
    public void savedAlbumsAreListedNewestFirstAndTheFilterNarrowsThem() {
        // Album 21 is saved first and 22 second, and each save is confirmed before the next, so
        // their order is fixed.
        for (String[] saved : new String[][] {{"21", "Morning Simran"}, {"22", "Evening Light"}}) {
            AlbumActivity album = openAlbum(saved[0], saved[1]);
            album.findViewById(R.id.favoriteButton).performClick();
            TestSupport.waitFor(() -> AlbumActivityTest.saved(album, "album", Integer.parseInt(saved[0])));
        }
        // Two recents are expected now; row 1 is the Albums entry.
        row(library(2), 1).performClick();
        MyLibraryAllEntitiesActivity albums = Robolectric.buildActivity(MyLibraryAllEntitiesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = albums.findViewById(R.id.mainRecycler);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("My Albums (2)", albums.getTitle().toString());
        // Newest first puts album 22, saved last, at the top.
        assertEquals("Evening Light", text(row(list, 0), R.id.rowTitle));

        EditText filter = albums.findViewById(R.id.searchTracks);
        // Leading and trailing spaces and upper case still match the one morning album.
        filter.setText(" MORNING ");
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Morning Simran", text(row(list, 0), R.id.rowTitle));
        filter.setText("no such album");
        // This list has no header row, so no match leaves zero items.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        albums.findViewById(R.id.clearSearchQuery).performClick();
        // Clear restores both albums at once, with no wait.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("", filter.getText().toString());
    }

    @Test
    public void infoItemShowsVersionAndUserAndOffersFeedbackMailAndDonateLink() {
        // clickMenuItem fires the options item without showing a menu.
        shadowOf(main).clickMenuItem(R.id.main_info);
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("info.dialog.tag") != null);
        InfoDialog info = (InfoDialog) main.getSupportFragmentManager().findFragmentByTag("info.dialog.tag");
        View dialog = info.getView();
        assertEquals("Version 2.7.2012201215", text(dialog, R.id.appVersion));
        assertEquals("User: " + TestSupport.EMAIL, text(dialog, R.id.authUserText));

        // Without a mail app feedback does nothing; with one it opens a mail to fill in.
        dialog.findViewById(R.id.feedbackButton).performClick();
        TestSupport.waitFor(() -> true);
        org.junit.Assert.assertNull(shadowOf(main).getNextStartedActivity());
        // A mail app is registered for SENDTO with a mailto URI so the second click resolves.
        android.content.pm.ResolveInfo mail = new android.content.pm.ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "mail";
        mail.activityInfo.name = "Mail";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")), mail);
        dialog.findViewById(R.id.feedbackButton).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("App feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body starts with the version line, followed by the device model.
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).startsWith("Version 2.7.2012201215\nModel: "));
        TestSupport.waitFor(() -> true);

        // Donate opens the donation page (in the browser when no custom-tab browser is installed).
        dialog.findViewById(R.id.donateButton).performClick();
        assertEquals("https://donate.example/", shadowOf(main).getNextStartedActivity().getDataString());
        TestSupport.waitFor(() -> true);
        dialog.findViewById(R.id.infoCloseButton).performClick();
        // Close dismisses the dialog, so its tag no longer resolves.
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("info.dialog.tag") == null);
    }
}
