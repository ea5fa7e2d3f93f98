/*
 * Shows one playlist screen for either a user-made playlist kept in Firestore or a catalog
 * playlist identified by a resource path. bindWidgets reads the launch extras and decides which
 * kind it is. For a catalog playlist, getPageData fetches the UI page and the user's library entry
 * together. For a user playlist, onResume registers Firestore snapshot listeners, and each track
 * change re-reads the playlist and its tracks and posts them to gmcService to get a page. Both
 * paths end in setUiData, which fills the adapter, the playable items, the image, the follow state
 * and the recent entry, while relay subscriptions made in onCreate handle track removal, deletion
 * and editing.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.core.WidgetType;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.model.music.MusicProvider;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistMyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistTrackEntity;
import com.symetro.activity.model.page.RowsStackedWidgetItem;
import com.symetro.activity.model.page.Widget;
import com.symetro.activity.model.playlists.FirebasePlaylist;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;
import com.jakewharton.rxrelay2.PublishRelay;
import com.sikhnet.android.snauthlib.Utils;
import com.squareup.picasso.Picasso;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import timber.log.Timber;

/**
 * State is shared across callbacks: resourcePath, playlistDocumentId and isUserPlaylist are fixed
 * by bindWidgets, while playlistName and myLibraryEntity are overwritten as data arrives.
 */
public class PlaylistActivity extends BaseActivity {
  public static final String EXTRA_PLAYLIST_NAME = "EXTRA_PLAYLIST_NAME";
  public static final String EXTRA_RESOURCE_PATH = "EXTRA_MY_LIBRARY_ENTITY_COLL_PATH";
  /**
   * Field of the user playlist document that the snapshot listener reads as the playlist's display
   * name.
   */
  public static final String PLAYLIST_DB_FIELD_NAME = "title";

  @Inject GmcService gmcService;
  @Inject ClickNavigation clickNavigation;
  /**
   * Relays fed from outside this class; each is subscribed once in onCreate and disposed with
   * compositeDisposable.
   */
  @Inject @Qualifiers.DeletePlaylist PublishRelay<Boolean> deletePlaylistPublisher;
  @Inject @Qualifiers.DeletedPlaylistDocumentId PublishRelay<String> deletedPlaylistDocumentIdPublisher;
  @Inject @Qualifiers.PlaylistEdited PublishRelay<Boolean> editPlaylistPublisher;
  /**
   * Carries the index of a track to remove, passed unchanged to removeTrackFromUserPlaylist.
   */
  @Inject PublishRelay<Integer> removePlaylistTrackPublisher;
  @Inject IMusicProviderInteractor musicProviderInteractor;

  @BindView(R.id.error_container) ViewGroup errorContainer;
  @BindView(R.id.root_container) ViewGroup rootContainer;
  @BindView(R.id.playlistImage) ImageView playlistImage;
  @BindView(R.id.playlistType) TextView playlistTypeTextView;
  @BindView(R.id.playlistName) TextView playlistNameTextView;
  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.noTracksFoundText) TextView noTracksFound;
  @BindView(R.id.followButton) ToggleButton followButton;
  @BindView(R.id.playlistRecycler) RecyclerView playlistRecycler;
  /**
   * Column count from resources, shared by the adapter and the GridLayoutManager span count so
   * their spans agree.
   */
  @BindInt(R.integer.num_columns) int columns;

  private MainRecyclerAdapter mainRecyclerAdapter;

  /**
   * Registrations are kept so onPause and getUserPlaylistData can detach the listeners; they stay
   * null for catalog playlists.
   */
  private ListenerRegistration userPlaylistTracksSnapshotListener;
  private ListenerRegistration userPlaylistSnapshotListener;

  /**
   * Gates shuffle play; setUiData clears it on entry and sets it only when at least one track item
   * was found.
   */
  private boolean playlistLoaded = false;
  private boolean isUserPlaylist = false;
  private String resourcePath;
  private String playlistName;
  private String playlistDocumentId;
  /**
   * For a catalog playlist this is the library entry from Firestore, where id -1 means it is not
   * in the library; for a user playlist setUiData rebuilds it on each load.
   */
  private MyLibraryEntity myLibraryEntity;

  /**
   * Builds the launch intent; resourcePath alone decides whether the screen treats the playlist as
   * a user playlist.
   */
  public static Intent defaultIntent(Context context, String resourcePath, String playlistName) {
    return new Intent(context, PlaylistActivity.class)
        .putExtra(EXTRA_RESOURCE_PATH, resourcePath)
        .putExtra(EXTRA_PLAYLIST_NAME, playlistName);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_playlist);
    ButterKnife.bind(this);

    setTitle(null);
    // Hidden until setUiData shows it, which happens only for catalog playlists.
    followButton.setVisibility(View.GONE);
    initializeToolbar();
    // requireNonNull throws if initializeToolbar did not install an action bar.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    bindWidgets();
    setupRecyclerView();
    getPageData();

    subscribeToRemoveTrackPublisher(playlistDocumentId);
    subscribeToDeletePlaylistPublisher(playlistDocumentId);
    subscribeToEditPlaylistPublisher(playlistDocumentId);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    menu.findItem(R.id.main_more).setVisible(isUserPlaylist);
    menu.findItem(R.id.main_info).setVisible(!isUserPlaylist);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.main_more) {
      // The drawer is opened with no entity, only a type; the None branch is reachable only if
      // main_more is shown for a catalog playlist.
      EntityActionDrawer.newInstance(null, isUserPlaylist ? EntityType.UserPlaylist : EntityType.None)
          .show(getSupportFragmentManager(), EntityActionDrawer.TRACK_ACTION_DIALOG_TAG);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause() {
    // Detaching the listeners stops Firestore callbacks, and the page requests they trigger, while
    // paused; onResume registers them again.
    super.onPause();
    if (userPlaylistTracksSnapshotListener != null)
      userPlaylistTracksSnapshotListener.remove();
    if (userPlaylistSnapshotListener != null)
      userPlaylistSnapshotListener.remove();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on first start too, since onResume follows onCreate; this is where user playlist data
    // is first loaded.
    if (isUserPlaylist) getUserPlaylistData();
  }

  private void getPageData() {
    // Offline shows the error container with its reload button and skips loading entirely.
    rootContainer.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
    errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);

    if (!isOnline()) return;

    // User playlist data is loaded in onResume
    if (!isUserPlaylist) { // Get SikhNet playlist data
      getSikhNetPlaylistData();
    }
  }

  private void getSikhNetPlaylistData() {
    // Unwraps the page response down to its widget list; scheduling comes from applySchedulers.
    Single<List<Widget>> getPage = gmcService.getPage(resourcePath)
        .map(page -> page.gmcUiPage.standardPage.gmcUiStandardPage.widgets)
        .compose(applySchedulers());

    // The numeric id is parsed outside the Rx chain, so a non-numeric id throws here before any
    // subscription.
    int playlistId = Integer.parseInt(StrUtils.getPlaylistIdFromResourcePath(resourcePath));
    // Looks up the library entry by the lowercased Playlist type name and the numeric id.
    Single<MyLibraryEntity> myLibraryEntity =
        firestoreService.getMyLibraryEntityByTypeAndId(getSignedInUserId(),
            EntityType.Playlist.toString().toLowerCase(), playlistId)
            .compose(applySchedulers());

    // zip waits for both the page and the library entry; if either fails, showApiError hides the
    // content, and the progress bar is shown only while the pair is pending.
    compositeDisposable.add(
        Single.zip(getPage, myLibraryEntity, Pair::new)
            .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
            .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
            .subscribe(listResponse -> {
              List<Widget> widgets = listResponse.first;
              this.myLibraryEntity = listResponse.second;
              setUiData(playlistId, widgets);
            }, this::showApiError)
    );
  }

  private void getUserPlaylistData() {
    // Replaces the listeners of an earlier call; onPause may have removed them already.
    if (userPlaylistTracksSnapshotListener != null) userPlaylistTracksSnapshotListener.remove();
    if (userPlaylistSnapshotListener != null) userPlaylistSnapshotListener.remove();
    // Keeps the title in sync with the document; a missing or deleted document leaves the current
    // name unchanged.
    userPlaylistSnapshotListener = firestoreService.getUserPlaylistDocument(getSignedInUserId(), playlistDocumentId)
        .addSnapshotListener((snapshot, e) -> {
          if (e != null) {
            showApiError(e);
            return;
          }
          if (snapshot != null && snapshot.exists()) {
            this.playlistName = (String) snapshot.get(PLAYLIST_DB_FIELD_NAME);
            setPlaylistName(playlistName);
          }
        });

    // The snapshot contents are not read; each change only triggers a fresh read of the playlist
    // entity and tracks, so every reorder, add or removal rebuilds the whole page.
    userPlaylistTracksSnapshotListener = firestoreService.getUserPlaylistsTracksQuery(getSignedInUserId(), playlistDocumentId, Query.Direction.ASCENDING)
        .addSnapshotListener((snapshots, e) -> {
          if (e != null) {
            showApiError(e);
            return;
          }

          Single<UserPlaylistMyLibraryEntity> playlistEntityOnly =
              firestoreService.getMyLibraryUserPlaylist(getSignedInUserId(), playlistDocumentId);

          Single<List<UserPlaylistTrackEntity>> playlistTracksOnly =
              firestoreService.getUserPlaylistTracks(getSignedInUserId(), playlistDocumentId,
                  Query.Direction.ASCENDING);

          // Each snapshot event adds a new disposable to compositeDisposable, and a slower earlier
          // request can still finish after a later one.
          compositeDisposable.add(
              Single.zip(playlistEntityOnly, playlistTracksOnly, Pair::new)
                  .subscribeOn(Schedulers.io())
                  .map(pair -> getFirebasePlaylistForPost(playlistDocumentId, pair.first, pair.second))
                  .flatMap(playlist -> gmcService.getPlaylistUIPage(playlist)
                      .subscribeOn(Schedulers.io()))
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                  .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                  .subscribe(page -> {
                    List<Widget> widgets = page.gmcUiPage.standardPage.gmcUiStandardPage.widgets;
                    // -1 is passed because user playlists have no numeric id; setUiData only uses
                    // playlistId for catalog playlists.
                    setUiData(-1, widgets);
                  }, e1 -> {
                    showApiError(e1);
                    // Besides showing the error view, failures of this path are also recorded to
                    // Crashlytics.
                    FirebaseCrashlytics.getInstance().recordException(e1);
                  })
          );
        });
  }

  /**
   * playlistDocumentId is the value captured in onCreate, so this subscription always targets the
   * playlist the screen was opened with.
   */
  private void subscribeToRemoveTrackPublisher(String playlistDocumentId) {
    compositeDisposable.add(removePlaylistTrackPublisher
        .subscribe(entityIndex -> {
          firestoreService.removeTrackFromUserPlaylist(getSignedInUserId(), playlistDocumentId, entityIndex);
          Toast.makeText(this, R.string.removed_track_from_playlist, Toast.LENGTH_SHORT).show();
          Util.vibrateShortDuration(this);
        }));
  }

  /**
   * Only a true event acts: it deletes the document, publishes the deleted id for other listeners,
   * and then closes this screen.
   */
  private void subscribeToDeletePlaylistPublisher(String documentId) {
    compositeDisposable.add(deletePlaylistPublisher
        .subscribe(deletePlaylist -> {
          if (deletePlaylist) {
            firestoreService.deleteUserPlaylist(getSignedInUserId(), documentId);
            Toast.makeText(this, R.string.playlist_deleted, Toast.LENGTH_SHORT).show();
            AnalyticsManager.eventUserPlaylistDeleted();
            deletedPlaylistDocumentIdPublisher.accept(documentId);
            Util.vibrateShortDuration(this);
            finish();
          }
        }));
  }

  private void subscribeToEditPlaylistPublisher(String documentId) {
    compositeDisposable.add(editPlaylistPublisher
        .subscribe(editPlaylist -> {
          if (editPlaylist) {
            // playlistName is the latest value from the document listener, or the launch extra if
            // none has arrived yet.
            startActivity(EditPlaylistActivity.getDefaultIntent(this, documentId, playlistName));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
          }
        }));
  }

  /**
   * Clearing playlistLoaded first blocks shuffle play while the page is rebuilt; for example, two
   * rows-stacked widgets of 3 and 4 items give 7 track items and re-enable play, while zero shows
   * the no-tracks text and keeps play blocked.
   */
  private void setUiData(int playlistId, List<Widget> widgets) {
    playlistLoaded = false;
    // Set PageEntity for User Playlists before we give Page to Adapter
    if (isUserPlaylist) mainRecyclerAdapter.setPageEntityContext(EntityType.UserPlaylist);

    List<RowsStackedWidgetItem> trackItems = new ArrayList<>(); // Items of all rows-stacked widgets

    // Flattens the items of every rows-stacked widget in page order; widgets of other types are
    // skipped.
    Stream.of(widgets)
        .map(widget -> widget.gmcUiWidget)
        .filter(gmcUiWidget -> gmcUiWidget.getWidgetType() == WidgetType.ROWS_STACKED)
        .map(gmcUiWidget -> gmcUiWidget.rowsStackedWidget.gmcUiRowsStackedWidget.items)
        .forEach(trackItems::addAll);

    if (trackItems.size() == 0) {
      noTracksFound.setVisibility(View.VISIBLE);
    } else {
      noTracksFound.setVisibility(View.GONE);
    }

    // Playable items are set asynchronously, so they may lag the adapter update below briefly.
    setPlayableWidgetItemsOnBaseActivity(trackItems);
    mainRecyclerAdapter.setCoreWidgets(widgets);

    // Loads the header image as a side effect and returns its URL, or null when the page has no
    // image widget.
    String picassoUrlImage = setPlaylistImage(widgets);

    // The user playlist entity is rebuilt on every load so it carries the current name and image.
    if (isUserPlaylist) {
      myLibraryEntity = MyLibraryEntity.createUserPlaylist(playlistDocumentId, picassoUrlImage,
          resourcePath, playlistName, EntityType.UserPlaylist.getDisplayTitle());
    } else {
      // An id other than -1 means a library entry exists, so the button is shown checked;
      // setFollowingOn(true) writes the entry again and restyles the button without a toast.
      // Otherwise a new entity is created, keyed by the numeric id as a string.
      if (myLibraryEntity.id != -1) {
        followButton.setChecked(true);
        setFollowingOn(true);
      } else
        myLibraryEntity = MyLibraryEntity.create(String.valueOf(playlistId), picassoUrlImage,
            resourcePath, playlistName, null, EntityType.Playlist);
      followButton.setVisibility(View.VISIBLE);
    }

    // Records whichever entity was chosen above as the recent resource.
    setRecentResource(myLibraryEntity);
    if (trackItems.size() != 0) playlistLoaded = true;
  }

  /**
   * Copies the library entity's fields into the post body; trackIds keep the order of
   * playlistTracks, which comes from the ascending query, and an empty list gives an empty
   * trackIds list.
   */
  private FirebasePlaylist getFirebasePlaylistForPost(String playlistId, UserPlaylistMyLibraryEntity playlistEntity,
      List<UserPlaylistTrackEntity> playlistTracks) {

    FirebasePlaylist firebasePlaylist = new FirebasePlaylist();
    firebasePlaylist.id = playlistId;
    firebasePlaylist.imageurl = playlistEntity.imageurl;
    firebasePlaylist.isPublic = playlistEntity.isPublic;
    firebasePlaylist.resource = playlistEntity.resource;
    firebasePlaylist.title = playlistEntity.title;
    firebasePlaylist.subtitle = playlistEntity.subtitle;
    firebasePlaylist.schemaVersion = playlistEntity.schemaVersion;
    firebasePlaylist.timestamp = playlistEntity.timestamp;
    firebasePlaylist.type = playlistEntity.type;

    firebasePlaylist.trackIds =
        Stream.of(playlistTracks)
            .map(entity -> entity.id)
            .collect(Collectors.toList());
    return firebasePlaylist;
  }

  /**
   * The flag only suppresses the toast when the state is restored from loaded data rather than
   * from a click.
   */
  private void setFollowingOn(boolean calledFromSetUiData) {
    firestoreService.followOrLikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);
    followButton.setBackgroundResource(R.drawable.rounded_corners_ripple);
    followButton.setTextColor(ContextCompat.getColor(this, R.color.white));
    followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_white_24dp, 0, 0, 0);
    if (!calledFromSetUiData)
      Toast.makeText(this, "Added playlist to My Library", Toast.LENGTH_SHORT).show();
  }

  @SuppressWarnings("ConstantConditions")
  private void setFollowingOff() {
    // Removes the library entry and returns the button to its outlined, icon-less look.
    firestoreService.unfollowOrUnlikeMyLibraryEntity(getSignedInUserId(), myLibraryEntity);
    followButton.setBackgroundResource(R.drawable.rounded_corners_border_ripple);
    followButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    Toast.makeText(this, "Removed playlist from My Library", Toast.LENGTH_SHORT).show();
  }

  @OnClick(R.id.reloadButton) public void reloadButtonClick(View view) {
    getPageData();
    // A user playlist registers its listeners again, as on resume.
    if (isUserPlaylist && isOnline()) getUserPlaylistData();
  }

  @OnClick(R.id.followButton) public void followButtonClick(View view) {
    // A ToggleButton flips its checked state before the click handler runs, so isChecked is the
    // new state.
    if (followButton.isChecked()) {
      // Haptic feedback only on user clicks, not when setFollowingOn is called from setUiData
      view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
      setFollowingOn(false);
    } else
      setFollowingOff();
  }

  /**
   * Offline gets a toast and vibration, and an unloaded playlist is ignored. Otherwise the
   * playable items become the new music provider, and only after it is updated does the service
   * start in shuffle mode and the player open.
   */
  @OnClick(R.id.okButton) public void onShufflePlayClick(View view) {
    if (!isOnline()) {
      Toast.makeText(this, getString(R.string.no_network_play), Toast.LENGTH_SHORT).show();
      Util.vibrateShortDuration(getApplicationContext());
      return;
    }
    if (!playlistLoaded) return;

    if (isUserPlaylist) {
      AnalyticsManager.eventUserPlaylistTrackPlay();
    }

    MusicProvider newMusicProvider = MusicProvider.create(getPlayableItems());
    compositeDisposable.add(
        musicProviderInteractor.updateMusicProvider(newMusicProvider)
            .subscribe(() -> {
              startService(new Intent(this, MusicService.class)
                  .putExtra(MusicService.EXTRA_SHUFFLE_AND_PLAY_NEW_QUEUE, true));

              startActivity(new Intent(this, FullScreenPlayerActivity.class)
                  .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
              overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }));
    // The recent entry is written immediately and does not wait for the provider update to finish.
    if (myLibraryEntity != null) {
      firestoreService.addOrUpdateRecent(Utils.getFirebaseUser().getUid(), myLibraryEntity);
    }
  }

  @Override protected void setupActivityComponent(AppComponent appComponent) {
    // Fills the @Inject fields of this class from the app component.
    appComponent.inject(this);
  }

  @Override protected Mode getAppBarMode() {
    return Mode.TOOLBAR;
  }

  /**
   * Hides the content and shows the error container, whose reload button calls reloadButtonClick.
   */
  private void showApiError(Throwable t) {
    Timber.d(t, "Error when making the API call");
    rootContainer.setVisibility(View.GONE);
    errorContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Keeps only items whose action resource yields a non-empty track id, so an item linking to a
   * non-track resource cannot be played; toList emits a single list once all items are processed.
   */
  private void setPlayableWidgetItemsOnBaseActivity(List<RowsStackedWidgetItem> items) {
    compositeDisposable.add(
        Flowable.fromIterable(items)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(item -> StrUtils.notEmpty(StrUtils.getTrackIdFromResourcePath(item.gmcUiRowsStackedWidgetItem.action.gmcUiAction.resource)))
            .map(item -> item.gmcUiRowsStackedWidgetItem.createDomainWidgetItem())
            .toList()
            .subscribe(this::setPlayableWidgetItems)
    );
  }

  private void setupRecyclerView() {
    // The click context is set before the adapter is created, and the same clickNavigation
    // instance is passed to it.
    clickNavigation.setEntityContext(EntityType.UserPlaylist);

    mainRecyclerAdapter = new MainRecyclerAdapter(this, columns, true, clickNavigation);

    playlistRecycler.setHasFixedSize(true);
    playlistRecycler.setNestedScrollingEnabled(false);

    GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
    // Each position's span comes from the adapter; a span equal to columns fills a whole row.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        return mainRecyclerAdapter.getItemColumnSpan(position);
      }
    });
    playlistRecycler.setLayoutManager(layoutManager);
    playlistRecycler.addItemDecoration(new EndOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.keyline_1_plus_8)));
    playlistRecycler.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.space_divider_sixteen)));
    playlistRecycler.setAdapter(mainRecyclerAdapter);
  }

  private void bindWidgets() {
    // With no extras, resourcePath, the name and the document id stay null and isUserPlaylist
    // stays false.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      resourcePath = extras.getString(EXTRA_RESOURCE_PATH);

      playlistName = extras.getString(EXTRA_PLAYLIST_NAME);
      setPlaylistName(playlistName);

      isUserPlaylist = StrUtils.resourcePathMatchesUserPlaylistResourcePattern(resourcePath);
      // Rebuilds the menu so onCreateOptionsMenu sees the isUserPlaylist value just computed.
      invalidateOptionsMenu();
      playlistDocumentId = StrUtils.getUserPlaylistIdFromResourcePath(resourcePath);

      String html = isUserPlaylist ? getString(R.string.user_playlist) : getString(R.string.sikhnet_playlist);
      // The type label string is HTML and is rendered as formatted text.
      playlistTypeTextView.setText(Html.fromHtml(html));
    }
  }

  private void setPlaylistName(String playlistName) {
    // Keeps the toolbar title and the header text the same.
    setTitle(playlistName);
    playlistNameTextView.setText(playlistName);
  }

  private String setPlaylistImage(List<Widget> widgets) {
    // Only the first image widget is used; any others are ignored.
    Optional<Widget> tryPlaylistImage = Stream.of(widgets)
        .filter(widget -> widget.gmcUiWidget.getWidgetType() == WidgetType.IMAGE)
        .findFirst();
    if (tryPlaylistImage.isPresent()) {
      String url = tryPlaylistImage.get().gmcUiWidget.imageWidget.gmcUiImageWidget.attributes.gmcUiImageWidgetAttributes.image.gmcUiImage.url;
      // fit and centerCrop scale the image to the ImageView's size, with corners rounded to the
      // small radius constant.
      Picasso.get()
          .load(url)
          .transform(new RoundedCornersTransformation(Constants.Ints.ROUNDED_CORNER_SMALL_RADIUS, 0))
          .fit()
          .centerCrop()
          .into(playlistImage);
      return url;
    } else
      return null;
  }
}
