/*
 * Gson wrapper that reads the GmcUi_ImageWidget key into a GmcUiImageWidget body.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageWidget {

    @SerializedName("GmcUi_ImageWidget")
    @Expose
    public GmcUiImageWidget gmcUiImageWidget;

}
