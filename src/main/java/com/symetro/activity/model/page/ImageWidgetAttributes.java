/*
 * Gson wrapper that reads the GmcUi_ImageWidgetAttributes key into GmcUiImageWidgetAttributes.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageWidgetAttributes {

    @SerializedName("GmcUi_ImageWidgetAttributes")
    @Expose
    public GmcUiImageWidgetAttributes gmcUiImageWidgetAttributes;

}
