/*
 * Shows a page described by the server for the resource path passed in the launching Intent. The
 * page is fetched through GmcService and its widgets are laid out in a grid RecyclerView. onCreate
 * reads the path, builds the recycler, then calls getPageData, which switches between the content
 * and error containers by connectivity and loads the page off the main thread. For paths matching
 * the artist-tracks pattern it also shows a search bar whose debounced text filters the first
 * widget's rows by title, working on the shared widgets list that each load replaces. Rows whose
 * action resource yields a track id are handed to the base activity as playable items.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.WidgetType;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.page.GmcUiRowsStackedWidget;
import com.symetro.activity.model.page.GmcUiWidget;
import com.symetro.activity.model.page.RowsStackedWidgetItem;
import com.symetro.activity.model.page.RowsStackedWidget;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.ui.decoration.GridSpanDecoration;
import com.symetro.activity.util.Util;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

import static com.symetro.activity.util.DimensionUtils.convertDpToPixel;
import static com.symetro.activity.util.StrUtils.containsIgnoreCase;
import static com.symetro.activity.util.StrUtils.empty;
import static com.symetro.activity.util.StrUtils.getTrackIdFromResourcePath;
import static com.symetro.activity.util.StrUtils.notEmpty;
import static com.symetro.activity.util.StrUtils.resourcePathMatchesArtistTracksPattern;

public class ArtistSeeAllActivity extends BaseActivity {

  /**
   * Intent extra key for the page's resource path; defaultIntent writes it and onCreate reads it.
   */
  public static final String EXTRA_RESOURCE_PATH = "EXTRA_RESOURCE_PATH";

  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.mainRecycler) RecyclerView mainRecycler;
  @BindView(R.id.error_container) ViewGroup errorContainer;
  @BindView(R.id.root_container) ViewGroup rootContainer;
  @BindView(R.id.topSection) ViewGroup topSection;
  @BindView(R.id.searchSection) ViewGroup searchSection;
  @BindView(R.id.searchTracks) EditText searchTracksEditText;
  @BindView(R.id.clearSearchQuery) Button clearSearchQueryButton;

  /**
   * Grid column count from resources, used both as the GridLayoutManager span count and by the
   * adapter, so spans from getItemColumnSpan add up against the same total.
   */
  @BindInt(R.integer.num_columns) int columns;

  @Inject GmcService gmcService;
  @Inject BehaviorRelay<MyLibraryEntity> myLibraryEntityBehaviorRelay;
  @Inject ClickNavigation clickNavigation;

  private MainRecyclerAdapter mainRecyclerAdapter;
  /**
   * Widgets of the last successful load, replaced on each one and read by the search filter and
   * the clear button to restore the full list. It starts empty, so the filter returns early before
   * the first load.
   */
  private List<Widget> widgets = new ArrayList<>();
  /**
   * Stays null when the activity is launched without extras, and is then passed as it is to the
   * pattern check and to getPage.
   */
  private String resourcePath;

  public static Intent defaultIntent(@NonNull Context context, @NonNull String resourcePath) {
    return new Intent(context, ArtistSeeAllActivity.class).putExtra(EXTRA_RESOURCE_PATH, resourcePath);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_standard_page);
    ButterKnife.bind(this);
    setTitle(null);
    initializeToolbar();
    // requireNonNull throws at once if initializeToolbar left no support action bar, rather than
    // failing later.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      resourcePath = extras.getString(EXTRA_RESOURCE_PATH);
    }

    // The adapter and decorations must exist before getPageData, whose track branch removes a
    // decoration and whose success callback calls setCoreWidgets.
    setupRecyclerView();
    getPageData();

    // A BehaviorRelay also replays its latest value on subscribe, so a current entity is seen
    // right away; only entities whose type maps to Artist are recorded, and the subscription is
    // disposed with compositeDisposable.
    compositeDisposable.add(myLibraryEntityBehaviorRelay.subscribe(myLibraryEntity -> {
      EntityType entityType = EntityType.getEnumByString(myLibraryEntity.type);
      if (entityType == EntityType.Artist) {
        setRecentResource(myLibraryEntity);
      }
    }));
  }

  /**
   * Loads the page, called from onCreate and from the reload button.
   */
  private void getPageData() {
    // Offline shows the error container and returns before any request, leaving the reload button
    // as the way to retry.
    rootContainer.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
    errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);

    if (!isOnline()) return;

    boolean artistTracks = false;
    if (resourcePathMatchesArtistTracksPattern(resourcePath)) {
      // Drops the first decoration added in setupRecyclerView, the start offset, for track lists.
      // A reload finds it gone already and leaves the others.
      if (mainRecycler.getItemDecorationAt(0) instanceof StartOffsetItemDecoration) {
        mainRecycler.removeItemDecorationAt(0);
      }
      topSection.setVisibility(View.VISIBLE);
      searchSection.setVisibility(View.VISIBLE);
      artistTracks = true;
    }

    // A final copy is needed because the success lambda below captures it.
    final boolean finalArtistTracks = artistTracks;

    // The response is unwrapped to the standard page; the progress bar shows on subscribe and
    // hides after either success or error.
    compositeDisposable.add(gmcService.getPage(resourcePath)
        .map(page -> page.gmcUiPage.standardPage.gmcUiStandardPage)
        .compose(applySchedulers())
        .doOnSubscribe(disposable -> {
          progressBar.setVisibility(View.VISIBLE);
        })
        .doAfterTerminate(() -> {
          progressBar.setVisibility(View.GONE);
        }).subscribe(gmcUiStandardPage -> {

          // The shared list is replaced before initializeViews and the adapter read it.
          widgets = gmcUiStandardPage.widgets;

          // initializeViews runs on every successful track-page load, reloads included.
          if (finalArtistTracks) {
            initializeViews();
          }

          mainRecyclerAdapter.setCoreWidgets(widgets);
          setPlayableWidgetItemsOnBaseActivity(widgets);

          // An empty page title keeps the null title set in onCreate.
          String title = gmcUiStandardPage.attributes.standardPageAttributes.title;
          if (notEmpty(title)) {
            setTitle(title);
          }

        }, this::showApiError));

    // Only true once the track-path branch above has shown the search section. A reload replaces
    // the listener that the previous load added.
    if (searchSection.getVisibility() == View.VISIBLE) {
      mainRecycler.clearOnScrollListeners();
      mainRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          // canScrollVertically(-1) is false when the list sits at its top, so the top section
          // lies flat there and gets elevation 6 once content scrolls beneath it.
          if (!recyclerView.canScrollVertically(- 1)) {
            topSection.setElevation(0.0f);
          } else {
            topSection.setElevation(6.0f);
          }
        }
      });
    }
  }

  /**
   * Wires the search bar on track pages. Two separate text-change streams are built: one toggles
   * the clear button on every change, while the other trims, waits for 300 ms without typing and
   * drops repeats before filtering. For example, typing "lo" quickly and pausing yields one filter
   * pass for "lo".
   */
  private void initializeViews() {

    io.reactivex.Observable<String> textChangesObservable = RxTextView
        .textChanges(searchTracksEditText)
        .map(charSequence -> charSequence.toString().trim());

    io.reactivex.Observable<String> debounceTextObservable = RxTextView
        .textChanges(searchTracksEditText)
        .map(charSequence -> charSequence.toString().trim())
        .debounce(300, TimeUnit.MILLISECONDS)
        .distinctUntilChanged();

    compositeDisposable.add(RxTextView.editorActionEvents(searchTracksEditText).subscribe(textViewEditorActionEvent -> {
      if (textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_SEARCH) {
        // The search key only hides the keyboard; filtering comes from the text stream.
        Util.hideKeyboardFrom(ArtistSeeAllActivity.this, searchTracksEditText);
      }
    }));

    // The adapter is reset right away instead of waiting for the debounced empty query to do it.
    compositeDisposable.add(RxView.clicks(clearSearchQueryButton).subscribe(aVoid -> {
      searchTracksEditText.getText().clear();
      mainRecyclerAdapter.setCoreWidgets(widgets);
    }));

    compositeDisposable.add(textChangesObservable.subscribe(
        cs -> clearSearchQueryButton.setVisibility(cs.length() > 0 ? View.VISIBLE : View.GONE)));

    compositeDisposable.add(debounceTextObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(query -> {
          // No page has loaded yet, so there is nothing to filter.
          if (widgets.size() == 0) {
            return;
          }

          // Only the first widget is searched, read as a rows-stacked widget; other widgets are
          // left out of the filtered view.
          GmcUiRowsStackedWidget gmcUiRowsStackedWidget = widgets.get(0).gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget;
          List<RowsStackedWidgetItem> gmcUiRowsStackedWidgetItems = gmcUiRowsStackedWidget.items;
          List<RowsStackedWidgetItem> boxedItems = new ArrayList<>(gmcUiRowsStackedWidgetItems.size());
          // Each loaded item is passed to the RowsStackedWidgetItem constructor, so matches are
          // new objects rather than the loaded ones.
          Stream.of(gmcUiRowsStackedWidgetItems).forEach(item -> boxedItems.add(new RowsStackedWidgetItem(item)));

          // The filtered view is a single rows-stacked widget that reuses the original attributes;
          // its items are filled only for a non-empty query.
          List<Widget> filteredWidgetContainer = new ArrayList<>();
          Widget filteredWidgetObj = new Widget();
          filteredWidgetObj.gmcUiWidget = new GmcUiWidget();
          filteredWidgetObj.gmcUiWidget.type = ".rowsStackedWidget";
          filteredWidgetObj.gmcUiWidget.rowsStackedWidget = new RowsStackedWidget();
          filteredWidgetObj.gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget = new GmcUiRowsStackedWidget();
          filteredWidgetObj.gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.attributes = gmcUiRowsStackedWidget.attributes;
          filteredWidgetObj.gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.items = new ArrayList<>();
          filteredWidgetContainer.add(filteredWidgetObj);

          // A trimmed empty query, such as one made only of spaces, restores the full list.
          if (empty(query)) {
            mainRecyclerAdapter.setCoreWidgets(widgets);
          } else {
            // Case-insensitive substring match on the title: the query "love" keeps "Lovely Day"
            // and "Endless Love". The result list is unmodifiable.
            List<RowsStackedWidgetItem> matchedItems = Stream.of(boxedItems)
                .filter(item -> containsIgnoreCase(item.gmcUiRowsStackedWidgetItem.title, query))
                .collect(Collectors.toUnmodifiableList());

            Timber.d("+++ Matched Items: %d", matchedItems.size());
            filteredWidgetObj.gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.items = matchedItems;
            mainRecyclerAdapter.setCoreWidgets(filteredWidgetContainer);
          }
        }));
  }

  @Override protected void setupActivityComponent(AppComponent appComponent) {
    appComponent.inject(this);
  }

  @Override protected Mode getAppBarMode() {
    return Mode.TOOLBAR;
  }

  /**
   * Retries the whole load, checking connectivity again and issuing a new request.
   */
  @OnClick(R.id.reloadButton) public void reloadButtonClick(View view) {
    getPageData();
  }

  /**
   * Logs at debug level and swaps to the error container, where the reload button is.
   */
  private void showApiError(Throwable e) {
    Timber.d(e,"Error when making the API call");
    rootContainer.setVisibility(View.GONE);
    errorContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Collects playable items from all rows-stacked widgets into one list. It keeps rows whose
   * action resource yields a non-empty track id, converts them to domain items and passes the list
   * once to setPlayableWidgetItems. If no row qualifies, that list is empty.
   */
  private void setPlayableWidgetItemsOnBaseActivity(List<Widget> widgets) {
    compositeDisposable.add(
      Flowable.fromIterable(widgets)
      .subscribeOn(Schedulers.single())
      .observeOn(AndroidSchedulers.mainThread())
      .map(widget -> widget.gmcUiWidget)
      .filter(gmcUiWidget -> gmcUiWidget.getWidgetType() == WidgetType.ROWS_STACKED)
      .map(gmcUiWidget -> gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.items)
      .flatMapIterable(gmcUiRowsStackedWidgetItems -> gmcUiRowsStackedWidgetItems)
      // filter and get the IDs only from playable URIs.
      .filter(rowsStackedWidgetItem -> notEmpty(getTrackIdFromResourcePath(rowsStackedWidgetItem.gmcUiRowsStackedWidgetItem.action.gmcUiAction.resource)))
      .map(rowsStackedWidgetItem -> rowsStackedWidgetItem.gmcUiRowsStackedWidgetItem.createDomainWidgetItem())
      .toList()
      .subscribe(this::setPlayableWidgetItems));
  }

  private void setupRecyclerView() {
    mainRecyclerAdapter = new MainRecyclerAdapter(this, columns, false, clickNavigation);

    mainRecycler.setHasFixedSize(true);
    mainRecycler.setNestedScrollingEnabled(false);

    GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
    // Span sizes come from the adapter, so an item can take several columns while others take one.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int i) {
        return mainRecyclerAdapter.getItemColumnSpan(i);
      }
    });

    mainRecycler.setLayoutManager(layoutManager);

    int startMargin = getResources().getDimensionPixelOffset(R.dimen.keyline_1_minus_8);
    // Added first so it sits at index 0, the position getPageData removes for track pages.
    mainRecycler.addItemDecoration(new StartOffsetItemDecoration(startMargin));

    int endMargin = getResources().getDimensionPixelOffset(R.dimen.keyline_1_plus_8);
    mainRecycler.addItemDecoration(new EndOffsetItemDecoration(endMargin));

    // Spacing between grid cells, 16 dp converted to pixels.
    mainRecycler.addItemDecoration(new GridSpanDecoration(convertDpToPixel(this, 16)));
    mainRecycler.setAdapter(mainRecyclerAdapter);
  }
}
