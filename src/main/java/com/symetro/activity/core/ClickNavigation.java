/*
 * Turns a clicked widget item or track into an action. It can open a URL in a custom tab, start an
 * album, playlist, category or artist screen, play a radio channel, or load a track into the music
 * provider and pass its media item to the activity. Two settable fields shape the result:
 * fromHomeScreen gates the featured analytics events, and entityContext adds a user-playlist play
 * event. Track and radio playback wait for updateMusicProvider to finish before calling
 * onMediaItemSelected, so the activity must implement MediaIdListener. The radio branch records
 * the channel as a recent resource and then hands off to the mediaId overload.
 */
package com.symetro.activity.core;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.adapter.WidgetItem;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.comm.PlayableWidgetItemsGetter;
import com.symetro.activity.customtabs.CustomTabActivityHelper;
import com.symetro.activity.customtabs.ExternalLinkFallback;
import com.symetro.activity.model.music.MusicProvider;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.page.GmcUiTrack;
import com.symetro.activity.ui.AlbumActivity;
import com.symetro.activity.ui.ArtistActivity;
import com.symetro.activity.ui.BaseActivity;
import com.symetro.activity.ui.EntityActionDrawer;
import com.symetro.activity.ui.PlaylistActivity;
import com.symetro.activity.ui.PlaylistCategoryActivity;
import com.symetro.activity.util.StrUtils;

import javax.inject.Inject;

import timber.log.Timber;

import static com.symetro.activity.AnalyticsManager.FeaturedType.FeaturedAlbum;
import static com.symetro.activity.AnalyticsManager.FeaturedType.FeaturedArtist;
import static com.symetro.activity.AnalyticsManager.FeaturedType.FeaturedNews;
import static com.symetro.activity.AnalyticsManager.FeaturedType.FeaturedPlaylist;
import static com.symetro.activity.AnalyticsManager.FeaturedType.FeaturedTrackPlay;
import static com.symetro.activity.core.ActionType.ActionTypeOpenPage;
import static com.symetro.activity.core.ActionType.ActionTypeOpenURL;
import static com.symetro.activity.core.ActionType.ActionTypePlayRadioChannel;
import static com.symetro.activity.model.music.MusicProvider.create;

/*
 * Responsible for navigation on click
 */
public class ClickNavigation {

    /**
     * Set by injection after the constructor runs; only the playback paths use it.
     */
    @Inject IMusicProviderInteractor musicProviderInteractor;

    @Inject public ClickNavigation() {}

    /**
     * Kept across calls on the same instance; callers set these before navigate, and they keep
     * their value until changed.
     */
    private boolean fromHomeScreen;
    /**
     * Starts as None, so the user-playlist play event fires only after
     * setEntityContext(UserPlaylist).
     */
    private EntityType entityContext = EntityType.None;

    /**
     * Chooses one branch by actionType; the final else handles every other type and treats the
     * resource as a track only when a track id can be read from it.
     */
    public void navigate(Activity activity, WidgetItem widgetItem, PlayableWidgetItemsGetter playableWidgetItemsGetter) {

        ActionType actionType = widgetItem.actionType();
        String actionResource = widgetItem.actionResource();

        // An OpenURL item with an empty resource fails this test and falls through to the final
        // track branch.
        if (actionType == ActionTypeOpenURL && StrUtils.notEmpty(actionResource)) {
            // Open in custom tab
            CustomTabActivityHelper.openCustomTab(activity, CustomTabActivityHelper.getCustomTabsIntent(activity),
                    Uri.parse(actionResource), new ExternalLinkFallback());

            // Analytics
            if (fromHomeScreen)
                AnalyticsManager.eventFeatured(FeaturedNews, actionResource, widgetItem.title());

        } else if (actionType == ActionTypeOpenPage) {

            // Resource paths are tested in this order: album, playlist or user playlist, category,
            // artist; an OpenPage resource that matches none of them does nothing.
            if (StrUtils.resourcePathMatchesGmcUiPagePattern(actionResource, "album")) {

                // Analytics
                if (fromHomeScreen)
                    AnalyticsManager.eventFeatured(FeaturedAlbum, actionResource, widgetItem.title());

                // Open album activity
                activity.startActivity(AlbumActivity.defaultIntent(activity, actionResource, widgetItem.title()));
            }

            else if (StrUtils.resourcePathMatchesGmcUiPagePattern(actionResource, "playlist")
                        || StrUtils.resourcePathMatchesUserPlaylistResourcePattern(actionResource)) {

                // Analytics (we have separate analytics for user playlist)
                if (fromHomeScreen) {
                    // User playlist paths also enter this branch but skip the featured event.
                    if (!StrUtils.resourcePathMatchesUserPlaylistResourcePattern(actionResource))
                        AnalyticsManager.eventFeatured(FeaturedPlaylist, actionResource, widgetItem.title());
                }
                // Open playlist activity
                activity.startActivity(PlaylistActivity.defaultIntent(activity, actionResource, widgetItem.title()));
            }

            else if (StrUtils.resourcePathMatchesGmcUiPagePattern(actionResource, "category")) {
                // Open playlist category activity
                activity.startActivity(PlaylistCategoryActivity.defaultIntent(activity, actionResource));
            }

            else if (StrUtils.resourcePathMatchesGmcUiPagePattern(actionResource, "artist")) {
                // Analytics
                if (fromHomeScreen)
                    AnalyticsManager.eventFeatured(FeaturedArtist, actionResource, widgetItem.title());
                // Open artist activity
                activity.startActivity(ArtistActivity.defaultIntent(activity, actionResource));
            }

        } else if (actionType == ActionTypePlayRadioChannel) {

            // Only BaseActivity hosts record the channel as a recent Radio entry; other activities
            // still play it.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setRecentResource(
                        MyLibraryEntity.create(String.valueOf(widgetItem.radioChannelId()),
                        widgetItem.imageUrl(), widgetItem.actionResource(),
                        widgetItem.title(), widgetItem.radioChannelSubtitle(), EntityType.Radio));
            }

            // Rebuilds the item as a radio widget item and passes the channel id as the media id
            // to the overload below, which checks actionType again on the new item.
            navigate(activity, widgetItem.createRadioWidgetItem(), String.valueOf(widgetItem.radioChannelId()));

        } else {
            // When no track id can be read from the resource, a toast shows the raw action type
            // and resource instead of playing.
            String trackId = StrUtils.getTrackIdFromResourcePath(actionResource);
            if (StrUtils.notEmpty(trackId)) { // action is play track

                // Analytics
                if (fromHomeScreen)
                    AnalyticsManager.eventFeatured(FeaturedTrackPlay, actionResource, widgetItem.title());

                // Applies only when setEntityContext(UserPlaylist) was called earlier on this
                // instance.
                if (entityContext == EntityType.UserPlaylist)
                    AnalyticsManager.eventUserPlaylistTrackPlay();

                // Start playing track
                // Prepare music provider
                MusicProvider musicProvider;
                // With no getter, the provider holds only this item under trackId; otherwise it is
                // built from the getter's whole list of playable items.
                if (playableWidgetItemsGetter == null)
                    musicProvider = create(widgetItem, trackId);
                else
                    musicProvider = create(playableWidgetItemsGetter.getPlayableItems());

                // Let music provider cache
                if (activity instanceof MediaIdListener) {
                    // The media item is built and handed over only after the provider update
                    // completes; a failed update does not call onMediaItemSelected. The flag is
                    // false here and true in the radio path.
                    musicProviderInteractor.updateMusicProvider(musicProvider).subscribe(() -> {
                        // Get MediaItem for the current track ID
                        MediaBrowserCompat.MediaItem mediaItem = musicProvider.createMediaItem(widgetItem.buildMediaMetadata(trackId));
                        ((MediaIdListener) activity).onMediaItemSelected(mediaItem, false);
                    });
                } else
                    Timber.e("Passed activity not an instance of MediaIdListener, uncool!");

            } else
                Toast.makeText(activity, "Action Type -> " + actionType + "\nPage_ Action -> " + actionResource, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only on PlayRadioChannel items and only when the activity is a MediaIdListener;
     * otherwise it does nothing. The radio analytics event is sent only after the provider update
     * completes.
     */
    public void navigate(Activity activity, WidgetItem widgetItem, String mediaId) {

        ActionType actionType = widgetItem.actionType();
        if (actionType == ActionTypePlayRadioChannel) {

            // Prepare music provider
            MusicProvider musicProvider = create(widgetItem, mediaId);

            // Let music provider cache
            if (activity instanceof MediaIdListener) {
                musicProviderInteractor.updateMusicProvider(musicProvider).subscribe(() -> {
                    // Get MediaItem for the current track ID
                    MediaBrowserCompat.MediaItem mediaItem = musicProvider.createMediaItem(widgetItem.buildMediaMetadata(mediaId));
                    ((MediaIdListener) activity).onMediaItemSelected(mediaItem, true);

                    // Analytics
                    AnalyticsManager.eventRadioPlayed(widgetItem.title());
                });
            }
        }
    }

    /**
     * A null track or an id of -1 shows a toast; otherwise the track's action drawer opens with
     * the given entity type.
     */
    public void navigate(FragmentActivity activity, GmcUiTrack track, EntityType entityDetailsType) {
        if (track == null || track.id == -1)
            Toast.makeText(activity, "Could not find track information!", Toast.LENGTH_SHORT).show();
        else
            EntityActionDrawer.newInstance(track, entityDetailsType).show(activity.getSupportFragmentManager(), EntityActionDrawer.TRACK_ACTION_DIALOG_TAG);
    }

    /**
     * Read only by the analytics checks in navigate.
     */
    public void setFromHomeScreen(boolean fromHomeScreen) {
        this.fromHomeScreen = fromHomeScreen;
    }

    /**
     * In the code shown, only UserPlaylist changes behaviour, by adding a play event in the track
     * branch.
     */
    public void setEntityContext(EntityType context) {
        this.entityContext = context;
    }

    public boolean isFromHomeScreen() {
        return fromHomeScreen;
    }
}
