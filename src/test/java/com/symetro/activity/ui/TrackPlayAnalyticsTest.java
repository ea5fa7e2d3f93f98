/*
 * Plays the first track of an album page and checks that one track-play analytics event is logged
 * with the ids and names of the track, its artist and its album. Events logged before the tap are
 * skipped by remembering the log size first, and trackPlays filters the rest by name.
 */
package com.symetro.activity.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.symetro.activity.R;
import com.symetro.activity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackPlayAnalyticsTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void playingATrackLogsTheTrackPlayEventWithItsIds() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        int logged = analytics.getLoggedEvents().size();
        Intent intent = AlbumActivity.defaultIntent(RuntimeEnvironment.getApplication(), "gmc-ui/pages/album/21", "Morning Simran");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        RecyclerView tracks = album.findViewById(R.id.albumRecyclerView);
        TestSupport.waitFor(() -> tracks.findViewHolderForAdapterPosition(0) != null);
        tracks.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Waiting for exactly one such event also checks that the tap did not log the play twice.
        TestSupport.waitFor(() -> trackPlays(analytics, logged).size() == 1);
        Bundle event = trackPlays(analytics, logged).get(0);
        assertEquals(101, event.getInt("track_id"));
        assertEquals("Simran at First Light", event.getString("track_name"));
        assertEquals(11, event.getInt("track_artist_id"));
        assertEquals("Amar Pal Singh", event.getString("track_artist_name"));
        assertEquals(21, event.getInt("track_album_id"));
        assertEquals("Morning Simran", event.getString("track_album_name"));
    }

    /**
     * Takes the events from index from to the end, keeps those named "gmc_track_play" and returns
     * their bundles in log order. The list is rebuilt on each call, so waitFor sees new events.
     */
    private static List<Bundle> trackPlays(FirebaseAnalytics analytics, int from) {
        List<Pair<String, Bundle>> events = analytics.getLoggedEvents();
        return Stream.of(events.subList(from, events.size()))
                .filter(event -> event.first.equals("gmc_track_play")).map(event -> event.second).toList();
    }
}
