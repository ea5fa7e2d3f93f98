/*
 * Gson wrapper that binds the GmcUi_TilesCarouselWidget JSON key to one exposed, public field.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TilesCarouselWidget {
    @SerializedName("GmcUi_TilesCarouselWidget")
    @Expose
    public GmcUiTilesCarouselWidget gmcUiTilesCarouselWidget;
}
