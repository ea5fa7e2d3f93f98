/*
 * Gson wrapper that reads the GmcUi_CirclesCarouselWidget key into its attributes-and-items body.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CirclesCarouselWidget {

    @SerializedName("GmcUi_CirclesCarouselWidget")
    @Expose
    public GmcUiCirclesCarouselWidget gmcUiCirclesCarouselWidget;

}
