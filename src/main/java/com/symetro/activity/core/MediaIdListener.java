package com.symetro.activity.core;

import android.support.v4.media.MediaBrowserCompat;

/**
 * Implemented by screens that start playback of a media item chosen through ClickNavigation.
 */
public interface MediaIdListener {
    void onMediaItemSelected(MediaBrowserCompat.MediaItem item, boolean isRadio);
}
