/*
 * Groups fixed values by kind in nested annotation types. Their members are implicitly public
 * static final constants, so they are read as Constants.Ints.X and so on, and no instance is ever
 * made.
 */
package com.symetro.activity.core;

public class Constants {

    public @interface Ints {
        int APP_FEEDBACK_TRIGGER_COUNT     = 100;
        /**
         * Used by App.setPreferencesWithDefaultValues on the first launch after install; Gurmukhi
         * starts at 27, and the other three start at 18.
         */
        int DEFAULT_GURMUKHI_FONT_SIZE     = 27;
        int DEFAULT_TRANSLITERATION_FONT_SIZE = 18;
        int DEFAULT_ENGLISH_FONT_SIZE      = 18;
        int DEFAULT_SPANISH_FONT_SIZE      = 18;
        int ROUNDED_CORNER_BIG_RADIUS      = 20;
        int ROUNDED_CORNER_SMALL_RADIUS    = 10;
    }

    public @interface Strings {
        String EMPTY                       = "";
    }

    public @interface Uri {
        /**
         * The trailing slash matters when relative paths are resolved against this base.
         */
        String BASE_API_URL                = "https://api.media.example/v3.1/";
        String DEFAULT_SIKHNET_PLAYLIST_IMAGE = "https://www.media.example/files/default_images/playlist.jpg";
        String DONATE_URL                  = "https://donate.media.example/?Source=About-GMC-Android&CID=34";
        /**
         * The market scheme opens the store app, and the http URL is the web form of the same
         * listing.
         */
        String GMC_MARKET_URI              = "market://details?id=com.symetro.activity";
        String GMC_PLAYSTORE_URL           = "http://play.google.com/store/apps/details?id=com.symetro.activity";
        String RADIO_CHANNELS_URL          = "https://www.media.example/files/radio/nowplaying.json";
    }

    public @interface Extra {
        String BUNDLE_TRACK_INFO_KEY       = "bundle.track.info.key";
    }

    public @interface Email {
        String FEEDBACK_MAIL_TO            = "app-feedback@media.example";
    }

    public @interface Firebase {
        /**
         * Takes two %s arguments through String.format: the first fills the users segment and the
         * second fills the user-playlists segment.
         */
        String USER_PLAYLIST_DOCUMENT_PATH_FORMAT = "/users/%s/apps/gmc/user-playlists/%s";
    }

    public @interface RelativePaths {
        /**
         * The album, artist and playlist formats need an integer because of %d; for example,
         * String.format(ALBUM_PATH_FORMAT, 42) gives gmc-ui/pages/album/42, while a String
         * argument throws IllegalFormatConversionException. The user playlist format takes a
         * string.
         */
        String ALBUM_PATH_FORMAT           = "gmc-ui/pages/album/%d";
        String ARTIST_PATH_FORMAT          = "gmc-ui/pages/artist/%d";
        String PLAYLIST_PATH_FORMAT        = "gmc-ui/pages/playlist/%d";
        String USER_PLAYLIST_PATH_FORMAT   = "mylibrary/userplaylists/%s";
        String FEATURED_PATH               = "gmc-ui/pages/custom/featured";
    }

    public @interface Media {
        String GENRE_RELIGIOUS             = "Religious";
        String SAMPLE_MEDIA_ID             = "8913";
    }

    public @interface PreferenceKeys {
        /**
         * These strings are SharedPreferences keys, so changing one leaves data stored under the
         * old key unread on existing installs.
         */
        String PREF_PLAYLIST_USER_EMAIL    = "pref.playlist.user.email";
        String PREF_PLAYLISTS_USERNAME_LAST_LOGGED_TIME_MILLIS = "pref.playlists.username.time_millis";
        String PREF_GURMUKHI_VERSE_FONT    = "pref.gurmukhi.verse.font";
        String PREF_TRANSLITERATION_VERSE_FONT = "pref.transliteration.verse.font";
        String PREF_ENGLISH_VERSE_FONT     = "pref.english.verse.font";
        String PREF_SPANISH_VERSE_FONT     = "pref.spanish.verse.font";
        String PREF_SHOW_GURMUKHI_VERSE    = "pref.show.gurmukhi.verse";
        String PREF_SHOW_TRANSLITERATION_VERSE = "pref.show.transliteration.verse";
        String PREF_SHOW_ENGLISH_VERSE     = "pref.show.english.verse";
        String PREF_SHOW_SPANISH_VERSE     = "pref.show.spanish.verse";
        String PREF_SHOWN_COVERART_JHALAK  = "pref.show.coverart.jhalak";
        String PREF_ARTIST_FAV             = "pref.artist.favorites";
        String PREF_LAST_PLAYED_INFO       = "pref.last.played.info";
        /**
         * App resets this to REPEAT_MODE_NONE on every launch, so the repeat state does not
         * survive a restart.
         */
        String PREF_SHABAD_REPEAT_STATE    = "pref.shabad.repeat.state";
        String PREF_APP_FEEDBACK_SHOWN_FOR_VERSION = "pref.app.feedback.shown.version";
        String PREF_APP_FEEDBACK_TRIGGER_COUNT = "pref.app.feedback.trigger.count";
        String PREF_APP_FEEDBACK_LEFT      = "pref.app.feedback.left";
    }
}
