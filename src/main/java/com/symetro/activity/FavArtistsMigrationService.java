package com.symetro.activity;

import android.app.IntentService;
import android.content.Intent;

import com.annimon.stream.Stream;
import com.f2prateek.rx.preferences2.Preference;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.symetro.activity.core.App;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.model.artists.Artist;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;
import com.sikhnet.android.snauthlib.Utils;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * One-shot service that copies locally stored favorite artist ids into the user's library, then
 * removes the local preference.
 */
public class FavArtistsMigrationService extends IntentService {

    @Inject
    Preference<Set<String>> prefArtistFavorites;

    @Inject
    GmcService gmcService;

    @Inject
    FirestoreService firestoreService;

    public FavArtistsMigrationService() {
        super("FavArtistsMigrationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fields must be injected here, before onHandleIntent runs on the worker thread.
        App.get(this).getCommonAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Get the current list of favorite artists
        Set<String> favoriteArtists = prefArtistFavorites.get();

        // Get the current user's ID.
        FirebaseUser user = Utils.getFirebaseUser();
        // With no one signed in the uid is null, and the empty-uid check below stops early.
        String uid = user != null ? user.getUid() : null;

        // if there are no artists, stop early
        if (favoriteArtists.size() == 0) return;

        // If uid is empty, stop early
        if (StrUtils.empty(uid)) return;

        // Request the artist info and wait for it: the service stops once onHandleIntent returns
        List<Artist> artistList = gmcService.getAllArtists().blockingGet();
        doMigration(uid, artistList, favoriteArtists);
    }


    /**
     * Writes one MyLibraryEntity per artist whose id, as a string, is in favoriteArtists. Favorite
     * ids with no matching artist are skipped without notice.
     */
    private void doMigration(String uid, List<Artist> allArtists, Set<String> favoriteArtists) {
        try {
            // Only original artists that are in the favoriteArtists set
            // should be converted to MyLibraryEntities and saved to Firebase
            Stream.of(allArtists)
                    // only match artists where the id is in our favorites list
                    .filter(artist -> favoriteArtists.contains(String.valueOf(artist.id)))
                    // create MyLibraryEntity
                    .forEach(artist -> {
                        firestoreService.followOrLikeMyLibraryEntity(uid, MyLibraryEntity.create(
                                String.valueOf(artist.id),
                                artist.photoUrl,
                                artist.resource,
                                artist.name,
                                String.format("%s Albums, %s Tracks",
                                        artist.numAlbums,
                                        artist.numTracks),
                                EntityType.Artist
                        ));
                    });
        } catch (Exception e) {
            // Any exception thrown while building or submitting entities skips the preference
            // delete below, so the old favorites remain.
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }

        // delete the prefArtistFavorites only after a successful migration
        prefArtistFavorites.delete();
    }
}
