/*
 * Gson wrapper whose single exposed field holds the ApiWidgetItem found under the
 * GmcUi_CirclesCarouselWidgetItem key.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CirclesCarouselWidgetItem {
    @SerializedName("GmcUi_CirclesCarouselWidgetItem")
    @Expose
    public ApiWidgetItem gmcUiCirclesCarouselWidgetItem;
}
