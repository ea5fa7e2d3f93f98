/*
 * Gson body of a stacked tiles widget, combining its attributes with an item list that stays null
 * when its key is absent.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GmcUiTilesStackedWidget {

    @SerializedName("attributes")
    @Expose
    public TilesStackedWidgetAttributes attributes;
    @SerializedName("items")
    @Expose
    public List<TilesStackedWidgetItem> items = null;

}
