package com.symetro.activity.model.playlists;

import java.util.Date;
import java.util.List;

/**
 * A user playlist as posted to the API to get its page: the stored playlist fields plus the
 * track ids in playlist order.
 */
public class FirebasePlaylist {
    public String id;
    public String imageurl;
    public boolean isPublic;
    public String resource;
    public String title;
    public String subtitle;
    public int schemaVersion;
    public Date timestamp;
    public String type;
    public List<Integer> trackIds;
}
