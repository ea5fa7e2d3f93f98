/*
 * Shows a searchable list of the signed-in user's library entries of one kind, chosen by a
 * collection path passed in the launching intent. onCreate binds views, builds the adapter, wires
 * the search box, loads data and listens for deleted playlist ids, in that order. getPageData
 * registers a Firestore snapshot listener and, for the "playlists" path, a second one for the
 * user's own playlists. Each snapshot replaces one of two lists and calls
 * evaluateMyLibraryEntities, which merges and sorts them, applies the current search query and
 * sets the title with a count.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MyLibraryAllEntitiesAdapter;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistMyLibraryEntity;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class MyLibraryAllEntitiesActivity extends BaseActivity {

  /**
   * Intent extra holding the collection path; defaultIntent sets it and onCreate reads it.
   */
  public static final String EXTRA_MY_LIBRARY_ENTITY_COLL_PATH = "EXTRA_MY_LIBRARY_ENTITY_COLL_PATH";

  /**
   * Read once in onCreate; the queries, the title and showingUserPlaylists all depend on it, so it
   * is expected to be non-null.
   */
  private String myLibraryEntityCollPath;

  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.mainRecycler) RecyclerView mainRecycler;
  @BindView(R.id.error_container) ViewGroup errorContainer;
  @BindView(R.id.root_container) ViewGroup rootContainer;
  @BindView(R.id.topSection) ViewGroup topSection;
  @BindView(R.id.searchSection) ViewGroup searchSection;
  @BindView(R.id.searchTracks) EditText searchTracksEditText;
  @BindView(R.id.clearSearchQuery) Button clearSearchQueryButton;
  @BindView(R.id.noMyLibraryEntitiesFound) TextView noMyLibraryEntitiesFoundText;

  @BindInt(R.integer.num_columns) int columns;

  @Inject ClickNavigation clickNavigation;
  @Inject FirestoreService firestoreService;
  /**
   * Emits document ids of deleted playlists; each one is handed to the adapter.
   */
  @Inject @Qualifiers.DeletedPlaylistDocumentId PublishRelay<String> deletedPlaylistDocumentIdPublisher;

  /**
   * Latest results of the library query, replaced as a whole on every snapshot.
   */
  private List<MyLibraryEntity> myLibraryEntities = new ArrayList<>();
  /**
   * Latest user-playlist results; stays empty unless the path is "playlists".
   */
  private List<MyLibraryEntity> userPlaylistsMyLibraryEntities = new ArrayList<>();
  /**
   * Merged, sorted list that the adapter, the clear button and the search read; rebuilt by
   * evaluateMyLibraryEntities.
   */
  private List<MyLibraryEntity> combinedMyLibraryEntities = new ArrayList<>();
  private MyLibraryAllEntitiesAdapter myLibraryAllEntitiesAdapter;
  /**
   * Kept so the listener can be removed on reload and in onDestroy.
   */
  private ListenerRegistration myLibrarySnapshotListener;
  private ListenerRegistration userPlaylistMyLibrarySnapshotListener;

  public static Intent defaultIntent(Context context, String myLibraryEntityCollPath) {
    return new Intent(context, MyLibraryAllEntitiesActivity.class)
        .putExtra(EXTRA_MY_LIBRARY_ENTITY_COLL_PATH, myLibraryEntityCollPath);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_standard_page);
    // Views must be bound before anything touches them; setTitle(null) blanks the toolbar until
    // the first snapshot sets a title.
    ButterKnife.bind(this);
    setTitle(null);
    initializeToolbar();
    // requireNonNull fails fast if initializeToolbar set up no action bar.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      this.myLibraryEntityCollPath = bundle.getString(EXTRA_MY_LIBRARY_ENTITY_COLL_PATH);
    }

    // The adapter is created first because initializeViews, the snapshot callbacks and the
    // deletion subscription all call into it.
    setupRecyclerView();
    initializeViews();
    getPageData();
    subscribeToDeletedPlaylistDocumentIdPublisher();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Listeners are only registered when the page data was loaded while online
    if (myLibrarySnapshotListener != null) myLibrarySnapshotListener.remove();
    // The playlist listener is registered only for the "playlists" path.
    if (showingUserPlaylists() && userPlaylistMyLibrarySnapshotListener != null) userPlaylistMyLibrarySnapshotListener.remove();
  }

  @Override protected void setupActivityComponent(AppComponent appComponent) {
    appComponent.inject(this);
  }

  @Override protected Mode getAppBarMode() {
    return Mode.TOOLBAR;
  }

  private void subscribeToDeletedPlaylistDocumentIdPublisher() {
    compositeDisposable.add(deletedPlaylistDocumentIdPublisher.subscribe(deletedPlaylistDocumentId -> {
      myLibraryAllEntitiesAdapter.setDeletedPlaylist(deletedPlaylistDocumentId);
    }));
  }

  private void getPageData() {
    // isOnline is checked on each call; offline, only the error container shows and no query is
    // made, so reloadButtonClick can try again.
    rootContainer.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
    errorContainer.setVisibility(!isOnline() ? View.VISIBLE : View.GONE);
    if (!isOnline()) return;

    topSection.setVisibility(View.VISIBLE);
    searchSection.setVisibility(View.VISIBLE);

    // Every snapshot replaces the whole list, so the merged view is rebuilt from the latest
    // results of both queries. A reload first removes the listeners of the previous load.
    if (myLibrarySnapshotListener != null) myLibrarySnapshotListener.remove();
    if (userPlaylistMyLibrarySnapshotListener != null) userPlaylistMyLibrarySnapshotListener.remove();
    // The callback runs on each change; on an error the page switches to the error view and both
    // lists keep their last contents.
    myLibrarySnapshotListener = firestoreService.getMyLibraryEntitiesQuery(getSignedInUserId(), myLibraryEntityCollPath)
        .addSnapshotListener((queryDocumentSnapshots, e) -> {
      if (e != null) {
        showApiError(e);
        return;
      }

      // Rebuilt from every document in the snapshot, so an empty snapshot yields an empty list.
      myLibraryEntities = new ArrayList<>();
      for (DocumentSnapshot document : Objects.requireNonNull(queryDocumentSnapshots).getDocuments()) {
        myLibraryEntities.add(document.toObject(MyLibraryEntity.class));
      }

      // The latest list of the other query is passed too, so either listener alone can redraw the
      // merged view.
      evaluateMyLibraryEntities(myLibraryEntities, userPlaylistsMyLibraryEntities);
    });

    if (showingUserPlaylists()) {
      userPlaylistMyLibrarySnapshotListener = firestoreService.getUserPlaylistsQuery(getSignedInUserId())
          .addSnapshotListener((queryDocumentSnapshots, e) -> {
        if (e != null) {
          showApiError(e);
          return;
        }

        userPlaylistsMyLibraryEntities = new ArrayList<>();
        for (DocumentSnapshot document : Objects.requireNonNull(queryDocumentSnapshots).getDocuments()) {
          // Playlists are read as UserPlaylistMyLibraryEntity but kept in a MyLibraryEntity list
          // so both can be merged.
          userPlaylistsMyLibraryEntities.add(document.toObject(UserPlaylistMyLibraryEntity.class));
        }

        evaluateMyLibraryEntities(myLibraryEntities, userPlaylistsMyLibraryEntities);
      });
    }

    // searchSection was just made visible, so this holds whenever the page is online; old scroll
    // listeners are cleared first so reloads do not stack them.
    if (searchSection.getVisibility() == View.VISIBLE) {
      mainRecycler.clearOnScrollListeners();
      mainRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          // canScrollVertically(-1) is false at the top of the list, so the header lies flat there
          // and gets elevation 6f once scrolled.
          if (!recyclerView.canScrollVertically(-1)) {
            topSection.setElevation(0);
          } else {
            topSection.setElevation(6f);
          }
        }
      });
    }
  }

  private boolean showingUserPlaylists() {
    // Exact, case-sensitive match against "playlists".
    return myLibraryEntityCollPath.equals("playlists");
  }

  private void evaluateMyLibraryEntities(List<MyLibraryEntity> myLibraryEntities,
      List<MyLibraryEntity> userPlaylistsMyLibraryEntities) {
    // The count suffix is added below only when the merged list is non-empty.
    String pageTitle = getString(R.string.my_library_title, StrUtils.toTitleCase(myLibraryEntityCollPath));
    this.combinedMyLibraryEntities = new ArrayList<>();
    this.combinedMyLibraryEntities.addAll(myLibraryEntities);
    this.combinedMyLibraryEntities.addAll(userPlaylistsMyLibraryEntities);
    // Newest first. Entries without a timestamp, not yet stamped by the server, come before all
    // others.
    Collections.sort(combinedMyLibraryEntities, (x, y) -> {
      // Example: x stamped 10 and y stamped 20 gives 20 compared to 10, a positive result, so y
      // sorts first.
      if (x.timestamp != null && y.timestamp != null) {
        return y.timestamp.compareTo(x.timestamp);
      } else {
        return Boolean.compare(x.timestamp != null, y.timestamp != null);
      }
    });
    // A query in the search box keeps filtering the new list.
    showEntitiesMatching(searchTracksEditText.getText().toString().trim());

    // With no entries the search box is disabled and the empty message uses the title without a
    // count.
    if (combinedMyLibraryEntities.size() == 0) {
      searchTracksEditText.setEnabled(false);
      noMyLibraryEntitiesFoundText.setText(getString(R.string.no_my_library_entities_found, pageTitle));
      noMyLibraryEntitiesFoundText.setVisibility(View.VISIBLE);
    } else {
      searchTracksEditText.setEnabled(true);
      noMyLibraryEntitiesFoundText.setVisibility(View.GONE);
      // Case-insensitive match on "tracks"; only the library-query list, not the playlists,
      // becomes playable items.
      if (myLibraryEntityCollPath.equalsIgnoreCase("tracks")) {
        setPlayableWidgetItemsOnBaseActivity(myLibraryEntities);
      }
      // Example: 3 entries append " (3)" to the title.
      pageTitle = pageTitle + " (" + combinedMyLibraryEntities.size() + ")";
    }

    setTitle(pageTitle);
  }

  private void initializeViews() {
    // Two streams on the same text: this one toggles the clear button on every change, the other
    // waits for 300 ms of quiet and skips repeats before filtering.
    Observable<String> instantListener = RxTextView.textChanges(searchTracksEditText)
        .map(CharSequence::toString)
        .map(String::trim);

    Observable<String> searchObservable = RxTextView.textChanges(searchTracksEditText)
        .map(CharSequence::toString)
        .map(String::trim)
        .debounce(300, TimeUnit.MILLISECONDS)
        .distinctUntilChanged();

    compositeDisposable.add(RxTextView.editorActionEvents(searchTracksEditText)
        .subscribe(actionEvent -> {
          if (actionEvent.actionId() == EditorInfo.IME_ACTION_SEARCH) {
            Util.hideKeyboardFrom(MyLibraryAllEntitiesActivity.this, searchTracksEditText);
          }
        }));

    // Clearing the text also feeds the text streams, but the adapter is reset right away rather
    // than after the debounce.
    compositeDisposable.add(RxView.clicks(clearSearchQueryButton).subscribe(o -> {
      searchTracksEditText.getText().clear();
      myLibraryAllEntitiesAdapter.setMyLibraryEntities(combinedMyLibraryEntities);
    }));

    compositeDisposable.add(instantListener.subscribe(query -> {
      clearSearchQueryButton.setVisibility(query.length() > 0 ? View.VISIBLE : View.GONE);
    }));

    // debounce emits on a computation thread, so results move to the main thread before the
    // adapter is touched.
    compositeDisposable.add(searchObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(query -> {
          // Nothing to filter before the first snapshot or for an empty library;
          // evaluateMyLibraryEntities applies the query when data arrives.
          if (combinedMyLibraryEntities.size() == 0) return;

          showEntitiesMatching(query);
        }));
  }

  /**
   * Shows the merged list, or with a query only the entries whose titles hold it.
   */
  private void showEntitiesMatching(String query) {
    // An empty query shows the full merged list itself; a non-empty one gets a new unmodifiable
    // filtered list.
    if (StrUtils.empty(query)) {
      myLibraryAllEntitiesAdapter.setMyLibraryEntities(combinedMyLibraryEntities);
    } else {
      final List<MyLibraryEntity> myLibraryEntities = Stream.of(combinedMyLibraryEntities)
          .filter(x -> StrUtils.containsIgnoreCase(x.title, query))
          .collect(Collectors.toUnmodifiableList());
      Timber.d("+++ Matched Items: %d", myLibraryEntities.size());
      myLibraryAllEntitiesAdapter.setMyLibraryEntities(myLibraryEntities);
    }
  }

  /**
   * Calls getPageData() again, which replaces the listeners already registered.
   */
  @OnClick(R.id.reloadButton) public void reloadButtonClick(View view) {
    getPageData();
  }

  private void showApiError(Throwable t) {
    // Logs the failure and hides the page content in favour of the error container.
    Timber.d(t, "Error when making the Firebase call");
    rootContainer.setVisibility(View.GONE);
    errorContainer.setVisibility(View.VISIBLE);
  }

  private void setPlayableWidgetItemsOnBaseActivity(List<MyLibraryEntity> myLibraryEntities) {
    // Maps every entry to a widget item and hands the whole list to the base activity once. Since
    // observeOn comes before map, the mapping runs on the main thread.
    compositeDisposable.add(Flowable.fromIterable(myLibraryEntities)
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .map(MyLibraryEntity::createDomainWidgetItem)
        .toList()
        .subscribe(this::setPlayableWidgetItems));
  }

  private void setupRecyclerView() {
    myLibraryAllEntitiesAdapter = new MyLibraryAllEntitiesAdapter(this, clickNavigation);
    // The recycler's own size does not depend on adapter contents.
    mainRecycler.setHasFixedSize(true);
    mainRecycler.setLayoutManager(new LinearLayoutManager(this));
    // The offsets pad before the first and after the last item; the divider drawable spaces the
    // items between.
    mainRecycler.addItemDecoration(new StartOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.keyline_1_minus_8)));
    mainRecycler.addItemDecoration(new EndOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.keyline_1_plus_8)));
    mainRecycler.addItemDecoration(new DividerItemDecoration(
        ContextCompat.getDrawable(this, R.drawable.space_divider_sixteen)));
    mainRecycler.setAdapter(myLibraryAllEntitiesAdapter);
  }
}
