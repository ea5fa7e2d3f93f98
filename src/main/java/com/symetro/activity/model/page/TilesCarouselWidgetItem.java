/*
 * Gson wrapper for one tiles carousel entry, read as an ApiWidgetItem from the
 * GmcUi_TilesCarouselWidgetItem key.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TilesCarouselWidgetItem {

    @SerializedName("GmcUi_TilesCarouselWidgetItem")
    @Expose
    public ApiWidgetItem gmcUiTilesCarouselWidgetItem;

}
