package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.R;
import com.symetro.activity.comm.BottomNavigationSelectedListener;
import com.symetro.activity.core.BottomNavigation;
import com.symetro.activity.model.page.Widget;

import java.util.List;

import timber.log.Timber;

/**
 * Browse tab: featured playlists, the featured tracks (a rows carousel), all artists and the
 * import of old playlists, each a child fragment on its own page. The children report their API
 * errors here.
 */
public class BrowseFragment extends BaseFragment implements BottomNavigationSelectedListener {

    private static final int PAGE_FEATURED_PLAYLISTS = 0;
    private static final int PAGE_ROWS_CAROUSEL = 1;
    private static final int PAGE_ARTISTS = 2;
    private static final int PAGE_MY_OLD_PLAYLISTS = 3;
    private static final int PAGE_COUNT = 4;

    @BindView(R.id.main_content) ViewGroup mainContent;
    @BindView(R.id.error_container) ViewGroup errorContainer;
    @BindView(R.id.browseTabs) TabLayout browseTabs;
    @BindView(R.id.browseViewPager) ViewPager browseViewPager;

    public static BrowseFragment newInstance() {
        return new BrowseFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        browseViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case PAGE_FEATURED_PLAYLISTS:
                        return FeaturedPlaylistsFragment.newInstance();
                    case PAGE_ROWS_CAROUSEL:
                        return RowsCarouselFragment.newInstance();
                    case PAGE_ARTISTS:
                        return ArtistsFragment.newInstance();
                    case PAGE_MY_OLD_PLAYLISTS:
                        return MyOldPlaylistsFragment.newInstance();
                    default:
                        throw new IllegalArgumentException("No browse page at " + position);
                }
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case PAGE_FEATURED_PLAYLISTS:
                        return getString(R.string.browse_featured_playlists);
                    case PAGE_ROWS_CAROUSEL:
                        return getString(R.string.browse_featured_tracks);
                    case PAGE_ARTISTS:
                        return getString(R.string.browse_artists);
                    default:
                        return getString(R.string.browse_my_old_playlists);
                }
            }
        });
        // Every page stays alive: the featured tracks page is filled from the featured playlists
        // page's request.
        browseViewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        browseTabs.setupWithViewPager(browseViewPager);

        mainContent.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);
    }

    @Override public void onStart() {
        super.onStart();
        if (getContext() instanceof BottomNavigation) {
            ((BottomNavigation) getContext()).registerForBottomNavigationSelectedUpdate(this);
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (getContext() instanceof BottomNavigation) {
            ((BottomNavigation) getContext()).unregisterForBottomNavigationSelectedUpdate(this);
        }
    }

    /**
     * Opening the tab logs it, hands the featured tracks to the activity as the playable items and
     * logs the stored old-playlists username (at most once a day).
     */
    @Override public void onBottomNavigationSelected(int itemId) {
        if (itemId == BottomNavigation.BROWSE) {
            AnalyticsManager.eventTabOpen(getString(R.string.title_browse));

            RowsCarouselFragment rowsCarouselFragment = findChildFragment(RowsCarouselFragment.class);
            if (rowsCarouselFragment != null) {
                rowsCarouselFragment.setPlayableWidgetItemsOnBaseActivity();
            }

            MyOldPlaylistsFragment myOldPlaylistsFragment = findChildFragment(MyOldPlaylistsFragment.class);
            if (myOldPlaylistsFragment != null && myOldPlaylistsFragment.getView() != null) {
                myOldPlaylistsFragment.logExistingPlaylistsUserName();
            }
        }
    }

    /**
     * Called by the child pages when a request fails: the pages give way to the error panel.
     */
    void showApiError(Throwable error) {
        Timber.d(error, "Error when making the API call");
        mainContent.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The featured playlists page passes on the rows carousels of the page it loaded.
     */
    void setRowsCarouselWidgets(List<Widget> widgets) {
        RowsCarouselFragment rowsCarouselFragment = findChildFragment(RowsCarouselFragment.class);
        if (rowsCarouselFragment != null) {
            rowsCarouselFragment.setWidgets(widgets);
        }
    }

    @OnClick(R.id.reloadButton)
    public void reloadButtonClick(View v) {
        mainContent.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);
        if (!isOnline()) return;

        FeaturedPlaylistsFragment featuredPlaylistsFragment = findChildFragment(FeaturedPlaylistsFragment.class);
        if (featuredPlaylistsFragment != null) {
            featuredPlaylistsFragment.getPageData();
        }
        ArtistsFragment artistsFragment = findChildFragment(ArtistsFragment.class);
        if (artistsFragment != null) {
            artistsFragment.getArtists();
        }
    }

    /**
     * The pager's pages are found in the child fragment manager, which also holds them after a
     * restore, when the adapter does not create them again.
     */
    private <T extends Fragment> T findChildFragment(Class<T> type) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
