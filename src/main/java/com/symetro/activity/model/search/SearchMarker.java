package com.symetro.activity.model.search;

/**
 * A row of the search results list: a SearchHeader or a SearchResult.
 */
public interface SearchMarker {
}
