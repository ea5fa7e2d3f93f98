/*
 * Turns a page's widgets, and on an album page its tracks, into one flat list of typed entries for
 * a grid RecyclerView; each entry pairs a view type with the data its holder binds. setCoreWidgets
 * rebuilds that list: tracks first, then for each widget an optional header followed by either one
 * carousel entry or one entry per stacked item. getItemColumnSpan gives the span for each
 * position, so tiles share grid rows and everything else fills a row. onCreateViewHolder picks a
 * holder by view type, and onBindViewHolder casts the entry's data back to what addWidgetEntries
 * stored, so the two must stay in step. Item taps go through onItemTapped to the shared navigate
 * helper, and a row's more button opens the track action drawer with pageEntityContext.
 */
package com.symetro.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.symetro.activity.R;
import com.symetro.activity.core.AppFeedbackActionType;
import com.symetro.activity.core.AppFeedbackWidgetListener;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.model.page.ApiWidgetItem;
import com.symetro.activity.model.page.GmcUiAction;
import com.symetro.activity.model.page.GmcUiAlbumPageTrack;
import com.symetro.activity.model.page.GmcUiImage;
import com.symetro.activity.model.page.GmcUiImageWidgetAttributes;
import com.symetro.activity.model.page.GmcUiLabelWidgetAttributes;
import com.symetro.activity.model.page.GmcUiLink;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.model.page.GmcUiWidget;
import com.symetro.activity.model.page.Item;
import com.symetro.activity.model.page.TilesCarouselWidgetItem;
import com.symetro.activity.model.page.RowsCarouselWidgetItem;
import com.symetro.activity.model.page.CirclesCarouselWidgetItem;
import com.symetro.activity.model.page.RowsStackedWidgetItem;
import com.symetro.activity.model.page.TilesStackedWidgetItem;
import com.symetro.activity.model.page.Track;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.model.page.WidgetAttributes;
import com.symetro.activity.ui.ArtistSeeAllActivity;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the widgets of a page in a grid of `columns` columns. Carousels (rows, tiles, circles,
 * features) are one full-width entry holding a horizontal list; stacked widgets are spread into
 * one entry per item, rows full-width and tiles one column each, so the grid lays the tiles out.
 * A widget with a title or a see-all link gets a header entry above it. Album tracks, labels,
 * images and the app-feedback card are full-width entries too.
 */
public class MainRecyclerAdapter extends BaseWidgetItemAdapter<RecyclerView.ViewHolder> {

    /**
     * View type values serve both as Entry.viewType and as RecyclerView view types, so each must
     * be distinct; RecyclerView reuses a holder only for entries of the same value.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROWS_CAROUSEL = 1;
    private static final int TYPE_TILES_CAROUSEL = 2;
    private static final int TYPE_CIRCLES_CAROUSEL = 3;
    private static final int TYPE_FEATURES_CAROUSEL = 4;
    private static final int TYPE_ROW = 5;
    private static final int TYPE_TILE = 6;
    private static final int TYPE_ALBUM_TRACK = 7;
    private static final int TYPE_LABEL = 8;
    private static final int TYPE_IMAGE = 9;
    private static final int TYPE_FEEDBACK = 10;

    /**
     * A rows carousel shows its rows in columns of at most this many rows.
     */
    private static final int ROWS_PER_CAROUSEL_COLUMN = 4;

    /**
     * Grid span count. A tile takes one span and every other entry takes all of them, so with
     * columns = 3 three stacked tiles sit side by side under a full-width header.
     */
    private final int columns;
    private final boolean showRowSubtitles;
    private final ClickNavigation clickNavigation;
    /**
     * Rebuilt in full by setCoreWidgets; adapter positions index this list directly.
     */
    private final List<Entry> entries = new ArrayList<>();

    private AppFeedbackWidgetListener appFeedbackWidgetListener;
    /**
     * Stays None until setPageEntityContext is called, and is read each time a more button is
     * tapped, so a later change applies to rows already on screen.
     */
    private EntityType pageEntityContext = EntityType.None;

    /**
     * @param showRowSubtitles whether track rows show their subtitle (the artist); artist pages
     *                         leave it out, since every row there is by the same artist
     */
    public MainRecyclerAdapter(Activity activity, int columns, boolean showRowSubtitles, ClickNavigation clickNavigation) {
        super(activity);
        this.columns = columns;
        this.showRowSubtitles = showRowSubtitles;
        this.clickNavigation = clickNavigation;
    }

    /**
     * The artist page's form. Widget attributes and see-all links are typed in the page model, so
     * the Gson instance is not needed to read them.
     */
    public MainRecyclerAdapter(Activity activity, Gson gson, int columns, boolean showRowSubtitles, ClickNavigation clickNavigation) {
        // The Gson argument is dropped; construction is the same as the four-argument form.
        this(activity, columns, showRowSubtitles, clickNavigation);
    }

    public void setAppFeedbackWidgetListener(AppFeedbackWidgetListener appFeedbackWidgetListener) {
        this.appFeedbackWidgetListener = appFeedbackWidgetListener;
    }

    /**
     * The page's kind, passed to the track action drawer; it hides the actions that lead back to
     * the page itself (view artist on an artist page...) and offers removal on a user playlist.
     */
    public void setPageEntityContext(EntityType pageEntityContext) {
        this.pageEntityContext = pageEntityContext;
    }

    /**
     * With columns = 2, a tile returns 1 so two tiles share a row, while a header, row or carousel
     * returns 2 and takes the whole row.
     */
    public int getItemColumnSpan(int position) {
        return entries.get(position).viewType == TYPE_TILE ? 1 : columns;
    }

    /**
     * Empties the entries and redraws; widget data is not kept anywhere else, so a later
     * setCoreWidgets has to pass everything again.
     */
    public void clearItems() {
        entries.clear();
        notifyDataSetChanged();
    }

    public void setCoreWidgets(List<Widget> widgets) {
        // Passes an empty track list, so no album track entries are created.
        setCoreWidgets(widgets, Collections.emptyList());
    }

    /**
     * An album page: its tracks come first, then its widgets.
     */
    public void setCoreWidgets(List<Widget> widgets, List<Track> tracks) {
        // Clearing first means each call replaces the page instead of appending to it.
        entries.clear();
        // tracks is iterated with no null check, so a caller without tracks passes an empty list,
        // as the one-argument form does; a null widgets list is simply skipped.
        for (Track track : tracks) {
            // Stores the inner GmcUiAlbumPageTrack; the TYPE_ALBUM_TRACK case in onBindViewHolder
            // casts it back to that type.
            entries.add(new Entry(TYPE_ALBUM_TRACK, track.gmcUiAlbumPageTrack));
        }
        if (widgets != null) {
            for (Widget widget : widgets) {
                addWidgetEntries(widget);
            }
        }
        // One full notify after the rebuild, since positions may have shifted anywhere in the
        // list.
        notifyDataSetChanged();
    }

    /**
     * Reads only the sub-widget that matches getWidgetType(). The header is always added before
     * the widget's own entries, so it sits directly above them in the list.
     */
    private void addWidgetEntries(Widget widget) {
        GmcUiWidget gmcUiWidget = widget.gmcUiWidget;
        switch (gmcUiWidget.getWidgetType()) {
            case ROWS_CAROUSEL: {
                // Each carousel item wraps an ApiWidgetItem, which is unwrapped into a fresh list
                // so that all four carousel kinds bind through the same List<ApiWidgetItem> path.
                List<ApiWidgetItem> items = new ArrayList<>();
                for (RowsCarouselWidgetItem item : gmcUiWidget.rowsCarouselWidget.gmcUiRowsCarouselWidget.items) {
                    items.add(item.gmcUiRowsCarouselWidgetItem);
                }
                // Attributes may be absent; addHeader then gets null and takes its title from the
                // widget alone.
                addHeader(widget, gmcUiWidget.rowsCarouselWidget.gmcUiRowsCarouselWidget.attributes == null ? null
                        : gmcUiWidget.rowsCarouselWidget.gmcUiRowsCarouselWidget.attributes.gmcUiRowsCarouselWidgetAttributes);
                // The whole carousel is one full-width entry; its items scroll horizontally in a
                // nested list and do not become grid positions.
                entries.add(new Entry(TYPE_ROWS_CAROUSEL, items));
                break;
            }
            case TILES_CAROUSEL: {
                List<ApiWidgetItem> items = new ArrayList<>();
                for (TilesCarouselWidgetItem item : gmcUiWidget.tilesCarouselWidget.gmcUiTilesCarouselWidget.items) {
                    items.add(item.gmcUiTilesCarouselWidgetItem);
                }
                addHeader(widget, gmcUiWidget.tilesCarouselWidget.gmcUiTilesCarouselWidget.attributes == null ? null
                        : gmcUiWidget.tilesCarouselWidget.gmcUiTilesCarouselWidget.attributes.gmcUiTilesCarouselWidgetAttributes);
                entries.add(new Entry(TYPE_TILES_CAROUSEL, items));
                break;
            }
            case CIRCLES_CAROUSEL: {
                List<ApiWidgetItem> items = new ArrayList<>();
                for (CirclesCarouselWidgetItem item : gmcUiWidget.circlesCarouselWidget.gmcUiCirclesCarouselWidget.items) {
                    items.add(item.gmcUiCirclesCarouselWidgetItem);
                }
                addHeader(widget, gmcUiWidget.circlesCarouselWidget.gmcUiCirclesCarouselWidget.attributes == null ? null
                        : gmcUiWidget.circlesCarouselWidget.gmcUiCirclesCarouselWidget.attributes.gmcUiRowsCirclesWidgetAttributes);
                entries.add(new Entry(TYPE_CIRCLES_CAROUSEL, items));
                break;
            }
            case FEATURES_CAROUSEL: {
                List<ApiWidgetItem> items = new ArrayList<>();
                for (Item item : gmcUiWidget.featuresCarouselWidget.gmcUiFeaturesCarouselWidget.items) {
                    items.add(item.gmcUiFeaturesCarouselWidgetItem);
                }
                addHeader(widget, gmcUiWidget.featuresCarouselWidget.gmcUiFeaturesCarouselWidget.attributes == null ? null
                        : gmcUiWidget.featuresCarouselWidget.gmcUiFeaturesCarouselWidget.attributes.gmcUiFeaturesCarouselWidgetAttributes);
                entries.add(new Entry(TYPE_FEATURES_CAROUSEL, items));
                break;
            }
            // Stacked widgets are spread out: a header, then one grid entry per item.
            case ROWS_STACKED: {
                addHeader(widget, gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.attributes == null ? null
                        : gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.attributes.gmcUiRowsStackedWidgetAttributes);
                for (RowsStackedWidgetItem item : gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.items) {
                    // Rows are full width, so each stacked row takes a grid row of its own.
                    entries.add(new Entry(TYPE_ROW, item.gmcUiRowsStackedWidgetItem));
                }
                break;
            }
            case TILES_STACKED: {
                addHeader(widget, gmcUiWidget.tilesStackedWidget.gmcUiTilesStackedWidget.attributes == null ? null
                        : gmcUiWidget.tilesStackedWidget.gmcUiTilesStackedWidget.attributes.gmcUiTilesStackedWidgetAttributes);
                for (TilesStackedWidgetItem item : gmcUiWidget.tilesStackedWidget.gmcUiTilesStackedWidget.items) {
                    // Tiles take one column each, so the grid wraps them; with columns = 2, five
                    // tiles fill three grid rows, the last holding one tile.
                    entries.add(new Entry(TYPE_TILE, item.gmcUiTilesStackedWidgetItem));
                }
                break;
            }
            // Label and image widgets get no header; their attributes object is the entry's data.
            case LABEL:
                entries.add(new Entry(TYPE_LABEL, gmcUiWidget.labelWidget.gmcUiLabelWidget.attributes.gmcUiLabelWidgetAttributes));
                break;
            case IMAGE:
                entries.add(new Entry(TYPE_IMAGE, gmcUiWidget.imageWidget.gmcUiImageWidget.attributes.gmcUiImageWidgetAttributes));
                break;
            case FEEDBACK:
                // The feedback entry's data is never read: its holder wires its buttons when it is
                // created, and onBindViewHolder binds nothing for this type.
                entries.add(new Entry(TYPE_FEEDBACK, gmcUiWidget.appFeedbackWidget));
                break;
            default:
                // A widget type this app does not know is not shown.
                break;
        }
    }

    /**
     * The title comes from the widget's attributes, or from the widget itself (the recents
     * carousel); nothing is added when there is neither a title nor a see-all link.
     */
    private void addHeader(Widget widget, WidgetAttributes attributes) {
        // A non-empty attribute title wins; otherwise widget.title is used, even when it is null
        // or empty.
        String title = attributes != null && StrUtils.notEmpty(attributes.title) ? attributes.title : widget.title;
        // Each step of the link chain may be null; any missing step leaves seeAllResource null.
        GmcUiLink seeAllLink = attributes != null && attributes.seeAllLink != null ? attributes.seeAllLink.gmcUiLink : null;
        String seeAllResource = seeAllLink != null && seeAllLink.action != null && seeAllLink.action.gmcUiAction != null
                ? seeAllLink.action.gmcUiAction.resource : null;
        // A header is added when either part is present. With an empty title and a resource, the
        // header still appears, carrying only the see-all link.
        if (StrUtils.empty(title) && StrUtils.empty(seeAllResource)) return;

        Header header = new Header();
        header.title = title;
        header.seeAllResource = seeAllResource;
        // The button label falls back to the see_all string resource. It is filled in even without
        // a resource, but onBindViewHolder then passes no click listener.
        header.seeAllTitle = seeAllLink != null && StrUtils.notEmpty(seeAllLink.title)
                ? seeAllLink.title : activity.getString(R.string.see_all);
        entries.add(new Entry(TYPE_HEADER, header));
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type not listed, which in practice is only TYPE_FEEDBACK, gets the feedback
        // holder.
        switch (viewType) {
            case TYPE_HEADER:
                return new SectionHeaderViewHolder(inflater.inflate(R.layout.list_item_section_header, parent, false));
            case TYPE_ROWS_CAROUSEL:
            case TYPE_TILES_CAROUSEL:
            case TYPE_CIRCLES_CAROUSEL:
            case TYPE_FEATURES_CAROUSEL:
                // All four carousel kinds share one layout; the view type passed in decides the
                // nested layout manager and item layout.
                return new CarouselViewHolder(inflater.inflate(R.layout.item_carousel_widget, parent, false), viewType);
            case TYPE_ROW:
            // Stacked rows and album tracks share a holder, but bind through different overloads.
            case TYPE_ALBUM_TRACK:
                return new RowViewHolder(inflater.inflate(R.layout.list_item_entity_row, parent, false));
            case TYPE_TILE:
                return new TileViewHolder(inflater.inflate(R.layout.item_tile, parent, false));
            case TYPE_LABEL:
                return new LabelViewHolder(inflater.inflate(R.layout.item_label_widget, parent, false));
            case TYPE_IMAGE:
                return new ImageViewHolder(inflater.inflate(R.layout.item_image_widget, parent, false));
            default:
                return new FeedbackViewHolder(inflater.inflate(R.layout.item_app_feedback_widget, parent, false));
        }
    }

    /**
     * The unchecked cast of a carousel entry's data holds because addWidgetEntries stores a
     * List<ApiWidgetItem> for every carousel type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Entry entry = entries.get(position);
        switch (entry.viewType) {
            case TYPE_HEADER:
                // The click listener is built only when seeAllResource is non-empty, and it opens
                // ArtistSeeAllActivity with that resource; otherwise null is passed.
                Header header = (Header) entry.data;
                ((SectionHeaderViewHolder) holder).bind(header.title, header.seeAllTitle,
                        StrUtils.notEmpty(header.seeAllResource) ? v -> activity.startActivity(
                                ArtistSeeAllActivity.defaultIntent(activity, header.seeAllResource)) : null);
                break;
            case TYPE_ROWS_CAROUSEL:
            case TYPE_TILES_CAROUSEL:
            case TYPE_CIRCLES_CAROUSEL:
            case TYPE_FEATURES_CAROUSEL:
                ((CarouselViewHolder) holder).bind((List<ApiWidgetItem>) entry.data);
                break;
            case TYPE_ROW:
                ((RowViewHolder) holder).bind((ApiWidgetItem) entry.data);
                break;
            case TYPE_ALBUM_TRACK:
                ((RowViewHolder) holder).bind((GmcUiAlbumPageTrack) entry.data);
                break;
            case TYPE_TILE:
                ((TileViewHolder) holder).bind((ApiWidgetItem) entry.data);
                break;
            case TYPE_LABEL:
                ((LabelViewHolder) holder).bind((GmcUiLabelWidgetAttributes) entry.data);
                break;
            case TYPE_IMAGE:
                ((ImageViewHolder) holder).bind((GmcUiImageWidgetAttributes) entry.data);
                break;
            // TYPE_FEEDBACK lands here: there is nothing per position to bind.
            default:
                break;
        }
    }

    private void onItemTapped(ApiWidgetItem item) {
        // createWidgetItem turns the API item into the form that navigate expects, and
        // clickNavigation then carries out the navigation.
        navigate(clickNavigation, createWidgetItem(item));
    }

    /**
     * The track action drawer for a row; ClickNavigation shows a message when the row carries no
     * track information.
     */
    private void onMoreTapped(GmcUiAction action) {
        // track is null when the action carries no trackInfo, and it is passed on as null.
        GmcUiTrack track = action.trackInfo != null ? action.trackInfo.gmcUiTrack : null;
        showTrackActions(clickNavigation, track, pageEntityContext);
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space. The text is set first in
     * every case, so a recycled view never keeps a previous item's text.
     */
    private static void setTextOrHide(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(StrUtils.notEmpty(text) ? View.VISIBLE : View.GONE);
    }

    /**
     * data depends on viewType: a Header, a List<ApiWidgetItem> for carousels, an ApiWidgetItem
     * for rows and tiles, a GmcUiAlbumPageTrack, label or image attributes, or the app feedback
     * widget.
     */
    private static class Entry {
        final int viewType;
        final Object data;

        Entry(int viewType, Object data) {
            this.viewType = viewType;
            this.data = data;
        }
    }

    /**
     * Resolved once in addHeader, so binding needs no null-chasing through the link model.
     */
    private static class Header {
        String title;
        String seeAllTitle;
        String seeAllResource;
    }

    /**
     * The inflated carousel layout's root is the RecyclerView itself, hence the cast. The holder
     * keeps one nested adapter for its whole life, and since holders are reused only within a view
     * type, the carousel kind fixed here always matches.
     */
    private class CarouselViewHolder extends RecyclerView.ViewHolder {
        final RecyclerView recycler;
        final CarouselItemsAdapter carouselItemsAdapter;
        final GridLayoutManager rowsLayoutManager;

        CarouselViewHolder(View itemView, int viewType) {
            super(itemView);
            recycler = (RecyclerView) itemView;
            carouselItemsAdapter = new CarouselItemsAdapter(viewType);
            if (viewType == TYPE_ROWS_CAROUSEL) {
                // A horizontal grid, so the span count is the number of rows stacked in each
                // column before the carousel moves to the next column.
                rowsLayoutManager = new GridLayoutManager(activity, ROWS_PER_CAROUSEL_COLUMN, RecyclerView.HORIZONTAL, false);
                recycler.setLayoutManager(rowsLayoutManager);
            } else {
                rowsLayoutManager = null;
                recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            }
            recycler.setAdapter(carouselItemsAdapter);
        }

        void bind(List<ApiWidgetItem> items) {
            if (rowsLayoutManager != null) {
                // The span count is clamped to between 1 and 4 by the item count: 10 items give 4
                // rows in three columns (4, 4 and 2), 2 items give 2 rows, and 0 items give 1,
                // because GridLayoutManager rejects a span count below 1.
                rowsLayoutManager.setSpanCount(Math.max(1, Math.min(ROWS_PER_CAROUSEL_COLUMN, items.size())));
            }
            carouselItemsAdapter.setItems(items);
            // A recycled holder may have been scrolled in another carousel, so every bind starts
            // at the first item.
            recycler.scrollToPosition(0);
        }
    }

    /**
     * The horizontal list inside a carousel entry; every item is as wide as its kind asks.
     */
    private class CarouselItemsAdapter extends BaseWidgetItemAdapter<RecyclerView.ViewHolder> {
        /**
         * Fixed at creation; getItemViewType is not overridden, so every item shares one view
         * type, and the holder kind comes from this field.
         */
        private final int carouselType;
        private final List<ApiWidgetItem> items = new ArrayList<>();

        CarouselItemsAdapter(int carouselType) {
            super(MainRecyclerAdapter.this.activity);
            this.carouselType = carouselType;
        }

        /**
         * Copies into its own list, so later changes to the caller's list do not reach this
         * adapter.
         */
        void setItems(List<ApiWidgetItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder;
            int width;
            // The default covers TYPE_TILES_CAROUSEL, which reuses the grid's tile layout and
            // holder.
            switch (carouselType) {
                case TYPE_ROWS_CAROUSEL:
                    view = inflater.inflate(R.layout.list_item_entity_row, parent, false);
                    holder = new RowViewHolder(view);
                    width = activity.getResources().getDimensionPixelSize(R.dimen.carousel_row_width);
                    break;
                case TYPE_CIRCLES_CAROUSEL:
                    view = inflater.inflate(R.layout.item_circle, parent, false);
                    holder = new CircleViewHolder(view);
                    width = activity.getResources().getDimensionPixelSize(R.dimen.carousel_circle_width);
                    break;
                case TYPE_FEATURES_CAROUSEL:
                    view = inflater.inflate(R.layout.item_feature, parent, false);
                    holder = new FeatureViewHolder(view);
                    width = activity.getResources().getDimensionPixelSize(R.dimen.carousel_feature_width);
                    break;
                default:
                    view = inflater.inflate(R.layout.item_tile, parent, false);
                    holder = new TileViewHolder(view);
                    width = activity.getResources().getDimensionPixelSize(R.dimen.carousel_tile_width);
                    break;
            }
            // Inflating with the parent gives the view the parent RecyclerView's LayoutParams,
            // which extend MarginLayoutParams, so the cast holds. Each kind gets a fixed width and
            // an end margin that spaces the items apart.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.setMarginEnd(activity.getResources().getDimensionPixelSize(R.dimen.carousel_item_spacing));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ApiWidgetItem item = items.get(position);
            // Dispatch by holder class matches the holder that onCreateViewHolder chose for
            // carouselType.
            if (holder instanceof RowViewHolder) {
                ((RowViewHolder) holder).bind(item);
            } else if (holder instanceof CircleViewHolder) {
                ((CircleViewHolder) holder).bind(item);
            } else if (holder instanceof FeatureViewHolder) {
                ((FeatureViewHolder) holder).bind(item);
            } else {
                ((TileViewHolder) holder).bind(item);
            }
        }
    }

    /**
     * title, subtitle, rightTitle, image and more are fields inherited from EntityRowViewHolder.
     */
    private class RowViewHolder extends EntityRowViewHolder {

        RowViewHolder(View itemView) {
            super(itemView);
        }

        void bind(ApiWidgetItem item) {
            title.setText(item.title);
            // Passing null hides the subtitle when showRowSubtitles is false.
            setTextOrHide(subtitle, showRowSubtitles ? item.subtitle : null);
            setTextOrHide(rightTitle, item.rightTitle);
            loadImage(imageUrl(item.image), image, Util.glideRoundedCornersSmallRadius());
            itemView.setOnClickListener(v -> onItemTapped(item));

            GmcUiAction action = item.action.gmcUiAction;
            // The more button shows only for track resources. Its listener is set in both cases,
            // but a GONE button receives no taps.
            more.setVisibility(isTrackResource(action.resource) ? View.VISIBLE : View.GONE);
            more.setOnClickListener(v -> onMoreTapped(action));
        }

        void bind(GmcUiAlbumPageTrack track) {
            title.setText(track.title);
            setTextOrHide(subtitle, showRowSubtitles ? track.artistName : null);
            setTextOrHide(rightTitle, track.playbackTime);
            loadImage(track.trackImageUrl, image, Util.glideRoundedCornersSmallRadius());
            // The album track builds its own widget item for navigation, in place of
            // createWidgetItem.
            itemView.setOnClickListener(v -> navigate(clickNavigation, track.createWidgetItem()));

            // Album track rows always show the more button, with no resource check.
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(v -> onMoreTapped(track.action.gmcUiAction));
        }
    }

    /**
     * Used both for stacked tiles in the grid and for tiles-carousel items; both inflate
     * item_tile.
     */
    private class TileViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;

        TileViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.tileImage);
            title = itemView.findViewById(R.id.tileTitle);
            subtitle = itemView.findViewById(R.id.tileSubtitle);
        }

        void bind(ApiWidgetItem item) {
            title.setText(item.title);
            setTextOrHide(subtitle, item.subtitle);
            loadImage(imageUrl(item.image), image, Util.glideRoundedCornersSmallRadius());
            itemView.setOnClickListener(v -> onItemTapped(item));
        }
    }

    private class CircleViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        CircleViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.circleImage);
            title = itemView.findViewById(R.id.circleTitle);
        }

        void bind(ApiWidgetItem item) {
            title.setText(item.title);
            // A circle crop in place of the rounded corners used by the other item kinds.
            loadImage(imageUrl(item.image), image, Util.glideCircleCrop());
            itemView.setOnClickListener(v -> onItemTapped(item));
        }
    }

    private class FeatureViewHolder extends RecyclerView.ViewHolder {
        final TextView supertitle;
        final ImageView image;
        final TextView title;
        final TextView subtitle;

        FeatureViewHolder(View itemView) {
            super(itemView);
            supertitle = itemView.findViewById(R.id.featureSupertitle);
            image = itemView.findViewById(R.id.featureImage);
            title = itemView.findViewById(R.id.featureTitle);
            subtitle = itemView.findViewById(R.id.featureSubtitle);
        }

        void bind(ApiWidgetItem item) {
            // Image and its inner gmcUiImage may both be absent; the supertitle is then hidden.
            GmcUiImage gmcUiImage = item.image != null ? item.image.gmcUiImage : null;
            setTextOrHide(supertitle, gmcUiImage != null ? gmcUiImage.supertitle : null);
            title.setText(item.title);
            setTextOrHide(subtitle, item.subtitle);
            loadImage(imageUrl(item.image), image, Util.glideRoundedCornersSmallRadius());
            itemView.setOnClickListener(v -> onItemTapped(item));
        }
    }

    private class LabelViewHolder extends RecyclerView.ViewHolder {
        final TextView supertitle;
        final TextView title;
        final TextView subtitle;

        LabelViewHolder(View itemView) {
            super(itemView);
            supertitle = itemView.findViewById(R.id.labelSupertitle);
            title = itemView.findViewById(R.id.labelTitle);
            subtitle = itemView.findViewById(R.id.labelSubtitle);
        }

        /**
         * Each of the three texts hides on its own when empty, so a label can show any subset of
         * them.
         */
        void bind(GmcUiLabelWidgetAttributes attributes) {
            setTextOrHide(supertitle, attributes.supertitle);
            setTextOrHide(title, attributes.title);
            setTextOrHide(subtitle, attributes.subtitle);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        final TextView supertitle;
        final ImageView image;
        final TextView title;
        final TextView subtitle;

        ImageViewHolder(View itemView) {
            super(itemView);
            supertitle = itemView.findViewById(R.id.imageWidgetSupertitle);
            image = itemView.findViewById(R.id.imageWidgetImage);
            title = itemView.findViewById(R.id.imageWidgetTitle);
            subtitle = itemView.findViewById(R.id.imageWidgetSubtitle);
        }

        void bind(GmcUiImageWidgetAttributes attributes) {
            setTextOrHide(supertitle, attributes.supertitle);
            setTextOrHide(title, attributes.title);
            setTextOrHide(subtitle, attributes.subtitle);
            // The image widget uses the larger corner radius; its image URL goes through the same
            // imageUrl helper as the items.
            loadImage(imageUrl(attributes.image), image, Util.glideRoundedCornersBigRadius());
        }
    }

    /**
     * Both buttons report to the listener, which hides the card; only the review button leads
     * to the store.
     */
    private class FeedbackViewHolder extends RecyclerView.ViewHolder {

        FeedbackViewHolder(View itemView) {
            super(itemView);
            // Wired once here, since the card has no per-position data to bind.
            itemView.findViewById(R.id.feedbackReviewButton).setOnClickListener(v -> onFeedbackButtonTapped(AppFeedbackActionType.OpenPlayStoreReview));
            itemView.findViewById(R.id.feedbackDismissButton).setOnClickListener(v -> onFeedbackButtonTapped(AppFeedbackActionType.Dismiss));
        }

        private void onFeedbackButtonTapped(AppFeedbackActionType appFeedbackActionType) {
            // With no listener set, taps do nothing.
            if (appFeedbackWidgetListener != null) {
                appFeedbackWidgetListener.onButtonTapped(appFeedbackActionType);
            }
        }
    }
}
