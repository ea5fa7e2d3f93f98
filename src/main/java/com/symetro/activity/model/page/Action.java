/*
 * Gson wrapper that reads the GmcUi_Action key into a GmcUiAction.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Action {

    @SerializedName("GmcUi_Action")
    @Expose
    public GmcUiAction gmcUiAction;

}
