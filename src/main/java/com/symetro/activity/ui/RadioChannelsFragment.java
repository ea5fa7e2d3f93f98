/*
 * Shows radio channels as rows with a thumbnail, a title and a subtitle. The fragment subscribes
 * to an injected relay in onCreate and stores each list it receives. The list is drawn when the
 * view is created and again on each later emission while a view exists. The subscription ends in
 * onDestroy. A tap builds a widget item from the channel and passes it to ClickNavigation with a
 * null items getter.
 */
package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.jakewharton.rxrelay2.PublishRelay;
import com.squareup.picasso.Picasso;
import com.symetro.activity.R;
import com.symetro.activity.comm.PlayableWidgetItemsGetter;
import com.symetro.activity.core.App;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.core.Constants;
import com.symetro.activity.model.radio.Channel;
import com.symetro.activity.util.StrUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * Lists the radio channels published on the radio-channels relay (by RadioFragment). Tapping a
 * channel plays it.
 */
public class RadioChannelsFragment extends Fragment {

    /**
     * A PublishRelay replays nothing, so lists published before onCreate subscribes are never
     * seen, and the fragment shows its starting empty list until the next emission.
     */
    @Inject PublishRelay<List<Channel>> radioChannelsRelay;
    @Inject ClickNavigation clickNavigation;

    @BindView(R.id.radioChannelsRecycler) RecyclerView radioChannelsRecycler;
    @BindView(R.id.noRadioChannelsFound) TextView noRadioChannelsFound;

    private final RadioChannelsAdapter radioChannelsAdapter = new RadioChannelsAdapter();
    /**
     * Starts empty so that the adapter and the empty-text check work before the first emission;
     * each emission replaces it as a whole.
     */
    private List<Channel> channels = new ArrayList<>();
    private Disposable radioChannelsDisposable;

    public static RadioChannelsFragment newInstance() {
        return new RadioChannelsFragment();
    }

    /**
     * Subscribes for the fragment's whole life, not the view's, so a list published while the
     * view is gone is shown when it comes back.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the subscribe below, which reads radioChannelsRelay; requireNonNull
        // throws if the fragment has no activity.
        App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
        // No scheduler is applied, so setRadioChannels runs on the thread that publishes to the
        // relay.
        radioChannelsDisposable = radioChannelsRelay.subscribe(this::setRadioChannels);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_channels, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With a fixed size, changes to the adapter do not make the RecyclerView measure itself
        // again.
        radioChannelsRecycler.setHasFixedSize(true);
        // The start and end offsets pad only before the first item and after the last one; the
        // divider adds space between items.
        radioChannelsRecycler.addItemDecoration(new StartOffsetItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
        radioChannelsRecycler.addItemDecoration(new EndOffsetItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
        radioChannelsRecycler.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.space_divider_sixteen)));
        radioChannelsRecycler.setAdapter(radioChannelsAdapter);
        // Draws whatever list arrived before this view existed, including lists that came while an
        // earlier view was gone.
        showRadioChannels();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (radioChannelsDisposable != null) {
            // Disposed here rather than in onDestroyView so channels stays current when the view
            // is recreated; without it the relay would keep calling into a destroyed fragment.
            radioChannelsDisposable.dispose();
        }
    }

    private void setRadioChannels(List<Channel> radioChannels) {
        channels = radioChannels;
        // With no view, the list is only stored, and noRadioChannelsFound is not touched until
        // onViewCreated draws it.
        if (getView() != null) {
            showRadioChannels();
        }
    }

    private void showRadioChannels() {
        // The whole list is redrawn because an emission can replace every channel.
        radioChannelsAdapter.notifyDataSetChanged();
        noRadioChannelsFound.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The channel is played through ClickNavigation's radio branch, which also records it as a
     * recent item.
     */
    private void onChannelClick(Channel channel) {
        clickNavigation.navigate(getActivity(), channel.createWidgetItem(true), (PlayableWidgetItemsGetter) null);
    }

    class RadioChannelsAdapter extends RecyclerView.Adapter<RadioChannelViewHolder> {

        @NonNull @Override
        public RadioChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_radio_channels_item, parent, false);
            return new RadioChannelViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RadioChannelViewHolder holder, int position) {
            // This and getItemCount both read the channels field, so a new list takes effect at
            // the notify that follows its assignment.
            Channel channel = channels.get(position);
            holder.channelTitle.setText(channel.title);
            // What the channel plays now; where it broadcasts from when that is not known.
            holder.channelSubtitle.setText(StrUtils.notEmpty(channel.currentSong) ? channel.currentSong : channel.location);

            // A null or empty thumbnail is never passed to Picasso; the placeholder is set
            // directly instead.
            if (StrUtils.notEmpty(channel.imageThumb)) {
                Picasso.get()
                        .load(channel.imageThumb)
                        .placeholder(R.drawable.placeholder)
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornersTransformation(Constants.Ints.ROUNDED_CORNER_SMALL_RADIUS, 0))
                        .into(holder.channelImage);
            } else {
                holder.channelImage.setImageResource(R.drawable.placeholder);
            }

            // Captures the channel bound now, so a recycled row opens the channel it currently
            // shows.
            holder.itemView.setOnClickListener(v -> onChannelClick(channel));
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }

    /**
     * Static, so holders keep no reference to the fragment; the views are looked up once per
     * holder, not on every bind.
     */
    static class RadioChannelViewHolder extends RecyclerView.ViewHolder {
        final ImageView channelImage;
        final TextView channelTitle;
        final TextView channelSubtitle;

        RadioChannelViewHolder(View itemView) {
            super(itemView);
            channelImage = itemView.findViewById(R.id.channelImage);
            channelTitle = itemView.findViewById(R.id.channelTitle);
            channelSubtitle = itemView.findViewById(R.id.channelSubtitle);
        }
    }
}
