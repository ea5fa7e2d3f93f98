package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Attributes shared by the carousel and stacked widgets.
 */
public class WidgetAttributes {

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("seeAllLink")
    @Expose
    public SeeAllLink seeAllLink;

}
