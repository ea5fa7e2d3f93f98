/*
 * Gson model of a playlist read from snake_case JSON keys, holding its metadata and track list,
 * which can turn itself into a library playlist entity built from its name and artwork URL.
 */
package com.symetro.activity.model.playlists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.symetro.activity.model.mylibrary.UserPlaylistMyLibraryEntity;
import com.symetro.activity.model.page.GmcUiTrack;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    @SerializedName("artwork_url")
    @Expose
    public String artworkUrl;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("resource")
    @Expose
    public String resource;

    /**
     * Starts as an empty list, so it stays non-null when the JSON has no tracks key.
     */
    @SerializedName("tracks")
    @Expose
    public List<GmcUiTrack> tracks = new ArrayList<>();

    /**
     * Passes only name and artworkUrl; id, description, resource and tracks are not carried over.
     */
    public UserPlaylistMyLibraryEntity createUserPlaylistEntity() {
        return UserPlaylistMyLibraryEntity.create(name, artworkUrl);
    }
}
