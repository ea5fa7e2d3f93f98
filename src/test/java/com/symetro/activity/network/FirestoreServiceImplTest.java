/*
 * Runs FirestoreServiceImpl against the Firestore and Functions instances inside Robolectric,
 * checking My Library saves, user playlist track order and removal, and the marker that records an
 * imported old playlist. Each read is a Single that await runs to a value while idling the main
 * looper. The writes are not awaited, and the reads after them still see them.
 */
package com.symetro.activity.network;

import static com.symetro.activity.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.annimon.stream.Stream;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.functions.FirebaseFunctions;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistMyLibraryEntity;
import com.symetro.activity.model.mylibrary.UserPlaylistTrackEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class FirestoreServiceImplTest {

    private static final String UID = "user-1";
    private FirestoreService service;

    @Before
    public void setUp() {
        // Terminating first makes getInstance give each test a new instance, so no data carries
        // over between tests.
        FirebaseFirestore.getInstance().terminate();
        service = new FirestoreServiceImpl(FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance());
    }

    @Test
    public void followThenUnfollowAnAlbumAndNothingSavedReadsAsIdMinusOne() {
        String type = EntityType.Album.getTypeString();
        // Nothing saved reads as an entity with id -1, not as an error.
        assertEquals(-1, await(service.getMyLibraryEntityByTypeAndId(UID, type, 21)).id);

        MyLibraryEntity album = MyLibraryEntity.create("21", null, "gmc-ui/pages/album/21", "Dawn", "Artist", EntityType.Album);
        service.followOrLikeMyLibraryEntity(UID, album);
        assertEquals(21, await(service.getMyLibraryEntityByTypeAndId(UID, type, 21)).id);

        service.unfollowOrUnlikeMyLibraryEntity(UID, album);
        assertEquals(-1, await(service.getMyLibraryEntityByTypeAndId(UID, type, 21)).id);
    }

    @Test
    public void userPlaylistTracksComeInOrderAndAreRemovedByTrackId() {
        UserPlaylistMyLibraryEntity playlist = new UserPlaylistMyLibraryEntity();
        playlist.title = "Mine";
        String id = await(service.createUserPlaylist(UID, playlist)).get();
        // The tracks are added out of their sort order, so the ordered reads below show that the
        // service sorts them.
        service.addTrackToUserPlaylist(UID, id, UserPlaylistTrackEntity.create(105, null, "r/105", "c", "a", "1:00", 3));
        service.addTrackToUserPlaylist(UID, id, UserPlaylistTrackEntity.create(101, null, "r/101", "a", "a", "1:00", 1));
        service.addTrackToUserPlaylist(UID, id, UserPlaylistTrackEntity.create(103, null, "r/103", "b", "a", "1:00", 2));

        assertEquals(Collections.singletonList("Mine"),
                Stream.of(Collections.singletonList(await(service.getMyLibraryUserPlaylist(UID, id)))).map(p -> p.title).toList());
        assertEquals(java.util.Arrays.asList(101, 103, 105), ids(await(service.getUserPlaylistTracks(UID, id, Query.Direction.ASCENDING))));

        // Removal is by track id: removing 103 leaves 101 and 105, and the descending read gives
        // 105 then 101.
        service.removeTrackFromUserPlaylist(UID, id, 103);
        assertEquals(java.util.Arrays.asList(105, 101), ids(await(service.getUserPlaylistTracks(UID, id, Query.Direction.DESCENDING))));
    }

    private static List<Integer> ids(List<UserPlaylistTrackEntity> tracks) {
        return Stream.of(tracks).map(track -> track.id).toList();
    }

    @Test
    public void oldPlaylistsCountAsImportedOnlyAfterTheImportMarker() {
        assertFalse(await(service.playlistAlreadyImportedForUser(UID, "samplelistener")));
        // The marker as the import writes it (MyOldPlaylistsFragment).
        FirebaseFirestore.getInstance().collection("users").document(UID).collection("apps").document("gmc")
                .set(Collections.singletonMap("importedSikhNetPlaylistUsers", FieldValue.arrayUnion("samplelistener")), SetOptions.merge());
        assertTrue(await(service.playlistAlreadyImportedForUser(UID, "samplelistener")));
        // Only a listed name counts as imported.
        assertFalse(await(service.playlistAlreadyImportedForUser(UID, "secondlistener")));
    }
}
