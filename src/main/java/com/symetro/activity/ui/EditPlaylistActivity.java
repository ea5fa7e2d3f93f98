/*
 * Loads the playlist's tracks once into a working list that the adapter reads directly. Drags
 * reorder that list by adjacent swaps, and each row's remove button moves the track's id into
 * removedTrackIds. Save compares every track's stored order with its 1-based index and sends only
 * the moved tracks, with the removed ids, in a single updateUserPlaylistTracks call. The screen
 * closes only when that call reports success. Both requests are held in one CompositeDisposable
 * that is cleared on destroy.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.firestore.Query;
import com.symetro.activity.R;
import com.symetro.activity.core.App;
import com.symetro.activity.model.mylibrary.UserPlaylistTrackEntity;
import com.symetro.activity.network.FirestoreService;
import com.sikhnet.android.snauthlib.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Edits a user playlist: rename it, reorder its tracks (long-press and drag) and remove tracks.
 * Nothing is written until Save; Cancel and back leave the playlist as it was. PlaylistActivity
 * picks the changes up through its Firestore listeners.
 */
public class EditPlaylistActivity extends AppCompatActivity {

    /**
     * Intent keys read in onCreate. getDefaultIntent fills both of them.
     */
    public static final String EXTRA_PLAYLIST_DOCUMENT_ID = "EXTRA_PLAYLIST_DOCUMENT_ID";
    public static final String EXTRA_PLAYLIST_NAME = "EXTRA_PLAYLIST_NAME";

    /**
     * Set by the common app component in onCreate, before getPlaylistTracks first uses it.
     */
    @Inject FirestoreService firestoreService;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.playlistNameEditText) EditText playlistNameEditText;
    @BindView(R.id.editPlaylistRecycler) RecyclerView editPlaylistRecycler;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.okButton) Button saveButton;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The adapter reads the activity's tracks field on every bind, so replacing the list only
     * needs a notify, not a new adapter.
     */
    private final EditPlaylistTracksAdapter tracksAdapter = new EditPlaylistTracksAdapter();

    private String playlistDocumentId;
    /**
     * The name as passed in the intent. Save renames only when the trimmed field text differs from
     * it.
     */
    private String playlistName;
    /**
     * The tracks in the order shown; a track's order field keeps its stored place until saved.
     */
    private List<UserPlaylistTrackEntity> tracks = new ArrayList<>();
    /**
     * Filled only by removeTrack and sent unchanged on Save.
     */
    private final List<Integer> removedTrackIds = new ArrayList<>();

    public static Intent getDefaultIntent(Context context, String playlistDocumentId, String playlistName) {
        return new Intent(context, EditPlaylistActivity.class)
                .putExtra(EXTRA_PLAYLIST_DOCUMENT_ID, playlistDocumentId)
                .putExtra(EXTRA_PLAYLIST_NAME, playlistName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before getPlaylistTracks below, which uses firestoreService.
        App.get(this).getCommonAppComponent().inject(this);
        setContentView(R.layout.activity_edit_playlist);
        // Binding looks views up in the content view, so it must follow setContentView.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.edit_playlist);

        Bundle extras = getIntent().getExtras();
        // Without extras both values stay null, and the name field starts empty.
        if (extras != null) {
            playlistDocumentId = extras.getString(EXTRA_PLAYLIST_DOCUMENT_ID);
            playlistName = extras.getString(EXTRA_PLAYLIST_NAME);
        }
        // On recreation the EditText restores the user's edited text itself, so the intent's name
        // is written only on first creation.
        if (savedInstanceState == null) {
            playlistNameEditText.setText(playlistName);
        }

        setupRecyclerView();
        // Runs on every creation. The working list and removedTrackIds are not kept in the
        // instance state, so a recreated screen starts again from the stored playlist.
        getPlaylistTracks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, with the same reverse slide.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reverses the slide PlaylistActivity opened this screen with.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes a pending load or save, so their callbacks don't run against the
        // destroyed views.
        compositeDisposable.clear();
    }

    @OnClick(R.id.cancelButton)
    void cancelButtonClick() {
        onBackPressed();
    }

    /**
     * Writes the new name if it changed, then deletes the removed tracks and renumbers the rest
     * 1..n in the order shown, in one batch. An empty name is refused.
     */
    @OnClick(R.id.okButton)
    void saveButtonClick() {
        // Trimmed, so a name of only spaces counts as empty and surrounding spaces are not stored.
        String newName = playlistNameEditText.getText().toString().trim();
        if (newName.isEmpty()) {
            playlistNameEditText.setError(getString(R.string.playlist_name_empty));
            return;
        }

        // The rename's outcome isn't observed here. It is issued before and apart from the track
        // update, so the rename can stand even if that update fails.
        if (!newName.equals(playlistName)) {
            Map<String, Object> fieldsToUpdate = new HashMap<>();
            fieldsToUpdate.put(PlaylistActivity.PLAYLIST_DB_FIELD_NAME, newName);
            firestoreService.updateUserPlaylist(getSignedInUserId(), playlistDocumentId, fieldsToUpdate);
        }

        // Pairs are (track id, new 1-based order); only tracks whose place changed are written.
        List<Pair<Integer, Integer>> positionsToUpdate = new ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) {
            UserPlaylistTrackEntity track = tracks.get(i);
            // Example: stored A(1), B(2), C(3) with A removed gives [B, C]. B at index 0 needs 1
            // but has 2, and C needs 2 but has 3, so two pairs are sent with A's id. A removal
            // renumbers every track after it.
            if (track.order != i + 1) {
                positionsToUpdate.add(new Pair<>(track.id, i + 1));
            }
        }

        // With no removals and no moves the track call is skipped, and a rename alone counts as
        // saved.
        if (removedTrackIds.isEmpty() && positionsToUpdate.isEmpty()) {
            finishEditing();
            return;
        }

        // Disabled so a second tap can't send the same batch twice. Both failure paths enable it
        // again; success closes the screen.
        saveButton.setEnabled(false);
        compositeDisposable.add(firestoreService.updateUserPlaylistTracks(getSignedInUserId(),
                playlistDocumentId, removedTrackIds, positionsToUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                .subscribe(saved -> {
                    // false is the service's report that the write wasn't done. The edits stay on
                    // screen so the user can retry.
                    if (saved) {
                        finishEditing();
                    } else {
                        saveButton.setEnabled(true);
                        Toast.makeText(this, R.string.playlist_not_saved, Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    Timber.e(error, "Could not save the playlist's tracks");
                    saveButton.setEnabled(true);
                    Toast.makeText(this, R.string.playlist_not_saved, Toast.LENGTH_SHORT).show();
                }));
    }

    private void finishEditing() {
        Toast.makeText(this, R.string.playlist_saved, Toast.LENGTH_SHORT).show();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setupRecyclerView() {
        editPlaylistRecycler.setAdapter(tracksAdapter);

        // Long-press a row and drag it to move the track.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            // Called as the dragged row passes other rows. Returning true tells the helper that
            // the list was already updated.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                moveTrack(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            // The swipe directions are 0, so the helper never swipes rows. Removal goes through
            // each row's button instead.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(editPlaylistRecycler);
    }

    /**
     * Asked in ascending order so the working list starts in the playlist's stored sequence, which
     * Save's index comparison builds on.
     */
    private void getPlaylistTracks() {
        compositeDisposable.add(firestoreService.getUserPlaylistTracks(getSignedInUserId(),
                playlistDocumentId, Query.Direction.ASCENDING)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                .subscribe(playlistTracks -> {
                    // Copied into a new ArrayList so that swaps and removals work whatever list
                    // type the service returned.
                    tracks = new ArrayList<>(playlistTracks);
                    tracksAdapter.notifyDataSetChanged();
                }, error -> {
                    Timber.e(error, "Could not load the playlist's tracks");
                    // On failure the list stays empty. Save then has nothing to move or remove and
                    // just closes.
                    Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show();
                }));
    }

    private void moveTrack(int from, int to) {
        // NO_POSITION marks a holder whose row is being removed or not yet laid out, and such
        // moves are ignored.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return;
        // Adjacent swaps shift the rows in between by one place. Example: moving 0 to 2 in [A, B,
        // C] swaps 0 and 1 to get [B, A, C], then 1 and 2 to get [B, C, A].
        if (from < to) {
            for (int i = from; i < to; i++) Collections.swap(tracks, i, i + 1);
        } else {
            for (int i = from; i > to; i--) Collections.swap(tracks, i, i - 1);
        }
        // Only the moved row is animated, with no full rebind.
        tracksAdapter.notifyItemMoved(from, to);
    }

    private void removeTrack(int position) {
        // Ignores a tap on a row that is already on its way out.
        if (position == RecyclerView.NO_POSITION) return;
        // The removed track's id is recorded only here, and later rows shift up and are renumbered
        // on Save.
        removedTrackIds.add(tracks.remove(position).id);
        tracksAdapter.notifyItemRemoved(position);
    }

    private String getSignedInUserId() {
        // Read afresh on each request rather than kept in a field.
        return Utils.getFirebaseUser().getUid();
    }

    /**
     * An inner class so it always reads the activity's current tracks list, including after the
     * load replaces it.
     */
    class EditPlaylistTracksAdapter extends RecyclerView.Adapter<TrackViewHolder> {

        @NonNull @Override
        public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_edit_playlist_item, parent, false);
            TrackViewHolder holder = new TrackViewHolder(view);
            // Set once per holder, with the position read at click time, so it stays right after
            // moves and removals.
            holder.removeTrackButton.setOnClickListener(v -> removeTrack(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull TrackViewHolder holder, int position) {
            UserPlaylistTrackEntity track = tracks.get(position);
            holder.itemTitle.setText(track.title);
            holder.itemSubtitle.setText(track.subtitle);
        }

        @Override
        public int getItemCount() {
            return tracks.size();
        }
    }

    /**
     * Static because it holds only views, looked up once for each inflated row.
     */
    static class TrackViewHolder extends RecyclerView.ViewHolder {
        final TextView itemTitle;
        final TextView itemSubtitle;
        final Button removeTrackButton;

        TrackViewHolder(View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.itemTitle);
            itemSubtitle = itemView.findViewById(R.id.itemSubtitle);
            removeTrackButton = itemView.findViewById(R.id.removeTrackButton);
        }
    }
}
