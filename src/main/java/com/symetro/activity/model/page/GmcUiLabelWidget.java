package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a label widget, holding only its wrapped attributes.
 */
public class GmcUiLabelWidget {

    @SerializedName("attributes")
    @Expose
    public LabelWidgetAttributes attributes;

}
