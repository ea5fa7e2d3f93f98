/*
 * Gson model of what tapping an item does: a type string, an optional track, a resource, page
 * details and hints about the page it should open.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GmcUiAction {

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("trackInfo")
    @Expose
    public TrackInfo trackInfo;
    @SerializedName("resource")
    @Expose
    public String resource;
    /**
     * Typed Object, so Gson builds generic maps and lists here rather than a model class.
     */
    @SerializedName("pageInfo")
    @Expose
    public Object pageInfo;
    @SerializedName("expectedPageType")
    @Expose
    public String expectedPageType;

    /**
     * Typed String, so a reader must parse the text to get a true or false value.
     */
    @SerializedName("expectedPageHasBannerImage")
    @Expose
    public String expectedPageHasBannerImage;

}
