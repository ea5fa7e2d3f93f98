package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an image widget's attributes: an id kept as text, three title lines and an Image
 * wrapper.
 */
public class GmcUiImageWidgetAttributes {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("supertitle")
    @Expose
    public String supertitle;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("subtitle")
    @Expose
    public String subtitle;
    @SerializedName("image")
    @Expose
    public Image image;

}
