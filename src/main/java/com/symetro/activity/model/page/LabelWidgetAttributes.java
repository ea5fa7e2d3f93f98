/*
 * Gson wrapper that reads the GmcUi_LabelWidgetAttributes key into GmcUiLabelWidgetAttributes.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LabelWidgetAttributes {

    @SerializedName("GmcUi_LabelWidgetAttributes")
    @Expose
    public GmcUiLabelWidgetAttributes gmcUiLabelWidgetAttributes;

}
