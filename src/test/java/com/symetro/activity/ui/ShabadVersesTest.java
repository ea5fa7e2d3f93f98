/*
 * Checks the shabad verses shown for a playing track. The full-screen player lists them with the
 * default languages and sizes. A tap opens them on their own screen, whose display-settings drawer
 * changes, stores and resets languages and font sizes. A track without verses makes the player
 * page to its cover. Each test plays an album track through playAndOpenPlayer, then reads verse
 * rows through verse, shown and sp.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.symetro.activity.R;
import com.symetro.activity.TestSupport;
import com.symetro.activity.core.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShabadVersesTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** Plays a track of the album "Morning Simran" and opens the full-screen player from the mini controls. */
    private FullScreenPlayerActivity playAndOpenPlayer(String trackTitle) {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, AlbumActivity.defaultIntent(
                RuntimeEnvironment.getApplication(), "gmc-ui/pages/album/21", "Morning Simran")).setup().get();
        RecyclerView tracks = album.findViewById(R.id.albumRecyclerView);
        // The adapter itself is null-checked because the wait may start before the page has set
        // one.
        TestSupport.waitFor(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() > 0);
        View row = null;
        // Stops at the first row whose title matches; the title must exist in the album, or row
        // stays null when it is clicked.
        for (int i = 0; row == null && i < tracks.getAdapter().getItemCount(); i++) {
            View item = TestSupport.row(tracks, i);
            TextView title = item.findViewById(R.id.rowTitle);
            if (title != null && trackTitle.equals(title.getText().toString())) row = item;
        }
        row.performClick();
        MediaControllerCompat controller = new MediaControllerCompat(album, TestSupport.musicService.getSessionToken());
        // Waits for the session to carry the tapped track and for the mini controls to be shown,
        // since those controls are what opens the player.
        TestSupport.waitFor(() -> controller.getMetadata() != null
                && trackTitle.equals(String.valueOf(controller.getMetadata().getDescription().getTitle()))
                && album.findViewById(R.id.playbackControlsContainer).isShown());
        album.findViewById(R.id.playbackControlsContainer).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        return Robolectric.buildActivity(FullScreenPlayerActivity.class, intent).setup().get();
    }

    private static View verse(View screen, int position) {
        RecyclerView verses = screen.findViewById(R.id.versesRecycler);
        // Waits until the list has more than position items and that row is laid out, so the
        // returned view is never null.
        TestSupport.waitFor(() -> verses.getAdapter().getItemCount() > position
                && verses.findViewHolderForAdapterPosition(position) != null);
        return verses.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shown(View verse, int id) {
        return verse.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static float sp(View verse, int id) {
        TextView text = verse.findViewById(id);
        // Converts the pixel size back to sp by dividing by the scaled density, so a 27 sp setting
        // reads back as 27.
        return text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void versesShowInThePlayerAndTheirScreenFollowsTheDisplaySettings() {
        FullScreenPlayerActivity player = playAndOpenPlayer("Simran at First Light");
        View first = verse(player.getWindow().getDecorView(), 0);
        assertEquals("The light of morning", ((TextView) first.findViewById(R.id.englishText)).getText().toString());
        assertTrue(shown(first, R.id.gurmukhiText) && shown(first, R.id.englishText));
        assertFalse(shown(first, R.id.transliterationText) || shown(first, R.id.spanishText));
        // The 0.1 tolerance allows for rounding in the pixel conversion.
        assertEquals(27f, sp(first, R.id.gurmukhiText), 0.1f);

        // A tap opens the verses on their own screen, whose menu has the display settings.
        first.performClick();
        org.robolectric.android.controller.ActivityController<ShabadVersesActivity> opened =
                Robolectric.buildActivity(ShabadVersesActivity.class, shadowOf(player).getNextStartedActivity()).setup();
        ShabadVersesActivity screen = opened.get();
        View root = screen.getWindow().getDecorView();
        RecyclerView verses = root.findViewById(R.id.versesRecycler);
        // The opened screen lists three verses for this track.
        TestSupport.waitFor(() -> verses.getAdapter().getItemCount() == 3);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.verses_display_settings));
        TestSupport.waitFor(() -> screen.getSupportFragmentManager()
                .findFragmentByTag("shabad.display.settings.tag") != null);
        // The drawer is a fragment found by its tag; its view holds the switches, bars and reset
        // button.
        View drawer = screen.getSupportFragmentManager().findFragmentByTag("shabad.display.settings.tag").getView();

        drawer.findViewById(R.id.switchTransliteration).performClick();
        // Turning transliteration on must show it on the first verse, with its romanised line.
        TestSupport.waitFor(() -> shown(verse(root, 0), R.id.transliterationText));
        assertEquals("saver di roshani",
                ((TextView) verse(root, 0).findViewById(R.id.transliterationText)).getText().toString());

        // A released font-size bar stores the size and redraws.
        SeekBar english = drawer.findViewById(R.id.seekbarEnglish);
        english.setProgress(english.getMax());
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to act as releasing the bar.
        shadowOf(english).getOnSeekBarChangeListener().onStopTrackingTouch(english);
        TestSupport.waitFor(() -> sp(verse(root, 0), R.id.englishText) == 32f);

        // Reset: the default languages and sizes, stored and shown.
        drawer.findViewById(R.id.settingsResetButton).performClick();
        // Reset must hide transliteration again and put English back to 18 sp, and it must also
        // write both values to the default preferences.
        TestSupport.waitFor(() -> !shown(verse(root, 0), R.id.transliterationText)
                && sp(verse(root, 0), R.id.englishText) == 18f);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen)
                .getBoolean(Constants.PreferenceKeys.PREF_SHOW_TRANSLITERATION_VERSE, true));
        assertEquals(18, PreferenceManager.getDefaultSharedPreferences(screen)
                .getInt(Constants.PreferenceKeys.PREF_ENGLISH_VERSE_FONT, 0));
        // The bar's progress is the size minus 12, so the reset size 18 sits at progress 6.
        assertEquals(18 - 12, english.getProgress());

        // Recreated, as after a rotation, the screen still holds one verses view.
        opened.recreate();
        int versesViews = 0;
        for (androidx.fragment.app.Fragment fragment : opened.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShabadVersesFragment) versesViews++;
        }
        assertEquals(1, versesViews);
    }

    @Test
    public void aTrackWithoutVersesMakesThePlayerMoveToTheCover() {
        FullScreenPlayerActivity player = playAndOpenPlayer("Waking Song");
        // This track has no verses, so the player shows its empty message.
        TextView noVerses = player.findViewById(R.id.noVersesFound);
        TestSupport.waitFor(() -> noVerses.getVisibility() == View.VISIBLE);
        ViewPager pager = player.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // Advancing the main looper by 8 seconds lets the delayed page change run; the pager must
        // then be on item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, pager.getCurrentItem());
    }
}
