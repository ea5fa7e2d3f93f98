/*
 * Asks for the featured page once the view exists, unwraps the response to its widget list, and
 * splits that list two ways. Widgets linking to playlists or playlist categories fill this page's
 * grid, and the rows carousels are handed to the parent. The request is subscribed on the io
 * scheduler and delivered on the main thread, with the progress bar shown while it runs. Both the
 * hand-off and error reporting happen only when the parent is a BrowseFragment.
 */
package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.core.App;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.WidgetType;
import com.symetro.activity.model.page.ApiWidgetItem;
import com.symetro.activity.model.page.GmcUiWidget;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Browse page with the featured page's playlist widgets: the ones offering playlists or playlist
 * categories. The page's rows carousels (featured tracks) go to the sibling RowsCarouselFragment
 * through BrowseFragment, which also shows this page's errors.
 */
public class FeaturedPlaylistsFragment extends BaseFragment {

    /**
     * Injected in onCreate, before onViewCreated starts the request.
     */
    @Inject GmcService gmcService;
    @Inject ClickNavigation clickNavigation;

    @BindView(R.id.mainRecyclerView) RecyclerView mainRecycler;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    /**
     * Column count from resources, passed to both the grid and the adapter so that column spans
     * match.
     */
    @BindInt(R.integer.num_columns) int columns;

    /**
     * Created in onViewCreated. setWidgets writes into it, so the request must not start before
     * setup.
     */
    private MainRecyclerAdapter mainRecyclerAdapter;

    public static FeaturedPlaylistsFragment newInstance() {
        return new FeaturedPlaylistsFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs while the fragment is attached, so the activity is present here;
        // requireNonNull would throw otherwise.
        App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_featured_playlists, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before getPageData runs, because its results go straight into it.
        mainRecyclerAdapter = setupWidgetsRecycler(mainRecycler, columns, clickNavigation);
        getPageData();
    }

    /**
     * Also run by BrowseFragment's reload button. Offline, nothing is requested: BrowseFragment
     * shows its error panel then.
     */
    void getPageData() {
        // Returns before the progress bar is shown, so offline the page stays as it was.
        if (!isOnline()) return;

        // The map step reads each nested level of the response; a null level throws inside map and
        // reaches showApiError. applySchedulers makes setWidgets and the progress bar changes run
        // on the main thread.
        compositeDisposable.add(gmcService.getPage(Constants.RelativePaths.FEATURED_PATH)
                .map(page -> page.gmcUiPage.standardPage.gmcUiStandardPage.widgets)
                .compose(applySchedulers())
                .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                .subscribe(this::setWidgets, this::showApiError));
    }

    private void setWidgets(List<Widget> widgets) {
        // Keeps the response order. Widgets without playlist links are dropped, so the grid can
        // end up empty.
        mainRecyclerAdapter.setCoreWidgets(Stream.of(widgets)
                .filter(widget -> offersPlaylists(widget.gmcUiWidget))
                .collect(Collectors.toList()));

        // A rows carousel falls to the default case in offersPlaylists and gets no items, so it
        // shows only on the parent's sibling page and not in this grid.
        if (getParentFragment() instanceof BrowseFragment) {
            ((BrowseFragment) getParentFragment()).setRowsCarouselWidgets(Stream.of(widgets)
                    .filter(widget -> widget.gmcUiWidget.getWidgetType() == WidgetType.ROWS_CAROUSEL)
                    .collect(Collectors.toList()));
        }
    }

    /**
     * When the parent is not a BrowseFragment, the error is dropped.
     */
    private void showApiError(Throwable error) {
        if (getParentFragment() instanceof BrowseFragment) {
            ((BrowseFragment) getParentFragment()).showApiError(error);
        }
    }

    /**
     * True for a tiles or features widget with at least one item that opens a playlist or a
     * playlist category page.
     */
    private static boolean offersPlaylists(GmcUiWidget gmcUiWidget) {
        // Starts empty so that other widget types, and absent item lists, give false.
        List<ApiWidgetItem> items = new ArrayList<>();
        // Each of the three widget types keeps its items in its own nested wrapper, and each case
        // unwraps them to the shared ApiWidgetItem form.
        switch (gmcUiWidget.getWidgetType()) {
            case TILES_CAROUSEL:
                if (gmcUiWidget.tilesCarouselWidget.gmcUiTilesCarouselWidget.items != null)
                    items = Stream.of(gmcUiWidget.tilesCarouselWidget.gmcUiTilesCarouselWidget.items)
                            .map(item -> item.gmcUiTilesCarouselWidgetItem).collect(Collectors.toList());
                break;
            case TILES_STACKED:
                if (gmcUiWidget.tilesStackedWidget.gmcUiTilesStackedWidget.items != null)
                    items = Stream.of(gmcUiWidget.tilesStackedWidget.gmcUiTilesStackedWidget.items)
                            .map(item -> item.gmcUiTilesStackedWidgetItem).collect(Collectors.toList());
                break;
            case FEATURES_CAROUSEL:
                if (gmcUiWidget.featuresCarouselWidget.gmcUiFeaturesCarouselWidget.items != null)
                    items = Stream.of(gmcUiWidget.featuresCarouselWidget.gmcUiFeaturesCarouselWidget.items)
                            .map(item -> item.gmcUiFeaturesCarouselWidgetItem).collect(Collectors.toList());
                break;
            default:
                break;
        }

        // Null items, actions and inner actions are skipped, and anyMatch stops at the first
        // match. Example: with a first item lacking an action, a second matching neither pattern
        // and a third matching "category", the first two are passed over and the result is true.
        return Stream.of(items)
                .filter(item -> item != null && item.action != null && item.action.gmcUiAction != null)
                .map(item -> item.action.gmcUiAction.resource)
                .anyMatch(resource -> StrUtils.resourcePathMatchesGmcUiPagePattern(resource, "playlist")
                        || StrUtils.resourcePathMatchesGmcUiPagePattern(resource, "category"));
    }
}
