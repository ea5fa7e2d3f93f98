package com.symetro.activity.core;

/**
 * Implemented by the player screen, which can be asked to bring its cover art into view.
 */
public interface CoverArtShow {
    void scheduleShowCoverArt();
}
