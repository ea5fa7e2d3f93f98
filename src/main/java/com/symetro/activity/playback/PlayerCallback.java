package com.symetro.activity.playback;

/**
 * Told about metadata the player itself reads from the playing stream (a radio stream names the
 * artist now on air), so the service can overlay it on the session metadata.
 */
public interface PlayerCallback {
    void playerMetadata(String mediaArtist);
}
