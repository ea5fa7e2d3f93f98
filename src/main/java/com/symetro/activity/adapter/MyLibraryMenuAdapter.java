/*
 * Shows the My Library tab as one list whose element classes decide the rows: MenuItem gives a
 * menu row, String a section title, and anything else an entity row. setMyLibrary replaces the
 * whole list, getItemViewType classifies each element, and onBindViewHolder casts it back to the
 * matching class. Menu rows open MyLibraryAllEntitiesActivity for their collection path; entity
 * rows are bound by the shared bindMyLibraryEntityRow helper.
 */
package com.symetro.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symetro.activity.R;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.model.mylibrary.MenuItem;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.ui.MyLibraryAllEntitiesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The My Library tab: the menu of library collections, a section title and the recently played
 * entities, in the order given. A menu item opens all entities of its collection; a recent plays
 * or opens as its type says.
 */
public class MyLibraryMenuAdapter extends BaseWidgetItemAdapter<RecyclerView.ViewHolder> {

    private static final int TYPE_MENU_ITEM = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ENTITY = 2;

    private final ClickNavigation clickNavigation;
    /**
     * Mixed element classes, kept in the order given.
     */
    private final List<Object> items = new ArrayList<>();

    public MyLibraryMenuAdapter(Activity activity, ClickNavigation clickNavigation) {
        super(activity);
        this.clickNavigation = clickNavigation;
    }

    /**
     * Each element is a MenuItem, a String section title or a MyLibraryEntity.
     */
    public void setMyLibrary(List<Object> myLibraryItems) {
        // Copies the elements, so the caller's list may be unmodifiable or reused.
        items.clear();
        items.addAll(myLibraryItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof MenuItem) return TYPE_MENU_ITEM;
        if (item instanceof String) return TYPE_TITLE;
        // Any element that is neither a MenuItem nor a String falls through to TYPE_ENTITY, and is
        // cast to MyLibraryEntity when bound.
        return TYPE_ENTITY;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MENU_ITEM) {
            return new MenuItemViewHolder(inflater.inflate(R.layout.list_item_my_library_menu, parent, false));
        } else if (viewType == TYPE_TITLE) {
            // Titles reuse the section header layout, and only its sectionTitle view is filled in.
            return new TitleViewHolder(inflater.inflate(R.layout.list_item_section_header, parent, false));
        }
        return new EntityRowViewHolder(inflater.inflate(R.layout.list_item_entity_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Dispatch by holder class matches the view type that getItemViewType gave this position.
        if (holder instanceof MenuItemViewHolder) {
            ((MenuItemViewHolder) holder).bind((MenuItem) item);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).title.setText((String) item);
        } else {
            bindMyLibraryEntityRow((EntityRowViewHolder) holder, (MyLibraryEntity) item, clickNavigation);
        }
    }

    private class MenuItemViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menuTitle);
        }

        void bind(MenuItem menuItem) {
            title.setText(menuItem.title);
            // Passes the item's collPath to MyLibraryAllEntitiesActivity.defaultIntent, which
            // opens that collection's full list.
            itemView.setOnClickListener(v ->
                    activity.startActivity(MyLibraryAllEntitiesActivity.defaultIntent(activity, menuItem.collPath)));
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sectionTitle);
        }
    }
}
