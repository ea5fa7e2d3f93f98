/*
 * Holds one saved library entry as public fields that Firestore maps. Entries are built through
 * the static create factories, which set schemaVersion to 2 and store the EntityType as its
 * string. An entry turns into a WidgetItem for list display or into a GmcUiTrack. Both conversions
 * copy fields across, and additionalInfo feeds the widget item's fourth argument and the track's
 * playbackTime.
 */
package com.symetro.activity.model.mylibrary;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.ServerTimestamp;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.PageType;
import com.symetro.activity.model.page.GmcUiTrack;

import java.util.Date;

public class MyLibraryEntity {
    /**
     * A default of -1 marks an entry with no numeric id; the user playlist factory keeps it.
     */
    public int id = -1;
    public String imageurl;
    public String resource;
    public String title;
    public String subtitle;
    public String type;
    public String additionalInfo;
    public int schemaVersion;

    @Exclude
    public boolean toBeDeleted = false;

    @ServerTimestamp
    public Date timestamp;

    public static MyLibraryEntity create(String id, String imageurl, String resource, String title, String subtitle, EntityType type) {
       // Integer.parseInt throws NumberFormatException on a null or non-numeric id: "42" becomes
       // 42, but "abc" fails. additionalInfo is left null.
       return create(Integer.parseInt(id), imageurl, resource, title, subtitle, null, type);
    }

    // The playlist id is kept in additionalInfo; the numeric id stays -1
    public static MyLibraryEntity createUserPlaylist(String id, String imageurl, String resource, String title, String subtitle) {
        return create(-1, imageurl, resource, title, subtitle, id, EntityType.UserPlaylist);
    }

    public static MyLibraryEntity create(int id, String imageurl, String resource, String title, String subtitle, String additionalInfo, EntityType type) {
       MyLibraryEntity entity = new MyLibraryEntity();
       entity.id = id;
       entity.imageurl = imageurl;
       entity.resource = resource;
       entity.title = title;
       entity.subtitle = subtitle;
       entity.additionalInfo = additionalInfo;
       // A null type throws NullPointerException here, before the entity is returned.
       entity.type = type.getTypeString();
       entity.schemaVersion = 2;
       return entity;

    }

    public WidgetItem createDomainWidgetItem() {
        // additionalInfo goes into the slot where ApiWidgetItem passes rightTitle. The action is
        // always play-track on resource.
        return WidgetItem.create(title, subtitle, null, additionalInfo, imageurl, ActionType.ActionTypePlayTrack, resource, PageType.PageTypeStandardPage, false, false, -1, null);
    }



    public GmcUiTrack createTrackInfo() {
        GmcUiTrack track = new GmcUiTrack();
        track.id = id;
        track.name = title;
        track.artistName = subtitle;
        track.resource = resource;
        track.trackPhotoUrl = imageurl;
        // Fields not set here, such as artistId and albumId, keep their defaults of 0 or null.
        track.playbackTime = additionalInfo;
        return track;
    }
}
