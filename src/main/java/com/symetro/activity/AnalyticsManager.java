/*
 * Sends app usage events to Firebase Analytics through static methods that share one
 * FirebaseAnalytics instance. createInstance must run first; until then each event method returns
 * without logging, and a few of them note this with a Timber debug line. Each event method builds
 * a fresh Bundle of parameters and logs it under a fixed event name starting with "gmc_", while
 * eventFeatured picks the name and keys from its FeaturedType.
 */
package com.symetro.activity;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.util.Util;

import timber.log.Timber;

public class AnalyticsManager {

    /**
     * Shared by all event methods and null until createInstance runs, which is why every method
     * checks it before building a bundle.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Chooses the event name and parameter keys in eventFeatured; only FeaturedNews keeps the
     * resource as text instead of turning it into a numeric id.
     */
    public enum FeaturedType {
        FeaturedArtist,
        FeaturedPlaylist,
        FeaturedTrackPlay,
        FeaturedAlbum,
        FeaturedNews,
    }

    /**
     * Must be called before any event is logged; a later call just reassigns the shared field.
     */
    public static void createInstance(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * resource identifies the featured item and param is its display name. For every type except
     * FeaturedNews, the text after the last slash of resource must parse as an int, or
     * Integer.parseInt throws NumberFormatException out of this method before anything is logged.
     */
    public static void eventFeatured(FeaturedType type, String resource, String param) {
        if (firebaseAnalytics == null) {
            Timber.d("Analytics Manager is null");
            return;
        }

        Bundle bundle = new Bundle();

        // News is never parsed, so its resourceId stays 0 and goes unused; for the other types, if
        // getAfterLastSlash yields "42", the id key gets 42.
        int resourceId = type == FeaturedType.FeaturedNews ? 0: Integer.parseInt(Util.getAfterLastSlash(resource));
        switch (type) {
            case FeaturedArtist:
                bundle.putInt("artist_id", resourceId);
                bundle.putString("artist_name", param);
                firebaseAnalytics.logEvent("gmc_featured_artist", bundle);
                break;
            case FeaturedPlaylist:
                bundle.putInt("playlist_id", resourceId);
                bundle.putString("playlist_name", param);
                firebaseAnalytics.logEvent("gmc_featured_playlist", bundle);
                break;
            case FeaturedTrackPlay:
                bundle.putInt("track_id", resourceId);
                bundle.putString("track_name", param);
                firebaseAnalytics.logEvent("gmc_featured_track_play", bundle);
                break;
            case FeaturedAlbum:
                bundle.putInt("album_id", resourceId);
                bundle.putString("album_name", param);
                firebaseAnalytics.logEvent("gmc_featured_album", bundle);
                break;
            // The whole resource string goes out as the url, since news items have no numeric id.
            case FeaturedNews:
                bundle.putString("url", resource);
                bundle.putString("title", param);
                firebaseAnalytics.logEvent("gmc_featured_news", bundle);
                break;
        }
    }

    public static void eventTabOpen(String tabname) {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", tabname);
        firebaseAnalytics.logEvent("gmc_tab_open", bundle);
    }

    public static void eventSearch(String term) {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("search_term", term);
        firebaseAnalytics.logEvent("gmc_search", bundle);
    }

    public static void eventPlaylistCategory(String tag) {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("category_name", tag);
        firebaseAnalytics.logEvent("gmc_playlist_category", bundle);
    }

    public static void eventRadioPlayed(String channelname) {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("channel_name", channelname);
        firebaseAnalytics.logEvent("gmc_radio_play", bundle);
    }

    /**
     * Copies the track's four ids and four names into one gmc_track_play event, with ids as ints
     * and names as strings under keys prefixed "track_".
     */
    public static void eventAudioPlayed(final GmcUiTrack track) {
        if (firebaseAnalytics == null)  {
            Timber.d("Firebase Analytics was null");
            return;
        }

        Bundle bundle = new Bundle();

        // track
        bundle.putInt("track_id", track.id);
        bundle.putString("track_name", track.name);

        // artist
        bundle.putInt("track_artist_id", track.artistId);
        bundle.putString("track_artist_name", track.artistName);

        // album
        bundle.putInt("track_album_id", track.albumId);
        bundle.putString("track_album_name", track.albumName);

        // playlist
        bundle.putInt("track_playlist_id", track.playlistId);
        bundle.putString("track_playlist_name", track.playlistName);
        firebaseAnalytics.logEvent("gmc_track_play", bundle);
    }

    /**
     * The query is stored under the same username key that eventMyPlaylistsExisting uses, so both
     * events report it as a username.
     */
    public static void eventMyPlaylistsSearch(String query) {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("username", query);
        firebaseAnalytics.logEvent("gmc_my_playlists_search", bundle);
    }

    public static void eventMyPlaylistsExisting(String username) {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        firebaseAnalytics.logEvent("gmc_my_playlists_existing", bundle);
    }

    /**
     * The created, deleted and track-play events for user playlists carry no parameters, so an
     * empty Bundle is passed.
     */
    public static void eventUserPlaylistCreated() {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("gmc_user_playlist_created", bundle);
    }

    public static void eventUserPlaylistDeleted() {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("gmc_user_playlist_deleted", bundle);
    }

    public static void eventUserPlaylistTrackPlay() {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("gmc_user_playlist_track_play", bundle);
    }
}
