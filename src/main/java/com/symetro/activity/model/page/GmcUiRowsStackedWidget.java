/*
 * Gson body of a stacked rows widget, combining its attributes with an item list that stays null
 * when its key is absent.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GmcUiRowsStackedWidget {

    @SerializedName("attributes")
    @Expose
    public RowsStackedWidgetAttributes attributes;
    @SerializedName("items")
    @Expose
    public List<RowsStackedWidgetItem> items = null;

}
