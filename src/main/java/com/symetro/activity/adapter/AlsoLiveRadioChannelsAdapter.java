package com.symetro.activity.adapter;

import android.app.Activity;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sikhnet.android.snauthlib.Utils;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.R;
import com.symetro.activity.comm.IMusicProviderInteractor;
import com.symetro.activity.core.App;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.EntityType;
import com.symetro.activity.core.MediaIdListener;
import com.symetro.activity.model.music.MusicProvider;
import com.symetro.activity.model.mylibrary.MyLibraryEntity;
import com.symetro.activity.model.radio.Channel;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.util.StrUtils;
import com.symetro.activity.util.Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The other channels of the playing channel's network, with what each is playing now. Tapping one
 * switches playback to it and records it among the recents.
 */
public class AlsoLiveRadioChannelsAdapter extends BaseWidgetItemAdapter<BaseWidgetItemAdapter.EntityRowViewHolder> {

    @Inject ClickNavigation clickNavigation;
    @Inject IMusicProviderInteractor musicProviderInteractor;
    @Inject FirestoreService firestoreService;

    private final List<Channel> channels = new ArrayList<>();

    public AlsoLiveRadioChannelsAdapter(Activity activity) {
        super(activity);
        App.get(activity).getCommonAppComponent().inject(this);
    }

    /**
     * Keeps the live channels of the same network as the playing one (own network or not), leaving
     * out the playing channel itself, whose id is the current media id.
     */
    public void setRadioChannels(List<Channel> allChannels, boolean currentIsSikhnetRadioChannel, String currentMediaId) {
        channels.clear();
        for (Channel channel : allChannels) {
            boolean isSikhnetRadioChannel = Integer.valueOf(1).equals(channel.sikhnetRadio);
            if (Integer.valueOf(1).equals(channel.live) && isSikhnetRadioChannel == currentIsSikhnetRadioChannel
                    && !channel.nid.equals(currentMediaId)) {
                channels.add(channel);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @NonNull
    @Override
    public EntityRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntityRowViewHolder(inflater.inflate(R.layout.list_item_entity_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EntityRowViewHolder holder, int position) {
        Channel channel = channels.get(position);
        String nowPlaying = StrUtils.notEmpty(channel.currentSong) ? channel.currentSong : channel.location;
        bindPlainRow(holder, channel.title, nowPlaying,
                StrUtils.notEmpty(channel.imageThumb) ? channel.imageThumb : channel.imageFull,
                Util.glideRoundedCornersSmallRadius());
        holder.itemView.setOnClickListener(v -> playChannel(channel));
    }

    /**
     * A screen that plays media items itself gets the channel through ClickNavigation; the radio
     * player does not, so the channel's provider is handed to the service here and the player's
     * MediaController plays it.
     */
    private void playChannel(Channel channel) {
        WidgetItem widgetItem = channel.createWidgetItem(true);
        String mediaId = String.valueOf(widgetItem.radioChannelId());

        firestoreService.addOrUpdateRecent(Utils.getFirebaseUser().getUid(),
                MyLibraryEntity.create(mediaId, widgetItem.imageUrl(), widgetItem.actionResource(),
                        widgetItem.title(), widgetItem.subtitle(), EntityType.Radio));

        if (activity instanceof MediaIdListener) {
            clickNavigation.navigate(activity, widgetItem, mediaId);
            return;
        }

        MusicProvider musicProvider = MusicProvider.create(widgetItem, mediaId);
        musicProviderInteractor.updateMusicProvider(musicProvider).subscribe(() -> {
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
            if (mediaController != null) {
                mediaController.getTransportControls().playFromMediaId(mediaId, null);
                AnalyticsManager.eventRadioPlayed(widgetItem.title());
            }
        });
    }
}
