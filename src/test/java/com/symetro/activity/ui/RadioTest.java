/*
 * Drives the radio feature through the main activity under Robolectric and watches playback
 * through a media controller bound to the test music service's session. The tests open the radio
 * tab and tap channels, and they open the full-screen radio player from the mini controls. They
 * also save a channel to My Library, switch to another live channel, and resume a saved channel
 * while the API address cannot be reached. Playback is judged by playingId, which reports a media
 * id only while the session is actually playing.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    /**
     * Created fresh for each test in setUp, after TestSupport.setUp, from the session token of the
     * shared test music service.
     */
    private MediaControllerCompat controller;

    @Before
    public void setUp() {
        TestSupport.setUp();
        controller = new MediaControllerCompat(RuntimeEnvironment.getApplication(),
                TestSupport.musicService.getSessionToken());
    }

    /** Opens the radio tab and waits for the catalogue's four channels. */
    private RecyclerView openRadioTab(MainActivity activity) {
        // A condition that is always true serves as a settle step before the tab switch; the real
        // wait follows once the list exists.
        TestSupport.waitFor(() -> true);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_radio);
        RecyclerView channels = activity.findViewById(R.id.radioChannelsRecycler);
        // The wait covers the view holder at position 3 as well as the count, so every row is laid
        // out and callers can read rows 0 to 3 directly.
        TestSupport.waitFor(() -> channels.getAdapter().getItemCount() == 4
                && channels.findViewHolderForAdapterPosition(3) != null);
        return channels;
    }

    private String playingId() {
        MediaMetadataCompat metadata = controller.getMetadata();
        PlaybackStateCompat state = controller.getPlaybackState();
        // Returns null unless metadata and playback state both exist and the state is
        // STATE_PLAYING, so waiting on a media id also waits for playback to start, not just for
        // the item to load.
        return metadata == null || state == null || state.getState() != PlaybackStateCompat.STATE_PLAYING
                ? null : metadata.getDescription().getMediaId();
    }

    @Test
    public void radioTabListsTheChannelsAndPlaysTheTappedOneWithItsOwnId() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView channels = openRadioTab(activity);
        View partner = channels.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Partner Station", ((TextView) partner.findViewById(R.id.channelTitle)).getText().toString());

        // Tapping the row at position 1 must play the channel whose media id is "2", with its
        // title in the session metadata.
        channels.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.waitFor(() -> "2".equals(playingId()));
        assertEquals("Katha Hour", controller.getMetadata().getDescription().getTitle().toString());
    }

    @Test
    public void radioPlayerSavesTheChannelToMyLibraryAndSwitchesToAnotherLiveOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openRadioTab(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor(() -> "1".equals(playingId()));

        // The mini controls open the radio player.
        TestSupport.waitFor(() -> activity.findViewById(R.id.playbackControlsContainer).isShown());
        activity.findViewById(R.id.playbackControlsContainer).performClick();
        // The click only records the start request; the full-screen player is then built by hand
        // from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FullScreenRadioPlayerActivity player =
                Robolectric.buildActivity(FullScreenRadioPlayerActivity.class, intent).setup().get();
        TextView title = player.findViewById(R.id.line1);
        assertEquals("Kirtan Live", title.getText().toString());
        View favorite = player.findViewById(R.id.favoriteButton);
        TestSupport.waitFor(() -> favorite.getVisibility() == View.VISIBLE);
        // Saving is checked through the My Library radios screen, which must then list exactly
        // this one channel.
        favorite.performClick();
        MyLibraryAllEntitiesActivity library = Robolectric.buildActivity(MyLibraryAllEntitiesActivity.class,
                MyLibraryAllEntitiesActivity.defaultIntent(player, "radios")).setup().get();
        RecyclerView saved = library.findViewById(R.id.mainRecycler);
        TestSupport.waitFor(() -> saved.getAdapter().getItemCount() == 1 && saved.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Kirtan Live", ((TextView) saved.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rowTitle)).getText().toString());

        // Also live: the other live channel of the same network only.
        RecyclerView alsoLive = player.findViewById(R.id.radioPlayerRecycler);
        TestSupport.waitFor(() -> alsoLive.getAdapter().getItemCount() == 1
                && alsoLive.findViewHolderForAdapterPosition(0) != null);
        alsoLive.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waiting on both the session and the title checks that the player's header follows the
        // switch, not only the playback.
        TestSupport.waitFor(() -> "2".equals(playingId()) && "Katha Hour".equals(title.getText().toString()));
        // Its second line is what it plays, as on the Radio tab, not where it is.
        assertEquals("Evening talk", ((TextView) player.findViewById(R.id.line2)).getText().toString());
    }

    @Test
    public void radioPlayerKeepsGoingWhenTheChannelsCannotBeFetched() {
        // The channel an earlier run played, resumed while the API cannot be reached.
        LastPlayed radio = new LastPlayed();
        // Stored under the last-played preference key, so the main activity starts with this
        // channel ready to resume.
        radio.mediaId = 1;
        radio.mediaUrl = "http://127.0.0.1:1/kirtan";
        radio.title = "Kirtan Live";
        radio.subtitle = "Main Hall";
        radio.lastPlayedType = "Radio";
        LastPlayedPreferencesManager.with(RuntimeEnvironment.getApplication())
                .put(radio, Constants.PreferenceKeys.PREF_LAST_PLAYED_INFO);
        // Points the API at the same local address as the saved stream, so fetching the channel
        // list fails.
        System.setProperty("local.api.url", "http://127.0.0.1:1");
        List<Throwable> unhandled = new ArrayList<>();
        // RxJava errors that no subscriber handled are collected here instead of going to the
        // default handler, so the final assertion can require that none occurred.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestSupport.waitFor(() -> activity.findViewById(R.id.play_pause).isShown());
            activity.findViewById(R.id.play_pause).performClick();
            TestSupport.waitFor(() -> "1".equals(playingId()));
            FullScreenRadioPlayerActivity player = Robolectric.buildActivity(FullScreenRadioPlayerActivity.class,
                    FullScreenRadioPlayerActivity.getDefaultIntent(activity)).setup().get();
            TestSupport.waitFor(() -> player.findViewById(R.id.favoriteButton).getVisibility() == View.VISIBLE);
            // The also-live progress bar being gone shows that the failed fetch has finished
            // instead of being left loading.
            TestSupport.waitFor(() -> player.findViewById(R.id.alsoLiveProgressBar).getVisibility() == View.GONE);
            assertEquals(new ArrayList<>(), unhandled);
        } finally {
            // Restores RxJava's default hooks so the collecting handler does not leak into later
            // tests.
            RxJavaPlugins.reset();
        }
    }
}
