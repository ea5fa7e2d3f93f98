/*
 * Reads and writes the app's Firestore data for the library, recents, user playlists, last played
 * item and config. One-shot reads return RxJava Singles built by fromTask, which starts the
 * Firestore task only on subscription. Most writes are fire-and-forget; only playlist creation and
 * track reordering report their outcome through a Single. Query and DocumentReference getters let
 * callers attach their own listeners. All paths are built by the private helpers from userGmc or
 * appGmc, and document keys by documentId and trackDocumentId, so the layout is changed there.
 */
package com.symetro.activity.network;

import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.functions.FirebaseFunctions;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.Optional;
import com.symetro.activity.model.config.RadioConfig;
import com.symetro.activity.model.music.LastPlayed;
import com.symetro.activity.model.mylibrary.MenuItem;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistMyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistTrackEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/*
 * Firestore layout. Per user, under users/{uid}/apps/gmc (a document holding the old-playlists
 * import marker importedSikhNetPlaylistUsers and myOldPlaylistsInfo):
 *   {type}s/{type}-{id}            saved library entities, one collection per type: artists,
 *                                  albums, playlists, tracks, radios (the menu's collPath)
 *   recents/{type}-{id}            recently opened entities (user playlists: {type}-{docId}),
 *                                  newest timestamp first
 *   user-playlists/{docId}         the user's own playlists (USER_PLAYLIST_DOCUMENT_PATH_FORMAT)
 *   user-playlists/{docId}/tracks/track-{id}   their tracks, ordered by `order`
 *   last-played/info, last-played/queue        the last played item and its queue
 * App-wide, under apps/gmc: my-library-menu/{itemId} (MenuItem, in document id order) and
 * config/radio (RadioConfig).
 */
public class FirestoreServiceImpl implements FirestoreService {

    /**
     * Only the 10 newest recents are returned; older recent documents stay stored but fall outside
     * the query.
     */
    private static final int RECENTS_LIMIT = 10;

    private final FirebaseFirestore firestore;
    private final FirebaseFunctions firebaseFunctions;

    public FirestoreServiceImpl(FirebaseFirestore firestore, FirebaseFunctions firebaseFunctions) {
        this.firestore = firestore;
        this.firebaseFunctions = firebaseFunctions;
    }

    @Override
    public Single<RadioConfig> getRadioConfig() {
        // A Single may not emit null, so a missing config document, or one that maps to null,
        // yields a default RadioConfig.
        return fromTask(() -> appGmc().collection("config").document("radio").get())
                .map(snapshot -> {
                    RadioConfig radioConfig = snapshot.exists() ? snapshot.toObject(RadioConfig.class) : null;
                    return radioConfig != null ? radioConfig : new RadioConfig();
                });
    }

    @Override
    public Single<List<MenuItem>> getMyLibraryMenu() {
        // The query has no orderBy, so items come in Firestore's default order by document id.
        return fromTask(() -> appGmc().collection("my-library-menu").get())
                .map(snapshots -> {
                    List<MenuItem> menuItems = new ArrayList<>();
                    for (DocumentSnapshot snapshot : snapshots.getDocuments()) {
                        menuItems.add(snapshot.toObject(MenuItem.class));
                    }
                    return menuItems;
                });
    }

    @Override
    public Query getMyLibraryEntitiesQuery(String userId, String type) {
        return userGmc(userId).collection(type);
    }

    @Override
    public Query getRecentsQuery(String userId) {
        // Depends on each recent document carrying a timestamp field; documents without one are
        // left out of an orderBy query.
        return recents(userId).orderBy("timestamp", Query.Direction.DESCENDING).limit(RECENTS_LIMIT);
    }

    /**
     * Written as a copy without a timestamp, so the server time of this visit moves it to the top.
     */
    @Override
    public void addOrUpdateRecent(String uid, MyLibraryEntity recent) {
        MyLibraryEntity entity = MyLibraryEntity.create(recent.id, recent.imageurl, recent.resource, recent.title,
                recent.subtitle, recent.additionalInfo, EntityType.getEnumByString(recent.type));
        // set replaces the whole document, so reopening the same entity (for example track 42, key
        // "track-42") overwrites its entry instead of adding a second one.
        recents(uid).document(documentId(recent)).set(entity);
    }

    @Override
    public void followOrLikeMyLibraryEntity(String userId, MyLibraryEntity entity) {
        // The collection is the type plus "s", for example type "album" goes to albums/album-7;
        // set makes a repeated follow overwrite the same document.
        libraryDocument(userId, entity.type, documentId(entity)).set(entity);
    }

    @Override
    public void unfollowOrUnlikeMyLibraryEntity(String userId, MyLibraryEntity entity) {
        // Deleting a document that does not exist still succeeds in Firestore, so unfollowing
        // twice does no harm.
        libraryDocument(userId, entity.type, documentId(entity)).delete();
    }

    /**
     * Emits a new entity (id -1) when nothing is saved under this type and id.
     */
    @Override
    public Single<MyLibraryEntity> getMyLibraryEntityByTypeAndId(String userId, String type, int entityId) {
        // Builds the key from the numeric id, matching documentId only for entities whose id is
        // not -1.
        return fromTask(() -> libraryDocument(userId, type, type + "-" + entityId).get())
                .map(snapshot -> {
                    MyLibraryEntity entity = snapshot.exists() ? snapshot.toObject(MyLibraryEntity.class) : null;
                    return entity != null ? entity : new MyLibraryEntity();
                });
    }

    @Override
    public Query getUserPlaylistsQuery(String userId) {
        return userPlaylists(userId).orderBy("timestamp", Query.Direction.DESCENDING);
    }

    @Override
    public DocumentReference getUserPlaylistDocument(String userId, String playlisId) {
        // The fixed locale keeps the formatted path independent of the device's locale settings.
        return firestore.document(String.format(Locale.US,
                Constants.Firebase.USER_PLAYLIST_DOCUMENT_PATH_FORMAT, userId, playlisId));
    }

    @Override
    public Query getUserPlaylistsTracksQuery(String userId, String playlisId, Query.Direction direction) {
        return userPlaylistTracks(userId, playlisId).orderBy("order", direction);
    }

    /**
     * Emits the new playlist's document id, or an empty Optional when the write failed.
     */
    @Override
    public Single<Optional<String>> createUserPlaylist(String userId, UserPlaylistMyLibraryEntity entity) {
        return Single.create(emitter -> {
            // document() with no path creates a random id locally, so the id can be reported as
            // soon as the write completes.
            DocumentReference playlist = userPlaylists(userId).document();
            // The emitter never receives an error; a failed write becomes an empty Optional, so
            // subscribers must check it.
            playlist.set(entity).addOnCompleteListener(task -> emitter.onSuccess(task.isSuccessful()
                    ? Optional.of(playlist.getId()) : Optional.empty()));
        });
    }

    @Override
    public Single<UserPlaylistMyLibraryEntity> getMyLibraryUserPlaylist(String userId, String playlistId) {
        return fromTask(() -> getUserPlaylistDocument(userId, playlistId).get())
                .map(snapshot -> {
                    UserPlaylistMyLibraryEntity playlist = snapshot.exists()
                            ? snapshot.toObject(UserPlaylistMyLibraryEntity.class) : null;
                    if (playlist == null) {
                        // A missing playlist reaches subscribers as onError instead of a null
                        // value, which a Single cannot emit.
                        throw new NoSuchElementException("No user playlist " + playlistId);
                    }
                    return playlist;
                });
    }

    @Override
    public Single<List<UserPlaylistTrackEntity>> getUserPlaylistTracks(String userId, String playlistId,
                                                                       Query.Direction direction) {
        return fromTask(() -> getUserPlaylistsTracksQuery(userId, playlistId, direction).get())
                .map(snapshots -> {
                    List<UserPlaylistTrackEntity> tracks = new ArrayList<>();
                    for (DocumentSnapshot snapshot : snapshots.getDocuments()) {
                        tracks.add(snapshot.toObject(UserPlaylistTrackEntity.class));
                    }
                    return tracks;
                });
    }

    /**
     * tracksToDelete are track ids; each pair is (track id, new order). One batch writes both, and
     * the Boolean tells whether it was committed.
     */
    @Override
    public Single<Boolean> updateUserPlaylistTracks(String userId, String playlistId, List<Integer> tracksToDelete,
                                                    List<Pair<Integer, Integer>> positionsToUpdate) {
        return Single.create(emitter -> {
            CollectionReference tracks = userPlaylistTracks(userId, playlistId);
            // A batch applies all its deletes and order updates or none of them. For example,
            // deleting [7] and positions [(9, 0), (12, 1)] removes track 7's document and sets
            // order 0 on track 9 and 1 on track 12 in one commit.
            WriteBatch batch = firestore.batch();
            for (Integer trackId : tracksToDelete) {
                batch.delete(tracks.document(trackDocumentId(trackId)));
            }
            for (Pair<Integer, Integer> position : positionsToUpdate) {
                // update fails when the document does not exist, which fails the whole batch, so
                // the emitted value is false.
                batch.update(tracks.document(trackDocumentId(position.first)), "order", position.second);
            }
            // The outcome is emitted as a Boolean and never as an error.
            batch.commit().addOnCompleteListener(task -> emitter.onSuccess(task.isSuccessful()));
        });
    }

    @Override
    public void addTrackToUserPlaylist(String userId, String playlistId, MyLibraryEntity entity) {
        // Keyed by track id, so adding a track already in the playlist overwrites its document
        // instead of duplicating it.
        userPlaylistTracks(userId, playlistId).document(trackDocumentId(entity.id)).set(entity);
    }

    /**
     * Deletes the playlist's tracks with it, since removing a document leaves its subcollections.
     */
    @Override
    public void deleteUserPlaylist(String userId, String playlistId) {
        DocumentReference playlist = getUserPlaylistDocument(userId, playlistId);
        // The tracks have to be read first, because a batch can only delete documents named one by
        // one.
        userPlaylistTracks(userId, playlistId).get().addOnCompleteListener(task -> {
            WriteBatch batch = firestore.batch();
            if (task.isSuccessful() && task.getResult() != null) {
                for (DocumentSnapshot track : task.getResult().getDocuments()) {
                    // Reuses each snapshot's own document id, so every listed track document is
                    // deleted whatever its key.
                    batch.delete(userPlaylistTracks(userId, playlistId).document(track.getId()));
                }
            }
            // The playlist document goes in the same batch as its tracks, so all of them are
            // removed in one commit.
            batch.delete(playlist);
            batch.commit();
        });
    }

    @Override
    public void removeTrackFromUserPlaylist(String userId, String playlistId, int trackId) {
        userPlaylistTracks(userId, playlistId).document(trackDocumentId(trackId)).delete();
    }

    @Override
    public void setLastPlayedData(String userId, LastPlayed lastPlayed) {
        // Overwrites the whole info document; getLastPlayedData reads it back.
        lastPlayed(userId).document("info").set(lastPlayed);
    }

    @Override
    public Single<LastPlayed> getLastPlayedData(String userId) {
        return fromTask(() -> lastPlayed(userId).document("info").get())
                .map(snapshot -> {
                    LastPlayed lastPlayed = snapshot.exists() ? snapshot.toObject(LastPlayed.class) : null;
                    if (lastPlayed == null) {
                        // No saved info reaches subscribers as onError, since a Single cannot emit
                        // null.
                        throw new NoSuchElementException("Nothing played yet");
                    }
                    return lastPlayed;
                });
    }

    @Override
    public void setLastPlayedQueue(String userId, List<MyLibraryEntity> queue) {
        Map<String, Object> data = new HashMap<>();
        // A Firestore document must be a map, so the list is stored under the field "queue"; each
        // call replaces the previous queue.
        data.put("queue", queue);
        lastPlayed(userId).document("queue").set(data);
    }

    @Override
    public void deleteLastPlayedData(String userId) {
        // Both documents are removed in one commit, so info is never left without its queue or the
        // queue without its info.
        WriteBatch batch = firestore.batch();
        batch.delete(lastPlayed(userId).document("info"));
        batch.delete(lastPlayed(userId).document("queue"));
        batch.commit();
    }

    @Override
    public void updateUserPlaylist(String userId, String playlistId, Map<String, Object> fieldsToUpdate) {
        // update writes only the given fields and fails when the playlist document does not exist.
        getUserPlaylistDocument(userId, playlistId).update(fieldsToUpdate);
    }

    @Override
    public void setMyOldPlaylistsInfo(String userId, String newPlaylistId, String playlistName) {
        Map<String, Object> info = new HashMap<>();
        info.put("newPlaylistId", newPlaylistId);
        info.put("playlistName", playlistName);
        Map<String, Object> data = new HashMap<>();
        data.put("myOldPlaylistsInfo", info);
        // merge writes only myOldPlaylistsInfo and keeps the document's other fields, such as
        // importedSikhNetPlaylistUsers, which a plain set would remove.
        userGmc(userId).set(data, SetOptions.merge());
    }

    /**
     * True when the import has recorded this username or email in importedSikhNetPlaylistUsers.
     */
    @Override
    public Single<Boolean> playlistAlreadyImportedForUser(String userId, String usernameOrEmail) {
        return fromTask(() -> userGmc(userId).get())
                .map(snapshot -> {
                    Object importedUsers = snapshot.exists() ? snapshot.get("importedSikhNetPlaylistUsers") : null;
                    // A missing document, a missing field or a non-list value all give false.
                    // contains uses equals, so "user1" does not match "User1".
                    return importedUsers instanceof List && ((List<?>) importedUsers).contains(usernameOrEmail);
                });
    }

    /**
     * Starts the task on subscription and emits its result where the task reports it (the main
     * thread).
     */
    private static <T> Single<T> fromTask(Callable<Task<T>> taskSupplier) {
        // Because the task comes from a Callable, each subscription calls it again and issues a
        // new Firestore request.
        return Single.create(emitter -> taskSupplier.call()
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError));
    }

    private DocumentReference appGmc() {
        return firestore.collection("apps").document("gmc");
    }

    private DocumentReference userGmc(String userId) {
        return firestore.collection("users").document(userId).collection("apps").document("gmc");
    }

    private DocumentReference libraryDocument(String userId, String type, String documentId) {
        // Appends "s" to the type to get the collection name, for example "track" becomes tracks.
        return userGmc(userId).collection(type + "s").document(documentId);
    }

    private CollectionReference recents(String userId) {
        return userGmc(userId).collection("recents");
    }

    private CollectionReference userPlaylists(String userId) {
        return userGmc(userId).collection("user-playlists");
    }

    private CollectionReference userPlaylistTracks(String userId, String playlistId) {
        return getUserPlaylistDocument(userId, playlistId).collection("tracks");
    }

    private CollectionReference lastPlayed(String userId) {
        return userGmc(userId).collection("last-played");
    }

    /**
     * {type}-{id}; a user playlist has no numeric id (-1) and is keyed by its document id.
     */
    private static String documentId(MyLibraryEntity entity) {
        // Example: type "album" with id 7 gives "album-7"; a user playlist with id -1 and
        // additionalInfo "abc" gives its type, "-" and "abc".
        return entity.type + "-" + (entity.id != -1 ? String.valueOf(entity.id) : entity.additionalInfo);
    }

    private static String trackDocumentId(int trackId) {
        // addTrackToUserPlaylist, removeTrackFromUserPlaylist and updateUserPlaylistTracks all
        // build track keys here, so they address the same documents.
        return EntityType.Track.getTypeString() + "-" + trackId;
    }
}
