/*
 * Gson model of basic page details: a title and an optional banner image.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GmcUiBasicPageInfo {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("bannerImage")
    @Expose
    public BannerImage bannerImage;

}
