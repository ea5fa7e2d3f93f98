/*
 * Gson body of a rows carousel, combining its attributes with an item list that stays null when
 * its key is absent.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GmcUiRowsCarouselWidget {

    @SerializedName("attributes")
    @Expose
    public RowsCarouselWidgetAttributes attributes;
    @SerializedName("items")
    @Expose
    public List<RowsCarouselWidgetItem> items = null;

}
