/*
 * Lists the kinds of entity the app navigates to, each with a lowercase type string for matching
 * and a display title, and maps a string back to its constant.
 */
package com.symetro.activity.core;

public enum EntityType {

    None("none", ""),
    Artist("artist", "Artist"),
    Album("album", "Album"),
    Playlist("playlist", "Playlist"),
    UserPlaylist("user-playlist", "User Playlist"),
    Track("track", "Track"),
    Radio("radio", "Radio");

    private String typeString;
    private String displayTitle;

    EntityType(String typeString, String displayTitle) {
        this.typeString = typeString;
        this.displayTitle = displayTitle;
    }

    public String getTypeString() {
        return typeString;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    /**
     * Lowercases the input and compares it with each typeString in declaration order; for example,
     * USER-PLAYLIST gives UserPlaylist. A string that matches no constant throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static EntityType getEnumByString(String entityTypeString) {
        for(EntityType e : values()) {
            if(entityTypeString.toLowerCase().equals(e.getTypeString()))
                return e;
        }
        throw new IllegalArgumentException("Could not create Enum for value: " + entityTypeString);
    }
}
