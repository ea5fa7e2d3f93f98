package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxrelay2.PublishRelay;
import com.symetro.activity.AnalyticsManager;
import com.symetro.activity.R;
import com.symetro.activity.comm.BottomNavigationSelectedListener;
import com.symetro.activity.core.App;
import com.symetro.activity.core.BottomNavigation;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.model.radio.Channel;
import com.symetro.activity.network.FirestoreService;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Radio tab: loads the radio channels and publishes them on the radio-channels relay, which the
 * hosted RadioChannelsFragment lists.
 */
public class RadioFragment extends BaseFragment implements BottomNavigationSelectedListener {

    /**
     * The same now-playing list the radio player reads for its "also live" channels; used when the
     * radio config names no other list.
     */
    private static final String RADIO_CHANNELS_URL = "https://www.radio-host.example/files/radio/nowplaying.json";

    @Inject GmcService gmcService;
    @Inject FirestoreService fireStoreService;
    @Inject FirestoreService firestoreService;
    @Inject PublishRelay<List<Channel>> radioChannelsRelay;
    @Inject ClickNavigation clickNavigation;

    @BindView(R.id.radioChannelsContainer) ViewGroup radioChannelsContainer;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.error_container) ViewGroup errorContainer;

    public static RadioFragment newInstance() {
        return new RadioFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list subscribes to the relay in its onCreate; committing now makes sure it is
        // listening before the first channels are published. A restored child is reused.
        if (getChildFragmentManager().findFragmentById(R.id.radioChannelsContainer) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.radioChannelsContainer, RadioChannelsFragment.newInstance())
                    .commitNow();
        }

        getRadioChannels();
    }

    @Override public void onStart() {
        super.onStart();
        if (getContext() instanceof BottomNavigation) {
            ((BottomNavigation) getContext()).registerForBottomNavigationSelectedUpdate(this);
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (getContext() instanceof BottomNavigation) {
            ((BottomNavigation) getContext()).unregisterForBottomNavigationSelectedUpdate(this);
        }
    }

    /**
     * Opening the tab reloads the channels, so what each one plays now is current.
     */
    @Override public void onBottomNavigationSelected(int itemId) {
        if (itemId == BottomNavigation.RADIO) {
            AnalyticsManager.eventTabOpen(getString(R.string.title_radio));
            getRadioChannels();
        }
    }

    @OnClick(R.id.reloadButton)
    public void reloadButtonClick(View v) {
        getRadioChannels();
    }

    private void getRadioChannels() {
        radioChannelsContainer.setVisibility(isOnline() ? View.VISIBLE : View.GONE);
        errorContainer.setVisibility(isOnline() ? View.GONE : View.VISIBLE);
        if (!isOnline()) return;

        // The radio config may name another channel list; without one the now-playing list is read.
        compositeDisposable.add(fireStoreService.getRadioConfig()
                .flatMap(radioConfig -> gmcService.getRadioChannels(StrUtils.notEmpty(radioConfig.radioChannelsUrl)
                        ? radioConfig.radioChannelsUrl : RADIO_CHANNELS_URL).compose(applySchedulers()))
                .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                .subscribe(radio -> radioChannelsRelay.accept(radio.channels), this::showApiError));
    }

    private void showApiError(Throwable error) {
        Timber.d(error, "Error when making the API call");
        radioChannelsContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }
}
