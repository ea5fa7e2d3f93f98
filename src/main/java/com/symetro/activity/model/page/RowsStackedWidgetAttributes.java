/*
 * Gson wrapper whose GmcUi_RowsStackedWidgetAttributes key is parsed into the shared
 * WidgetAttributes type.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RowsStackedWidgetAttributes {

    @SerializedName("GmcUi_RowsStackedWidgetAttributes")
    @Expose
    public WidgetAttributes gmcUiRowsStackedWidgetAttributes;

}
