package com.symetro.activity.ui;

import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.fragment.app.Fragment;

import com.symetro.activity.MusicService;
import com.symetro.activity.R;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.comm.PlayableWidgetItemsGetter;
import com.symetro.activity.core.App;
import com.symetro.activity.core.Constants;
import com.symetro.activity.core.LastPlayedPreferencesManager;
import com.symetro.activity.core.MediaIdListener;
import com.symetro.activity.di.AppComponent;
import com.symetro.activity.model.music.LastPlayed;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.Reachability;
import com.sikhnet.android.snauthlib.Utils;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base of the app's content screens. It injects the subclass before the subclass's own onCreate
 * code runs, sets up the toolbar and options menu, keeps the playable items of the screen (the
 * queue a tapped track starts), and plays chosen items through a MediaController connected to
 * MusicService. Where the layout has R.id.playbackControlsContainer it hosts the mini player,
 * which shows the live session or else the last played item.
 */
public abstract class BaseActivity extends ActionBarCastActivity
        implements PlayableWidgetItemsGetter, MediaIdListener {

    public enum Mode {
        TOOLBAR,
        TOOLBAR_COLLAPSING,
        TOOLBAR_WITH_BOTTOM_NAVIGATION
    }

    @Inject
    FirestoreService firestoreService;

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    private List<WidgetItem> playableWidgetItems = new ArrayList<>();

    private MediaBrowserCompat mediaBrowser;

    private PlaybackControlsFragment controlsFragment;

    /**
     * An item chosen while the browser was not connected; it plays once the connection is made.
     */
    private MediaBrowserCompat.MediaItem pendingMediaItem;

    /**
     * Raw type shared by every element type; applySchedulers casts it. Work runs on the io
     * scheduler and results arrive on the main thread.
     */
    final SingleTransformer schedulersTransformer = single ->
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    <T> SingleTransformer<T, T> applySchedulers() {
        return (SingleTransformer<T, T>) schedulersTransformer;
    }

    protected abstract void setupActivityComponent(AppComponent appComponent);

    protected abstract Mode getAppBarMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses read injected fields right after super.onCreate.
        setupActivityComponent(App.get(this).getCommonAppComponent());
        mediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MusicService.class), connectionCallback, null);
    }

    /**
     * Runs after the subclass's onCreate has set the content view, so the controls host exists.
     * A restored fragment, or one declared in the layout, is reused.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PlaybackControlsFragment) {
                controlsFragment = (PlaybackControlsFragment) fragment;
            }
        }
        if (controlsFragment == null && findViewById(R.id.playbackControlsContainer) != null) {
            controlsFragment = new PlaybackControlsFragment();
            // Hidden until the connection tells whether there is something to show.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.playbackControlsContainer, controlsFragment)
                    .hide(controlsFragment)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mediaBrowser.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
        mediaBrowser.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    /**
     * Call after setContentView: the layout must contain R.id.toolbar. Every screen but the main
     * one (the one with bottom navigation) gets up navigation.
     */
    @Override
    protected void initializeToolbar() {
        super.initializeToolbar();
        if (getAppBarMode() == Mode.TOOLBAR_WITH_BOTTOM_NAVIGATION) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    boolean isOnline() {
        return Reachability.INSTANCE.isNetworkingAvailable(this);
    }

    /**
     * Assumes a signed-in user; MainActivity asks for sign-in first.
     */
    String getSignedInUserId() {
        return Utils.getFirebaseUser().getUid();
    }

    /**
     * Adds the page or channel to the user's recently played list.
     */
    public void setRecentResource(MyLibraryEntity myLibraryEntity) {
        firestoreService.addOrUpdateRecent(getSignedInUserId(), myLibraryEntity);
    }

    public void setPlayableWidgetItems(List<WidgetItem> playableWidgetItems) {
        this.playableWidgetItems = playableWidgetItems;
    }

    @Override
    public List<WidgetItem> getPlayableItems() {
        return playableWidgetItems;
    }

    /**
     * The music provider holding the item is already with MusicService (ClickNavigation updates
     * it first); the session plays the item from it by media id.
     */
    @Override
    public void onMediaItemSelected(MediaBrowserCompat.MediaItem item, boolean isRadio) {
        Timber.d("onMediaItemSelected, mediaId=%s, radio=%s", item.getMediaId(), isRadio);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller == null || !mediaBrowser.isConnected()) {
            pendingMediaItem = item;
            return;
        }
        controller.getTransportControls().playFromMediaId(item.getMediaId(), null);
    }

    private final MediaBrowserCompat.ConnectionCallback connectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    Timber.d("Media browser connected");
                    connectToSession(mediaBrowser.getSessionToken());
                }
            };

    private final MediaControllerCompat.Callback controllerCallback =
            new MediaControllerCompat.Callback() {
                @Override
                public void onPlaybackStateChanged(PlaybackStateCompat state) {
                    showPlaybackControlsIfPlaying();
                }

                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    showPlaybackControlsIfPlaying();
                }
            };

    private void connectToSession(MediaSessionCompat.Token token) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        // A controller kept from an earlier connection is reused while the session is the same.
        if (controller == null || !token.equals(controller.getSessionToken())) {
            controller = new MediaControllerCompat(this, token);
            MediaControllerCompat.setMediaController(this, controller);
        }
        controller.registerCallback(controllerCallback);

        if (controlsFragment != null && controlsFragment.getView() != null) {
            controlsFragment.onConnected();
            if (isPlaying(controller)) {
                showPlaybackControls();
            } else {
                LastPlayed lastPlayed = LastPlayedPreferencesManager.INSTANCE.get(
                        Constants.PreferenceKeys.PREF_LAST_PLAYED_INFO, LastPlayed.class);
                if (lastPlayed != null) {
                    controlsFragment.onLastPlaybackMediaDetailsReceived(lastPlayed);
                    showPlaybackControls();
                } else {
                    hidePlaybackControls();
                }
            }
        }

        if (pendingMediaItem != null) {
            MediaBrowserCompat.MediaItem item = pendingMediaItem;
            pendingMediaItem = null;
            controller.getTransportControls().playFromMediaId(item.getMediaId(), null);
        }
    }

    private void showPlaybackControlsIfPlaying() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null && isPlaying(controller)) {
            showPlaybackControls();
        }
    }

    /**
     * True when the session has an item that is playing, paused or loading.
     */
    private static boolean isPlaying(MediaControllerCompat controller) {
        PlaybackStateCompat state = controller.getPlaybackState();
        if (controller.getMetadata() == null || state == null) {
            return false;
        }
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_ERROR:
                return false;
            default:
                return true;
        }
    }

    private void showPlaybackControls() {
        if (controlsFragment != null && controlsFragment.isHidden() && !isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .show(controlsFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void hidePlaybackControls() {
        if (controlsFragment != null && !controlsFragment.isHidden() && !isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(controlsFragment)
                    .commitAllowingStateLoss();
        }
    }
}
