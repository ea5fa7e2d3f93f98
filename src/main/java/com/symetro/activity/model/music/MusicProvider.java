package com.symetro.activity.model.music;

import android.content.res.Resources;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.util.StrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The music the player may play: one item or a list of tracks, in the order given, each as
 * metadata keyed by its numeric media id.
 */
public class MusicProvider {

    public interface Callback {
        void onMusicCatalogReady(boolean success);
    }

    private final List<MediaMetadataCompat> music;
    private volatile boolean initialized;
    private volatile boolean shuffleOn;

    private MusicProvider(List<MediaMetadataCompat> music) {
        this.music = Collections.unmodifiableList(music);
    }

    /**
     * Only this item, played under the given media id (a track id, or a channel id for radio).
     */
    public static MusicProvider create(WidgetItem widgetItem, String mediaId) {
        List<MediaMetadataCompat> music = new ArrayList<>();
        music.add(widgetItem.buildMediaMetadata(mediaId));
        return new MusicProvider(music);
    }

    /**
     * The tracks among the items; an item whose resource holds no track id cannot be played and
     * is left out.
     */
    public static MusicProvider create(List<WidgetItem> widgetItems) {
        List<MediaMetadataCompat> music = new ArrayList<>();
        for (WidgetItem widgetItem : widgetItems) {
            String trackId = StrUtils.getTrackIdFromResourcePath(widgetItem.actionResource());
            if (StrUtils.notEmpty(trackId)) {
                music.add(widgetItem.buildMediaMetadata(trackId));
            }
        }
        return new MusicProvider(music);
    }

    /**
     * The music is held in memory, so it is ready at once; callback may be null.
     */
    public void retrieveMediaFromSource(Callback callback) {
        initialized = true;
        if (callback != null) {
            callback.onMusicCatalogReady(true);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getPlaySize() {
        return music.size();
    }

    /**
     * All the music in the order it was given.
     */
    public List<MediaMetadataCompat> getMusicList() {
        return music;
    }

    /**
     * The first entry with this media id, or null.
     */
    public MediaMetadataCompat getMusic(String mediaId) {
        for (MediaMetadataCompat metadata : music) {
            if (metadata.getDescription().getMediaId().equals(mediaId)) {
                return metadata;
            }
        }
        return null;
    }

    public boolean isShuffleOn() {
        return shuffleOn;
    }

    public void setShuffleOn(boolean shuffleOn) {
        this.shuffleOn = shuffleOn;
    }

    /**
     * Browsing shows every entry as a playable item under the root; other ids have no children.
     */
    public List<MediaBrowserCompat.MediaItem> getChildren(String mediaId, Resources resources) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        if ("__ROOT__".equals(mediaId)) {
            for (MediaMetadataCompat metadata : music) {
                mediaItems.add(createMediaItem(metadata));
            }
        }
        return mediaItems;
    }

    public MediaBrowserCompat.MediaItem createMediaItem(MediaMetadataCompat metadata) {
        return new MediaBrowserCompat.MediaItem(metadata.getDescription(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }
}
