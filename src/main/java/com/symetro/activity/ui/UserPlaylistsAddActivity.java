/*
 * Lets the signed-in user add one track, passed in as a parcelable intent extra, to an existing or
 * a new playlist stored in Firestore. getPageData registers a live snapshot listener on the user's
 * playlists that refills the adapter and toggles the empty-state text, and the adapter calls
 * addTrackToExistingUserPlaylist when a playlist is tapped. The new-playlist button opens a name
 * dialog whose result arrives in onPlaylistNameCapture, which creates the playlist and adds the
 * track at order 1. Each completed add shows a toast and finishes the activity, and the listener
 * is removed on pause and registered again on resume.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.R;
import com.symetro.activity.adapter.CustomUserPlaylistsAdapter;
import com.symetro.activity.core.Constants;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistMyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistTrackEntity;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class UserPlaylistsAddActivity extends BaseActivity implements PlaylistNameInputDialog.OnNewPlaylistNameListener,
        CustomUserPlaylistsAdapter.OnUserPlaylistClickListener {

    /**
     * Replaced by a new list on every snapshot event with one entry per Firestore document; an
     * entry can be null, because it is added even when the document could not be mapped.
     */
    private ArrayList<UserPlaylistMyLibraryEntity> myLibraryUserPlaylistEntities = new ArrayList<>();

    /**
     * The track extra must be present, because onNewPlaylistClick and addTrackToPlaylist read
     * trackInfo fields without a null check.
     */
    public static Intent getDefaultIntent(Context context, GmcUiTrack gmcTrack) {
        return new Intent(context, UserPlaylistsAddActivity.class)
                .putExtra(Constants.Extra.BUNDLE_TRACK_INFO_KEY, gmcTrack);
    }

    private static final String PLAYLIST_NAME_DIALOG = "PLAYLIST_NAME_DIALOG";

    @Inject
    FirestoreService firestoreService;

    /**
     * Holds the playlist-creation and track-lookup subscriptions that user actions start.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @BindView(R.id.mainRecycler)
    RecyclerView userPlaylistsRecycler;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.error_container)
    ViewGroup errorContainer;

    @BindView(R.id.root_container)
    ViewGroup rootContainer;

    @BindView(R.id.topSection)
    ViewGroup topSection;

    @BindView(R.id.noUserPlaylistsFound)
    TextView noUserPlaylistsFound;

    /**
     * Live Firestore registration for the playlists query; it stays null until the first
     * getPageData call made while online.
     */
    private ListenerRegistration snapshotListener;

    private CustomUserPlaylistsAdapter customUserPlaylistsAdapter;

    /**
     * Read from the intent in onCreate; it stays null when the intent carries no extras.
     */
    private GmcUiTrack trackInfo;

    /**
     * Order matters here: ButterKnife.bind must follow setContentView so the bound views exist,
     * and initializeRecyclerView must precede getPageData because the snapshot callback writes to
     * customUserPlaylistsAdapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_playlist);
        ButterKnife.bind(this);
        initializeToolbar();
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.add_to_playlist);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            trackInfo = bundle.getParcelable(Constants.Extra.BUNDLE_TRACK_INFO_KEY);
        }

        initializeRecyclerView();
        getPageData();
    }

    /**
     * Registers the snapshot listener that onPause removed, so the list only updates live while
     * the screen is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPageData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // No listener is registered while offline
        if (snapshotListener != null) {
            snapshotListener.remove();
        }
    }

    /**
     * Uses the same slide animation as finishActivity, so leaving by back and leaving after an add
     * look alike.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    /**
     * Pre-fills the dialog with the track name; the chosen name comes back through
     * onPlaylistNameCapture.
     */
    @OnClick(R.id.newPlaylistButton)
    public void onNewPlaylistClick(View view) {
        PlaylistNameInputDialog
                .newInstance(trackInfo.name)
                .show(getSupportFragmentManager(), PLAYLIST_NAME_DIALOG);
    }

    /**
     * Adds keyline-sized offsets before the first item and after the last, plus a spacer drawable
     * between items; the adapter gets this activity both as its context and as its click listener.
     */
    private void initializeRecyclerView() {
        userPlaylistsRecycler.setHasFixedSize(true);
        userPlaylistsRecycler.addItemDecoration(new StartOffsetItemDecoration(getResources()
                .getDimensionPixelOffset(R.dimen.keyline_1)));
        userPlaylistsRecycler.addItemDecoration(new EndOffsetItemDecoration(getResources()
                .getDimensionPixelOffset(R.dimen.keyline_1)));
        userPlaylistsRecycler.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.space_divider_sixteen)));

        customUserPlaylistsAdapter = new CustomUserPlaylistsAdapter(this, this);
        userPlaylistsRecycler.setAdapter(customUserPlaylistsAdapter);
    }

    /**
     * Shows either the content or the error container, depending on connectivity, and only when
     * online attaches a fresh snapshot listener and scroll listener. Each snapshot event rebuilds
     * the playlist list and shows the empty-state text when the query returned no documents.
     */
    private void getPageData() {
        rootContainer.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);

        if (!isOnline()) {
            return;
        }

        // Each call replaces the field, so the listener of an earlier call is removed first.
        if (snapshotListener != null) {
            snapshotListener.remove();
        }
        snapshotListener = firestoreService.getUserPlaylistsQuery(getSignedInUserId())
                .addSnapshotListener((queryDocumentSnapshots, e) -> {
                    // On a query error the content is hidden and the error container with its
                    // reload button is shown, while the adapter keeps its previous list.
                    if (e != null) {
                        showApiError(e);
                        return;
                    }
                    myLibraryUserPlaylistEntities = new ArrayList<>();
                    // requireNonNull relies on Firestore passing a snapshot whenever the error is
                    // null.
                    for (DocumentSnapshot documentSnapshot : Objects.requireNonNull(queryDocumentSnapshots).getDocuments()) {
                        UserPlaylistMyLibraryEntity userPlaylist =
                                documentSnapshot.toObject(UserPlaylistMyLibraryEntity.class);
                        if (userPlaylist != null) {
                            // The document id is not among the mapped fields, so it is copied into
                            // additionalInfo; addTrackToExistingUserPlaylist later uses it as the
                            // playlist id.
                            userPlaylist.additionalInfo = documentSnapshot.getId();
                        }
                        myLibraryUserPlaylistEntities.add(userPlaylist);
                    }
                    customUserPlaylistsAdapter.setUserPlaylists(myLibraryUserPlaylistEntities);
                    if (myLibraryUserPlaylistEntities.size() == 0) {
                        noUserPlaylistsFound.setVisibility(View.VISIBLE);
                    } else {
                        noUserPlaylistsFound.setVisibility(View.GONE);
                    }
                });

        // Replaces the listener that an earlier getPageData call added.
        userPlaylistsRecycler.clearOnScrollListeners();
        // Raises the top section to elevation 6 once the list is scrolled away from its top, and
        // flattens it to 0 when canScrollVertically(-1) reports the top has been reached again.
        userPlaylistsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(-1)) {
                    Timber.d("Reached top of the list");
                    ViewCompat.setElevation(topSection, 0f);
                } else {
                    topSection.setElevation(6f);
                }
            }
        });
    }

    /**
     * Reached from the error container; it checks connectivity again and registers the listener
     * anew.
     */
    @OnClick(R.id.reloadButton)
    public void reloadButtonClick(View view) {
        getPageData();
    }

    /**
     * Called by the base activity so the app component can inject firestoreService.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    protected Mode getAppBarMode() {
        return Mode.TOOLBAR;
    }

    /**
     * Shared by the snapshot listener and both Rx error callbacks; it logs at debug level and
     * swaps the content for the error container.
     */
    private void showApiError(Throwable e) {
        Timber.d(e, "Error when making the API call");
        rootContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a playlist with the captured name. When Firestore returns an id, the track is added
     * at order 1 because the playlist is new, and the playlist document is updated with a resource
     * path formatted from that id.
     */
    @Override
    public void onPlaylistNameCapture(String name) {
        UserPlaylistMyLibraryEntity userPlaylistMyLibraryEntity = UserPlaylistMyLibraryEntity.create(name);
        disposable.add(
                firestoreService.createUserPlaylist(getSignedInUserId(), userPlaylistMyLibraryEntity)
                        .compose(applySchedulers())
                        .subscribe(optionalUserPlaylistId -> {
                            if (!optionalUserPlaylistId.isEmpty()) {
                                AnalyticsManager.eventUserPlaylistCreated();
                                // The results of these two writes are not observed here, so
                                // success is reported as soon as they have been called.
                                addTrackToPlaylist(optionalUserPlaylistId.get(), 1);
                                Map<String, Object> userPlaylistData = new HashMap<>();
                                // Locale.US keeps the formatted path the same whatever locale the
                                // device uses.
                                userPlaylistData.put("resource",
                                        String.format(Locale.US, Constants.RelativePaths.USER_PLAYLIST_PATH_FORMAT, optionalUserPlaylistId.get()));
                                firestoreService.updateUserPlaylist(getSignedInUserId(), optionalUserPlaylistId.get(), userPlaylistData);
                                // Only once the playlist exists: a failed or empty creation keeps
                                // the screen open.
                                showSuccessMessageAndFinish(name);
                            }
                        }, this::showApiError)
        );
    }

    /**
     * Loads the chosen playlist's tracks in descending direction on the io scheduler and decides
     * on the main thread. An empty playlist gets the track at order 1. A playlist that already
     * holds a track with the same id gets no write: the device vibrates, a warning toast shows and
     * the screen closes. Otherwise the track is added one past the order of element 0.
     */
    @Override
    public void addTrackToExistingUserPlaylist(MyLibraryEntity myLibraryEntity) {
        disposable.add(
                firestoreService
                        .getUserPlaylistTracks(getSignedInUserId(), myLibraryEntity.additionalInfo, Query.Direction.DESCENDING)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userPlaylistTrackEntities -> {
                            if (userPlaylistTrackEntities.size() == 0) {
                                addTrackToPlaylist(myLibraryEntity.additionalInfo, 1);
                                showSuccessMessageAndFinish(myLibraryEntity.title);

                            } else {
                                Optional<UserPlaylistTrackEntity> userPlaylistTrackEntityOptional =
                                        Stream.of(userPlaylistTrackEntities)
                                                .filter(entity -> entity.id == trackInfo.id)
                                                .findSingle();
                                if (userPlaylistTrackEntityOptional.isPresent()) {
                                    Util.vibrateShortDuration(this);
                                    Toast.makeText(this, getString(R.string.track_exists_in_playlist), Toast.LENGTH_LONG).show();
                                    finishActivity();
                                    return;
                                }
                                // Element 0 of the descending result is treated as the current
                                // highest order: if it has order 4, the new track is written with
                                // order 5.
                                addTrackToPlaylist(myLibraryEntity.additionalInfo,
                                        userPlaylistTrackEntities.get(0).order + 1);
                                showSuccessMessageAndFinish(myLibraryEntity.title);
                            }
                        }, this::showApiError)
        );
    }

    /**
     * Copies the shown track fields plus the given order into a new playlist track entity and
     * writes it under the signed-in user's playlist with that id.
     */
    private void addTrackToPlaylist(String userPlaylistId, int order) {
        UserPlaylistTrackEntity userPlaylistTrackEntity = UserPlaylistTrackEntity
                .create(
                        trackInfo.id,
                        trackInfo.trackPhotoUrl,
                        trackInfo.resource,
                        trackInfo.name,
                        trackInfo.artistName,
                        trackInfo.playbackTime,
                        order
                );
        firestoreService.addTrackToUserPlaylist(getSignedInUserId(), userPlaylistId, userPlaylistTrackEntity);
    }

    /**
     * Decorates the toast's message view with a check icon and padding, when that view exposes
     * android.R.id.message, plays a keyboard-tap haptic, shows the toast and then closes the
     * screen.
     */
    private void showSuccessMessageAndFinish(String playlistName) {
        Toast toast = Toast.makeText(this, getString(R.string.track_added_to_playlist, playlistName), Toast.LENGTH_LONG);
        TextView text = toast.getView().findViewById(android.R.id.message);
        if (text != null) {
            text.setCompoundDrawablesWithIntrinsicBounds(getToastDrawableByApiVersion(), 0, 0,0);
            text.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.keyline_1_minus_8));
        }
        getWindow().getDecorView().getRootView().performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        toast.show();
        finishActivity();
    }

    /**
     * Picks the white icon below API 28 (P) and the black icon from P on.
     */
    private int getToastDrawableByApiVersion() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            return R.drawable.ic_playlist_add_check_white_24dp;
        } else {
            return R.drawable.ic_playlist_add_check_black_24dp;
        }
    }

    /**
     * Every exit after an add or a duplicate check passes through here, so each one gets the same
     * slide animation as a back press.
     */
    private void finishActivity() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
