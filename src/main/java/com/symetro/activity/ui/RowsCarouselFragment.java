/*
 * Shows the rows-carousel widgets it is handed and derives the playable track items among them.
 * setWidgets can arrive before or after the view exists. Whichever of setWidgets and onViewCreated
 * runs second does the drawing, with a non-null mainRecyclerAdapter serving as the sign that a
 * view is present. The derived widgetItems go to BaseActivity only while the activity reports the
 * browse tab as selected.
 */
package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.core.App;
import com.symetro.activity.core.BottomNavigation;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.WidgetType;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.util.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Browse page with the featured tracks: the rows carousels that FeaturedPlaylistsFragment's page
 * holds, handed over by BrowseFragment. Its tracks are the activity's playable items while the
 * browse tab is open, so a tapped track plays in a queue of them.
 */
public class RowsCarouselFragment extends BaseFragment {

    @Inject ClickNavigation clickNavigation;

    @BindView(R.id.mainRecyclerView) RecyclerView mainRecycler;
    @BindView(R.id.noTracksFoundText) TextView noTracksFound;

    @BindInt(R.integer.num_columns) int columns;

    /**
     * Non-null only between onViewCreated and onDestroyView; setWidgets uses this to decide
     * whether it can draw at once.
     */
    private MainRecyclerAdapter mainRecyclerAdapter;
    private List<Widget> widgets = new ArrayList<>();
    private List<WidgetItem> widgetItems = new ArrayList<>();
    /**
     * Set to true by the first setWidgets and never reset, so a recreated view redraws the last
     * widgets received.
     */
    private boolean widgetsReceived = false;

    public static RowsCarouselFragment newInstance() {
        return new RowsCarouselFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rows_carousel, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh adapter is built for each new view, because onDestroyView drops the old one.
        mainRecyclerAdapter = setupWidgetsRecycler(mainRecycler, columns, clickNavigation);
        if (widgetsReceived) {
            showWidgets();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter marks the view as gone, so a later setWidgets only stores the data
        // instead of touching released views.
        mainRecyclerAdapter = null;
    }

    /**
     * Keeps the rows carousels and their playable tracks; they are drawn now if the view exists,
     * otherwise when it is created.
     */
    void setWidgets(List<Widget> rowsCarouselWidgets) {
        widgets = rowsCarouselWidgets;
        widgetsReceived = true;
        // Example: two rows carousels with 3 and 2 items, where one item yields an empty track id
        // from its resource path, plus one widget of another type, give 4 items. A carousel whose
        // items list is null is filtered out before flatMap.
        widgetItems = Stream.of(widgets)
                .map(widget -> widget.gmcUiWidget)
                .filter(gmcUiWidget -> gmcUiWidget.getWidgetType() == WidgetType.ROWS_CAROUSEL
                        && gmcUiWidget.rowsCarouselWidget.gmcUiRowsCarouselWidget.items != null)
                .flatMap(gmcUiWidget -> Stream.of(gmcUiWidget.rowsCarouselWidget.gmcUiRowsCarouselWidget.items))
                .filter(rowsItem -> StrUtils.notEmpty(StrUtils.getTrackIdFromResourcePath(
                        rowsItem.gmcUiRowsCarouselWidgetItem.action.gmcUiAction.resource)))
                .map(rowsItem -> rowsItem.gmcUiRowsCarouselWidgetItem.createDomainWidgetItem())
                .collect(Collectors.toList());

        if (mainRecyclerAdapter != null) {
            showWidgets();
        }

        // Other tabs set their own playable items; these replace them only while browsing.
        if (getActivity() instanceof BottomNavigation
                && ((BottomNavigation) getActivity()).getSelectedBottomNavId() == BottomNavigation.BROWSE) {
            setPlayableWidgetItemsOnBaseActivity();
        }
    }

    /**
     * Nothing is pushed while no tracks have arrived.
     */
    void setPlayableWidgetItemsOnBaseActivity() {
        if (widgetItems.size() > 0 && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setPlayableWidgetItems(widgetItems);
        }
    }

    private void showWidgets() {
        mainRecyclerAdapter.setCoreWidgets(widgets);
        // The empty text follows widgets, not widgetItems, so carousels with no playable tracks
        // still hide it.
        noTracksFound.setVisibility(widgets.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
