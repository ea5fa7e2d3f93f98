/*
 * Gson wrapper that binds the GmcUi_TilesStackedWidget JSON key to one exposed, public field.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TilesStackedWidget {
    @SerializedName("GmcUi_TilesStackedWidget")
    @Expose
    public GmcUiTilesStackedWidget gmcUiTilesStackedWidget;
}
