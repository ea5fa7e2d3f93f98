package com.symetro.activity.network;

import com.symetro.activity.model.artists.Artist;
import com.symetro.activity.model.page.Page;
import com.symetro.activity.model.playlists.FirebasePlaylist;
import com.symetro.activity.model.playlists.Playlist;
import com.symetro.activity.model.radio.Radio;
import com.symetro.activity.model.search.SearchResult;
import com.symetro.activity.model.shabad.Verse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit interface of the music API (uncached). Page resources are paths relative to the base
 * URL, e.g. "gmc-ui/pages/album/42"; the radio channels come from an absolute URL.
 */
public interface GmcService {
    @GET
    Single<Page> getPage(@Url String resourcePath);

    @POST("gmc-ui/pages/userplaylist")
    Single<Page> getPlaylistUIPage(@Body FirebasePlaylist playlist);

    @GET("search")
    Single<List<SearchResult>> getSearchResults(@Query("q") String query);

    /**
     * type is one search type in lower case: "album", "artist", "playlist" or "track".
     */
    @GET("search/all")
    Single<List<SearchResult>> getSearchAllResults(@Query("q") String query, @Query("type") String type);

    @GET("playlists")
    Single<List<Playlist>> getPlaylistsByUser(@Query("user") String usernameOrEmail,
                                              @Query("include_tracks") boolean includeTracks);

    @GET("artists")
    Single<List<Artist>> getAllArtists();

    @GET("tracks/{trackId}/verses")
    Single<List<Verse>> getShabadVerses(@Path("trackId") String trackId);

    @GET
    Single<Radio> getRadioChannels(@Url String radioChannelsUrl);
}
