/*
 * Declares Firestore-backed operations for radio config, the My Library menu and saved entities,
 * recents, user playlists and their tracks, last-played state and playlist import checks. Reads
 * return RxJava Singles or raw Firestore Query and DocumentReference objects, while most writes
 * return void and give callers no completion signal. Each per-user method takes the user id as its
 * first argument.
 */
package com.symetro.activity.network;

import android.util.Pair;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query;
import com.symetro.activity.core.Optional;
import com.symetro.activity.model.config.RadioConfig;
import com.symetro.activity.model.music.LastPlayed;
import com.symetro.activity.model.mylibrary.MenuItem;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistMyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistTrackEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface FirestoreService {
    Single<RadioConfig> getRadioConfig();

    Single<List<MenuItem>> getMyLibraryMenu();

    /**
     * Returns a Query rather than results, so the caller runs it or attaches a listener.
     */
    Query getMyLibraryEntitiesQuery(String userId, String type);

    Query getRecentsQuery(String userId);

    void addOrUpdateRecent(String uid, MyLibraryEntity recent);

    void followOrLikeMyLibraryEntity(String userId, MyLibraryEntity entity);

    void unfollowOrUnlikeMyLibraryEntity(String userId, MyLibraryEntity entity);

    Single<MyLibraryEntity> getMyLibraryEntityByTypeAndId(String userId, String type, int entityId);

    Query getUserPlaylistsQuery(String userId);

    /**
     * Returns the reference itself, leaving reads, writes and listeners to the caller.
     */
    DocumentReference getUserPlaylistDocument(String userId, String playlisId);

    /**
     * direction is Firestore's sort direction for the returned track query.
     */
    Query getUserPlaylistsTracksQuery(String userId, String playlisId,
                                      Query.Direction direction);

    /**
     * Emits the new playlist's document id, or an empty Optional when the write failed.
     */
    Single<Optional<String>> createUserPlaylist(String userId, UserPlaylistMyLibraryEntity entity);

    Single<UserPlaylistMyLibraryEntity> getMyLibraryUserPlaylist(String userId, String playlistId);

    Single<List<UserPlaylistTrackEntity>> getUserPlaylistTracks(String userId, String playlistId,
                                                                Query.Direction direction);

    /**
     * Takes deletions and position changes in one call and, unlike the void playlist writes,
     * reports its outcome as a Boolean.
     */
    Single<Boolean> updateUserPlaylistTracks(String userId, String playlistId,
                                             List<Integer> tracksToDelete,
                                             List<Pair<Integer, Integer>> positionsToUpdate);

    void addTrackToUserPlaylist(String userId, String playlistId, MyLibraryEntity entity);

    void deleteUserPlaylist(String userId, String playlistId);

    /**
     * trackId is the id of the track to remove; its document is track-{trackId}.
     */
    void removeTrackFromUserPlaylist(String userId, String playlistId, int trackId);

    void setLastPlayedData(String userId, LastPlayed lastPlayed);

    Single<LastPlayed> getLastPlayedData(String userId);

    void setLastPlayedQueue(String userId, List<MyLibraryEntity> queue);

    void deleteLastPlayedData(String userId);

    /**
     * fieldsToUpdate maps field names to their new values.
     */
    void updateUserPlaylist(String userId, String playlistId, Map<String, Object> fieldsToUpdate);

    void setMyOldPlaylistsInfo(String userId, String newPlaylistId, String playlistName);

    /**
     * usernameOrEmail is checked against the importedSikhNetPlaylistUsers the import writes, to
     * avoid importing the same playlists twice.
     */
    Single<Boolean> playlistAlreadyImportedForUser(String userId, String usernameOrEmail);
}
