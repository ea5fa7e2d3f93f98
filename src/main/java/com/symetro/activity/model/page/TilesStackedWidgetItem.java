/*
 * Gson wrapper whose single exposed field holds the ApiWidgetItem under
 * GmcUi_TilesStackedWidgetItem.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TilesStackedWidgetItem {
    @SerializedName("GmcUi_TilesStackedWidgetItem")
    @Expose
    public ApiWidgetItem gmcUiTilesStackedWidgetItem;
}
