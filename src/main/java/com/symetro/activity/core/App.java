/*
 * Sets up process-wide state when the application starts: analytics, the auth library's static
 * identifiers and push registration, then the dependency graph, which injects this object's own
 * preference and Firestore fields. Every step that reads preferences, firestoreService or the
 * Preference fields must come after commonAppComponent.inject(this), because those fields stay
 * null until then. After injection, default verse display preferences are written once per
 * install, and the shabad repeat state is reset on every launch. A logged-in user's old playlist
 * email triggers a merge, and the feedback trigger count is cleared when Util's version check on
 * the saved feedback version returns true.
 */
package com.symetro.activity.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.media.session.PlaybackStateCompat;

import com.f2prateek.rx.preferences2.Preference;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.R;
import com.symetro.activity.di.ActivityModule;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.di.AppModule;
import com.symetro.activity.di.DaggerAppComponent;
import com.symetro.activity.di.NetworkModule;
import com.symetro.activity.di.PreferenceModule;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;
import com.pushwoosh.Pushwoosh;
import com.sikhnet.android.snauthlib.Utils;

import java.io.File;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

import static com.symetro.activity.core.Constants.Ints.DEFAULT_ENGLISH_FONT_SIZE;
import static com.symetro.activity.core.Constants.Ints.DEFAULT_GURMUKHI_FONT_SIZE;
import static com.symetro.activity.core.Constants.Ints.DEFAULT_SPANISH_FONT_SIZE;
import static com.symetro.activity.core.Constants.Ints.DEFAULT_TRANSLITERATION_FONT_SIZE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_ENGLISH_VERSE_FONT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_GURMUKHI_VERSE_FONT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHABAD_REPEAT_STATE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOWN_COVERART_JHALAK;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_ENGLISH_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_GURMUKHI_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_SPANISH_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_TRANSLITERATION_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SPANISH_VERSE_FONT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_TRANSLITERATION_VERSE_FONT;

public class App extends Application {

    /**
     * Built in onCreate and kept for the life of the process; other code reaches it through
     * App.get(context).getCommonAppComponent(). It is null before onCreate runs.
     */
    private AppComponent commonAppComponent;

    /**
     * These injected fields are assigned by commonAppComponent.inject(this) in onCreate and are
     * null before that call.
     */
    @Inject SharedPreferences preferences;
    @Inject FirestoreService firestoreService;
    @Qualifiers.PlaylistUserEmail @Inject Preference<String> prefPlaylistUserEmail;
    @Qualifiers.AppFeedbackShownForVersion @Inject Preference<String> prefAppFeedbackShownForVersion;
    @Qualifiers.AppFeedbackTriggerCount @Inject Preference<Integer> prefAppFeedbackTriggerCount;

    /**
     * Casts the application context, so it throws ClassCastException if the process's application
     * context is not an App.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    public AppComponent getCommonAppComponent() {
        return commonAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before injection, so nothing at this point can use the injected fields.
        LastPlayedPreferencesManager.with(this);

        // Initialize Once
        Once.initialise(this);

        // Initialize AnalyticsManager
        AnalyticsManager.createInstance(this);

        // Initialize Auth AnalyticsManager
        com.sikhnet.android.snauthlib.AnalyticsManager.createInstance(this);

        // Static fields on the auth library's Utils, set before the push callback and the login
        // checks below can run.
        Utils.appIdentifier = getString(R.string.auth_lib_identifier);
        Utils.defaultWebClientId = getString(R.string.default_web_client_id);

        // The callback may run after onCreate returns, so the hardware id and push token on Utils
        // stay unset until a successful result arrives; a failed result leaves them unchanged.
        Pushwoosh.getInstance().registerForPushNotifications(result -> {
            if (result.isSuccess()) {
                Utils.pushwooshHWID = Pushwoosh.getInstance().getHwid();
                Utils.pushwooshDeviceToken = Pushwoosh.getInstance().getPushToken();
                // The logged-in startup auth event is sent only after registration succeeds.
                if (Utils.isLoggedIn())
                    com.sikhnet.android.snauthlib.AnalyticsManager.eventAuth("auth_user_logged_in_on_startup");
            }
        });

        // This builds only a path; the File constructor does not create the directory.
        File file = new File(getCacheDir(), "network_responses");
        // The graph is built here, and the rest of the app reads it through
        // getCommonAppComponent().
        commonAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .activityModule(new ActivityModule())
                .networkModule(new NetworkModule(file))
                .preferenceModule(new PreferenceModule())
                .build();
        // inject dependencies
        commonAppComponent.inject(this);

        // set default preference values once per install
        if (!Once.beenDone(Once.THIS_APP_INSTALL, "setDefaultPrefsOnStart")) {
            // Once records this tag per install, so the defaults are written only on the first
            // launch after install and later launches keep the user's changes.
            setPreferencesWithDefaultValues();
            // mark once done
            Once.markDone("setDefaultPrefsOnStart");
        }

        // reset shabad repeat state
        preferences.edit().putInt(PREF_SHABAD_REPEAT_STATE, PlaybackStateCompat.REPEAT_MODE_NONE).apply();

        // Merge user's playlist data from old playlists system, set in preference
        if (Utils.isLoggedIn()) {
            // The merge runs only for a non-empty saved email from the older playlist system,
            // keyed by the current Firebase user's uid and email.
            String oldUserEmail = prefPlaylistUserEmail.get();
            if (StrUtils.notEmpty(oldUserEmail))
                firestoreService.setMyOldPlaylistsInfo(Utils.getFirebaseUser().getUid(), Utils.getFirebaseUser().getEmail(), oldUserEmail);
        }

        // Deleting the preference sets the trigger count back to its default, so the feedback
        // count starts again.
        if (Util.isCurrentAppVersionGreaterThanSavedAppVersionForFeedbackWidget(prefAppFeedbackShownForVersion.get()))
            prefAppFeedbackTriggerCount.delete();
    }

    /**
     * Each put uses its own editor and apply(), so the writes are queued asynchronously one at a
     * time rather than committed as one batch.
     */
    private void setPreferencesWithDefaultValues() {
        preferences.edit().putBoolean(PREF_SHOW_GURMUKHI_VERSE, true).apply();
        preferences.edit().putBoolean(PREF_SHOW_ENGLISH_VERSE, true).apply();
        preferences.edit().putBoolean(PREF_SHOW_TRANSLITERATION_VERSE, false).apply();
        preferences.edit().putBoolean(PREF_SHOW_SPANISH_VERSE, false).apply();
        preferences.edit().putBoolean(PREF_SHOWN_COVERART_JHALAK, false).apply();
        preferences.edit().putInt(PREF_GURMUKHI_VERSE_FONT, DEFAULT_GURMUKHI_FONT_SIZE).apply();
        preferences.edit().putInt(PREF_TRANSLITERATION_VERSE_FONT, DEFAULT_TRANSLITERATION_FONT_SIZE).apply();
        preferences.edit().putInt(PREF_ENGLISH_VERSE_FONT, DEFAULT_ENGLISH_FONT_SIZE).apply();
        preferences.edit().putInt(PREF_SPANISH_VERSE_FONT, DEFAULT_SPANISH_FONT_SIZE).apply();
    }
}
