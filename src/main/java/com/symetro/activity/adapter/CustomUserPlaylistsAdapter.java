/*
 * Shows the user's playlists as plain rows with rounded thumbnails. Nothing is injected, because a
 * tap does not navigate; it calls the listener given in the constructor with that row's playlist.
 * setUserPlaylists rebuilds the list and redraws every row, and the listener decides what adding
 * the track means.
 */
package com.symetro.activity.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.symetro.activity.R;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistMyLibraryEntity;
import com.symetro.activity.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own playlists to add a track to; tapping one hands it to the listener.
 */
public class CustomUserPlaylistsAdapter extends BaseWidgetItemAdapter<BaseWidgetItemAdapter.EntityRowViewHolder> {

    private final OnUserPlaylistClickListener onUserPlaylistClickListener;
    /**
     * Holds only non-null entries, which binding relies on when it reads the title, subtitle and
     * image.
     */
    private final List<UserPlaylistMyLibraryEntity> userPlaylists = new ArrayList<>();

    public CustomUserPlaylistsAdapter(Activity activity, OnUserPlaylistClickListener onUserPlaylistClickListener) {
        super(activity);
        this.onUserPlaylistClickListener = onUserPlaylistClickListener;
    }

    /**
     * Entries for documents that could not be read (null) are left out.
     */
    public void setUserPlaylists(List<UserPlaylistMyLibraryEntity> playlists) {
        userPlaylists.clear();
        for (UserPlaylistMyLibraryEntity playlist : playlists) {
            // For example, a list of three with one null gives two rows, and positions then count
            // only the entries that were kept.
            if (playlist != null) userPlaylists.add(playlist);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return userPlaylists.size();
    }

    @NonNull
    @Override
    public EntityRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntityRowViewHolder(inflater.inflate(R.layout.list_item_entity_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EntityRowViewHolder holder, int position) {
        UserPlaylistMyLibraryEntity playlist = userPlaylists.get(position);
        bindPlainRow(holder, playlist.title, playlist.subtitle, playlist.imageurl, Util.glideRoundedCornersSmallRadius());
        // The click passes the playlist bound at this position, and the listener receives it as a
        // MyLibraryEntity.
        holder.itemView.setOnClickListener(v -> onUserPlaylistClickListener.addTrackToExistingUserPlaylist(playlist));
    }

    public interface OnUserPlaylistClickListener {
        /**
         * This call is the adapter's only output; the adapter adds nothing to a playlist itself.
         */
        void addTrackToExistingUserPlaylist(MyLibraryEntity myLibraryEntity);
    }
}
