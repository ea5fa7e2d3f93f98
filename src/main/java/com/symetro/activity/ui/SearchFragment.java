/*
 * Search tab that queries GmcService as the user types and lists the results grouped by category,
 * with one header per category. getPageData runs from onViewCreated and from reload: it checks
 * connectivity, rebuilds the recycler and subscribes the editor-action, text-change and
 * clear-button streams. Each response goes through getSearchMarkers into header-plus-result rows
 * for SearchResultsAdapter, while its playable tracks are stored in widgetItems and pushed to the
 * host BaseActivity. onBottomNavigationSelected pushes them again when the tab is reselected, and
 * tab updates are received only between onStart and onStop.
 */
package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.R;
import com.symetro.activity.adapter.SearchResultsAdapter;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.comm.BottomNavigationSelectedListener;
import com.symetro.activity.comm.PlayableWidgetItemsGetter;
import com.symetro.activity.core.App;
import com.symetro.activity.core.BottomNavigation;
import com.symetro.activity.model.search.SearchHeader;
import com.symetro.activity.model.search.SearchMarker;
import com.symetro.activity.model.search.SearchResult;
import com.symetro.activity.model.search.SearchType;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class SearchFragment extends BaseFragment implements BottomNavigationSelectedListener {
    @BindView(R.id.main_content)
    ViewGroup mainContent;
    @BindView(R.id.error_container)
    ViewGroup errorContainer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.searchRecycler)
    RecyclerView searchRecycler;
    @BindView(R.id.searchGmc)
    EditText searchGmcEditText;
    @BindView(R.id.clearSearchQuery)
    Button clearSearchQueryButton;
    @BindView(R.id.topSection)
    ViewGroup topSection;
    @Inject
    GmcService gmcService;
    /**
     * getPageData replaces this adapter on each run.
     */
    SearchResultsAdapter searchResultsAdapter;
    /**
     * The last playable track list. It starts empty, so selecting the tab before any search sends
     * nothing to the activity.
     */
    private List<WidgetItem> widgetItems = new ArrayList<>();

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onViewCreated calls getPageData, which needs gmcService.
        App.get(Objects.requireNonNull(getContext())).getCommonAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPageData();
    }

    @OnClick(R.id.reloadButton)
    public void reloadButtonClick(View v) {
        getPageData();
    }

    @Override
    public void onBottomNavigationSelected(int bottomNavigationItemId) {
        if (bottomNavigationItemId == BottomNavigation.SEARCH) {
            Timber.d("search fragment: Search Tab Selected ...");
            AnalyticsManager.eventTabOpen(getString(R.string.title_search));
            // Only a non-empty list is re-sent, so the activity keeps whatever it already had when
            // this tab has no tracks.
            if (widgetItems.size() > 0) {
                ((BaseActivity) Objects.requireNonNull(getActivity())).setPlayableWidgetItems(widgetItems);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens only when the host implements BottomNavigation, and onStop mirrors
        // it with an unregister.
        if (getContext() instanceof BottomNavigation) {
            ((BottomNavigation) getContext()).registerForBottomNavigationSelectedUpdate(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getContext() instanceof BottomNavigation) {
            ((BottomNavigation) getContext()).unregisterForBottomNavigationSelectedUpdate(this);
        }
    }

    /**
     * Runs from onViewCreated and from reload; a reload first drops the subscriptions, item
     * decorations and scroll listener that the previous run added.
     */
    private void getPageData() {
        mainContent.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(!isOnline() ? View.VISIBLE : View.GONE);
        if (!isOnline()) return;
        compositeDisposable.clear();
        searchGmcEditText.setHint(getString(R.string.search, getString(R.string.app_name)));
        initializeRecyclerView();
        // This trimmed-text stream only drives the clear button's visibility.
        Observable<String> searchGmcTextChangeListener = RxTextView.textChanges(searchGmcEditText).map(cs -> cs.toString().trim());
        compositeDisposable.add(
                RxTextView.editorActionEvents(searchGmcEditText)
                        .subscribe(textViewEditorActionEvent -> {
                            // Only the keyboard's search action hides the keyboard; other editor
                            // actions are ignored.
                            if (textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                                Util.hideKeyboardFrom(Objects.requireNonNull(getActivity()), searchGmcEditText);
                            }
                        })
        );

        // Queries of at least three characters, debounced, each replacing the previous request
        Observable<List<SearchResult>> searchApiResults = RxTextView.textChanges(searchGmcEditText)
                .map(cs -> cs.toString().trim())
                .filter(charSequence -> charSequence.length() >= 3)
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .doOnNext(AnalyticsManager::eventSearch)
                .switchMapSingle(searchTextInput -> gmcService
                        .getSearchResults(searchTextInput)
                        .compose(applySchedulers())
                );

        compositeDisposable.add(
                searchGmcTextChangeListener.subscribe(searchText -> clearSearchQueryButton.setVisibility(searchText.length() > 0 ? View.VISIBLE : View.GONE))
        );

        compositeDisposable.add(
                RxView.clicks(clearSearchQueryButton)
                        .subscribe(unit -> {
                            // Clearing the text hides the clear button through the text stream,
                            // and the length filter stops any request for it. The adapter is
                            // emptied directly, with a null query.
                            searchGmcEditText.getText().clear();
                            searchResultsAdapter.setSearchResults(null, new ArrayList<>());
                        })
        );

        // Only a query that stays unchanged for 300 ms and differs from the last one sent makes a
        // request. Typing "abc", then "abcd" and back to "abc" within that window emits "abc"
        // again after the debounce, and distinctUntilChanged drops it. retry(1) resubscribes the
        // whole chain once after the first error; a second error reaches the handler below.
        compositeDisposable.add(
                searchApiResults.retry(1).subscribe(searchResults -> {
                    setPlayableWidgetItemsOnBaseActivity(searchResults);
                    // The adapter gets the edit text's current content as the query, not the
                    // trimmed value that was sent.
                    searchResultsAdapter.setSearchResults(
                            searchGmcEditText.getText().toString(),
                            getSearchMarkers(searchResults)
                    );
                }, throwable -> {
                    // When offline, every subscription is dropped, including the text listeners,
                    // so typing does nothing until getPageData runs again. Online errors switch to
                    // the error container instead.
                    if (!isOnline()) {
                        compositeDisposable.clear();
                        Toast.makeText(getActivity(), R.string.no_network_search, Toast.LENGTH_LONG).show();
                        Util.vibrateShortDuration(Objects.requireNonNull(getActivity()).getApplicationContext());
                    } else {
                        showApiError(throwable);
                    }
                })
        );
    }

    private void showApiError(Throwable throwable) {
        Timber.d(throwable, "Error when making the API call");
        mainContent.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    private void setPlayableWidgetItemsOnBaseActivity(List<SearchResult> results) {
        // Hosts that don't implement PlayableWidgetItemsGetter get nothing, and widgetItems keeps
        // its previous value.
        if (!(getActivity() instanceof PlayableWidgetItemsGetter)) return;
        compositeDisposable.add(
                Flowable.fromIterable(results).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                        .filter(searchResult -> searchResult.searchType.equals("track"))
                        .filter(searchResult -> StrUtils.notEmpty(StrUtils.getTrackIdFromResourcePath(searchResult.actionUrl)))
                        .map(SearchResult::createWidgetItem)
                        .toList()
                        .subscribe(widgetItems -> {
                            // The list is stored so that onBottomNavigationSelected can send it
                            // again later.
                            this.widgetItems = widgetItems;
                            ((BaseActivity) Objects.requireNonNull(getActivity())).setPlayableWidgetItems(widgetItems);
                        })

        );
    }

    /**
     * Groups the results by searchType and emits the types in alphabetical order, each as a header
     * followed by its results. For example [track A, album B, track C] becomes Albums header, B,
     * Tracks header, A, C. titleOfViewAll is set only for groups of more than 8 results, so 9
     * tracks get the view-all text and 8 get null.
     */
    private List<SearchMarker> getSearchMarkers(List<SearchResult> searchResults) {
        List<SearchMarker> listToDisplay = new ArrayList<>();
        Map<String, List<SearchResult>> groupedResultsMapByCategory = Stream.of(searchResults).collect(Collectors.groupingBy(searchResult -> searchResult.searchType));
        List<String> sortedGroupedResultsList = Stream.of(groupedResultsMapByCategory.keySet()).sorted().collect(Collectors.toList());
        for (String resultsType : sortedGroupedResultsList) {
            List<SearchResult> groupedResults = groupedResultsMapByCategory.get(resultsType);
            String singularizedMarkerTitle = getTitle(resultsType);
            SearchHeader header = new SearchHeader();
            header.type = SearchType.getSearchType(resultsType);
            header.title = singularizedMarkerTitle;
            header.titleOfViewAll = groupedResults.size() > 8 ? getString(R.string.view_all_search_results, singularizedMarkerTitle) : null;
            listToDisplay.add(header);
            listToDisplay.addAll(groupedResults);
        }
        return listToDisplay;
    }

    // Capitalizes the type and appends "s", e.g. "track" -> "Tracks"
    private String getTitle(String searchType) {
        // searchType must be non-empty, or substring(0, 1) throws.
        StringBuilder titleStringBuilder = new StringBuilder(searchType + "s");
        titleStringBuilder.setCharAt(0, searchType.substring(0, 1).toUpperCase().charAt(0));
        return titleStringBuilder.toString();
    }

    private void initializeRecyclerView() {

        searchRecycler.setHasFixedSize(true);
        while (searchRecycler.getItemDecorationCount() > 0) searchRecycler.removeItemDecorationAt(0);
        searchRecycler.clearOnScrollListeners();
        searchRecycler.addItemDecoration(
                new EndOffsetItemDecoration(
                        getResources().getDimensionPixelOffset(R.dimen.keyline_1)
                )
        );
        searchRecycler.addItemDecoration(
                new DividerItemDecoration(
                        ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.space_divider_sixteen)
                )
        );

        // A new adapter each run discards any earlier results.
        searchResultsAdapter = new SearchResultsAdapter(getActivity());
        searchRecycler.setAdapter(searchResultsAdapter);

        searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard hides as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Util.hideKeyboardFrom(getActivity(), recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The elevation is 0 while the list is at its top and 6 px once content scrolls
                // under the top section.
                if (!recyclerView.canScrollVertically(-1)) {
                    topSection.setElevation(0);
                } else {
                    topSection.setElevation(6);
                }
            }
        });
    }
}
