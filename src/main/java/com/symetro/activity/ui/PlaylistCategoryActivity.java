/*
 * Shows a page of widgets fetched by resource path, with a banner image and title in a collapsing
 * toolbar. onCreate binds views, reads the path from the launching intent and builds the grid. It
 * then calls getPageData, which toggles between the content and error containers by connectivity
 * and, when online, requests the page through GmcService. A successful response feeds the widgets
 * to MainRecyclerAdapter and decodes the banner image and title from the page attributes. A
 * failure or offline state shows the error container, whose reload button repeats the request.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.model.page.Attributes;
import com.symetro.activity.model.page.BannerImage;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.ui.decoration.PartialGridSpacingItemDecoration;
import com.symetro.activity.util.DimensionUtils;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class PlaylistCategoryActivity extends BaseActivity {

    /**
     * Intent extra key under which defaultIntent stores, and onCreate reads, the page resource
     * path.
     */
    public static final String EXTRA_RESOURCE_PATH = "EXTRA_MY_LIBRARY_ENTITY_COLL_PATH";
    @Inject
    Gson gson;
    @BindView(R.id.mainRecyclerView)
    RecyclerView mainRecycler;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @Inject
    GmcService gmcService;
    @Inject
    ClickNavigation clickNavigation;
    /**
     * Grid column count from resources. It is used for both the layout manager's span count and
     * the adapter, so item spans are measured against the same number.
     */
    @BindInt(R.integer.num_columns)
    int columns;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.collapsingImage)
    ImageView playlistImage;
    @BindView(R.id.error_container)
    ViewGroup errorContainer;
    @BindView(R.id.root_container)
    ViewGroup rootContainer;
    private MainRecyclerAdapter mainRecyclerAdapter;
    private String resourcePath;
    /**
     * Stays null until a page loads; setBannerImageAndTitle is its only writer.
     */
    private String pageTitle;

    /**
     * Builds the launch intent; a null resourcePath is stored as a null extra.
     */
    public static Intent defaultIntent(Context context, String resourcePath) {
        return new Intent(context, PlaylistCategoryActivity.class).putExtra(EXTRA_RESOURCE_PATH, resourcePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_category);
        ButterKnife.bind(this);

        //The title is cleared here and set once the page data has been loaded.
        setTitle(null);
        initializeToolbar();
        // requireNonNull throws NullPointerException here if no support action bar is present at
        // this point.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        // Without extras, resourcePath stays null and is passed to getPage that way.
        if (extras != null) {
            //set the resourcePath
            resourcePath = extras.getString(PlaylistCategoryActivity.EXTRA_RESOURCE_PATH);
        }

        // The adapter must exist before getPageData, because the success path calls setCoreWidgets
        // on it.
        setupRecyclerView();
        collapsingToolbarLayout.setTitle(pageTitle);
        //get the data
        getPageData();
    }

    private void getPageData() {

        // Visibility is chosen before the request. When offline, only the error container is shown
        // and the method returns without subscribing, leaving reloadButtonClick as the way to
        // retry.
        rootContainer.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);
        if (!isOnline()) {
            return;
        }

        // The request is tracked in compositeDisposable, and the page is narrowed to its standard
        // page before scheduling. progressBar is shown on subscribe and hidden after either
        // success or error.
        compositeDisposable.add(gmcService.getPage(resourcePath)
                .map(page -> page.gmcUiPage.standardPage.gmcUiStandardPage)
                .compose(applySchedulers())
                .doOnSubscribe(disposable -> {
                    progressBar.setVisibility(View.VISIBLE);
                })
                .doAfterTerminate(() -> {
                    progressBar.setVisibility(View.GONE);
                })
                .subscribe(gmcUiStandardPage -> {
                    //pass the page widgets to the adapter
                    mainRecyclerAdapter.setCoreWidgets(gmcUiStandardPage.widgets);
                    //set the Banner Image and title
                    setBannerImageAndTitle(gmcUiStandardPage.attributes);
                }, throwable -> {
                    showApiError(throwable);
                }));
    }


    /**
     * Re-runs getPageData, which checks connectivity again before requesting.
     */
    @OnClick(R.id.reloadButton)
    public void reloadButtonClick(View v) {
        getPageData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected Mode getAppBarMode() {
        return BaseActivity.Mode.TOOLBAR_COLLAPSING;
    }


    /**
     * Logs at debug level and swaps the content for the error container; the progress bar is
     * hidden separately by doAfterTerminate.
     */
    private void showApiError(Throwable throwable) {
        Timber.d(throwable, "Error when making the API call");
        rootContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The banner image arrives as an untyped map, so it is turned into a JsonObject tree,
     * serialized to a string and parsed again as BannerImage. The cast fails if the attribute is
     * not a LinkedTreeMap, and getAsJsonObject fails if the tree is not a JSON object.
     */
    private void setBannerImageAndTitle(Attributes attributes) {
        LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) attributes.standardPageAttributes.bannerImage;
        JsonObject jsonObject = gson.toJsonTree(map).getAsJsonObject();

        Type bannerImageType = new TypeToken<BannerImage>() {
        }.getType();
        BannerImage bannerImage = gson.fromJson(jsonObject.toString(), bannerImageType);
        // fit and centerCrop scale the image to the image view's bounds and crop whatever
        // overflows.
        Picasso.get().load(bannerImage.gmcUiImage.url).fit().centerCrop().into(playlistImage);
        pageTitle = attributes.standardPageAttributes.title;
        // The title is set on the activity only after the image load has started, and the same
        // title is sent to analytics.
        setTitle(pageTitle);
        AnalyticsManager.eventPlaylistCategory(pageTitle);
    }

    private void setupRecyclerView() {
        mainRecyclerAdapter = new MainRecyclerAdapter(this, columns, true, clickNavigation);
        mainRecycler.setHasFixedSize(true);
        mainRecycler.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columns);

        // Span size comes from the adapter for each position. For example, with columns = 2, an
        // item reporting 2 fills a row while two items reporting 1 share one row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mainRecyclerAdapter.getItemColumnSpan(position);
            }
        });

        mainRecycler.setLayoutManager(layoutManager);

        // The start and end decorations add keyline-sized offsets at the ends of the list, the
        // divider adds a drawable gap between items, and the partial grid decoration applies 16 dp
        // spacing computed against the same column count.
        mainRecycler.addItemDecoration(new StartOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
        mainRecycler.addItemDecoration(new EndOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.keyline_1_plus_8)));
        mainRecycler.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.space_divider_sixteen)));
        mainRecycler.addItemDecoration(new PartialGridSpacingItemDecoration(columns, DimensionUtils.convertDpToPixel(this, 16)));
        mainRecycler.setAdapter(mainRecyclerAdapter);
    }
}
