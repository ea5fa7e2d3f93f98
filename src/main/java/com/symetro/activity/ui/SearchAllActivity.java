/*
 * Shows the full result list for one search query and category passed in the launching Intent,
 * fetched from GmcService and rendered through SearchResultsAdapter. onCreate binds the views,
 * reads the extras, sets the title and then calls getPageData, which picks between the content and
 * error containers by connectivity; the reload button runs it again. For the "track" category a
 * shuffle-play button appears, which hands the playable items to the music provider interactor and
 * then starts MusicService and the full-screen player. Every subscription goes into
 * compositeDisposable, which onDestroy clears.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.adapter.SearchResultsAdapter;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.model.music.MusicProvider;
import com.symetro.activity.model.search.SearchResult;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class SearchAllActivity extends BaseActivity {
    /**
     * Both keys are written by getDefaultIntent and read back by getBundleExtras, so the two must
     * stay in step.
     */
    public static final String EXTRA_SEARCH_QUERY = "EXTRA_SEARCH_QUERY";
    public static final String EXTRA_SEARCH_TYPE = "EXTRA_SEARCH_TYPE";

    @BindView(R.id.root_container)
    ViewGroup rootContainer;
    @BindView(R.id.error_container)
    ViewGroup errorContainer;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mainRecycler)
    RecyclerView searchAllRecycler;
    @BindView(R.id.topSection)
    ViewGroup topSection;
    @BindView(R.id.okButton)
    Button shufflePlay;
    @Inject
    GmcService gmcService;
    @Inject
    IMusicProviderInteractor musicProviderInteractor;
    private String searchQuery;
    private String searchType;
    private SearchResultsAdapter searchResultsAdapter;

    /**
     * selectedSearchCategory becomes searchType, which getPageData lowercases and compares with
     * "track", so callers must pass a non-null value.
     */
    public static Intent getDefaultIntent(Context context, String searchQuery, String selectedSearchCategory) {
        return new Intent(context, SearchAllActivity.class)
                .putExtra(EXTRA_SEARCH_QUERY, searchQuery)
                .putExtra(EXTRA_SEARCH_TYPE, selectedSearchCategory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_page);
        ButterKnife.bind(this);
        initializeToolbar();
        // requireNonNull throws if no action bar exists yet, so initializeToolbar has to run
        // before this line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Extras are read before setTitle and getPageData because both use searchQuery and
        // searchType.
        getBundleExtras();
        setTitle(getString(R.string.search_all_title, searchQuery, searchType));
        // The adapter must exist before getPageData, because the result callback writes into
        // searchResultsAdapter.
        initializeRecyclerView();
        getPageData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending requests and list transforms so that no callback touches views after
        // the activity is gone.
        compositeDisposable.clear();
    }

    @OnClick(R.id.okButton)
    public void onShufflePlayClick(View view) {
        // When offline, the user gets a toast and a short vibration, and the music provider is
        // left unchanged.
        if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_network_play), Toast.LENGTH_SHORT).show();
            Util.vibrateShortDuration(getApplicationContext());
            return;
        }

        MusicProvider musicProvider = MusicProvider.create(getPlayableItems());
        compositeDisposable.add(
                musicProviderInteractor.updateMusicProvider(musicProvider)
                        .subscribe(() -> {
                            startService(new Intent(this, MusicService.class)
                                    .putExtra(MusicService.EXTRA_SHUFFLE_AND_PLAY_NEW_QUEUE, true));
                            startActivity(
                                    new Intent(this, FullScreenPlayerActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                        })
        );
    }

    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras both fields stay null.
        if (extras != null) {
            searchQuery = extras.getString(EXTRA_SEARCH_QUERY);
            searchType = extras.getString(EXTRA_SEARCH_TYPE);
        }
    }

    private void initializeRecyclerView() {
        searchAllRecycler.setHasFixedSize(true);
        // Adds a keyline_1 offset before the first item and after the last one, and a spacing
        // drawable between items.
        searchAllRecycler.addItemDecoration(
                new StartOffsetItemDecoration(
                        getResources().getDimensionPixelOffset(R.dimen.keyline_1)
                )
        );
        searchAllRecycler.addItemDecoration(
                new EndOffsetItemDecoration(
                        getResources().getDimensionPixelOffset(R.dimen.keyline_1)
                )
        );
        searchAllRecycler.addItemDecoration(
                new DividerItemDecoration(
                        ContextCompat.getDrawable(this, R.drawable.space_divider_sixteen)
                )
        );

        searchResultsAdapter = new SearchResultsAdapter(this);
        searchAllRecycler.setAdapter(searchResultsAdapter);
    }

    private void getPageData() {
        // Offline, the method stops before any request, which leaves only the error container and
        // its reload button visible.
        rootContainer.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);
        if (!isOnline()) return;
        // The comparison ignores case, so "Track" or "TRACK" also shows the top section and the
        // shuffle-play button.
        topSection.setVisibility(searchType.toLowerCase().equals("track") ? View.VISIBLE : View.GONE);
        shufflePlay.setVisibility(searchType.toLowerCase().equals("track") ? View.VISIBLE : View.GONE);
        compositeDisposable.add(
                gmcService.getSearchAllResults(searchQuery, searchType.toLowerCase())
                        .compose(applySchedulers())
                        .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                        .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                        .subscribe(searchResults -> {
                            // The results are copied into a new ArrayList before they reach the
                            // adapter.
                            searchResultsAdapter.setSearchResults(searchQuery, new ArrayList<>(searchResults));
                            setPlayableWidgetItemsOnBaseActivity(searchResults);
                        }, this::showApiError)
        );

        // The listener is added only for track searches. canScrollVertically(-1) is false when the
        // list sits at its top, so the elevation drops to 0 there and is 6 px once content has
        // scrolled under the top section.
        if (shufflePlay.getVisibility() == View.VISIBLE) {
            searchAllRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!recyclerView.canScrollVertically(-1)) {
                        Timber.d("Reached top of the list");
                        ViewCompat.setElevation(topSection, 0);
                    } else {
                        topSection.setElevation(6);
                    }
                }
            });
        }
    }

    @OnClick(R.id.reloadButton)
    public void reloadButtonClick(View v) {
        // Runs the connectivity check and the fetch again.
        getPageData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Fills the @Inject fields gmcService and musicProviderInteractor from the application
        // component.
        appComponent.inject(this);
    }

    @Override
    protected Mode getAppBarMode() {
        return Mode.TOOLBAR;
    }

    /**
     * Any fetch failure is logged, the content is hidden and the error container with its reload
     * button is shown.
     */
    private void showApiError(Throwable throwable) {
        Timber.d(throwable, "Error when making the API call");
        rootContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    private void setPlayableWidgetItemsOnBaseActivity(List<SearchResult> results) {

        // Keeps results whose searchType is exactly "track", which is case-sensitive unlike the
        // check in getPageData, and whose actionUrl yields a non-empty track id. Each kept result
        // becomes a widget item, and the whole list goes to setPlayableWidgetItems on the main
        // thread. For example, an album, a track with an id and a track whose id comes out empty
        // give a list of one item.
        compositeDisposable.add(
                Flowable.fromIterable(results).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                        .filter(searchResult -> searchResult.searchType.equals("track"))
                        .filter(searchResult -> StrUtils.notEmpty(StrUtils.getTrackIdFromResourcePath(searchResult.actionUrl)))
                        .map(SearchResult::createWidgetItem)
                        .toList()
                        .subscribe(this::setPlayableWidgetItems)

        );
    }
}
