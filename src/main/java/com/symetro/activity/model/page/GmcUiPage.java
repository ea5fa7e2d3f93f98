/*
 * Top-level Gson page model with slots for a standard page body and an album page body, plus the
 * page id and a type string.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GmcUiPage {

    @SerializedName("standardPage")
    @Expose
    public StandardPage standardPage;
    @SerializedName("albumPage")
    @Expose
    public AlbumPage albumPage;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("type")
    @Expose
    public String type;

}
