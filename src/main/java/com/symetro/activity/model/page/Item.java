/*
 * Gson wrapper for one features carousel entry, read as an ApiWidgetItem from
 * GmcUi_FeaturesCarouselWidgetItem.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("GmcUi_FeaturesCarouselWidgetItem")
    @Expose
    public ApiWidgetItem gmcUiFeaturesCarouselWidgetItem;

}
