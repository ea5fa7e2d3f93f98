/*
 * Gson model of one image: its url plus optional caption, supertitle, title, subtitle and right
 * title. Every field is text and is null when its key is absent.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GmcUiImage {

    @SerializedName("caption")
    @Expose
    public String caption;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("supertitle")
    @Expose
    public String supertitle;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("subtitle")
    @Expose
    public String subtitle;
    @SerializedName("rightTitle")
    @Expose
    public String rightTitle;

}
