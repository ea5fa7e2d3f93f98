package com.symetro.activity.playback;

import android.content.res.Resources;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.symetro.activity.R;
import com.symetro.activity.model.music.MusicProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * The play queue built from a music provider's music: in the provider's order, or shuffled while
 * the provider's shuffle is on. It keeps the current position and reports the queue, the
 * current item's metadata and index changes to its listener. Queue ids are the positions in the
 * queue.
 */
public class QueueManager {

    public interface MetadataUpdateListener {
        void onMetadataChanged(MediaMetadataCompat metadata);

        void onMetadataRetrieveError();

        void onCurrentQueueIndexUpdated(int queueIndex);

        void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue);
    }

    private final MusicProvider musicProvider;
    private final Resources resources;
    private final MetadataUpdateListener listener;

    private List<MediaMetadataCompat> queueMusic = new ArrayList<>();
    private List<MediaSessionCompat.QueueItem> playingQueue = new ArrayList<>();
    private int currentIndex;

    public QueueManager(MusicProvider musicProvider, Resources resources,
                        MetadataUpdateListener listener) {
        this.musicProvider = musicProvider;
        this.resources = resources;
        this.listener = listener;
    }

    /**
     * Queues the provider's music with the item of this media id as the current one (first, when
     * shuffle is on). Reports a metadata error and keeps the old queue when the provider does not
     * hold the id.
     */
    public boolean setQueueFromMusic(String mediaId) {
        List<MediaMetadataCompat> music = new ArrayList<>(musicProvider.getMusicList());
        int index = indexOf(music, mediaId);
        if (index < 0) {
            Timber.w("Media id %s is not in the music provider", mediaId);
            listener.onMetadataRetrieveError();
            return false;
        }
        if (musicProvider.isShuffleOn()) {
            MediaMetadataCompat chosen = music.remove(index);
            Collections.shuffle(music);
            music.add(0, chosen);
            index = 0;
        }
        setCurrentQueue(music, index);
        return true;
    }

    /**
     * Turns shuffle on and queues the provider's music in random order, from its first item.
     */
    public void setRandomQueue() {
        musicProvider.setShuffleOn(true);
        List<MediaMetadataCompat> music = new ArrayList<>(musicProvider.getMusicList());
        Collections.shuffle(music);
        setCurrentQueue(music, 0);
    }

    /**
     * Turns shuffle on or off and reorders the queue to match: shuffled with the current item
     * first, or back in the provider's order. The current item stays current, so playback goes
     * on undisturbed. With nothing queued only the setting changes.
     */
    public void setShuffle(boolean shuffleOn) {
        musicProvider.setShuffleOn(shuffleOn);
        MediaMetadataCompat current = getCurrentMetadata();
        if (current == null) {
            return;
        }
        List<MediaMetadataCompat> music = new ArrayList<>(musicProvider.getMusicList());
        int index = music.indexOf(current);
        if (index < 0) {
            return;
        }
        if (shuffleOn) {
            music.remove(index);
            Collections.shuffle(music);
            music.add(0, current);
            index = 0;
        }
        setCurrentQueue(music, index);
    }

    public MediaSessionCompat.QueueItem getCurrentMusic() {
        return isIndexPlayable(currentIndex) ? playingQueue.get(currentIndex) : null;
    }

    public MediaMetadataCompat getCurrentMetadata() {
        return isIndexPlayable(currentIndex) ? queueMusic.get(currentIndex) : null;
    }

    /**
     * Whether skipping by amount (1 next, -1 previous) lands on an item; with wrap the queue is
     * circular, as with repeat all.
     */
    public boolean canSkipQueuePosition(int amount, boolean wrap) {
        return targetIndex(amount, wrap) >= 0;
    }

    public boolean skipQueuePosition(int amount, boolean wrap) {
        int index = targetIndex(amount, wrap);
        if (index < 0) {
            return false;
        }
        currentIndex = index;
        return true;
    }

    /**
     * Makes the item with this queue id current; the listener is told the new index, upon which
     * the service plays it.
     */
    public boolean setCurrentQueueItem(long queueId) {
        for (int i = 0; i < playingQueue.size(); i++) {
            if (playingQueue.get(i).getQueueId() == queueId) {
                currentIndex = i;
                updateMetadata();
                listener.onCurrentQueueIndexUpdated(i);
                return true;
            }
        }
        return false;
    }

    public void updateMetadata() {
        MediaMetadataCompat metadata = getCurrentMetadata();
        if (metadata == null) {
            listener.onMetadataRetrieveError();
        } else {
            listener.onMetadataChanged(metadata);
        }
    }

    private int targetIndex(int amount, boolean wrap) {
        int size = playingQueue.size();
        if (size == 0) {
            return -1;
        }
        int index = currentIndex + amount;
        if (index < 0 || index >= size) {
            if (!wrap) {
                return -1;
            }
            index = ((index % size) + size) % size;
        }
        return index;
    }

    private boolean isIndexPlayable(int index) {
        return index >= 0 && index < queueMusic.size();
    }

    private void setCurrentQueue(List<MediaMetadataCompat> music, int index) {
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        for (int i = 0; i < music.size(); i++) {
            queue.add(new MediaSessionCompat.QueueItem(music.get(i).getDescription(), i));
        }
        queueMusic = music;
        playingQueue = queue;
        currentIndex = index;
        listener.onQueueUpdated(resources.getString(R.string.now_playing), playingQueue);
    }

    private static int indexOf(List<MediaMetadataCompat> music, String mediaId) {
        for (int i = 0; i < music.size(); i++) {
            if (mediaId != null && mediaId.equals(music.get(i).getDescription().getMediaId())) {
                return i;
            }
        }
        return -1;
    }
}
