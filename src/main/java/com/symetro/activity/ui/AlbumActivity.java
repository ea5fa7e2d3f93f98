/*
 * Shows one album: its cover, name, artist and track count, a grid of the album's widgets and
 * tracks, and a toggle that adds the album to the user's library or removes it. onCreate binds the
 * views, reads the path and name from the intent extras and builds the recycler. getPageData then
 * fetches the page from gmcService and the saved library entry from firestoreService, and fills
 * the screen only when both have arrived. That load also fills the shared myLibraryEntity field,
 * which the favorite toggle later reads, so the toggle stays hidden until a load succeeds. Being
 * offline or any failure swaps the content for an error panel, whose reload button repeats the
 * load.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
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

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.page.AlbumPageAttributes;
import com.symetro.activity.model.page.Page;
import com.symetro.activity.model.page.Track;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import timber.log.Timber;

public class AlbumActivity extends BaseActivity {

    /**
     * Keys that bindWidgets reads back; callers must use these constants, because the key string
     * is not the constant's name.
     */
    public static final String EXTRA_RESOURCE_PATH = "EXTRA_MY_LIBRARY_ENTITY_COLL_PATH";
    public static final String EXTRA_ALBUM_NAME = "EXTRA_ALBUM_NAME";

    /**
     * The grid's column count; the same value goes to the adapter and to the GridLayoutManager, so
     * span sizes and row width agree.
     */
    @BindInt(R.integer.num_columns)
    int columns;

    @Inject GmcService gmcService;
    @Inject ClickNavigation clickNavigation;

    @BindView(R.id.albumImage) ImageView albumImage;
    @BindView(R.id.albumName) TextView albumNameView;
    @BindView(R.id.albumArtist) TextView albumArtistView;
    @BindView(R.id.albumTrackCount) TextView albumTrackCount;
    @BindView(R.id.favoriteButton) ToggleButton favoriteButton;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.albumRecyclerView) RecyclerView albumRecyclerView;
    @BindView(R.id.error_container) ViewGroup errorContainer;
    @BindView(R.id.root_container) ViewGroup rootContainer;

    /**
     * Created once and reused on every favorite click.
     */
    private ScaleAnimation scaleAnimation = Util.createScaleAnimation();

    private MainRecyclerAdapter mainRecyclerAdapter;

    private String resourcePath;

    private String albumName;

    /**
     * The library record for this album. It is null until the first successful load, then holds
     * either the saved entry (id not -1) or a new one built from the page, which the toggle
     * follows or unfollows.
     */
    private MyLibraryEntity myLibraryEntity;

    /**
     * StrUtils.getAlbumIdFromResourcePath must yield an int from the given path, since getPageData
     * parses it.
     */
    public static Intent defaultIntent(Context context, String myLibraryEntityCollPath, String albumName) {
        return new Intent(context, AlbumActivity.class)
                .putExtra(EXTRA_RESOURCE_PATH, myLibraryEntityCollPath)
                .putExtra(EXTRA_ALBUM_NAME, albumName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ButterKnife.bind(this);
        setTitle(null);

        // Hidden until getPageData has set myLibraryEntity, so a click never hands
        // firestoreService a null entity.
        favoriteButton.setVisibility(View.GONE);

        initializeToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters here. Views are bound first, the adapter must exist before the load
        // callback calls setCoreWidgets, and bindWidgets must set resourcePath before getPageData
        // uses it.
        setupRecyclerView();

        bindWidgets();

        getPageData();
    }

    /**
     * getPageData works out visibility again, so once the device is back online the content
     * returns.
     */
    @OnClick(R.id.reloadButton)
    public void reloadButtonClick(View v) {
        getPageData();
    }

    /**
     * ToggleButton flips its checked state before this callback runs, so isChecked is the new
     * state: checked adds the album and unchecked removes it. Haptic feedback plays only on add.
     */
    @OnClick(R.id.favoriteButton)
    public void favoriteButtonClick(View v) {
        v.startAnimation(scaleAnimation);

        if (favoriteButton.isChecked()) {
            v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            firestoreService.followOrLikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);
            Toast.makeText(AlbumActivity.this, "Added album to My Library", Toast.LENGTH_SHORT).show();
        } else {
            firestoreService.unfollowOrUnlikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);
            Toast.makeText(AlbumActivity.this, "Removed album from My Library", Toast.LENGTH_SHORT).show();
        }
    }

    private void getPageData() {

        // Visibility follows isOnline first, so when offline the error panel shows and no request
        // is made.
        rootContainer.setVisibility( isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);
        if (!isOnline()) {
            return;
        }

        Single<Page> pageSingle = gmcService.getPage(resourcePath).compose(applySchedulers());

        // The id must parse as an int. A NumberFormatException is thrown right here, before the
        // zip, so showApiError never sees it.
        int albumId = Integer.parseInt(StrUtils.getAlbumIdFromResourcePath(resourcePath));
        Single<MyLibraryEntity> myLibraryEntitySingle = firestoreService.getMyLibraryEntityByTypeAndId(getSignedInUserId(), EntityType.Album.toString().toLowerCase(), albumId).compose(applySchedulers());

        // zip waits for both singles and emits one Pair. If either fails, the error goes to
        // showApiError and nothing is filled in. The progress bar shows on subscribe and hides
        // after either success or error.
        compositeDisposable.add(
                Single.zip(pageSingle, myLibraryEntitySingle, Pair::new)
                        .compose(applySchedulers())
                        .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                        .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                        .subscribe(pair -> {
                            Page page = pair.first;
                            AlbumActivity.this.myLibraryEntity = pair.second;

                            AlbumPageAttributes albumPageAttributes = page.gmcUiPage.albumPage.gmcUiAlbumPage.attributes.albumPageAttributes;

                            List<Widget> widgets = page.gmcUiPage.albumPage.gmcUiAlbumPage.widgets;

                            List<Track> tracks = albumPageAttributes.tracks;
                            String artworkImage = albumPageAttributes.artworkImage.gmcUiImage.url;

                            // We set the track image url and artist name from the parent data
                            Stream.of(tracks).forEach(track -> {
                                // This runs before the tracks reach the adapter and
                                // createWidgetItem, so both see the album's artwork and subtitle.
                                track.gmcUiAlbumPageTrack.trackImageUrl = artworkImage;
                                track.gmcUiAlbumPageTrack.artistName = albumPageAttributes.subtitle;
                            });

                            setAlbumImage(artworkImage);
                            albumArtistView.setText(albumPageAttributes.subtitle);
                            // The plural form depends on the count: in English, 1 picks the
                            // singular form and 12 picks the plural, each formatted with the
                            // number.
                            albumTrackCount.setText(getResources().getQuantityString(R.plurals.tracks_count, tracks.size(), tracks.size()));

                            mainRecyclerAdapter.setCoreWidgets(widgets, tracks);

                            // Each load replaces this listener; with no subtitleAction, a tap does
                            // nothing.
                            albumArtistView.setOnClickListener(v -> {
                                if (albumPageAttributes.subtitleAction != null) {
                                    startActivity(ArtistActivity.defaultIntent(AlbumActivity.this, albumPageAttributes.subtitleAction.gmcUiAction.resource));
                                }
                            });

                            // The same tracks, in album order, also become the playable items.
                            setPlayableWidgetItems(Stream.of(tracks).map(track -> track.gmcUiAlbumPageTrack.createWidgetItem()).collect(Collectors.toList()));

                            favoriteButton.setVisibility(View.VISIBLE);

                            // An id of -1 means no saved entry. A saved entry checks the toggle;
                            // otherwise a new album entity is built from the page id, artwork,
                            // path, name and subtitle, so that a later check has something to
                            // save.
                            if (AlbumActivity.this.myLibraryEntity.id != -1) {
                                favoriteButton.setChecked(true);
                            } else {
                                AlbumActivity.this.myLibraryEntity = MyLibraryEntity.create(page.gmcUiPage.id, artworkImage, resourcePath, albumName, albumPageAttributes.subtitle, EntityType.Album);
                            }

                            setRecentResource(AlbumActivity.this.myLibraryEntity);
                        }, this::showApiError));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Fills gmcService and clickNavigation, and also firestoreService through the base
        // injector, as AlbumActivity_MembersInjector shows.
        appComponent.inject(this);
    }

    @Override
    protected Mode getAppBarMode() {
        return Mode.TOOLBAR;
    }

    /**
     * Logged at debug level only; the content is hidden and the error panel with its reload button
     * is shown.
     */
    private void showApiError(Throwable throwable) {

        Timber.d(throwable, "Error when making the API call");

        rootContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    private void setupRecyclerView() {
        // The adapter gets the Album entity context before any data arrives.
        mainRecyclerAdapter = new MainRecyclerAdapter(this, columns, true, clickNavigation);
        mainRecyclerAdapter.setPageEntityContext(EntityType.Album);

        albumRecyclerView.setHasFixedSize(true);
        albumRecyclerView.setNestedScrollingEnabled(false);

        GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        // Each item's span comes from the adapter: with 3 columns, a span of 3 fills a whole row
        // and a span of 1 takes one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mainRecyclerAdapter.getItemColumnSpan(position);
            }
        });

        albumRecyclerView.setLayoutManager(layoutManager);

        // Adds offsets before the first item and after the last, and a spacing drawable between
        // items.
        albumRecyclerView.addItemDecoration(new StartOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
        albumRecyclerView.addItemDecoration(new EndOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.keyline_1_plus_8)));
        albumRecyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.space_divider_sixteen)));

        albumRecyclerView.setAdapter(mainRecyclerAdapter);
    }

    private void bindWidgets() {
        // Without extras, resourcePath and albumName stay null and the title stays cleared as
        // onCreate left it.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            resourcePath = extras.getString(EXTRA_RESOURCE_PATH);

            albumName = extras.getString(EXTRA_ALBUM_NAME);
            setTitle(albumName);
            albumNameView.setText(albumName);
        }
    }

    private void setAlbumImage(String imageUrl) {
        // The URL goes through sanitizeUrl first. fit and centerCrop scale the image to the
        // ImageView bounds, then its corners are rounded with radius 20 and no margin.
        Picasso.get()
                .load(Util.sanitizeUrl(imageUrl))
                .fit()
                .centerCrop()
                .transform(new RoundedCornersTransformation(Constants.Ints.ROUNDED_CORNER_BIG_RADIUS, 0))
                .into(albumImage);
    }

}
