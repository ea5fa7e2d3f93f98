/*
 * Shows a home feed of widgets merged from three sources: a featured page fetched through
 * gmcService, the user's recently played entries streamed from a Firestore query, and an optional
 * app feedback widget. Each source keeps its latest value in a field (widgets, recents,
 * showFeedbackWidget). Whenever any one of them changes, setHomeScreenWidgets rebuilds the whole
 * list from all three, so updates arriving in any order give one consistent list. Injection in
 * onCreate must come before onViewCreated uses the services. Playable track items taken from rows
 * carousels are handed to the hosting activity when the page loads and again when the home tab is
 * selected.
 */
package com.symetro.activity.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences2.Preference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.BuildConfig;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.comm.BottomNavigationSelectedListener;
import com.symetro.activity.comm.PlayableWidgetItemsGetter;
import com.symetro.activity.core.App;
import com.symetro.activity.core.AppFeedbackActionType;
import com.symetro.activity.core.AppFeedbackWidgetListener;
import com.symetro.activity.core.BottomNavigation;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.core.WidgetType;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;
import com.sikhnet.android.snauthlib.Utils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as a bottom navigation listener only between onStart and onStop. It is also the adapter's
 * feedback listener, so feedback buttons route to onButtonTapped.
 */
public class HomeFragment extends BaseFragment implements BottomNavigationSelectedListener, AppFeedbackWidgetListener {

    @Inject FirestoreService firestoreService;
    @Inject ClickNavigation clickNavigation;
    @Inject GmcService gmcService;
    /**
     * Feedback prompt state lives in preferences: the version saved when the widget was last
     * answered, a trigger count, and whether the review action was taken.
     */
    @Inject @Qualifiers.AppFeedbackShownForVersion Preference<String> appFeedbackShownForVersion;
    @Inject @Qualifiers.AppFeedbackTriggerCount Preference<Integer> appFeedbackTriggerCount;
    @Inject @Qualifiers.AppFeedbackLeft Preference<Boolean> appFeedbackLeft;

    @BindView(R.id.mainRecyclerView) RecyclerView mainRecycler;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.error_container) LinearLayout errorContainer;

    @BindInt(R.integer.num_columns) int columns;
    @BindString(R.string.recentlyPlayed) String recentlyPlayedTitle;

    private MainRecyclerAdapter mainRecyclerAdapter;
    private String userUUId;

    /**
     * Playable items last handed to the activity; this stays empty until the first page load
     * finishes, and while it is empty, selecting the home tab sends nothing.
     */
    private List<WidgetItem> widgetItems = new ArrayList<>();
    /**
     * Latest featured widgets and recents, kept so each source can rebuild the list with the other
     * source's last value.
     */
    private List<Widget> widgets = new ArrayList<>();
    private List<MyLibraryEntity> recents = new ArrayList<>();
    private boolean showFeedbackWidget = false;

    /**
     * Only one recents listener is live at a time: getPageData removes the previous one before
     * adding a new one, and onDestroy removes the last.
     */
    private ListenerRegistration snapshotListener;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected field is used; requireNonNull fails fast if the fragment
        // has no activity.
        App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
        // The user id is read once here and reused for every recents query.
        userUUId = Utils.getFirebaseUser().getUid();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupSwipeRefreshLayout();
        setupRecyclerView();
        getPageData();

        // Subscribing emits the current count at once, so the feedback flag is computed when the
        // view is created and recomputed whenever the count changes.
        compositeDisposable.add(appFeedbackTriggerCount.asObservable()
                .subscribe(feedbackCount -> {
                    // The widget shows only when the count has reached the threshold, the review
                    // action has not been taken, and Util's version check passes for the saved
                    // version; e.g. a count at the threshold with appFeedbackLeft true keeps it
                    // hidden.
                    showFeedbackWidget = (feedbackCount >= Constants.Ints.APP_FEEDBACK_TRIGGER_COUNT &&
                            !appFeedbackLeft.get() &&
                            Util.isCurrentAppVersionGreaterThanSavedAppVersionForFeedbackWidget(appFeedbackShownForVersion.get()));
                    setHomeScreenWidgets(widgets, recents, showFeedbackWidget);
                }));
    }

    @OnClick(R.id.reloadButton)
    public void reloadButtonClick(View v) {
        getPageData();
    }

    /**
     * On home tab selection this logs the tab open and re-sends the cached playable items, so the
     * activity's list matches this tab.
     */
    @Override public void onBottomNavigationSelected(int itemId) {
        if (itemId == BottomNavigation.HOME) {
            AnalyticsManager.eventTabOpen(getString(R.string.title_home));
            // Skips the hand-off when nothing has loaded yet.
            if (widgetItems.size() > 0) {
                ((BaseActivity) Objects.requireNonNull(getActivity())).setPlayableWidgetItems(widgetItems);
            }
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Hosts that are not a BottomNavigation are left alone; this registration is paired with
        // the unregister in onStop.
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

    @Override public void onDestroy() {
        super.onDestroy();
        // Stops the Firestore listener; the Rx subscriptions are held separately in
        // compositeDisposable.
        if (snapshotListener != null) {
            snapshotListener.remove();
        }
    }

    /**
     * Any button tap dismisses the widget: the count is deleted and the current version is saved.
     * Deleting the count notifies the observer from onViewCreated, which recomputes the flag and
     * rebuilds the list.
     */
    @Override public void onButtonTapped(AppFeedbackActionType appFeedbackActionType) {
        showFeedbackWidget = false;
        appFeedbackTriggerCount.delete();
        appFeedbackShownForVersion.set(BuildConfig.VERSION_NAME);

        // Only the review action opens the store and sets appFeedbackLeft; other action types just
        // dismiss the widget.
        if (appFeedbackActionType == AppFeedbackActionType.OpenPlayStoreReview) {
            Uri uri = Uri.parse(Constants.Uri.GMC_MARKET_URI);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

            // These flags open the store in its own document task and keep that activity out of
            // the history stack.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            // If no app handles the market URI, a web URL is opened instead.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(Constants.Uri.GMC_PLAYSTORE_URL)));
            }

            // This is set after either path, so the widget stays hidden even if the count reaches
            // the threshold again.
            appFeedbackLeft.set(true);
        }
    }

    private void setupSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Pull to refresh reruns the full load, which also re-creates the recents listener.
        swipeRefreshLayout.setOnRefreshListener(this::getPageData);
    }

    private void setupRecyclerView() {
        // Marks this navigation as coming from the home screen before the adapter is built with
        // it.
        clickNavigation.setFromHomeScreen(true);
        mainRecyclerAdapter = setupWidgetsRecycler(mainRecycler, columns, clickNavigation);
        mainRecyclerAdapter.setAppFeedbackWidgetListener(this);
    }

    /**
     * Called from onViewCreated, from pull to refresh and from the reload button, each time
     * restarting both the page fetch and the recents listener.
     */
    private void getPageData() {
        // When offline, only the error container shows and the method stops; when online, the
        // error is hidden and loading continues.
        swipeRefreshLayout.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);
        if (!isOnline()) return;

        // Clears the list so stale widgets are not shown during the fetch.
        mainRecyclerAdapter.clearItems();

        // Fetches the featured page and keeps only its widget list; the refresh spinner runs from
        // subscription until success or error.
        compositeDisposable.add(gmcService.getPage(Constants.RelativePaths.FEATURED_PATH)
                .map(pagingPayload -> pagingPayload.gmcUiPage.standardPage.gmcUiStandardPage.widgets)
                .compose(applySchedulers())
                .doOnSubscribe(disposable -> swipeRefreshLayout.setRefreshing(true))
                .doAfterTerminate(() -> swipeRefreshLayout.setRefreshing(false))
                .subscribe(
                        result -> {
                            // Stored before the rebuild so later recents or feedback updates reuse
                            // this page.
                            widgets = result;
                            setHomeScreenWidgets(result, recents, showFeedbackWidget);

                            // Playable items for the activity are extracted from these same
                            // widgets.
                            setPlayableWidgetItemsOnBaseActivity(result);
                        },
                        this::showApiError
                ));

        // Removing the old listener keeps repeated refreshes from stacking listeners that would
        // each rebuild the list.
        if (snapshotListener != null) {
            snapshotListener.remove();
        }
        snapshotListener = firestoreService.getRecentsQuery(userUUId).addSnapshotListener((queryDocumentSnapshots, e) -> {
            // On a query error the previous recents are kept and the list is not rebuilt.
            if (e != null) {
                Timber.e(e);
                return;
            }
            // A new list replaces the recents in full on each snapshot; an empty snapshot gives an
            // empty list, and the recents carousel then disappears.
            recents = new ArrayList<>();
            for (DocumentSnapshot ds : Objects.requireNonNull(queryDocumentSnapshots).getDocuments()) {
                recents.add(ds.toObject(MyLibraryEntity.class));
            }
            setHomeScreenWidgets(widgets, recents, showFeedbackWidget);
        });
    }

    /**
     * Builds the list in a fixed order: recents carousel, then the feedback widget, then the
     * featured widgets. For example, two recents, the flag set and five page widgets give seven
     * entries. Empty inputs add nothing.
     */
    private void setHomeScreenWidgets(List<Widget> gmcServiceWidgets, List<MyLibraryEntity> recentlyPlayedList, boolean showAppFeedback) {
        List<Widget> widgetsToPass = new ArrayList<>();

        if (recentlyPlayedList.size() > 0) {
            Widget recentlyPlayed = Util.createTilesCarouselWidgetForRecents(recentlyPlayedList, recentlyPlayedTitle);
            widgetsToPass.add(recentlyPlayed);
        }

        if (showAppFeedback) {
            widgetsToPass.add(Util.createAppFeedbackWidget());
        }

        if (gmcServiceWidgets.size() > 0) {
            widgetsToPass.addAll(gmcServiceWidgets);
        }

        // Replaces the adapter's whole widget list on each call.
        mainRecyclerAdapter.setCoreWidgets(widgetsToPass);
    }

    /**
     * Hides the feed and shows the error container with its reload button; the error is only
     * logged at debug level.
     */
    private void showApiError(Throwable error) {
        Timber.d(error,"Error when making the API call");
        swipeRefreshLayout.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless the host implements PlayableWidgetItemsGetter.
     */
    private void setPlayableWidgetItemsOnBaseActivity(List<Widget> widgetList) {
        if (!(getActivity() instanceof PlayableWidgetItemsGetter)) {
            return;
        }

        // Flattens the items of every rows carousel and drops all other widget types. It keeps
        // items whose track id is non-empty and converts them to domain items, delivering the list
        // on the main thread.
        compositeDisposable.add(Flowable.fromIterable(widgetList)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .map(widget -> widget.gmcUiWidget)
                .filter(gmcUiWidget -> gmcUiWidget.getWidgetType() == WidgetType.ROWS_CAROUSEL)
                .map(uiWidget -> uiWidget.rowsCarouselWidget.gmcUiRowsCarouselWidget.items)
                .flatMapIterable(list -> list)
                .filter(rowsItem -> {
                    // The track id comes from the item's action resource path; an item whose path
                    // yields no id is not playable and is filtered out.
                    String resourcePath = rowsItem.gmcUiRowsCarouselWidgetItem.action.gmcUiAction.resource;
                    String trackId = StrUtils.getTrackIdFromResourcePath(resourcePath);
                    return StrUtils.notEmpty(trackId);
                })
                .map(rowsItem -> rowsItem.gmcUiRowsCarouselWidgetItem.createDomainWidgetItem())
                .toList()
                .subscribe(playableItems -> {
                    // Cached so onBottomNavigationSelected can re-send it later.
                    widgetItems = playableItems;
                    ((BaseActivity) getActivity()).setPlayableWidgetItems(playableItems);
                }));
    }

}
