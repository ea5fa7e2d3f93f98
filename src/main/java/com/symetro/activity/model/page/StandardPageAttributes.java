package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * bannerImage is typed as Object, so Gson leaves the {"GmcUi_Image": {...}} wrapper as a map;
 * the screens turn it into a BannerImage themselves.
 */
public class StandardPageAttributes {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("bannerImage")
    @Expose
    public Object bannerImage;

}
