package com.symetro.activity.model.mylibrary;

import com.symetro.activity.core.EntityType;

/**
 * A playlist the user made; its document id is the playlist id, kept in additionalInfo once
 * read back. The numeric id stays -1.
 */
public class UserPlaylistMyLibraryEntity extends MyLibraryEntity {
    public boolean isPublic;

    public UserPlaylistMyLibraryEntity() {
    }

    public static UserPlaylistMyLibraryEntity create(String name) {
        return create(name, null);
    }

    public static UserPlaylistMyLibraryEntity create(String name, String imageurl) {
        UserPlaylistMyLibraryEntity entity = new UserPlaylistMyLibraryEntity();
        entity.title = name;
        entity.imageurl = imageurl;
        entity.subtitle = EntityType.UserPlaylist.getDisplayTitle();
        entity.type = EntityType.UserPlaylist.getTypeString();
        entity.schemaVersion = 2;
        return entity;
    }
}
