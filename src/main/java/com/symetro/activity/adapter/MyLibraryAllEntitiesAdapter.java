package com.symetro.activity.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.symetro.activity.R;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The entities of one library collection, in the order given (the screen filters and sorts
 * them). A tapped entity plays or opens as its type says. A user playlist deleted elsewhere is
 * marked and left out until the library listener drops it.
 */
public class MyLibraryAllEntitiesAdapter extends BaseWidgetItemAdapter<BaseWidgetItemAdapter.EntityRowViewHolder> {

    private final ClickNavigation clickNavigation;
    private final List<MyLibraryEntity> myLibraryEntities = new ArrayList<>();

    public MyLibraryAllEntitiesAdapter(Activity activity, ClickNavigation clickNavigation) {
        super(activity);
        this.clickNavigation = clickNavigation;
    }

    /**
     * Copies the list (it may be unmodifiable), leaving out entities marked as deleted.
     */
    public void setMyLibraryEntities(List<MyLibraryEntity> entities) {
        myLibraryEntities.clear();
        for (MyLibraryEntity entity : entities) {
            if (!entity.toBeDeleted) myLibraryEntities.add(entity);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the user playlist with that document id as deleted and removes its row. The id is the
     * one kept in additionalInfo, or the last part of its mylibrary/userplaylists resource.
     */
    public void setDeletedPlaylist(String playlistDocumentId) {
        for (int i = 0; i < myLibraryEntities.size(); i++) {
            MyLibraryEntity entity = myLibraryEntities.get(i);
            if (EntityType.UserPlaylist.getTypeString().equals(entity.type)
                    && (playlistDocumentId.equals(entity.additionalInfo)
                    || playlistDocumentId.equals(StrUtils.getUserPlaylistIdFromResourcePath(entity.resource)))) {
                entity.toBeDeleted = true;
                myLibraryEntities.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return myLibraryEntities.size();
    }

    @NonNull
    @Override
    public EntityRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntityRowViewHolder(inflater.inflate(R.layout.list_item_entity_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EntityRowViewHolder holder, int position) {
        bindMyLibraryEntityRow(holder, myLibraryEntities.get(position), clickNavigation);
    }
}
