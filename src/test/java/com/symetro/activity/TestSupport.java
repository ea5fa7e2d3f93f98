package com.symetro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.sikhnet.android.snauthlib.LoginActivity;
import com.sikhnet.android.snauthlib.Utils;
import com.squareup.picasso.PicassoProvider;
import com.symetro.activity.core.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;
import localapi.LocalApiServer;

/** What every app test shares: the local API replacement, a fresh database, a signed-in user. */
public final class TestSupport {

    public static final String EMAIL = "listener@example.com";
    private static LocalApiServer server;

    private TestSupport() {
    }

    /** The music service that activities bind to, as the system would start it. */
    public static MusicService musicService;

    /** Points the app at the local API (started once), empties the database and signs in. */
    public static void setUp() {
        try {
            if (server == null) {
                server = LocalApiServer.start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("local.api.url", server.origin());
        FirebaseFirestore.getInstance().terminate();
        Utils.signIn(EMAIL);
        // The local audio URLs, as the device would know them: every source plays for 30 s.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // Installed at start as the system would: the manifest's Picasso provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (musicService != null) {
            // The previous test's service ends, so its timers write nothing into this test; its
            // stop saves what it played as last played, which this test did not play.
            musicService.onDestroy();
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .remove(Constants.PreferenceKeys.PREF_LAST_PLAYED_INFO).commit();
        }
        musicService = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                musicService.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }

    /**
     * Answers the sign-in screen that the given activity started, as a user would: types the email
     * and taps "Sign in" (or taps "Cancel" when the email is null), then hands the result back.
     */
    public static void answerSignIn(Activity starter, String email) {
        Intent intent = shadowOf(starter).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            View child = form.getChildAt(i);
            if (child instanceof EditText && email != null) {
                ((EditText) child).setText(email);
            } else if (child instanceof Button
                    && ((Button) child).getText().toString().equals(email != null ? "Sign in" : "Cancel")) {
                child.performClick();
            }
        }
        shadowOf(starter).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    /** The value of a single whose result is posted to the main looper, which runs meanwhile. */
    public static <T> T await(Single<T> single) {
        java.util.List<T> values = single.test()
                .awaitCount(1, () -> shadowOf(Looper.getMainLooper()).idle(), 5000).values();
        if (values.size() != 1) throw new AssertionError("no value in time");
        return values.get(0);
    }

    /** The item view at a list position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
