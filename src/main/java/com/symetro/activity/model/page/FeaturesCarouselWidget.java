/*
 * Gson wrapper that reads the GmcUi_FeaturesCarouselWidget key into its attributes-and-items body.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturesCarouselWidget {

    @SerializedName("GmcUi_FeaturesCarouselWidget")
    @Expose
    public GmcUiFeaturesCarouselWidget gmcUiFeaturesCarouselWidget;

}
