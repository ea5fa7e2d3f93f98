/*
 * Radio channel model that converts itself into a WidgetItem that plays the channel's stream.
 */
package com.symetro.activity.model.radio;

import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.PageType;

public class Channel {
    public String nid;
    public String location;
    public String account;
    public String port;
    public String channel;
    public Integer live;
    public Integer online;
    public Integer peak;
    public Integer _new;
    public String description;
    public Mounts mounts;
    public Integer listeners;
    public String title;
    public String currentSong;
    public String imageThumb;
    public String imageFull;
    public String videoLink;
    public String scheduleLink;
    public String websiteLink;
    public Integer sikhnetRadio;

    /**
     * The subtitle is currentSong on the channel page and location elsewhere, and the stream URL
     * is mounts.high.url, so mounts and mounts.high must be non-null. sikhnetRadio must be
     * non-null, because == 1 unboxes it, and nid must parse as an int, or parseInt throws
     * NumberFormatException.
     */
    public WidgetItem createWidgetItem(boolean isChannelPage) {
        return WidgetItem.create(title, isChannelPage ? currentSong : location, null, null,
                imageFull, ActionType.ActionTypePlayRadioChannel, mounts.high.url, PageType.PageTypeStandardPage, true,
                sikhnetRadio == 1, Integer.parseInt(nid), null);
    }
}
