package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Album header and track list; subtitle is the album's artist and subtitleAction opens the
 * artist page.
 */
public class AlbumPageAttributes {

    @SerializedName("subtitle")
    @Expose
    public String subtitle;
    @SerializedName("subtitleAction")
    @Expose
    public Action subtitleAction;
    @SerializedName("artworkImage")
    @Expose
    public ArtworkImage artworkImage;
    @SerializedName("tracks")
    @Expose
    public List<Track> tracks = null;

}
