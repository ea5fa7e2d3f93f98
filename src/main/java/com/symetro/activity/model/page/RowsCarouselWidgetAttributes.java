/*
 * Gson wrapper whose GmcUi_RowsCarouselWidgetAttributes key is parsed into the shared
 * WidgetAttributes type.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RowsCarouselWidgetAttributes {

    @SerializedName("GmcUi_RowsCarouselWidgetAttributes")
    @Expose
    public WidgetAttributes gmcUiRowsCarouselWidgetAttributes;

}
