package com.symetro.activity.model.search;

/**
 * Heads a group of results of one type; titleOfViewAll is null when the group has no
 * "view all" link.
 */
public class SearchHeader implements SearchMarker {
    public SearchType type;
    public String title;
    public String titleOfViewAll;
}
