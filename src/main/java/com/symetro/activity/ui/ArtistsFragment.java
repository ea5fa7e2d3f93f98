/*
 * Requests every artist from the GMC service once the fragment's view exists and lists them in a
 * recycler, with the progress bar shown while the request runs. onCreate injects the service and
 * favourites preference, onCreateView binds the views, and onViewCreated builds the adapter before
 * starting the request, so the adapter is in place when results arrive. Successful results are
 * reordered against the favourites set and handed to the adapter; failures go to the parent
 * BrowseFragment.
 */
package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.R;
import com.symetro.activity.adapter.ArtistsAdapter;
import com.symetro.activity.core.App;
import com.symetro.activity.model.artists.Artist;
import com.symetro.activity.network.GmcService;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

/**
 * Browse page listing every artist; a tap opens the artist's page. Artists kept in the old local
 * favourites (until FavArtistsMigrationService moves them to My Library) come first. Errors are
 * shown by BrowseFragment.
 */
public class ArtistsFragment extends BaseFragment {

    @Inject GmcService gmcService;
    @Inject Preference<Set<String>> prefArtistFavorites;

    @BindView(R.id.artistsRecycler) RecyclerView artistsRecycler;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    private ArtistsAdapter artistsAdapter;

    public static ArtistsFragment newInstance() {
        return new ArtistsFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated reads gmcService and prefArtistFavorites;
        // requireNonNull throws if the fragment has no activity at this point.
        App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artists, container, false);
        // Fills artistsRecycler and progressBar from the inflated layout; this must happen before
        // onViewCreated touches either view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before the request starts, because setArtists writes straight
        // into it.
        setupRecyclerView();
        getArtists();
    }

    /**
     * Also run by BrowseFragment's reload button. Offline, nothing is requested: BrowseFragment
     * shows its error panel then.
     */
    void getArtists() {
        if (!isOnline()) return;

        // The subscription joins compositeDisposable; the progress bar appears on subscribe and is
        // hidden by doAfterTerminate after either success or error.
        compositeDisposable.add(gmcService.getAllArtists()
                .compose(applySchedulers())
                .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                .subscribe(this::setArtists, this::showApiError));
    }

    /**
     * The sort is stable, so the server's order holds within favourites and within the rest.
     */
    private void setArtists(List<Artist> artists) {
        Set<String> favorites = prefArtistFavorites.get();
        // Favourites are stored as artist ids in string form, so each id goes through
        // String.valueOf before the lookup. Example: ids 5, 9, 12 with favourites {"9"} give sort
        // keys 1, 0, 1, so the list becomes 9, 5, 12.
        artistsAdapter.setArtists(Stream.of(artists)
                .sortBy(artist -> favorites.contains(String.valueOf(artist.id)) ? 0 : 1)
                .collect(Collectors.toList()));
    }

    private void showApiError(Throwable error) {
        // When the parent is not a BrowseFragment, nothing is shown for the error.
        if (getParentFragment() instanceof BrowseFragment) {
            ((BrowseFragment) getParentFragment()).showApiError(error);
        }
    }

    private void setupRecyclerView() {
        artistsAdapter = new ArtistsAdapter(getActivity());
        // Tells RecyclerView that adapter changes never alter the recycler's own size, so it can
        // skip re-measuring itself.
        artistsRecycler.setHasFixedSize(true);
        // Start and end offsets of keyline_1 pad before the first item and after the last; the
        // divider drawable spaces the items between them.
        artistsRecycler.addItemDecoration(new StartOffsetItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
        artistsRecycler.addItemDecoration(new EndOffsetItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
        artistsRecycler.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.space_divider_sixteen)));
        artistsRecycler.setAdapter(artistsAdapter);
    }
}
