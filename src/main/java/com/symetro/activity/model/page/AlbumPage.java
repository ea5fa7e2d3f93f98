/*
 * Gson wrapper that reads the GmcUi_AlbumPage key into a GmcUiAlbumPage body.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlbumPage {

    @SerializedName("GmcUi_AlbumPage")
    @Expose
    public GmcUiAlbumPage gmcUiAlbumPage;

}
