package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a label widget's attributes: an id kept as a String plus a supertitle, title and
 * subtitle.
 */
public class GmcUiLabelWidgetAttributes {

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

}
