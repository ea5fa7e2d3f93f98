/*
 * Gson wrapper for one rows carousel entry, read as an ApiWidgetItem from
 * GmcUi_RowsCarouselWidgetItem.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RowsCarouselWidgetItem {

    @SerializedName("GmcUi_RowsCarouselWidgetItem")
    @Expose
    public ApiWidgetItem gmcUiRowsCarouselWidgetItem;

}
