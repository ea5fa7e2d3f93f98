/*
 * Gson wrapper mapping the GmcUi_LabelWidget JSON key onto one exposed GmcUiLabelWidget field.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LabelWidget {
    @SerializedName("GmcUi_LabelWidget")
    @Expose
    public GmcUiLabelWidget gmcUiLabelWidget;
}
