/*
 * Gson wrapper that binds the GmcUi_RowsCarouselWidget JSON key to one exposed, public field.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RowsCarouselWidget {
    @SerializedName("GmcUi_RowsCarouselWidget")
    @Expose
    public GmcUiRowsCarouselWidget gmcUiRowsCarouselWidget;
}
