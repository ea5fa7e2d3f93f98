package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper whose only field is read from the key "GmcUi_RowsStackedWidgetItem".
 */
public class Item____ {
    @SerializedName("GmcUi_RowsStackedWidgetItem")
    @Expose
    public ApiWidgetItem gmcUiRowsStackedWidgetItem;

    public Item____() {
    }

    /**
     * Copy constructor. The copy gets a new ApiWidgetItem built from the source's item, so the two
     * wrappers do not share that item.
     */
    public Item____(Item____ other) {
        this.gmcUiRowsStackedWidgetItem = new ApiWidgetItem(other.gmcUiRowsStackedWidgetItem);
    }
}
