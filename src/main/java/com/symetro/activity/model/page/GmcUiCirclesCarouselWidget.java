/*
 * Gson body of a circles carousel, combining circles attributes with an item list that stays null
 * when its key is absent.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GmcUiCirclesCarouselWidget {

    @SerializedName("attributes")
    @Expose
    public RowsCirclesWidgetAttributes attributes;
    @SerializedName("items")
    @Expose
    public List<CirclesCarouselWidgetItem> items = null;

}
