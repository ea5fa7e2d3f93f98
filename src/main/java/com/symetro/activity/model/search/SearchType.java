/*
 * Enum of four search kinds, each tied to a lowercase string, with a lookup by that string.
 */
package com.symetro.activity.model.search;

public enum SearchType {
    ALBUM("album"),
    ARTIST("artist"),
    PLAYLIST("playlist"),
    TRACK("track");

    private String searchType;

    SearchType(String searchType) {
        this.searchType = searchType;
    }

    /**
     * Matches exactly and case-sensitively: "album" gives ALBUM, while "Album", null or unknown
     * input throws IllegalArgumentException.
     */
    public static SearchType getSearchType(String searchType) {
        for (SearchType searchTypeItem : values()) {
            if (searchTypeItem.searchType.equals(searchType)) {
                return searchTypeItem;
            }
        }

        throw new IllegalArgumentException("Could not find SearchType for: " + searchType);
    }
}
