/*
 * Gson wrapper exposing the GmcUiLink object read from the GmcUi_Link key.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeeAllLink {
    @SerializedName("GmcUi_Link")
    @Expose
    public GmcUiLink gmcUiLink;
}
