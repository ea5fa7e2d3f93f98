package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Page attributes; a standard page fills standardPageAttributes, an album page fills
 * albumPageAttributes.
 */
public class Attributes {

    @SerializedName("GmcUi_StandardPageAttributes")
    @Expose
    public StandardPageAttributes standardPageAttributes;
    @SerializedName("GmcUi_AlbumPageAttributes")
    @Expose
    public AlbumPageAttributes albumPageAttributes;

}
