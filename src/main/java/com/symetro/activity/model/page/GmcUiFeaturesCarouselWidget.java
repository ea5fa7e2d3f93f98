/*
 * Gson body of a features carousel, combining its attributes with Item entries that each wrap an
 * ApiWidgetItem.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GmcUiFeaturesCarouselWidget {

    @SerializedName("attributes")
    @Expose
    public FeaturesCarouselWidgetAttributes attributes;
    @SerializedName("items")
    @Expose
    public List<Item> items = null;

}
