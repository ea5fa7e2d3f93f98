/*
 * Gson wrapper that binds the GmcUi_StandardPage JSON key to one exposed field.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StandardPage {
    @SerializedName("GmcUi_StandardPage")
    @Expose
    public GmcUiStandardPage gmcUiStandardPage;

}
