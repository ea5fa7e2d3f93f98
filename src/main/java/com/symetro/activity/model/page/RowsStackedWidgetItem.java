/*
 * Gson wrapper for an ApiWidgetItem under the GmcUi_RowsStackedWidgetItem key, with an empty
 * constructor and a copy constructor.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RowsStackedWidgetItem {
    @SerializedName("GmcUi_RowsStackedWidgetItem")
    @Expose
    public ApiWidgetItem gmcUiRowsStackedWidgetItem;

    public RowsStackedWidgetItem() {
    }

    /**
     * Builds a new ApiWidgetItem from other's item; other itself must not be null, or reading its
     * field throws NullPointerException.
     */
    public RowsStackedWidgetItem(RowsStackedWidgetItem other) {
        this.gmcUiRowsStackedWidgetItem = new ApiWidgetItem(other.gmcUiRowsStackedWidgetItem);
    }
}
