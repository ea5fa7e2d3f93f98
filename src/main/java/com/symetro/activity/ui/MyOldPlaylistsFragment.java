/*
 * Lets a signed-in user search gmcService for the playlists of a username or email and copy them
 * into Firestore as the user's own playlists. A search, started from the keyboard's search action
 * or automatically from the saved name, lists the results and remembers the name. The import
 * button first asks firestoreService whether that name was already imported. If not, it fetches
 * the playlists again with the flag set to true and writes each playlist and its tracks in
 * Firestore write batches. When every batch commits, the name is added to an array on the user's
 * gmc document and a success dialog appears. Emissions from an import-complete relay reset the
 * import section.
 */
package com.symetro.activity.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.f2prateek.rx.preferences2.Preference;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.R;
import com.symetro.activity.adapter.UserPlaylistsAdapter;
import com.symetro.activity.core.App;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistMyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistTrackEntity;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.model.playlists.Playlist;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxrelay2.PublishRelay;
import com.sikhnet.android.snauthlib.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class MyOldPlaylistsFragment extends BaseFragment {

  @BindView(R.id.importInfoTextView) View importInfoTextView;
  @BindView(R.id.progressBarSection) ViewGroup progressBarSection;
  @BindView(R.id.playlistImportInfoSection) ViewGroup playlistImportInfoSection;
  @BindView(R.id.searchByProfile) EditText searchByProfileEditText;
  @BindView(R.id.clearSearchQuery) Button clearSearchQueryButton;
  @BindView(R.id.importButton) Button importButton;
  @BindView(R.id.progressBar) ProgressBar progressBar;
  @BindView(R.id.playlistsRecycler) RecyclerView playlistsRecycler;
  @BindView(R.id.userOrPlaylistsNotFound) TextView userOrPlaylistsNotFound;
  @BindView(R.id.myPlaylistsHelpSection) ViewGroup playlistsHelpSection;
  @BindView(R.id.myPlaylistsHelpText1) TextView myPlaylistsHelpText1;
  @BindView(R.id.myPlaylistsHelpText2) TextView myPlaylistsHelpText2;
  @BindView(R.id.myPlaylistsHelpText3) TextView myPlaylistsHelpText3;

  @Inject GmcService gmcService;
  @Inject FirestoreService firestoreService;
  /**
   * Text of the last search that returned results. onViewCreated restores it and the clear button
   * empties it.
   */
  @Inject @Qualifiers.PlaylistUserEmail Preference<String> prefPlaylistUserEmail;
  /**
   * Time of the last analytics log of a username, used to limit how often that event is sent.
   */
  @Inject Preference<Long> prefExistingPlaylistsUsernameLoggedTimeInMillis;
  /**
   * Any emission resets the import UI; the Boolean value itself is ignored.
   */
  @Inject @Qualifiers.PlaylistImportComplete PublishRelay<Boolean> playlistImportCompletePublisher;

  /**
   * Captured in onViewCreated. Search and import errors reach the user only when this is a
   * BrowseFragment; otherwise they are dropped.
   */
  private Fragment parentFragment;
  private UserPlaylistsAdapter playlistsAdapter;
  /**
   * Stays null until a search returns results, and is the name the import button works with.
   */
  private String usernameOrEmail;

  public static MyOldPlaylistsFragment newInstance() {
    return new MyOldPlaylistsFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_my_playlists, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are bound here because onCreateView only inflates, and initializeViews and the relay
    // subscription need them.
    ButterKnife.bind(this, view);
    parentFragment = getParentFragment();
    initializeViews();

    compositeDisposable.add(playlistImportCompletePublisher.subscribe(b -> {
      importInfoTextView.setVisibility(View.VISIBLE);
      importButton.setText(R.string.import_text);
      progressBarSection.setVisibility(View.GONE);
    }));

    // A saved name re-runs the search on every view creation.
    String userName = prefPlaylistUserEmail.get();
    if (StrUtils.notEmpty(userName)) {
      searchByProfileEditText.setText(userName);
      performSearch();
    }
  }

  @OnClick(R.id.importButton)
  public void importButtonOnClick(View importButton) {
    // The check uses the signed-in user id and the last successful search name. A failure is only
    // recorded to Crashlytics and shows nothing.
    compositeDisposable.add(
        firestoreService.playlistAlreadyImportedForUser(getSignedInUserId(), usernameOrEmail)
            .subscribe(alreadyImported -> {
              if (alreadyImported) {
                Toast.makeText(getActivity(), R.string.playlists_already_imported_for_this_user,
                    Toast.LENGTH_LONG).show();
                Util.vibrateShortDuration(Objects.requireNonNull(getActivity()));
              } else {
                importPlaylists(usernameOrEmail);
                importButton.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
              }
            }, error -> FirebaseCrashlytics.getInstance().recordException(error)));
  }

  public void logExistingPlaylistsUserName() {
    // Logs the current field text, not the last searched name, and only when it is non-empty and
    // the time window has passed.
    String username = searchByProfileEditText.getText().toString();
    Long lastLoggedTimeInMillis = prefExistingPlaylistsUsernameLoggedTimeInMillis.get();
    if (StrUtils.notEmpty(username) && itsBeenMoreThan24HoursSinceLastLog(lastLoggedTimeInMillis)) {
      AnalyticsManager.eventMyPlaylistsExisting(username);
      prefExistingPlaylistsUsernameLoggedTimeInMillis.set(System.currentTimeMillis());
    }
  }

  private boolean itsBeenMoreThan24HoursSinceLastLog(Long lastLoggedTimeInMillis) {
    long diff = System.currentTimeMillis() - lastLoggedTimeInMillis;
    // Integer division truncates. A gap of 24 h 59 min gives 24 and returns false, so logging
    // needs at least 25 whole hours.
    long diffHours = diff / (60 * 60 * 1000);
    return diffHours > 24;
  }

  private void initializeViews() {
    setupRecyclerView();

    // Lets links inside the help texts respond to taps.
    myPlaylistsHelpText1.setMovementMethod(LinkMovementMethod.getInstance());
    myPlaylistsHelpText2.setMovementMethod(LinkMovementMethod.getInstance());
    myPlaylistsHelpText3.setMovementMethod(LinkMovementMethod.getInstance());

    compositeDisposable.add(
        RxTextView.editorActionEvents(searchByProfileEditText).subscribe(textViewEditorActionEvent -> {
          // Only the search action starts a search; other editor actions are ignored.
          if (textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
          }
        }));

    compositeDisposable.add(RxView.clicks(clearSearchQueryButton).subscribe(o -> {
      // Clears the text and the list, hides the import section and shows help. It also empties the
      // saved name so the next view creation does not search again. usernameOrEmail keeps its
      // value.
      searchByProfileEditText.getText().clear();
      playlistsAdapter.clearPlaylists();
      playlistImportInfoSection.setVisibility(View.GONE);

      showHelp();
      prefPlaylistUserEmail.set("");
    }));

    // Text is trimmed first, so a field holding only spaces hides the clear button.
    compositeDisposable.add(RxTextView.textChanges(searchByProfileEditText)
        .map(charSequence -> charSequence.toString().trim())
        .subscribe(text -> clearSearchQueryButton.setVisibility(text.length() > 0 ?
            View.VISIBLE : View.GONE)));
  }

  private void setupRecyclerView() {
    playlistsRecycler.setHasFixedSize(true);
    playlistsRecycler.addItemDecoration(new StartOffsetItemDecoration(
        getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
    playlistsRecycler.addItemDecoration(new EndOffsetItemDecoration(
        getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
    playlistsRecycler.addItemDecoration(new DividerItemDecoration(
        ContextCompat.getDrawable(getActivity(), R.drawable.space_divider_sixteen)));
    playlistsAdapter = new UserPlaylistsAdapter(getActivity());
    playlistsRecycler.setAdapter(playlistsAdapter);
    playlistsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Elevation is 0 at the top and 6 once scrolled, so the import section casts a shadow only
        // over content scrolled beneath it.
        if (!recyclerView.canScrollVertically(-1))
          playlistImportInfoSection.setElevation(0);
        else
          playlistImportInfoSection.setElevation(6);
      }
    });
  }

  private void performSearch() {
    String searchText = searchByProfileEditText.getText().toString();
    // The same request importPlaylists makes, but with false as the second argument.
    compositeDisposable.add(gmcService.getPlaylistsByUser(searchText, false)
        .compose(applySchedulers())
        .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
        .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
        .subscribe(results -> showUserPlaylists(searchText, results),
            error -> {
              if (parentFragment instanceof BrowseFragment)
                ((BrowseFragment) parentFragment).showApiError(error);
            }));
  }

  private void showUserPlaylists(String searchText, List<Playlist> results) {
    // An empty result shows help and a not-found message, and hides the import of the previous
    // usernameOrEmail, which it keeps.
    if (results.size() == 0) {
      playlistImportInfoSection.setVisibility(View.GONE);
      showHelp();
      userOrPlaylistsNotFound.setText(getString(R.string.no_playlists_for_username_or_email, searchText));
    } else {
      // Only a non-empty result becomes the import target and is saved for restoring.
      playlistImportInfoSection.setVisibility(View.VISIBLE);
      AnalyticsManager.eventMyPlaylistsSearch(searchText);

      showPlaylists();
      // Assumes the fragment still has its view when results arrive.
      Util.hideKeyboardFrom(Objects.requireNonNull(getActivity()), getView().getRootView());
      playlistsAdapter.setPlaylists(results);

      prefPlaylistUserEmail.set(searchText);
      usernameOrEmail = searchText;
    }
  }

  private void showHelp() {
    playlistsRecycler.setVisibility(View.GONE);
    playlistsHelpSection.setVisibility(View.VISIBLE);
    userOrPlaylistsNotFound.setVisibility(View.VISIBLE);
  }

  private void showPlaylists() {
    playlistsRecycler.setVisibility(View.VISIBLE);
    playlistsHelpSection.setVisibility(View.GONE);
    // INVISIBLE keeps the message's layout space, unlike the GONE used for the help section.
    userOrPlaylistsNotFound.setVisibility(View.INVISIBLE);
  }

  private void importPlaylists(String usernameOrEmail) {
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    String userUUID = Utils.getFirebaseUser().getUid();

    AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
    // The non-cancelable loading dialog is shown on subscribe and dismissed on terminate, so it
    // blocks input while the playlists are fetched.
    builder.setCancelable(false);
    builder.setView(R.layout.loading_dialog);
    final AlertDialog dialog = builder.create();
    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.dialog_rounded);

    // Writes go under users/{uid}/apps/gmc. Playlists go in its user-playlists collection, and
    // each playlist's tracks go in a tracks collection under that playlist's document.
    DocumentReference userGmcReference = firestore.collection("users").document(userUUID)
        .collection("apps").document("gmc");
    CollectionReference userPlaylistsRef = userGmcReference.collection("user-playlists");

    compositeDisposable.add(gmcService.getPlaylistsByUser(usernameOrEmail, true)
        .compose(applySchedulers())
        .doOnSubscribe(disposable -> dialog.show())
        .doAfterTerminate(dialog::dismiss)
        .doOnError(error -> FirebaseCrashlytics.getInstance().recordException(error))
        .subscribe(playlists -> {
          Timber.d("+-+- Playlists Retrieved: %s", playlists.size());
          List<WriteBatch> batches = new ArrayList<>();
          WriteBatch batch = firestore.batch();
          int row_counter = 0;
          for (Playlist playlist : playlists) {
            UserPlaylistMyLibraryEntity playlistEntity = playlist.createUserPlaylistEntity();
            // document() with no argument makes a fresh id locally, so every import adds new
            // playlist documents. The id is also built into the entity's resource path.
            DocumentReference playlist_doc_ref = userPlaylistsRef.document();
            String playlist_doc_id = playlist_doc_ref.getId();
            playlistEntity.resource = String.format(Locale.US,
                Constants.RelativePaths.USER_PLAYLIST_PATH_FORMAT, playlist_doc_id);
            playlistEntity.imageurl = "https://media.example/files/default_images/playlist.jpg";

            // A batch holds at most 250 writes. For one playlist with 300 tracks, the playlist and
            // 249 tracks fill the first batch, the next track opens a second batch, and that batch
            // ends with 51 writes.
            if (row_counter >= 250) { // batch limit is 500 calls/batch request
              batches.add(batch);
              batch = firestore.batch();
              row_counter = 0;
            }
            batch.set(playlist_doc_ref, playlistEntity);
            ++row_counter;

            CollectionReference trackCollectionReference = userPlaylistsRef.document(playlist_doc_id)
                .collection("tracks");

            List<GmcUiTrack> tracks = playlist.tracks;
            for (int i = 0; i < tracks.size(); ++i) {
              GmcUiTrack track = tracks.get(i);

              // The document id is the track type string plus the track id, so a track id repeated
              // within one playlist makes both writes target the same document.
              DocumentReference track_doc_ref = trackCollectionReference.document(
                  EntityType.Track.getTypeString() + "-" + track.id);
              if (row_counter >= 250) { // batch limit is 500 calls/batch request
                batches.add(batch);
                batch = firestore.batch();
                row_counter = 0;
              }
              // i+1 numbers the tracks from 1 in list order.
              batch.set(track_doc_ref, createTrackMyLibraryEntity(track, i+1));
              ++row_counter;
            }
          }

          // Batches pushed inside the loop always hold 250 writes. This adds the last, partly
          // filled batch, which is skipped when it holds no writes.
          if (row_counter > 0) batches.add(batch);

          Map<String, Object> data = new HashMap<>();
          data.put("importedSikhNetPlaylistUsers", FieldValue.arrayUnion(usernameOrEmail));

          // Batches commit independently. A failure is logged, and a partial import can leave
          // other batches written; the marker and the success dialog wait for all of them.
          List<Task<Void>> commits = new ArrayList<>();
          for(int i = 0; i < batches.size(); ++i) {
            commits.add(batches.get(i).commit());
            // Each commit gets its own listener, so each failed batch is logged and recorded
            // separately.
            commits.get(i).addOnCompleteListener(task -> {
              if (!task.isSuccessful()) {
                Timber.e(task.getException(), "+-+- Batch is not successful ...");
                if (task.getException() != null) {
                  FirebaseCrashlytics.getInstance().recordException(task.getException());
                }
              }
            });
          }

          Tasks.whenAll(commits).addOnSuccessListener(done -> {
            // Merge keeps the gmc document's other fields, and arrayUnion adds the name only if it
            // is not already in the array.
            userGmcReference.set(data, SetOptions.merge());
            showImportSuccessDialog();
          });

        }, error -> {
          // Shown as a search error is: the import did nothing.
          if (parentFragment instanceof BrowseFragment)
            ((BrowseFragment) parentFragment).showApiError(error);
        }));
  }

  private void showImportSuccessDialog() {
    // The title string resource is parsed as HTML.
    AlertDialog dialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()))
        .setTitle(Html.fromHtml(getString(R.string.playlist_import_success)))
        .setMessage(getString(R.string.migrated_sikhnet_playlists))
        .setPositiveButton(android.R.string.ok, (dialog1, which) -> dialog1.dismiss())
        .setCancelable(false)
        .create();
    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.dialog_rounded);
    dialog.show();
  }

  private MyLibraryEntity createTrackMyLibraryEntity(GmcUiTrack track, int trackNumber) {
    // Copies the track's fields and adds the 1-based position from importPlaylists.
    return UserPlaylistTrackEntity.create(track.id, track.trackPhotoUrl, track.resource, track.name,
        track.artistName, track.playbackTime, trackNumber);
  }

}
