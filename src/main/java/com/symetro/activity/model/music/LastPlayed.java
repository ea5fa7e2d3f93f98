package com.symetro.activity.model.music;

/**
 * What was playing last, saved so the mini player can offer to resume it. lastPlayedType is
 * "Track" or "Radio".
 */
public class LastPlayed {
    public int mediaId;
    public String mediaUrl;
    public String title;
    public String subtitle;
    public String totalDurationAsString;
    public String imageUrl;
    public String lastPlayedType;
    public long durationPlayedInMillis;
}
