/*
 * Gson wrapper whose GmcUi_TilesCarouselWidgetAttributes key is parsed into the shared
 * WidgetAttributes type.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TilesCarouselWidgetAttributes {

    @SerializedName("GmcUi_TilesCarouselWidgetAttributes")
    @Expose
    public WidgetAttributes gmcUiTilesCarouselWidgetAttributes;

}
