/*
 * Lists Playlist objects as plain entity rows; tapping a row opens that playlist's page through
 * the inherited navigate and the injected clickNavigation. setPlaylists replaces the whole list
 * and clearPlaylists empties it, and both rebind every row. The constructor injects
 * clickNavigation before any row can be bound.
 */
package com.symetro.activity.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.symetro.activity.R;
import com.symetro.activity.core.ActionType;
import com.symetro.activity.core.App;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.PageType;
import com.symetro.activity.model.playlists.Playlist;
import com.symetro.activity.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The playlists found for a username or email on the old playlists service. Tapping one opens its
 * page.
 */
public class UserPlaylistsAdapter extends BaseWidgetItemAdapter<BaseWidgetItemAdapter.EntityRowViewHolder> {

    @Inject ClickNavigation clickNavigation;

    /**
     * Owned copy; entries from setPlaylists are copied in, so the caller's list can change without
     * affecting the adapter.
     */
    private final List<Playlist> playlists = new ArrayList<>();

    public UserPlaylistsAdapter(Activity activity) {
        super(activity);
        App.get(activity).getCommonAppComponent().inject(this);
    }

    public void setPlaylists(List<Playlist> newPlaylists) {
        playlists.clear();
        playlists.addAll(newPlaylists);
        notifyDataSetChanged();
    }

    public void clearPlaylists() {
        playlists.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @NonNull
    @Override
    public EntityRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntityRowViewHolder(inflater.inflate(R.layout.list_item_entity_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EntityRowViewHolder holder, int position) {
        Playlist playlist = playlists.get(position);
        // The description is used as the subtitle line, and artwork gets small rounded corners.
        bindPlainRow(holder, playlist.name, playlist.description, playlist.artworkUrl,
                Util.glideRoundedCornersSmallRadius());
        // Set again on every bind so a recycled row opens its current playlist. The page is opened
        // by playlist.resource, with no supertitle or right title, no radio flags and channel id
        // -1.
        holder.itemView.setOnClickListener(v -> navigate(clickNavigation,
                WidgetItem.create(playlist.name, playlist.description, null, null, playlist.artworkUrl,
                        ActionType.ActionTypeOpenPage, playlist.resource, PageType.PageTypeStandardPage,
                        false, false, -1, null)));
    }
}
