/*
 * Gson wrapper whose GmcUi_TilesStackedWidgetAttributes key is parsed into the shared
 * WidgetAttributes type.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TilesStackedWidgetAttributes {

    @SerializedName("GmcUi_TilesStackedWidgetAttributes")
    @Expose
    public WidgetAttributes gmcUiTilesStackedWidgetAttributes;

}
