/*
 * Gson wrapper reading a GmcUiAlbumPageTrack from the GmcUi_AlbumPageTrack key, not GmcUi_Track.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Track {
    @SerializedName("GmcUi_AlbumPageTrack")
    @Expose
    public GmcUiAlbumPageTrack gmcUiAlbumPageTrack;
}
