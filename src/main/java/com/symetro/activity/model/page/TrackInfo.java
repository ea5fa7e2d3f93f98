/*
 * Gson wrapper reading the GmcUi_Track JSON object into one GmcUiTrack field.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackInfo {

    @SerializedName("GmcUi_Track")
    @Expose
    public GmcUiTrack gmcUiTrack;
}
