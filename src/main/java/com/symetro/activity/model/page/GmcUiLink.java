/*
 * Gson model of a titled link whose Action wrapper describes what following it does.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GmcUiLink {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("action")
    @Expose
    public Action action;

}
