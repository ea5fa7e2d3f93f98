/*
 * Robolectric tests of two background jobs. The first saves favourite artist ids in default
 * preferences and signs in through MainActivity. It then runs the FavArtistsMigrationService that
 * MainActivity starts, by hand through create, startCommand and destroy, and reads the signed-in
 * user's followed artists back through the service's Firestore query. A second run of the same
 * Intent while signed out must leave new favourites in place. The second test sends the
 * package-replaced broadcast and expects the feedback counter preference to be gone.
 */
package com.symetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.annimon.stream.Stream;
import com.sikhnet.android.snauthlib.Utils;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The favourite-artists migration that sign-in starts, and the upgrade broadcast. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        TestSupport.setUp();
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void savedFavouriteArtistsBecomeFollowedArtistsAfterSignIn() {
        preferences.edit().putStringSet("pref.artist.favorites", new HashSet<>(Arrays.asList("11", "13"))).commit();
        Utils.signOut();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.answerSignIn(activity, TestSupport.EMAIL);

        // The service MainActivity started, run as the system runs it: destroyed once it stops itself.
        Intent started;
        // Other services may be started first; they are skipped until the migration service's
        // Intent comes up.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(FavArtistsMigrationService.class.getName()));
        // Flags 0 and start id 1, as for a first start.
        ServiceController<FavArtistsMigrationService> controller =
                Robolectric.buildService(FavArtistsMigrationService.class, started).create().startCommand(0, 1);
        FavArtistsMigrationService service = controller.get();
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        // Destroyed only after it has stopped itself, as the system would do; the removal of the
        // favourites is then awaited rather than assumed.
        controller.destroy();
        TestSupport.waitFor(() -> !preferences.contains("pref.artist.favorites"));

        // Each followed artist is flattened to "id title resource" and sorted, so the check does
        // not depend on the order of the Firestore documents.
        List<String> followed = Stream.of(service.firestoreService
                .getMyLibraryEntitiesQuery(Utils.getFirebaseUser().getUid(), "artists").get().getResult().getDocuments())
                .map(snapshot -> snapshot.toObject(MyLibraryEntity.class))
                .map(artist -> artist.id + " " + artist.title + " " + artist.resource)
                .sorted().toList();
        assertEquals(Arrays.asList("11 Amar Pal Singh gmc-ui/pages/artist/11",
                "13 Riverside Kirtan Jatha gmc-ui/pages/artist/13"), followed);

        // Run with no one signed in, it stops and keeps the saved favourites for later.
        preferences.edit().putStringSet("pref.artist.favorites", new HashSet<>(Arrays.asList("12"))).commit();
        Utils.signOut();
        // The saved Intent is reused with start id 2, so only the signed-in state differs from the
        // first run.
        ServiceController<FavArtistsMigrationService> signedOut =
                Robolectric.buildService(FavArtistsMigrationService.class, started).create().startCommand(0, 2);
        TestSupport.waitFor(() -> shadowOf(signedOut.get()).isStoppedBySelf());
        assertTrue(preferences.contains("pref.artist.favorites"));
    }

    @Test
    public void upgradeStartsTheFeedbackCountAgain() {
        preferences.edit().putInt("pref.app.feedback.trigger.count", 42).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // The receiver runs on the main looper, so it is idled before the preference is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences.contains("pref.app.feedback.trigger.count"));
    }
}
