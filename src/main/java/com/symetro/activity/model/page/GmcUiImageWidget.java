package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of an image widget, holding only its wrapped attributes.
 */
public class GmcUiImageWidget {

    @SerializedName("attributes")
    @Expose
    public ImageWidgetAttributes attributes;

}
