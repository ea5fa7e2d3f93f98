/*
 * Builds a track entry for a user playlist, filling the shared library fields plus the track's
 * position.
 */
package com.symetro.activity.model.mylibrary;

import com.symetro.activity.core.EntityType;

/**
 * A track inside a user playlist; order is its 1-based place in the playlist.
 */
public class UserPlaylistTrackEntity extends MyLibraryEntity {
    public int order;

    public UserPlaylistTrackEntity() {
    }

    public static UserPlaylistTrackEntity create(int id, String imageurl, String resource, String title,
                                                 String subtitle, String playbackTime, int order) {
        UserPlaylistTrackEntity entity = new UserPlaylistTrackEntity();
        entity.id = id;
        entity.imageurl = imageurl;
        entity.resource = resource;
        entity.title = title;
        entity.subtitle = subtitle;
        // The playback time is kept in additionalInfo, so code reading it must look there.
        entity.additionalInfo = playbackTime;
        // Typed as a plain track, using the type string that EntityType.Track gives.
        entity.type = EntityType.Track.getTypeString();
        // Schema version 2, the same value UserPlaylistMyLibraryEntity.create sets.
        entity.schemaVersion = 2;
        entity.order = order;
        return entity;
    }
}
