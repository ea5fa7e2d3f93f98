/*
 * Robolectric tests of the main screen's Home and Browse tabs and of the error panels of Home,
 * Browse and Search, each starting MainActivity through start after TestSupport.setUp. Lookups go
 * through the fragment and view trees: find searches fragments depth first through child managers,
 * texts gathers the visible strings under a view, and positionOf combines texts with
 * TestSupport.row to locate a list item by its text. Tests act by clicking, switching bottom
 * navigation items, swapping the shadow connectivity state or writing preferences, then poll with
 * TestSupport.waitFor. Activities the app starts are read back as intents and built by hand when
 * the next page is under test.
 */
package com.symetro.activity.ui;

import static com.symetro.activity.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.media.session.MediaControllerCompat;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.symetro.activity.R;
import com.symetro.activity.TestSupport;
import com.symetro.activity.core.Constants;
import com.symetro.activity.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The Home tab (featured widgets, recents, offline reload, feedback card) and the Browse tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by start; tab and homeList read it, so any test using them must call start first.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private void start() {
        // setup drives the activity through create, start and resume, so its first fragments exist
        // on return while their content may still be loading.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A tab's fragment, or a page inside a tab. */
    private <T extends Fragment> T tab(Class<T> type) {
        // Searches the whole fragment tree, so a page nested in a tab's child manager is found
        // too; a miss fails with the type's simple name.
        T found = find(type, activity.getSupportFragmentManager().getFragments());
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    /**
     * Depth first: each fragment is tested before its children and the first match in list order
     * wins, or null when none does. Children are searched only for added fragments, because
     * getChildFragmentManager throws for a fragment with no host.
     */
    static <T extends Fragment> T find(Class<T> type, List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = fragment.isAdded() ? find(type, fragment.getChildFragmentManager().getFragments()) : null;
            if (child != null) return child;
        }
        return null;
    }

    private RecyclerView homeList() {
        // Looked up anew on every call, so a test may call it again after the tab's view is
        // rebuilt.
        return tab(HomeFragment.class).getView().findViewById(R.id.mainRecyclerView);
    }


    /** The position of the first list item showing the text, or -1. */
    static int positionOf(RecyclerView list, String text) {
        // Rows come through TestSupport.row in adapter order, and a row matches only when one of
        // its texts equals the whole string: a header reading "Albums" matches, a tile titled
        // "Albums Vol. 2" does not.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) return i;
        }
        return -1;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews count, so a hidden label cannot make a row match; a ViewGroup's
        // own visibility is not checked, so visible children inside a hidden group still count.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Unlike texts, this ignores visibility and returns the matching view itself so the caller can
     * click it; depth first, first match wins, null when none.
     */
    private static View childWithText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = childWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network on the shadow connectivity manager with a Wi-Fi network that
        // is connected or disconnected; anything asking the manager afterwards sees this state.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void homeShowsFeaturedWidgetsAndAnOpenedAlbumComesBackAsRecentlyPlayed() {
        start();
        RecyclerView list = homeList();
        // Rows arrive after start returns; row 0 must then be the new tracks header.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> first = texts(row(list, 0));
        assertEquals("New Tracks", first.get(0));

        // The "Albums" tiles carousel: its first tile opens the album page.
        int albums = positionOf(list, "Albums");
        assertTrue(albums >= 0);
        // A section header is followed at the next position by its carousel, a nested
        // RecyclerView, so albums + 1 is the carousel and row on it gives the first tile.
        RecyclerView tiles = (RecyclerView) row(list, albums + 1);
        View tile = row(tiles, 0);
        // Kept so the recents tile can be compared with it once the album page has loaded.
        String albumTitle = ((TextView) tile.findViewById(R.id.tileTitle)).getText().toString();
        tile.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        String resource = intent.getStringExtra(AlbumActivity.EXTRA_RESOURCE_PATH);
        // The path must end in a numeric id; it doubles as the failure message so a mismatch shows
        // the actual value.
        assertTrue(resource, resource.matches("gmc-ui/pages/album/\\d+"));

        // The album page, once loaded, is recorded as recently played and Home shows it on top.
        Robolectric.buildActivity(AlbumActivity.class, intent).setup();
        // Home updates without a restart or refresh, so row 0 is polled until it becomes the
        // recently played header; row 1 is then that section's carousel.
        TestSupport.waitFor(() -> texts(row(list, 0)).contains(activity.getString(R.string.recentlyPlayed)));
        RecyclerView recents = (RecyclerView) row(list, 1);
        assertEquals(albumTitle, ((TextView) row(recents, 0).findViewById(R.id.tileTitle)).getText().toString());
    }

    @Test
    public void offlineHomeShowsTheErrorAndReloadFillsThePage() {
        // Offline before start, so the very first load already finds no network.
        setOnline(false);
        start();
        HomeFragment home = tab(HomeFragment.class);
        View error = home.getView().findViewById(R.id.error_container);
        // waitFor(() -> true) is used throughout as a settle step between an action and checks
        // that are not polled.
        TestSupport.waitFor(() -> true);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Nothing loads while offline, so the list behind the panel stays empty.
        assertEquals(0, homeList().getAdapter().getItemCount());

        setOnline(true);
        // Back online, the reload button retries; the list fills, the panel hides and the swipe
        // refresh layout shows again.
        error.findViewById(R.id.reloadButton).performClick();
        TestSupport.waitFor(() -> homeList().getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.swipeRefreshLayout).getVisibility());
    }

    @Test
    public void feedbackCardShowsAtCount100AndAnyButtonHidesIt() {
        start();
        RecyclerView list = homeList();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The card reads its keys from the activity's default shared preferences, so the test
        // writes them there.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String review = activity.getString(R.string.app_feedback_review);

        // At 99 the card is absent and at 100 it appears, so 100 is the threshold;
        // setFeedbackCount sets the count outright rather than adding to it.
        setFeedbackCount(preferences, 99);
        // Not polled: this check runs right after the setter's settle step, so a card that did
        // show at 99 would be there by now.
        assertFalse(texts(row(list, 0)).contains(review));
        setFeedbackCount(preferences, 100);
        TestSupport.waitFor(() -> texts(row(list, 0)).contains(review));

        // "Not now" hides the card, clears the count and saves this version: no card at 100 again.
        row(list, 0).findViewById(R.id.feedbackDismissButton).performClick();
        TestSupport.waitFor(() -> !texts(row(list, 0)).contains(review));
        // Dismissing starts no activity, and the count key is removed rather than set to zero.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(preferences.contains(Constants.PreferenceKeys.PREF_APP_FEEDBACK_TRIGGER_COUNT));
        setFeedbackCount(preferences, 100);
        assertFalse(texts(row(list, 0)).contains(review));

        // Dismissed in an older version: the card is back; review opens the store.
        preferences.edit().putString(Constants.PreferenceKeys.PREF_APP_FEEDBACK_SHOWN_FOR_VERSION, "2.5").apply();
        setFeedbackCount(preferences, 100);
        TestSupport.waitFor(() -> texts(row(list, 0)).contains(review));
        // Review hides the card as well and starts a view intent whose data is the store's details
        // link for this package.
        row(list, 0).findViewById(R.id.feedbackReviewButton).performClick();
        TestSupport.waitFor(() -> !texts(row(list, 0)).contains(review));
        assertEquals("market://details?id=com.symetro.activity",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Without a store app the web page opens; once feedback was left the card stays away.
        preferences.edit().putBoolean(Constants.PreferenceKeys.PREF_APP_FEEDBACK_LEFT, false)
                .putString(Constants.PreferenceKeys.PREF_APP_FEEDBACK_SHOWN_FOR_VERSION, "2.5").apply();
        // Feedback-left is reset to false and the older version written again, so the card can
        // show a third time.
        setFeedbackCount(preferences, 100);
        TestSupport.waitFor(() -> texts(row(list, 0)).contains(review));
        // A browser is registered only for the web page; with checkActivities on, Robolectric
        // throws for an intent no activity resolves, so the store intent fails and the click falls
        // back to this page.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.symetro.activity"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(list, 0).findViewById(R.id.feedbackReviewButton).performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        // Writing the older version again rules the version out as the reason: only the
        // left-feedback record can keep the card away.
        preferences.edit().putString(Constants.PreferenceKeys.PREF_APP_FEEDBACK_SHOWN_FOR_VERSION, "2.5").apply();
        setFeedbackCount(preferences, 100);
        assertFalse(texts(row(list, 0)).contains(review));
    }

    /** Sets the trigger count afresh, as playing from no count up to it would. */
    private static void setFeedbackCount(SharedPreferences preferences, int count) {
        // Removing before putting makes the value change from absent to count even when that count
        // is already stored; a put of the same value alone would not reach preference change
        // listeners.
        preferences.edit().remove(Constants.PreferenceKeys.PREF_APP_FEEDBACK_TRIGGER_COUNT).apply();
        preferences.edit().putInt(Constants.PreferenceKeys.PREF_APP_FEEDBACK_TRIGGER_COUNT, count).apply();
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void feedbackVersionRule() {
        // A saved 2.5 counts as older, while 2.7 and 2.9 do not; the running app's version text
        // begins 2.7.
        assertTrue(Util.isCurrentAppVersionGreaterThanSavedAppVersionForFeedbackWidget("2.5"));
        assertFalse(Util.isCurrentAppVersionGreaterThanSavedAppVersionForFeedbackWidget("2.7"));
        assertFalse(Util.isCurrentAppVersionGreaterThanSavedAppVersionForFeedbackWidget("2.9"));
    }

    @Test
    public void homeRowsPlayOrOpenTheirDrawerAndCirclesLeadToTheArtistAndItsSeeAll() {
        start();
        RecyclerView list = homeList();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Row 1 of Home's list is a track carousel, and its row 1 is the second track.
        RecyclerView rows = (RecyclerView) row(list, 1);

        // A track row plays within Home's tracks (both rows carousels).
        row(rows, 1).performClick();
        // A controller on the test music service's session reads what is now playing.
        MediaControllerCompat controller = new MediaControllerCompat(activity, TestSupport.musicService.getSessionToken());
        // The tapped track's media id is 106; the queue then holds 13 items, the tracks of both
        // carousels together.
        TestSupport.waitFor(() -> controller.getMetadata() != null
                && "106".equals(controller.getMetadata().getDescription().getMediaId()));
        assertEquals(13, activity.getPlayableItems().size());

        // Its "more" button opens the track's action drawer.
        row(rows, 1).findViewById(R.id.rowMore).performClick();
        // The drawer is shown as a fragment under this tag, committed after the click, so it is
        // polled.
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("track.action.dialog.tag") instanceof EntityActionDrawer);

        // An artist circle opens the artist page, whose "See all" opens all the artist's tracks.
        RecyclerView circles = (RecyclerView) row(list, positionOf(list, "Artists") + 1);
        // The artists carousel sits right after its header, and its first circle starts the artist
        // page.
        row(circles, 0).performClick();
        Intent artist = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistActivity.class.getName(), artist.getComponent().getClassName());
        // Kept to check that the see-all path is this path plus "/tracks".
        String resource = artist.getStringExtra(ArtistActivity.EXTRA_RESOURCE_PATH);
        ArtistActivity artistActivity = Robolectric.buildActivity(ArtistActivity.class, artist).setup().get();
        RecyclerView artistList = artistActivity.findViewById(R.id.mainRecyclerView);
        TestSupport.waitFor(() -> artistList.getAdapter().getItemCount() > 0);
        // childWithText reaches the "See all" label itself inside its row, so the click lands on
        // the view that handles it.
        childWithText(row(artistList, positionOf(artistList, "See all")), "See all").performClick();
        Intent seeAll = shadowOf(artistActivity).getNextStartedActivity();
        assertEquals(ArtistSeeAllActivity.class.getName(), seeAll.getComponent().getClassName());
        assertEquals(resource + "/tracks", seeAll.getStringExtra(ArtistSeeAllActivity.EXTRA_RESOURCE_PATH));
    }

    @Test
    public void aChannelPlayedOnTheRadioTabIsRecentOnHomeAndItsTilePlaysIt() {
        start();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        TestSupport.waitFor(() -> true);
        // Switching to the radio tab builds its channel list.
        navigation.setSelectedItemId(R.id.navigation_radio);
        RecyclerView channels = activity.findViewById(R.id.radioChannelsRecycler);
        // At least two channels are needed, since positions 1 and 0 are both played.
        TestSupport.waitFor(() -> channels.getAdapter().getItemCount() > 1);
        MediaControllerCompat controller = new MediaControllerCompat(activity, TestSupport.musicService.getSessionToken());
        // Channel at position 1 (media id 2) is played first, then position 0 (media id 1), so the
        // first one played ends up second in recents.
        row(channels, 1).performClick();
        TestSupport.waitFor(() -> controller.getMetadata() != null
                && "2".equals(controller.getMetadata().getDescription().getMediaId()));
        // The title of media id 2, compared later with the recents tile.
        String title = controller.getMetadata().getDescription().getTitle().toString();
        row(channels, 0).performClick();
        TestSupport.waitFor(() -> "1".equals(controller.getMetadata().getDescription().getMediaId()));

        navigation.setSelectedItemId(R.id.navigation_home);
        RecyclerView list = homeList();
        TestSupport.waitFor(() -> texts(row(list, 0)).contains(activity.getString(R.string.recentlyPlayed)));
        RecyclerView recents = (RecyclerView) row(list, 1);
        // Recents put the latest first, so the channel played first sits at position 1; tapping
        // its tile plays media id 2 again.
        View tile = row(recents, 1);
        assertEquals(title, ((TextView) tile.findViewById(R.id.tileTitle)).getText().toString());
        tile.performClick();
        TestSupport.waitFor(() -> "2".equals(controller.getMetadata().getDescription().getMediaId()));
    }

    @Test
    public void browseShowsFeaturedPlaylistsAndArtistsAndLogsTheOldPlaylistsUserOncePerDay() {
        // An earlier import search saved the old site's user name.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Constants.PreferenceKeys.PREF_PLAYLIST_USER_EMAIL, "samplelistener").apply();
        start();
        // Events already logged are counted first, so the checks below are relative to this
        // baseline.
        int logged = existingUserEvents();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        TestSupport.waitFor(() -> true);
        navigation.setSelectedItemId(R.id.navigation_browse);
        RecyclerView playlists = tab(FeaturedPlaylistsFragment.class).getView().findViewById(R.id.mainRecyclerView);
        TestSupport.waitFor(() -> playlists.getAdapter().getItemCount() > 0);
        assertTrue(positionOf(playlists, "Playlists") >= 0);
        // Opening Browse logs exactly one event for the saved user name.
        assertEquals(logged + 1, existingUserEvents());
        navigation.setSelectedItemId(R.id.navigation_home);
        navigation.setSelectedItemId(R.id.navigation_browse);
        // Leaving Browse and coming back logs nothing more in the same run.
        assertEquals(logged + 1, existingUserEvents());

        // An artist opens the artist's page.
        RecyclerView artists = tab(ArtistsFragment.class).getView().findViewById(R.id.artistsRecycler);
        TestSupport.waitFor(() -> artists.getAdapter().getItemCount() > 0);
        row(artists, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(ArtistActivity.EXTRA_RESOURCE_PATH).matches("gmc-ui/pages/artist/\\d+"));
    }

    /**
     * Counts logged analytics events named "gmc_my_playlists_existing" whose username parameter
     * equals the name saved at the test's start.
     */
    private static int existingUserEvents() {
        int count = 0;
        for (android.util.Pair<String, android.os.Bundle> event : com.google.firebase.analytics.FirebaseAnalytics
                .getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            if (event.first.equals("gmc_my_playlists_existing")
                    && "samplelistener".equals(event.second.getString("username"))) count++;
        }
        return count;
    }

    @Test
    public void failedRequestsShowTheErrorPanelsOfHomeBrowseAndSearch() {
        // With the API at this address every tab's request fails, so Home and then Browse land on
        // their error panels.
        System.setProperty("local.api.url", "http://127.0.0.1:1");
        start();
        View homeError = tab(HomeFragment.class).getView().findViewById(R.id.error_container);
        TestSupport.waitFor(() -> homeError.getVisibility() == View.VISIBLE);
        BrowseFragment browse = tab(BrowseFragment.class);
        TestSupport.waitFor(() -> browse.getView().findViewById(R.id.error_container).getVisibility() == View.VISIBLE);
        // While its panel shows, Browse hides its main content.
        assertEquals(View.GONE, browse.getView().findViewById(R.id.main_content).getVisibility());

        // A failed search shows Search's panel; Reload sets the tab up again, not twice over.
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_search);
        View search = tab(SearchFragment.class).getView();
        ((android.widget.EditText) search.findViewById(R.id.searchGmc)).setText("simran");
        // Typing the query runs a search that fails as well and brings up Search's own panel.
        TestSupport.waitFor(() -> search.findViewById(R.id.error_container).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.reloadButton).performClick();
        // Two decorations is the count left by a single setup, so the reload did not add them
        // again.
        TestSupport.waitFor(() -> ((RecyclerView) search.findViewById(R.id.searchRecycler)).getItemDecorationCount() == 2);
    }
}
