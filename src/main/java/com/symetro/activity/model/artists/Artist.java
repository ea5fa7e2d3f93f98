/*
 * Holds one artist as Gson reads it from JSON, each field bound to the snake_case key named in its
 * annotation.
 */
package com.symetro.activity.model.artists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Artist {
    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("photo_url")
    @Expose
    public String photoUrl;

    @SerializedName("resource")
    @Expose
    public String resource;

    /**
     * Both counts stay 0 when their key is absent from the JSON.
     */
    @SerializedName("num_albums")
    @Expose
    public int numAlbums;

    @SerializedName("num_tracks")
    @Expose
    public int numTracks;
}
