/*
 * Gson wrapper for the GmcUi_Widget object, plus a title field that carries no Gson annotations.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Widget {
    @SerializedName("GmcUi_Widget")
    @Expose
    public GmcUiWidget gmcUiWidget;

    public String title;
}
