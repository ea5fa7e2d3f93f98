/*
 * Gson model of one search hit that becomes a WidgetItem which plays a track and carries the hit's
 * track info.
 */
package com.symetro.activity.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.PageType;
import com.symetro.activity.model.page.GmcUiTrack;

public class SearchResult implements SearchMarker {
    @Expose
    @SerializedName("action_url")
    public String actionUrl;
    @Expose
    @SerializedName("image_url")
    public String imageUrl;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("search_type")
    public String searchType;
    @Expose
    @SerializedName("subtitle")
    public String subtitle;
    @Expose
    @SerializedName("track_info")
    public GmcUiTrack trackInfo;
    @Expose
    @SerializedName("extra_info")
    public String extraInfo;

    /**
     * Passes name, subtitle, extraInfo, imageUrl and actionUrl with the play-track action, and -1
     * where Channel passes its parsed nid. trackInfo is set afterwards and is null when the JSON
     * had no track_info.
     */
    public WidgetItem createWidgetItem() {
        WidgetItem item = WidgetItem.create(name, subtitle, null, extraInfo,
                imageUrl, ActionType.ActionTypePlayTrack, actionUrl,
                PageType.PageTypeStandardPage, false, false, -1, null);
        item.setTrackInfo(trackInfo);
        return item;
    }
}
