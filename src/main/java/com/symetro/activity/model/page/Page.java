/*
 * Gson wrapper that reads the GmcUi_Page JSON object into one field.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Page {
    @SerializedName("GmcUi_Page")
    @Expose
    public GmcUiPage gmcUiPage;
}
