/*
 * Hosts the app's main screen, where a bottom navigation bar drives a non-swipeable pager of five
 * fragments. The chosen tab is kept in selectedBottomNavigationId, saved across recreation and
 * pushed to weakly held listeners. onCreate starts the music service, restores the tab, and then
 * either opens the sign-in screen for a result or builds the views at once. The navigation
 * listener and the pager adapter exist only after initializeViews has run. Incoming intents can
 * switch tabs or open a full-screen player, and custom tabs are bound only between onStart and
 * onStop.
 */
package com.symetro.activity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences2.Preference;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.common.base.Preconditions;
import com.symetro.activity.FavArtistsMigrationService;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.comm.BottomNavigationSelectedListener;
import com.symetro.activity.core.BottomNavigation;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.customtabs.CustomTabActivityHelper;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.ui.customviews.NonSwipeableViewPager;
import com.symetro.activity.util.StrUtils;
import com.pushwoosh.inapp.PushwooshInApp;
import com.sikhnet.android.snauthlib.LoginActivity;
import com.sikhnet.android.snauthlib.Utils;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements BottomNavigation {

    @Inject
    FirestoreService firestoreService;

    @Qualifiers.PlaylistUserEmail
    @Inject
    Preference<String> prefPlaylistUserEmail;

    /**
     * Read by startFullScreenActivityIfNeeded; the media description is forwarded unchanged to the
     * full-screen player.
     */
    public static final String EXTRA_CURRENT_MEDIA_DESCRIPTION =
            "com.symetro.activity.CURRENT_MEDIA_DESCRIPTION";

    public static final String EXTRA_IS_RADIO_PLAYING = "com.symetro.activity.IS_RADIO_PLAYING";

    public static final String EXTRA_START_FULLSCREEN =
            "com.symetro.activity.EXTRA_START_FULLSCREEN";

    /**
     * Used both as an intent extra in onNewIntent and as the saved-state key in onCreate and
     * onSaveInstanceState, and holds a navigation constant such as HOME.
     */
    private static final String EXTRA_BOTTOM_NAVIGATION = "bottomNavigationExtra";

    public static final String EXTRA_TRACK_ID = "EXTRA_TRACK_ID";

    @BindView(R.id.navigation)
    BottomNavigationView navigationView;

    @BindView(R.id.mainViewPager)
    NonSwipeableViewPager viewPager;

    /**
     * Identifies the sign-in result in onActivityResult.
     */
    private static final int REQUEST_CODE = 0x1;
    /**
     * Current tab as a navigation constant; the same number is used as the pager page index.
     */
    private int selectedBottomNavigationId = HOME;
    /**
     * Keys are held weakly, so a listener no longer referenced elsewhere drops out without
     * unregistering; the Boolean value is never read.
     */
    private final WeakHashMap<BottomNavigationSelectedListener, Boolean> listeners = new WeakHashMap<>();

    private CustomTabActivityHelper mCustomTabActivityHelper;

    /**
     * Get the intent needed to open this activity.
     */
    public static Intent getDefaultIntent(Context context) {
        // CLEAR_TOP with SINGLE_TOP removes activities above a running instance and hands it the
        // intent through onNewIntent instead of creating a second one.
        return new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra falls back to HOME, and asking for the tab that is already selected
        // changes nothing.
        int selectedBottomBarId = intent.getIntExtra(EXTRA_BOTTOM_NAVIGATION, HOME);
        if (selectedBottomBarId != getSelectedBottomNavId()) {
            navigationView.setSelectedItemId(bottomBarIdToMenuId(selectedBottomBarId));
            notifyListeners(selectedBottomBarId);
        }

        // Runs whether or not the tab changed.
        startFullScreenActivityIfNeeded(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCustomTabActivityHelper = new CustomTabActivityHelper();

        startService(new Intent(this, MusicService.class));

        // Restored before initializeViews, which opens the pager at this tab.
        if (savedInstanceState != null) {
            selectedBottomNavigationId =
                    savedInstanceState.getInt(EXTRA_BOTTOM_NAVIGATION, HOME);
        }

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        initializeToolbar();

        // Throws if no support action bar exists by now; the unchecked call on the next line
        // depends on this check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.toolbar_logo);

        // Only on a fresh start, because after recreation getIntent returns the same intent again
        // and would reopen the full-screen player.
        if (savedInstanceState == null) {
            startFullScreenActivityIfNeeded(getIntent());
        }

        // When signed out, the views are built later in onActivityResult, and only if sign-in
        // returns RESULT_OK; until then the pager has no adapter.
        if (!Utils.isLoggedIn()) {
            Intent authActivityIntent = new Intent(this, LoginActivity.class);
            authActivityIntent.putExtra("PACKAGE_NAME", "gurbanimc");
            startActivityForResult(authActivityIntent, REQUEST_CODE);
        } else {
            Timber.i("<<< Already Logged In, initializing views now >>>");
            initializeViews();
            PushwooshInApp.getInstance().postEvent("MessageDisplay");
        }

        // Posted on every create, whether signed in or not.
        PushwooshInApp.getInstance().postEvent("AppLaunch");

        // Reports the event only when a stored playlist email is present.
        if(StrUtils.notEmpty(prefPlaylistUserEmail.get())) {
            PushwooshInApp.getInstance().postEvent("MyOldPlaylistsUsernameExists");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unbind in onStop, so the binding lasts only while the activity is
        // started.
        mCustomTabActivityHelper.bindCustomTabsService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCustomTabActivityHelper.unbindCustomTabsService(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putInt(EXTRA_BOTTOM_NAVIGATION, selectedBottomNavigationId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or a cancelled sign-in leave the views uninitialised.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            initializeViews();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press from any other tab selects the home item, which runs the navigation
        // listener; only a back press on home leaves the activity.
        if(getSelectedBottomNavId() != HOME) {
            navigationView.setSelectedItemId(R.id.navigation_home);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts {@link FullScreenPlayerActivity} or {@link FullScreenRadioPlayerActivity} if
     * EXTRA_START_FULLSCREEN extra is set.
     *
     * @param intent The intent
     */
    private void startFullScreenActivityIfNeeded(Intent intent) {
        // A null intent or a missing flag does nothing. The media description is null if its extra
        // is absent and is passed on as is.
        if (intent != null && intent.getBooleanExtra(EXTRA_START_FULLSCREEN, false)) {
            MediaDescriptionCompat currentMediaDescription =
                    intent.getParcelableExtra(EXTRA_CURRENT_MEDIA_DESCRIPTION);

            Intent fullScreenIntent;

            final boolean isRadioPlaying =
                    intent.getBooleanExtra(EXTRA_IS_RADIO_PLAYING, false);
            // For example, IS_RADIO_PLAYING true opens FullScreenRadioPlayerActivity, while false
            // or absent opens FullScreenPlayerActivity.
            if (isRadioPlaying) {
                fullScreenIntent = FullScreenRadioPlayerActivity.getDefaultIntent(this);
            } else {
                fullScreenIntent = new Intent(this, FullScreenPlayerActivity.class);
            }

            // setFlags replaces any flags the radio intent already carried.
            fullScreenIntent
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fullScreenIntent.putExtra(EXTRA_CURRENT_MEDIA_DESCRIPTION, currentMediaDescription);
            startActivity(fullScreenIntent);
            // Must follow startActivity so the slide-up animation applies to that transition.
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }

    private void initializeViews() {

        startService(new Intent(this, FavArtistsMigrationService.class));

        // Each fragment is stored under its navigation constant, and the adapter uses the page
        // position as the key, so the constants also serve as page indexes; getCount returns 5.
        final SparseArray<Fragment> fragmentMap = new SparseArray<>(navigationView.getMaxItemCount());
        fragmentMap.put(HOME, HomeFragment.newInstance());
        fragmentMap.put(BROWSE, BrowseFragment.newInstance());
        fragmentMap.put(MY_LIBRARY, MyLibraryFragment.newInstance());
        fragmentMap.put(RADIO, RadioFragment.newInstance());
        fragmentMap.put(SEARCH, SearchFragment.newInstance());

        // Clears the padding on each item's large label; the instanceof check skips items that
        // have no TextView there.
        BottomNavigationMenuView mbnv = (BottomNavigationMenuView) navigationView.getChildAt(0);
        for (int i = 0; i < mbnv.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) mbnv.getChildAt(i);

            View viewById = item.findViewById(R.id.largeLabel);
            if (viewById instanceof TextView) {
                TextView largeLabel = (TextView) viewById;
                largeLabel.setPadding(0, 0, 0, 0);
            }
        }

        // Returning true shows the tapped item as selected. The page switch skips smooth
        // scrolling.
        navigationView.setOnNavigationItemSelectedListener(item -> {
            selectedBottomNavigationId = menuIdToBottomBarId(item.getItemId());
            viewPager.setCurrentItem(selectedBottomNavigationId, false);
            notifyListeners(selectedBottomNavigationId);
            return true;
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentMap.get(position);
            }

            @Override
            public int getCount() {
                return fragmentMap.size();
            }
        });

        // With five pages the limit is 4, so every fragment stays alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentMap.size() - 1);
        // Uses the restored tab, or HOME on a fresh start.
        viewPager.setCurrentItem(selectedBottomNavigationId);
    }

    private void notifyListeners(int selectedBottomNavigationId) {
        Set<BottomNavigationSelectedListener> listenerSet;
        // Only fetching the key-set view is synchronized; the loop below iterates that live view.
        synchronized (listeners) {
            listenerSet = listeners.keySet();
        }

        for (final BottomNavigationSelectedListener listener : listenerSet) {
            if (listener != null) {
                listener.onBottomNavigationSelected(selectedBottomNavigationId);
            }
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected Mode getAppBarMode() {
        return Mode.TOOLBAR_WITH_BOTTOM_NAVIGATION;
    }

    @Override
    public void registerForBottomNavigationSelectedUpdate(BottomNavigationSelectedListener listener) {
        // A null listener throws NullPointerException; registering the same listener again only
        // overwrites its entry.
        Preconditions.checkNotNull(listener);
        listeners.put(listener, true);
    }

    @Override
    public void unregisterForBottomNavigationSelectedUpdate(BottomNavigationSelectedListener listener) {
        Preconditions.checkNotNull(listener);

        final Set<BottomNavigationSelectedListener> listenerSet;
        synchronized (listeners) {
            listenerSet = listeners.keySet();
        }

        // Removing through the key-set iterator removes the entry from the map, and matching is by
        // identity rather than equals.
        Iterator<BottomNavigationSelectedListener> iter = listenerSet.iterator();
        while (iter.hasNext()) {
            BottomNavigationSelectedListener queuedListener = iter.next();
            if (queuedListener == listener) {
                iter.remove();
            }
        }
    }

    @Override
    public int getSelectedBottomNavId() {
        return selectedBottomNavigationId;
    }


    /**
     * Maps a navigation constant to its menu item id; unknown values fall back to the home item.
     */
    private int bottomBarIdToMenuId(int bottomBarId) {
        switch (bottomBarId) {
            case HOME:
                return R.id.navigation_home;
            case BROWSE:
                return R.id.navigation_browse;
            case MY_LIBRARY:
                return R.id.navigation_myLibrary;
            case RADIO:
                return R.id.navigation_radio;
            case SEARCH:
                return R.id.navigation_search;
        }

        return R.id.navigation_home;
    }

    /**
     * Inverse of bottomBarIdToMenuId; unknown menu ids map to HOME.
     */
    private int menuIdToBottomBarId(int menuId) {
        switch (menuId) {
            case R.id.navigation_home:
                return HOME;
            case R.id.navigation_browse:
                return BROWSE;
            case R.id.navigation_myLibrary:
                return MY_LIBRARY;
            case R.id.navigation_radio:
                return RADIO;
            case R.id.navigation_search:
                return SEARCH;
        }

        return HOME;
    }
}
