/*
 * Shows the active media session's queue and lets the user jump to any item in it. onStart
 * connects a MediaBrowserCompat to MusicService. On connection, a MediaControllerCompat is built
 * from the session token, attached to the activity, given a callback, and the queue is drawn.
 * After that, queue changes redraw the whole list, state changes only move the highlight, and a
 * tap asks the controller to skip to the item's queue id. onStop unregisters the callback and
 * disconnects, so updates arrive only while the activity is started.
 */
package com.symetro.activity.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.App;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Lists the queue of the playing session, marks the current item, and plays the item tapped.
 * Like the full-screen players it binds to MusicService through a MediaBrowser while visible.
 */
public class PlayingQueueActivity extends ActionBarCastActivity {

    @Inject
    IMusicProviderInteractor musicProviderInteractor;

    private RecyclerView playingQueueRecycler;
    private TextView playingQueueEmptyText;
    /**
     * The one adapter serves the activity's whole life; showQueue and the callbacks change its
     * data instead of replacing it.
     */
    private final QueueAdapter queueAdapter = new QueueAdapter();
    /**
     * Created in onCreate, so it exists by the time onStart and onStop use it.
     */
    private MediaBrowserCompat mediaBrowser;

    public static Intent getDefaultIntent(Context context) {
        return new Intent(context, PlayingQueueActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_queue);
        // Injection must come before the browser connects, because showQueue reads
        // musicProviderInteractor as soon as the connection is made.
        App.get(this).getCommonAppComponent().inject(this);

        initializeToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.playing_queue);
        }

        playingQueueRecycler = findViewById(R.id.playingQueueRecycler);
        playingQueueEmptyText = findViewById(R.id.playingQueueEmptyText);
        playingQueueRecycler.setLayoutManager(new LinearLayoutManager(this));
        playingQueueRecycler.setAdapter(queueAdapter);

        // The last argument passes no root hints to the service.
        mediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MusicService.class), connectionCallback, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        mediaBrowser.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop that comes before any connection was made; unregistering
        // stops queue and state callbacks while the activity is stopped.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
        mediaBrowser.disconnect();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds a slide-down animation when the activity is left with back.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    private final MediaBrowserCompat.ConnectionCallback connectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    // A new controller is built on each connection, since onStart reconnects after
                    // every stop.
                    MediaControllerCompat controller =
                            new MediaControllerCompat(PlayingQueueActivity.this, mediaBrowser.getSessionToken());
                    MediaControllerCompat.setMediaController(PlayingQueueActivity.this, controller);
                    controller.registerCallback(controllerCallback);
                    // Draws the session as it is at connection time; changes after that arrive
                    // through controllerCallback.
                    showQueue(controller.getQueue(), controller.getPlaybackState());
                }
            };

    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            // Reads the playback state again from the activity's controller so the highlight fits
            // the new list.
            showQueue(queue, MediaControllerCompat.getMediaController(PlayingQueueActivity.this).getPlaybackState());
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Only the highlight changes here; a null state falls back to UNKNOWN_ID.
            queueAdapter.setActiveQueueItemId(state == null
                    ? MediaSessionCompat.QueueItem.UNKNOWN_ID : state.getActiveQueueItemId());
        }
    };

    /**
     * Nothing to list before a music provider was ever set in this process, or with an empty queue.
     */
    private void showQueue(List<MediaSessionCompat.QueueItem> queue, PlaybackStateCompat state) {
        // A null from getLastMusicProvider hides the list even when the session has items. For
        // example, a queue of 3 with no provider shows the empty text and an empty adapter, while
        // the log still reports 3 items.
        boolean empty = musicProviderInteractor.getLastMusicProvider() == null
                || queue == null || queue.isEmpty();
        Timber.d("Showing playing queue, %s items", queue == null ? 0 : queue.size());
        playingQueueEmptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        playingQueueRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        queueAdapter.setQueue(empty ? new ArrayList<>() : queue, state == null
                ? MediaSessionCompat.QueueItem.UNKNOWN_ID : state.getActiveQueueItemId());
    }

    private void onQueueItemClicked(MediaSessionCompat.QueueItem item) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null) {
            // Playback switches through the session; the highlight moves later, when the new state
            // reaches onPlaybackStateChanged.
            controller.getTransportControls().skipToQueueItem(item.getQueueId());
        }
    }

    /**
     * Not static, so rows can reach the activity for the accent color and for click handling.
     */
    private class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.ViewHolder> {

        private List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        private long activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;

        /**
         * Replaces the list and the highlight together and redraws every row.
         */
        void setQueue(List<MediaSessionCompat.QueueItem> queue, long activeQueueItemId) {
            this.queue = queue;
            this.activeQueueItemId = activeQueueItemId;
            notifyDataSetChanged();
        }

        void setActiveQueueItemId(long activeQueueItemId) {
            // State updates that keep the same active item cause no redraw at all.
            if (this.activeQueueItemId != activeQueueItemId) {
                this.activeQueueItemId = activeQueueItemId;
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_playing_queue, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MediaSessionCompat.QueueItem item = queue.get(position);
            MediaDescriptionCompat description = item.getDescription();
            // Matching is by queue id, not by position, so with active id 7 the row whose item has
            // queue id 7 is colored, wherever it is in the list.
            boolean active = item.getQueueId() == activeQueueItemId;
            holder.title.setText(description.getTitle());
            holder.subtitle.setText(description.getSubtitle());
            if (active) {
                holder.title.setTextColor(ContextCompat.getColor(PlayingQueueActivity.this, R.color.colorAccent));
            } else {
                // Rows are recycled, so an inactive row must get the layout's own colors back or
                // it would keep the accent from an earlier bind.
                holder.title.setTextColor(holder.defaultTitleColors);
            }
            // Set on every bind so a recycled row plays the item it shows now, not the one it held
            // before.
            holder.itemView.setOnClickListener(v -> onQueueItemClicked(item));
        }

        @Override
        public int getItemCount() {
            return queue.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView subtitle;
            final ColorStateList defaultTitleColors;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.queueItemTitle);
                subtitle = itemView.findViewById(R.id.queueItemSubtitle);
                // Taken when the holder is made, before any bind changes the color, so it keeps
                // the layout's original colors.
                defaultTitleColors = title.getTextColors();
            }
        }
    }
}
