/*
 * Gson model of an album page body: page attributes plus an ordered list of widgets.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GmcUiAlbumPage {

    @SerializedName("attributes")
    @Expose
    public Attributes attributes;
    /**
     * Stays null when the JSON has no widgets key, so callers must check for null before
     * iterating.
     */
    @SerializedName("widgets")
    @Expose
    public List<Widget> widgets = null;

}
