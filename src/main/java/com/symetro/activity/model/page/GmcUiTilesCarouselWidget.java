/*
 * Gson body of a tiles carousel, combining its attributes with an item list that stays null when
 * its key is absent.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GmcUiTilesCarouselWidget {

    @SerializedName("attributes")
    @Expose
    public TilesCarouselWidgetAttributes attributes;
    @SerializedName("items")
    @Expose
    public List<TilesCarouselWidgetItem> items = null;

}
