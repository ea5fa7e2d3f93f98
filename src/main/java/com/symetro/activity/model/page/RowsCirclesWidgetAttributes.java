/*
 * Gson wrapper whose GmcUi_RowsCirclesWidgetAttributes key is parsed into the shared
 * WidgetAttributes type.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RowsCirclesWidgetAttributes {

    @SerializedName("GmcUi_RowsCirclesWidgetAttributes")
    @Expose
    public WidgetAttributes gmcUiRowsCirclesWidgetAttributes;

}
