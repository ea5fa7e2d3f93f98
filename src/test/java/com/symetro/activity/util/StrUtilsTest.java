/*
 * Checks the resource-path helpers of StrUtils: each id getter returns the trailing id only for a
 * path of its own kind, and the pattern checks accept or reject paths by page kind. A path of
 * another kind, or a null path, gives the empty string rather than an id.
 */
package com.symetro.activity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StrUtilsTest {

    @Test
    public void pageResourcesGiveTheirIdsOnlyForTheirOwnKind() {
        assertEquals("21", StrUtils.getAlbumIdFromResourcePath("gmc-ui/pages/album/21"));
        assertEquals("11", StrUtils.getArtistIdFromResourcePath("gmc-ui/pages/artist/11"));
        assertEquals("31", StrUtils.getPlaylistIdFromResourcePath("gmc-ui/pages/playlist/31"));
        // An artist page asked for an album id gives "" rather than null, so callers test for
        // emptiness.
        assertEquals("", StrUtils.getAlbumIdFromResourcePath("gmc-ui/pages/artist/11"));
        assertTrue(StrUtils.resourcePathMatchesGmcUiPagePattern("gmc-ui/pages/category/51", "category"));
        assertFalse(StrUtils.resourcePathMatchesGmcUiPagePattern("gmc-ui/pages/album/21", "artist"));
    }

    @Test
    public void artistTracksAndUserPlaylistPathsAreRecognised() {
        assertTrue(StrUtils.resourcePathMatchesArtistTracksPattern("gmc-ui/pages/artist/11/tracks"));
        // The artist tracks pattern needs the trailing tracks segment, so the bare artist page
        // fails it.
        assertFalse(StrUtils.resourcePathMatchesArtistTracksPattern("gmc-ui/pages/artist/11"));
        assertTrue(StrUtils.resourcePathMatchesUserPlaylistResourcePattern("mylibrary/userplaylists/abc123"));
        assertEquals("abc123", StrUtils.getUserPlaylistIdFromResourcePath("mylibrary/userplaylists/abc123"));
        // A public playlist page is not a user playlist and gives no id.
        assertEquals("", StrUtils.getUserPlaylistIdFromResourcePath("gmc-ui/pages/playlist/31"));
    }

    @Test
    public void aTrackIsAResourceEndingInItsNumericIdAndNoPageIsATrack() {
        assertEquals("101", StrUtils.getTrackIdFromResourcePath("http://127.0.0.1:8089/media/tracks/101"));
        assertEquals("", StrUtils.getTrackIdFromResourcePath("gmc-ui/pages/album/21"));
        // This stream path ends in a word, not a numeric id, so it yields no track id.
        assertEquals("", StrUtils.getTrackIdFromResourcePath("http://127.0.0.1:8089/media/radio/1/high"));
        // Null input gives "" instead of throwing.
        assertEquals("", StrUtils.getTrackIdFromResourcePath(null));
    }
}
