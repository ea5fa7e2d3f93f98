package com.symetro.activity.util;

import com.symetro.activity.core.Constants;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers and the resource path rules. Page resources are relative paths
 * gmc-ui/pages/{kind}/{id} (album, artist, playlist, category, ...), artist track lists are
 * gmc-ui/pages/artist/{id}/tracks, user playlists are mylibrary/userplaylists/{docId}. Any other
 * resource whose last path segment is a number is a track, with that number as its id. A prefix
 * ending in "/" (e.g. a base URL) is allowed before each pattern.
 */
public class StrUtils {

    private static final String PAGE_PATTERN_FORMAT = "^(.*/)?gmc-ui/pages/%s/([^/]+)$";
    private static final Pattern USER_PLAYLIST_PATTERN =
            Pattern.compile("^(.*/)?mylibrary/userplaylists/([^/]+)$");
    private static final Pattern ARTIST_TRACKS_PATTERN =
            Pattern.compile("^(.*/)?gmc-ui/pages/artist/([^/]+)/tracks$");
    private static final Pattern APP_PATH_PATTERN = Pattern.compile("(^|/)(gmc-ui/pages|mylibrary/userplaylists)/");
    private static final Pattern TRACK_PATTERN = Pattern.compile("^.*/(\\d+)$");

    public static boolean empty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean notEmpty(String str) {
        return !empty(str);
    }

    /**
     * False when either string is null.
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {
        if (str == null || searchStr == null)
            return false;
        return str.toLowerCase(Locale.getDefault()).contains(searchStr.toLowerCase(Locale.getDefault()));
    }

    /**
     * Upper-cases the first letter of each space-separated word and lower-cases the rest:
     * "playlists" gives "Playlists".
     */
    public static String toTitleCase(String str) {
        if (empty(str))
            return str;
        StringBuilder builder = new StringBuilder(str.length());
        boolean startOfWord = true;
        for (char c : str.toCharArray()) {
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                builder.append(c);
            } else if (startOfWord) {
                builder.append(Character.toTitleCase(c));
                startOfWord = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    public static boolean resourcePathMatchesGmcUiPagePattern(String resourcePath, String pageType) {
        return pageMatcher(resourcePath, pageType) != null;
    }

    public static boolean resourcePathMatchesUserPlaylistResourcePattern(String resourcePath) {
        return matcher(USER_PLAYLIST_PATTERN, resourcePath) != null;
    }

    public static boolean resourcePathMatchesArtistTracksPattern(String resourcePath) {
        return matcher(ARTIST_TRACKS_PATTERN, resourcePath) != null;
    }

    /**
     * The numeric id of a track resource, or empty when the resource is not a track (page and
     * user playlist paths included).
     */
    public static String getTrackIdFromResourcePath(String resourcePath) {
        if (empty(resourcePath) || APP_PATH_PATTERN.matcher(resourcePath).find())
            return Constants.Strings.EMPTY;
        return group(matcher(TRACK_PATTERN, resourcePath), 1);
    }

    public static String getAlbumIdFromResourcePath(String resourcePath) {
        return group(pageMatcher(resourcePath, "album"), 2);
    }

    public static String getArtistIdFromResourcePath(String resourcePath) {
        return group(pageMatcher(resourcePath, "artist"), 2);
    }

    public static String getPlaylistIdFromResourcePath(String resourcePath) {
        return group(pageMatcher(resourcePath, "playlist"), 2);
    }

    /**
     * The playlist's document id, or empty when the resource is not a user playlist.
     */
    public static String getUserPlaylistIdFromResourcePath(String resourcePath) {
        return group(matcher(USER_PLAYLIST_PATTERN, resourcePath), 2);
    }

    private static Matcher pageMatcher(String resourcePath, String pageType) {
        if (empty(pageType))
            return null;
        return matcher(Pattern.compile(String.format(PAGE_PATTERN_FORMAT, Pattern.quote(pageType))), resourcePath);
    }

    private static Matcher matcher(Pattern pattern, String resourcePath) {
        if (empty(resourcePath))
            return null;
        Matcher matcher = pattern.matcher(resourcePath);
        return matcher.matches() ? matcher : null;
    }

    private static String group(Matcher matcher, int group) {
        return matcher == null ? Constants.Strings.EMPTY : matcher.group(group);
    }
}
