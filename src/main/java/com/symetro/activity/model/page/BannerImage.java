/*
 * Gson wrapper that reads the GmcUi_Image key into a GmcUiImage, used as a page banner.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerImage {

    @SerializedName("GmcUi_Image")
    @Expose
    public GmcUiImage gmcUiImage;

}
