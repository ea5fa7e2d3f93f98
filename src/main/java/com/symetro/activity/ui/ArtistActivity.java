/*
 * Shows an artist page. The resource path in the launch intent drives three requests: getPageData
 * fetches the page and its track list from GmcService, and looks up the user's library entry for
 * this artist through firestoreService. Their results fill a grid RecyclerView, the collapsing
 * banner and the follow and shuffle buttons. The three requests are zipped, so the screen updates
 * only when all of them succeed, and a failure swaps in the error container. The loaded
 * MyLibraryEntity is shared state: the follow toggle saves or removes it, shuffle play records it
 * as recent, and a BehaviorRelay publishes it. Playable track items go to the base activity so
 * shuffle can build a queue.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.WidgetType;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.model.music.MusicProvider;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.page.Attributes;
import com.symetro.activity.model.page.BannerImage;
import com.symetro.activity.model.page.GmcUiStandardPage;
import com.symetro.activity.model.page.Page;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.sikhnet.android.snauthlib.Utils;
import com.squareup.picasso.Picasso;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class ArtistActivity extends BaseActivity {

    /**
     * Key for the resource path extra; defaultIntent writes it and onCreate reads it, so only the
     * key string must match between them.
     */
    public  static final String EXTRA_RESOURCE_PATH = "EXTRA_MY_LIBRARY_ENTITY_COLL_PATH";
    /**
     * Base path for both page requests; the track list comes from this path with "/tracks"
     * appended.
     */
    private String resourcePath;

    /**
     * Parsed from resourcePath in onCreate; getPageData runs it through Integer.parseInt, so it
     * must hold a decimal integer or a NumberFormatException is thrown before any request starts.
     */
    private String artistId;
    /**
     * Filled by setBannerImage from the page attributes, together with artistImageUrl, and read
     * when a new MyLibraryEntity is built for an artist the user does not follow.
     */
    private String artistName;
    private String artistImageUrl;

    @Inject GmcService gmcService;
    @Inject IMusicProviderInteractor musicProviderInteractor;
    /**
     * Receives each loaded entity through accept; being a BehaviorRelay, it replays the latest
     * value to anyone who subscribes later.
     */
    @Inject BehaviorRelay<MyLibraryEntity> recentResourceBehaviorRelay;
    @Inject Gson gson;
    @Inject ClickNavigation clickNavigation;

    @BindView(R.id.artistName)TextView artistNameText;
    @BindView(R.id.collapsingImage)ImageView artistImage;
    @BindView(R.id.progressBar)ProgressBar progressBar;
    @BindView(R.id.okButton)ImageButton shufflePlay;
    @BindView(R.id.mainRecyclerView) RecyclerView mainRecycler;
    @BindView(R.id.collapsingToolbarLayout)CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.followButton)ToggleButton followButton;
    @BindView(R.id.error_container) ViewGroup errorContainer;
    @BindView(R.id.root_container) ViewGroup rootContainer;
    /**
     * Grid column count from resources; the adapter also receives it and decides per item how many
     * of these columns the item spans.
     */
    @BindInt(R.integer.num_columns)int columns;

    private MainRecyclerAdapter mainRecyclerAdapter;
    /**
     * Null until the first successful load; after that it holds either the entry found in the
     * user's library or a newly created one, and the follow, unfollow and recent writes all use
     * it.
     */
    private MyLibraryEntity myLibraryEntity;

    /**
     * The path given here is the only source of resourcePath and artistId.
     */
    public static Intent defaultIntent(Context context, String myLibraryEntityCollectionPath) {
        return new Intent(context, ArtistActivity.class)
                .putExtra(EXTRA_RESOURCE_PATH, myLibraryEntityCollectionPath);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_artist);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this);
        setTitle(null);

        // Follow and shuffle stay hidden until getPageData knows the follow state and the track
        // count.
        followButton.setVisibility(View.GONE);
        shufflePlay.setVisibility(View.GONE);

        initializeToolbar();
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Without extras, resourcePath and artistId stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            resourcePath = bundle.getString(EXTRA_RESOURCE_PATH);
            artistId = StrUtils.getArtistIdFromResourcePath(resourcePath);
            Timber.d("ArtistID: %s", artistId);
        }

        // The adapter must exist before getPageData, whose success handler calls setCoreWidgets on
        // it.
        setupRecyclerView();

        collapsingToolbarLayout.setTitle(artistName);
        getPageData();
    }

    @OnClick(R.id.reloadButton)
    public void reloadButtonClick(View view) {
        getPageData();
    }

    public void getPageData() {
        // Offline, the error container with its reload button replaces the content and no request
        // is made; reloadButtonClick reruns this whole method.
        rootContainer.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);

        if (!isOnline()) {
            return;
        }

        invalidateOptionsMenu();
        Single<Page> getPageSingle = gmcService.getPage(resourcePath)
                .compose(applySchedulers());

        Single<Page> getTracksSingle = gmcService.getPage(resourcePath + "/tracks")
                .compose(applySchedulers());

        // Check if the current artist id exists in firebase and the artist is followed or not
        Single<MyLibraryEntity> getMyLibraryEntityFromFirebase = firestoreService
                .getMyLibraryEntityByTypeAndId(getSignedInUserId(), EntityType.Artist.toString()
                        .toLowerCase(), Integer.parseInt(artistId))
                .compose(applySchedulers());

        // Single.zip waits for all three Singles, and if any one fails, showApiError runs instead.
        // The results travel in a List<Object> in a fixed order (page, tracks, library entry),
        // which the subscriber casts back by index 0, 1, 2, so both sides must keep the same
        // order.
        compositeDisposable.add(
                Single.zip(getPageSingle, getTracksSingle, getMyLibraryEntityFromFirebase, (page, tracksPage, libraryEntity) -> {
                    List<Object> result = new ArrayList<>();
                    result.add(page);
                    result.add(tracksPage);
                    result.add(libraryEntity);

                    return result;
                })
                        .doOnSubscribe(__ -> progressBar.setVisibility(View.VISIBLE))
                        .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                        .subscribe(result -> {
                            Page pageData = (Page) result.get(0);
                            Page tracksData = (Page) result.get(1);
                            myLibraryEntity = (MyLibraryEntity) result.get(2);

                            GmcUiStandardPage standardPage = pageData.gmcUiPage.standardPage.gmcUiStandardPage;
                            GmcUiStandardPage tracksPage = tracksData.gmcUiPage.standardPage.gmcUiStandardPage;

                            mainRecyclerAdapter.setCoreWidgets(standardPage.widgets);
                            // setBannerImage must run before the entity is created below, because
                            // it fills artistName and artistImageUrl.
                            setBannerImage(standardPage.attributes);
                            setPlayableWidgetItemsOnBaseActivity(tracksPage.widgets);
                            // Only the first rows-stacked widget of the track page is counted: 12
                            // items there pick the plural text for 12 and show the shuffle button,
                            // while 0 hides it.
                            final int artistTrackCount = getArtistTrackCount(tracksPage.widgets);
                            final String tracksCount = getResources().getQuantityString(R.plurals.tracks_count, artistTrackCount, artistTrackCount);
                            shufflePlay.setVisibility(artistTrackCount > 0 ? View.VISIBLE : View.GONE);

                            // Initialize the following button state based on each user's followed artist list
                            if (myLibraryEntity.id != -1) {
                                // An id other than -1 means the lookup found a saved entry, so the
                                // toggle is checked and styled as following, with the toast
                                // suppressed.
                                followButton.setChecked(true);
                                setFollowingOn(true);
                            } else {
                                // Not in the library yet: a fresh entity is built from the loaded
                                // name, image, path and track-count text, so a later follow tap
                                // has something to save.
                                myLibraryEntity = MyLibraryEntity.create(artistId, artistImageUrl, resourcePath, artistName, tracksCount, EntityType.Artist);
                            }
                            followButton.setVisibility(View.VISIBLE);

                            // Add recently viewed artist into db
                            setRecentResource(myLibraryEntity);

                            // Publish the recently viewed artist to subscribers of the relay
                            recentResourceBehaviorRelay.accept(myLibraryEntity);
                        }, this::showApiError));
    }

    /**
     * ToggleButton flips its checked state before the click reaches this method, so checked means
     * the user just turned following on; only that path gives the haptic tap.
     */
    @OnClick(R.id.followButton)
    public void followButtonClick(View view) {
        if (followButton.isChecked()) {
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            setFollowingOn(false);
        } else {
            setFollowingOff();
        }
    }

    /**
     * The music provider is replaced with the playable items collected by
     * setPlayableWidgetItemsOnBaseActivity, and only once that completes is the service told to
     * shuffle the new queue and the full-screen player opened.
     */
    @OnClick(R.id.okButton) public void onShuffleClick(View view) {
        if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_network_play), Toast.LENGTH_SHORT).show();
            Util.vibrateShortDuration(getApplicationContext());
            return;
        }

        final MusicProvider musicProvider = MusicProvider.create(getPlayableItems());
        compositeDisposable.add(musicProviderInteractor.updateMusicProvider(musicProvider)
                .subscribe(() -> {
                    startService(new Intent(ArtistActivity.this, MusicService.class).putExtra(MusicService.EXTRA_SHUFFLE_AND_PLAY_NEW_QUEUE, true));
                    // CLEAR_TOP with SINGLE_TOP brings an existing player activity to the front
                    // instead of stacking another one.
                    startActivity(new Intent(ArtistActivity.this, FullScreenPlayerActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                }));
        // Add recently viewed artist into db
        if (myLibraryEntity != null) {
            // This write is issued at once, without waiting for the provider update, and is
            // skipped while no page load has succeeded.
            firestoreService.addOrUpdateRecent(Utils.getFirebaseUser().getUid(), myLibraryEntity);
        }
    }

    @Override protected Mode getAppBarMode() {
        return Mode.TOOLBAR_COLLAPSING;
    }

    @Override protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Saves myLibraryEntity to the user's library and restyles the toggle as followed; silent
     * suppresses the toast and is used when restoring an already-followed state on load.
     */
    private void setFollowingOn(boolean silent) {
        firestoreService.followOrLikeMyLibraryEntity(this.getSignedInUserId(), this.myLibraryEntity);
        followButton.setBackgroundResource(R.drawable.rounded_corners_ripple);
        followButton.setTextColor(ContextCompat.getColor(this, R.color.white));
        followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_white_24dp, 0, 0, 0);
        if (!silent) {
            Toast.makeText(ArtistActivity.this, "Added artist to My Library", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the same entity, restores the outlined style with no icon, and shows a toast each
     * time.
     */
    private void setFollowingOff() {
        firestoreService.unfollowOrUnlikeMyLibraryEntity(this.getSignedInUserId(), this.myLibraryEntity);
        followButton.setBackgroundResource(R.drawable.rounded_corners_border_ripple);
        followButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        Toast.makeText(ArtistActivity.this, "Removed artist from My Library", Toast.LENGTH_SHORT).show();
    }

    /**
     * Any failure of the zipped load lands here and replaces the content with the error container.
     */
    private void showApiError(Throwable throwable) {
        Timber.d(throwable, "Error when making the API call");
        rootContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    // Sets the banner image and title of this page
    private void setBannerImage(Attributes attributes) {
        // bannerImage arrives untyped, as a Gson LinkedTreeMap, so it is turned back into JSON
        // text and parsed again as BannerImage to reach the image URL.
        final Object bannerImage = attributes.standardPageAttributes.bannerImage;
        final JsonElement json = gson.toJsonTree((LinkedTreeMap) bannerImage);
        JsonObject jsonOb = json.getAsJsonObject();
        Type type = new TypeToken<BannerImage>() {}.getType();
        artistImageUrl = ((BannerImage) gson.fromJson(jsonOb.toString(), type)).gmcUiImage.url;
        // fit waits for the view's measured size, and centerCrop fills that size without
        // distortion.
        Picasso.get().load(artistImageUrl).fit().centerCrop().into(artistImage);

        artistName = attributes.standardPageAttributes.title;
        artistNameText.setText(artistName);
        setTitle(artistName);
    }

    /**
     * Returns the item count of the first ROWS_STACKED widget, or 0 if there is none; for example,
     * widgets [header, rows of 12, rows of 5] give 12, and the second list is ignored.
     */
    private int getArtistTrackCount(List<Widget> widgets) {
        final Optional<Widget> tracksWidget = Stream.of(widgets)
                .filter(widget -> widget.gmcUiWidget.getWidgetType() == WidgetType.ROWS_STACKED)
                .findFirst();
        return tracksWidget.isPresent()
                ? tracksWidget.get().gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.items.size()
                : 0;
    }

    /**
     * Unlike the count above, this walks every ROWS_STACKED widget and flattens their items. It
     * keeps only items whose action resource yields a non-empty track id, converts them to domain
     * items and hands the whole list to setPlayableWidgetItems in one call. observeOn comes right
     * after subscribeOn, so only the iteration starts on the single scheduler and all mapping and
     * filtering run on the main thread.
     */
    private void setPlayableWidgetItemsOnBaseActivity(List<Widget> widgets) {
        compositeDisposable.add(
                Flowable.fromIterable(widgets)
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(widget -> widget.gmcUiWidget)
                        .filter(gmcUiWidget -> gmcUiWidget.getWidgetType() == WidgetType.ROWS_STACKED)
                        .map(gmcUiWidget -> gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.items)
                        .flatMapIterable(itemList -> itemList)
                        .filter(rowsStackedWidgetItem -> StrUtils.notEmpty(StrUtils.getTrackIdFromResourcePath(rowsStackedWidgetItem.gmcUiRowsStackedWidgetItem.action.gmcUiAction.resource)))
                        .map(rowsStackedWidgetItem -> rowsStackedWidgetItem.gmcUiRowsStackedWidgetItem.createDomainWidgetItem())
                        .toList()
                        .subscribe(this::setPlayableWidgetItems)
        );
    }

    /**
     * For each position, the layout manager asks the adapter through the span lookup how many
     * columns that item takes.
     */
    private void setupRecyclerView() {
        mainRecyclerAdapter = new MainRecyclerAdapter(this, gson, columns, false, clickNavigation);
        mainRecyclerAdapter.setPageEntityContext(EntityType.Artist);
        mainRecycler.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls together with the collapsing toolbar instead
        // of on its own.
        mainRecycler.setNestedScrollingEnabled(false);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columns);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return mainRecyclerAdapter.getItemColumnSpan(i);
            }
        });

        mainRecycler.setLayoutManager(gridLayoutManager);
        // The two offsets add space before the first item and after the last one, and the divider
        // adds spacing between items.
        mainRecycler.addItemDecoration(new StartOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
        mainRecycler.addItemDecoration(new EndOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.keyline_1_plus_8)));
        mainRecycler.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.space_divider_sixteen)));
        mainRecycler.setAdapter(mainRecyclerAdapter);
    }
}
