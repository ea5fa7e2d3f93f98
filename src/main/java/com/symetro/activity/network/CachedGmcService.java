/*
 * Retrofit interface fetching one track's info from tracks/{trackId}, delivered as an RxJava
 * Single.
 */
package com.symetro.activity.network;

import com.symetro.activity.model.page.GmcUiTrack;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CachedGmcService {
    @GET("tracks/{trackId}")
    Single<GmcUiTrack> getTrackInfo(@Path("trackId") String trackId);
}
