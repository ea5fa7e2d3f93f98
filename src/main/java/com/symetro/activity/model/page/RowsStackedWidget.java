/*
 * Gson wrapper that binds the GmcUi_RowsStackedWidget JSON key to one exposed, public field.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RowsStackedWidget {
    @SerializedName("GmcUi_RowsStackedWidget")
    @Expose
    public GmcUiRowsStackedWidget gmcUiRowsStackedWidget;
}
