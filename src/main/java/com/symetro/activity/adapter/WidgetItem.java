/*
 * Holds the display text, image, action and radio data of one item. Both create overloads reach
 * the private constructor; the shorter one fixes the start position at 0. createRadioWidgetItem
 * derives a copy set up for radio playback, and buildMediaMetadata turns an item into
 * MediaMetadataCompat for the player. trackInfo is the only field that can change after
 * construction.
 */
package com.symetro.activity.adapter;

import android.support.v4.media.MediaMetadataCompat;

import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.PageType;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.util.DurationUtils;
import com.symetro.activity.util.StrUtils;

/**
 * One tappable item of a list or carousel, as ClickNavigation and the music provider see it.
 * For tracks rightTitle holds the playback time ("5:32"); for radio channels radioChannelId is
 * the channel id.
 */
public class WidgetItem {

    private final String title;
    private final String subtitle;
    private final String supertitle;
    private final String rightTitle;
    private final String imageUrl;
    /**
     * Zero for items made by the shorter create; buildMediaMetadata ignores it for radio items.
     */
    private final long startPositionMillis;
    private final ActionType actionType;
    private final String actionResource;
    private final PageType pageType;
    private final boolean isRadioChannel;
    private final boolean isSikhnetRadioChannel;
    /**
     * The adapters in this document pass -1 when an item is not a radio channel.
     */
    private final int radioChannelId;
    private final String radioChannelSubtitle;
    /**
     * Not final, and not set by any constructor path, so it stays null until setTrackInfo is
     * called.
     */
    private GmcUiTrack trackInfo;

    private WidgetItem(String title, String subtitle, String supertitle, String rightTitle, String imageUrl,
                       long startPositionMillis, ActionType actionType, String actionResource, PageType pageType,
                       boolean isRadioChannel, boolean isSikhnetRadioChannel, int radioChannelId,
                       String radioChannelSubtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.supertitle = supertitle;
        this.rightTitle = rightTitle;
        this.imageUrl = imageUrl;
        this.startPositionMillis = startPositionMillis;
        this.actionType = actionType;
        this.actionResource = actionResource;
        this.pageType = pageType;
        this.isRadioChannel = isRadioChannel;
        this.isSikhnetRadioChannel = isSikhnetRadioChannel;
        this.radioChannelId = radioChannelId;
        this.radioChannelSubtitle = radioChannelSubtitle;
    }

    public static WidgetItem create(String title, String subtitle, String supertitle, String rightTitle,
                                    String imageUrl, ActionType actionType, String actionResource,
                                    PageType pageType, boolean isRadioChannel, boolean isSikhnetRadioChannel,
                                    int radioChannelId, String radioChannelSubtitle) {
        // Start position is fixed at 0, so a track from this overload starts from the beginning.
        return new WidgetItem(title, subtitle, supertitle, rightTitle, imageUrl, 0, actionType, actionResource,
                pageType, isRadioChannel, isSikhnetRadioChannel, radioChannelId, radioChannelSubtitle);
    }

    /**
     * startPositionMillis is how far the item had played when it was saved as last played.
     */
    public static WidgetItem create(String title, String subtitle, String supertitle, String rightTitle,
                                    String imageUrl, long startPositionMillis, ActionType actionType,
                                    String actionResource, PageType pageType, boolean isRadioChannel,
                                    boolean isSikhnetRadioChannel, int radioChannelId,
                                    String radioChannelSubtitle) {
        return new WidgetItem(title, subtitle, supertitle, rightTitle, imageUrl, startPositionMillis, actionType,
                actionResource, pageType, isRadioChannel, isSikhnetRadioChannel, radioChannelId,
                radioChannelSubtitle);
    }

    public String title() {
        return title;
    }

    public String subtitle() {
        return subtitle;
    }

    public String rightTitle() {
        return rightTitle;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public ActionType actionType() {
        return actionType;
    }

    public String actionResource() {
        return actionResource;
    }

    public boolean isRadioChannel() {
        return isRadioChannel;
    }

    public boolean isSikhnetRadioChannel() {
        return isSikhnetRadioChannel;
    }

    public int radioChannelId() {
        return radioChannelId;
    }

    public String radioChannelSubtitle() {
        return radioChannelSubtitle;
    }

    public GmcUiTrack trackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(GmcUiTrack trackInfo) {
        this.trackInfo = trackInfo;
    }

    /**
     * The item as a radio channel to play: a radio subtitle, when set, replaces the subtitle
     * (a library tile's subtitle is only its type).
     */
    public WidgetItem createRadioWidgetItem() {
        // Returns a new item and leaves this one unchanged: the action type is forced to
        // PlayRadioChannel and isRadioChannel to true. With radioChannelSubtitle "Live" and
        // subtitle "Radio" the copy's subtitle is "Live"; a null or empty radio subtitle keeps
        // "Radio".
        return new WidgetItem(title, StrUtils.notEmpty(radioChannelSubtitle) ? radioChannelSubtitle : subtitle,
                supertitle, rightTitle, imageUrl, startPositionMillis, ActionType.ActionTypePlayRadioChannel,
                actionResource, pageType, true, isSikhnetRadioChannel, radioChannelId, radioChannelSubtitle);
    }

    /**
     * mediaId is the numeric track or channel id. "__SOURCE__" holds the resource to play; the
     * two radio flags are stored as "true"/"false" strings; "__START_POSITION__" is where a track
     * starts playing (a live radio channel always starts where it is).
     */
    public MediaMetadataCompat buildMediaMetadata(String mediaId) {
        // For radio items the start position is forced to 0. For example, a track saved at 95000
        // ms resumes there, while a channel saved at any position still gets 0.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString("__SOURCE__", actionResource)
                .putLong("__START_POSITION__", isRadioChannel ? 0 : startPositionMillis)
                .putString("IS_RADIO_CHANNEL", String.valueOf(isRadioChannel))
                .putString("IS_SIKHNET_RADIO_CHANNEL", String.valueOf(isSikhnetRadioChannel))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, imageUrl)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, imageUrl);
        // A duration is only added for non-radio items with a non-empty rightTitle, parsed from
        // text such as "5:32" by DurationUtils; radio items and items without a time carry no
        // duration key.
        if (!isRadioChannel && StrUtils.notEmpty(rightTitle)) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                    DurationUtils.getDurationInMillisFromString(rightTitle));
        }
        return builder.build();
    }
}
