/*
 * Gson model of one track row on an album page, with an id, title, playback time, slug, number and
 * action. createWidgetItem turns it into a play-track WidgetItem. Two of its fields are filled
 * outside the JSON mapping.
 */
package com.symetro.activity.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.PageType;

public class GmcUiAlbumPageTrack {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * artistName and trackImageUrl carry no Gson annotations, unlike the fields around them.
     */
    public String artistName;
    @SerializedName("playbackTime")
    @Expose
    public String playbackTime;
    @SerializedName("urlSlug")
    @Expose
    public String urlSlug;
    @SerializedName("trackNumber")
    @Expose
    public Integer trackNumber;
    @SerializedName("action")
    @Expose
    public Action action;

    public String trackImageUrl;


    public WidgetItem createWidgetItem() {
        // Throws NullPointerException when action or action.gmcUiAction is null. playbackTime
        // fills the slot where ApiWidgetItem passes rightTitle.
        return WidgetItem.create(title,artistName,null,playbackTime,trackImageUrl, ActionType.ActionTypePlayTrack, action.gmcUiAction.resource, PageType.PageTypeStandardPage, false, false, -1, null);
    }

}
