/*
 * Gson wrapper whose GmcUi_FeaturesCarouselWidgetAttributes key is parsed into the
 * WidgetAttributes type that the other attribute wrappers also use.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturesCarouselWidgetAttributes {

    @SerializedName("GmcUi_FeaturesCarouselWidgetAttributes")
    @Expose
    public WidgetAttributes gmcUiFeaturesCarouselWidgetAttributes;

}
