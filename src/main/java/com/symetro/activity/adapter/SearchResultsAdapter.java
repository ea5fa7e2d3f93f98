/*
 * Shows a flat list of SearchMarker items in which each SearchHeader becomes a section header and
 * every other marker is bound as a SearchResult row. setSearchResults fills the list and stores
 * the query that each header's view-all action sends again. Row taps go through onResultTapped,
 * which builds or takes a WidgetItem and hands it to the inherited navigate with the injected
 * clickNavigation, while the more button calls showTrackActions. The constructor injects
 * clickNavigation through the app component, so it is set before any row is bound.
 */
package com.symetro.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symetro.activity.R;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.App;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.PageType;
import com.symetro.activity.model.search.SearchHeader;
import com.symetro.activity.model.search.SearchMarker;
import com.symetro.activity.model.search.SearchResult;
import com.symetro.activity.ui.SearchAllActivity;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Search results grouped under headers. A header's "view all" opens every result of its type for
 * the same query; a track result plays, an album, artist or playlist result opens its page, and a
 * track's "more" opens its action drawer.
 */
public class SearchResultsAdapter extends BaseWidgetItemAdapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; only the fact
     * that they differ matters.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RESULT = 1;

    @Inject ClickNavigation clickNavigation;

    /**
     * Owned by the adapter: setSearchResults copies entries into it, so later changes to the
     * caller's list only show after setSearchResults is called again.
     */
    private final List<SearchMarker> searchMarkers = new ArrayList<>();
    private String query;

    public SearchResultsAdapter(Activity activity) {
        super(activity);
        App.get(activity).getCommonAppComponent().inject(this);
    }

    /**
     * Replaces the list; the query is what "view all" searches for again.
     */
    public void setSearchResults(String query, List<SearchMarker> searchMarkers) {
        this.query = query;
        this.searchMarkers.clear();
        this.searchMarkers.addAll(searchMarkers);
        // No diff is computed, so every row is rebound after each replacement.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any marker that is not a SearchHeader counts as a result, and onBindViewHolder casts it
        // to SearchResult, so a third SearchMarker subtype would fail with a ClassCastException.
        return searchMarkers.get(position) instanceof SearchHeader ? TYPE_HEADER : TYPE_RESULT;
    }

    @Override
    public int getItemCount() {
        return searchMarkers.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new SectionHeaderViewHolder(inflater.inflate(R.layout.list_item_section_header, parent, false));
        }
        return new ResultViewHolder(inflater.inflate(R.layout.list_item_entity_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchMarker searchMarker = searchMarkers.get(position);
        // The holder class follows from getItemViewType for the same position, so the cast of the
        // marker matches the holder; a header with an empty view-all title gets a null listener
        // and so no view-all action.
        if (holder instanceof SectionHeaderViewHolder) {
            // The type goes to SearchAllActivity by name ("TRACK"); it lower-cases it for the request.
            SearchHeader header = (SearchHeader) searchMarker;
            ((SectionHeaderViewHolder) holder).bind(header.title, header.titleOfViewAll,
                    StrUtils.notEmpty(header.titleOfViewAll) ? v -> activity.startActivity(
                            SearchAllActivity.getDefaultIntent(activity, query, header.type.name())) : null);
        } else {
            ((ResultViewHolder) holder).bind((SearchResult) searchMarker);
        }
    }

    /**
     * Exact, case-sensitive match on "track"; a null or differently cased searchType counts as not
     * a track.
     */
    private static boolean isTrack(SearchResult searchResult) {
        return "track".equals(searchResult.searchType);
    }

    private void onResultTapped(SearchResult searchResult) {
        if (isTrack(searchResult)) {
            // Tracks use the WidgetItem the result builds itself, so playback data comes from the
            // result rather than from the fields below.
            navigate(clickNavigation, searchResult.createWidgetItem());
        } else {
            // Every other type opens a standard page at actionUrl, with extraInfo as the right
            // title, no supertitle, no radio flags, channel id -1 and start position 0.
            navigate(clickNavigation, WidgetItem.create(searchResult.name, searchResult.subtitle, null,
                    searchResult.extraInfo, searchResult.imageUrl, ActionType.ActionTypeOpenPage,
                    searchResult.actionUrl, PageType.PageTypeStandardPage, false, false, -1, null));
        }
    }

    private class ResultViewHolder extends EntityRowViewHolder {

        ResultViewHolder(View itemView) {
            super(itemView);
        }

        void bind(SearchResult searchResult) {
            title.setText(searchResult.name);
            subtitle.setText(searchResult.subtitle);
            subtitle.setVisibility(StrUtils.notEmpty(searchResult.subtitle) ? View.VISIBLE : View.GONE);
            rightTitle.setText(searchResult.extraInfo);
            // Artists get a circular crop; all other types get small rounded corners.
            loadImage(searchResult.imageUrl, image, "artist".equals(searchResult.searchType)
                    ? Util.glideCircleCrop() : Util.glideRoundedCornersSmallRadius());
            // The listener is set again on every bind, so a recycled row acts on its current
            // result and not on the one it last showed.
            itemView.setOnClickListener(v -> onResultTapped(searchResult));

            // The more button is hidden for non-tracks; its listener is still set, but a hidden
            // view receives no taps.
            more.setVisibility(isTrack(searchResult) ? View.VISIBLE : View.GONE);
            more.setOnClickListener(v -> showTrackActions(clickNavigation, searchResult.trackInfo, EntityType.None));
        }
    }
}
