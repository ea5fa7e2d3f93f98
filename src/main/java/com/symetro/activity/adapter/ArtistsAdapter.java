/*
 * Lists artists as plain rows and turns a tap into an OpenPage WidgetItem for the artist's
 * resource. setArtists replaces the whole list and redraws it. Binding formats the album and track
 * counts, loads the photo cropped to a circle, and passes the item to the base navigate with the
 * ClickNavigation injected in the constructor.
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
import com.symetro.activity.model.artists.Artist;
import com.symetro.activity.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Artists with their album and track counts; tapping one opens the artist's page.
 */
public class ArtistsAdapter extends BaseWidgetItemAdapter<BaseWidgetItemAdapter.EntityRowViewHolder> {

    @Inject ClickNavigation clickNavigation;

    private final List<Artist> artists = new ArrayList<>();

    public ArtistsAdapter(Activity activity) {
        super(activity);
        // Injection runs in the constructor because every bound row uses clickNavigation when it
        // is tapped.
        App.get(activity).getCommonAppComponent().inject(this);
    }

    public void setArtists(List<Artist> newArtists) {
        // The adapter keeps its own copy of the list, so later changes to the caller's list show
        // only after setArtists runs again. An empty list leaves no rows.
        artists.clear();
        artists.addAll(newArtists);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @NonNull
    @Override
    public EntityRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntityRowViewHolder(inflater.inflate(R.layout.list_item_entity_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EntityRowViewHolder holder, int position) {
        Artist artist = artists.get(position);
        String albumsAndTracks = activity.getString(R.string.artist_albums_and_tracks, artist.numAlbums, artist.numTracks);
        bindPlainRow(holder, artist.name, albumsAndTracks, artist.photoUrl, Util.glideCircleCrop());
        // The item uses the standard page type. The radio flags are false and the channel id is
        // -1, since an artist is not a channel.
        holder.itemView.setOnClickListener(v -> navigate(clickNavigation,
                WidgetItem.create(artist.name, albumsAndTracks, null, null, artist.photoUrl,
                        ActionType.ActionTypeOpenPage, artist.resource, PageType.PageTypeStandardPage,
                        false, false, -1, null)));
    }
}
