/*
 * Loads the verses for one media id and shows them in a RecyclerView, one row per verse with up to
 * four language lines. Display settings live in SharedPreferences. readDisplaySettings copies them
 * into fields in onCreate and again on each event from the preferences-changed relay, after which
 * all rows are rebound. The fragment arguments decide its role: inside the player it takes no part
 * in the options menu, asks the activity for cover art when nothing loads, and opens
 * ShabadVersesActivity on a tap. An empty result and a failed or offline load both end in the
 * no-verses text, each with its own message.
 */
package com.symetro.activity.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxrelay2.PublishRelay;
import com.symetro.activity.R;
import com.symetro.activity.core.App;
import com.symetro.activity.core.CoverArtShow;
import com.symetro.activity.core.Qualifiers;
import com.symetro.activity.model.shabad.Verse;
import com.symetro.activity.network.GmcService;
import com.symetro.activity.util.StrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

import static com.symetro.activity.core.Constants.Ints.DEFAULT_ENGLISH_FONT_SIZE;
import static com.symetro.activity.core.Constants.Ints.DEFAULT_GURMUKHI_FONT_SIZE;
import static com.symetro.activity.core.Constants.Ints.DEFAULT_SPANISH_FONT_SIZE;
import static com.symetro.activity.core.Constants.Ints.DEFAULT_TRANSLITERATION_FONT_SIZE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_ENGLISH_VERSE_FONT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_GURMUKHI_VERSE_FONT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_ENGLISH_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_GURMUKHI_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_SPANISH_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SHOW_TRANSLITERATION_VERSE;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_SPANISH_VERSE_FONT;
import static com.symetro.activity.core.Constants.PreferenceKeys.PREF_TRANSLITERATION_VERSE_FONT;

/**
 * The verses of the shabad sung in one track, in the languages the display settings enable and at
 * their font sizes. It is the first page of the full-screen player and the content of
 * ShabadVersesActivity.
 */
public class ShabadVersesFragment extends BaseFragment {

    /**
     * onCreate reads arguments back under these keys, so they must stay in step with newInstance.
     */
    private static final String ARG_MEDIA_ID = "arg.media.id";
    private static final String ARG_FROM_FULL_SCREEN_PLAYER = "arg.from.full.screen.player";

    @Inject GmcService gmcService;
    @Inject @Qualifiers.PreferencesChanged PublishRelay<Boolean> preferencesChangedRelay;
    @Inject SharedPreferences preferences;

    @BindView(R.id.versesRecycler) RecyclerView versesRecycler;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.noVersesFound) TextView noVersesFound;

    private String mediaId;
    private boolean fromFullScreenPlayer;

    /**
     * Created with the fragment rather than the view, so onViewCreated reattaches the same adapter
     * to each new RecyclerView.
     */
    private final VersesAdapter versesAdapter = new VersesAdapter();
    /**
     * Starts empty so the list shows no rows before the first load; each load replaces the
     * reference rather than editing the list.
     */
    private List<Verse> verses = new ArrayList<>();

    private boolean showGurmukhi;
    private boolean showTransliteration;
    private boolean showEnglish;
    private boolean showSpanish;
    private int gurmukhiFontSize;
    private int transliterationFontSize;
    private int englishFontSize;
    private int spanishFontSize;

    /**
     * @param mediaId              the numeric id of the track whose verses are shown
     * @param fromFullScreenPlayer true inside the full-screen player: with no verses the player is
     *                             asked to show the cover art, and a tap opens the verses screen
     */
    public static ShabadVersesFragment newInstance(String mediaId, boolean fromFullScreenPlayer) {
        ShabadVersesFragment fragment = new ShabadVersesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MEDIA_ID, mediaId);
        args.putBoolean(ARG_FROM_FULL_SCREEN_PLAYER, fromFullScreenPlayer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.get(Objects.requireNonNull(getActivity())).getCommonAppComponent().inject(this);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, mediaId stays null and fromFullScreenPlayer stays false, so the
            // fragment acts as the standalone screen.
            mediaId = args.getString(ARG_MEDIA_ID);
            fromFullScreenPlayer = args.getBoolean(ARG_FROM_FULL_SCREEN_PLAYER);
        }

        // ShabadVersesActivity inflates the verses menu; its items are handled here.
        setHasOptionsMenu(!fromFullScreenPlayer);

        // The settings are read before any view exists, so the first bind already uses the stored
        // values.
        readDisplaySettings();
        // The display settings drawer fires this after every change it stores.
        compositeDisposable.add(preferencesChangedRelay.subscribe(changed -> {
            readDisplaySettings();
            // Every row is rebound, because any setting can change the look of every visible row.
            versesAdapter.notifyDataSetChanged();
        }));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shabad_verses, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        versesRecycler.setAdapter(versesAdapter);
        getVerses();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // This is only reached outside the player, since a fragment receives menu events only
        // after setHasOptionsMenu(true).
        if (item.getItemId() == R.id.verses_display_settings) {
            ShabadDisplaySettingsDrawer.newInstance()
                    .show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "shabad.display.settings.tag");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void readDisplaySettings() {
        // Defaults: Gurmukhi and English are shown, while transliteration and Spanish stay hidden
        // until enabled; sizes fall back to the Constants defaults.
        showGurmukhi = preferences.getBoolean(PREF_SHOW_GURMUKHI_VERSE, true);
        showTransliteration = preferences.getBoolean(PREF_SHOW_TRANSLITERATION_VERSE, false);
        showEnglish = preferences.getBoolean(PREF_SHOW_ENGLISH_VERSE, true);
        showSpanish = preferences.getBoolean(PREF_SHOW_SPANISH_VERSE, false);
        gurmukhiFontSize = preferences.getInt(PREF_GURMUKHI_VERSE_FONT, DEFAULT_GURMUKHI_FONT_SIZE);
        transliterationFontSize = preferences.getInt(PREF_TRANSLITERATION_VERSE_FONT, DEFAULT_TRANSLITERATION_FONT_SIZE);
        englishFontSize = preferences.getInt(PREF_ENGLISH_VERSE_FONT, DEFAULT_ENGLISH_FONT_SIZE);
        spanishFontSize = preferences.getInt(PREF_SPANISH_VERSE_FONT, DEFAULT_SPANISH_FONT_SIZE);
    }

    private void getVerses() {
        // Hides a message left from an earlier view before trying again.
        noVersesFound.setVisibility(View.GONE);
        if (!isOnline()) {
            // Offline is handled like a failed call; the null error skips the log line and shows
            // the not-loaded message.
            showVersesError(null);
            return;
        }

        // The spinner appears on subscribe and hides after success and error alike.
        compositeDisposable.add(gmcService.getShabadVerses(mediaId)
                .compose(applySchedulers())
                .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                .doAfterTerminate(() -> progressBar.setVisibility(View.GONE))
                .subscribe(this::setVerses, this::showVersesError));
    }

    private void setVerses(List<Verse> shabadVerses) {
        // Swapping the reference is enough, because the adapter reads verses on every call; the
        // notify makes it do so.
        verses = shabadVerses;
        versesAdapter.notifyDataSetChanged();
        // A non-empty result leaves noVersesFound hidden, as getVerses left it.
        if (verses.isEmpty()) {
            noVersesFound.setText(R.string.no_verses_found);
            noVersesFound.setVisibility(View.VISIBLE);
            showCoverArtIfInPlayer();
        }
    }

    private void showVersesError(Throwable error) {
        if (error != null) Timber.d(error, "Error when making the API call");
        // The list is emptied as well, so verses from an earlier load do not stay above the error
        // text.
        verses = new ArrayList<>();
        versesAdapter.notifyDataSetChanged();
        noVersesFound.setText(R.string.verses_not_loaded);
        noVersesFound.setVisibility(View.VISIBLE);
        showCoverArtIfInPlayer();
    }

    /**
     * With nothing to read, the player is asked to move on to its cover art page.
     */
    private void showCoverArtIfInPlayer() {
        // Outside the player, or when the activity does not implement CoverArtShow, an empty load
        // only shows the text.
        if (fromFullScreenPlayer && getActivity() instanceof CoverArtShow) {
            ((CoverArtShow) getActivity()).scheduleShowCoverArt();
        }
    }

    /**
     * In the player a tap opens the verses on their own screen, which has the display settings.
     */
    private void onVerseClick() {
        // In the standalone screen a tap does nothing; the null check covers a tap that arrives
        // after the fragment is detached.
        if (fromFullScreenPlayer && getActivity() != null) {
            startActivity(ShabadVersesActivity.defaultIntent(getActivity(), mediaId));
        }
    }

    /**
     * An inner class, so each bind reads the fragment's current verses and display fields.
     */
    class VersesAdapter extends RecyclerView.Adapter<VerseViewHolder> {

        @NonNull @Override
        public VerseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_shabad_verses_item, parent, false);
            return new VerseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VerseViewHolder holder, int position) {
            // Positions are bounded by getItemCount, which returns verses.size().
            Verse verse = verses.get(position);
            bindLine(holder.gurmukhiText, verse.gurmukhi, showGurmukhi, gurmukhiFontSize);
            bindLine(holder.transliterationText, verse.transliteration, showTransliteration, transliterationFontSize);
            bindLine(holder.englishText, verse.english, showEnglish, englishFontSize);
            bindLine(holder.spanishText, verse.spanish, showSpanish, spanishFontSize);
            // The listener is set again on each bind; every row calls the same handler, which does
            // not depend on the row.
            holder.itemView.setOnClickListener(v -> onVerseClick());
        }

        @Override
        public int getItemCount() {
            return verses.size();
        }

        /**
         * A language is shown when it is enabled and the verse has text for it; sizes are in sp.
         */
        private void bindLine(TextView textView, String text, boolean show, int fontSize) {
            // Example: with English enabled at size 18 but an empty english text on the verse,
            // that line goes GONE. The else branch matters for recycled rows, which would
            // otherwise keep an earlier verse's line visible.
            if (show && StrUtils.notEmpty(text)) {
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static, because it only holds the four line views, found once per inflated row.
     */
    static class VerseViewHolder extends RecyclerView.ViewHolder {
        final TextView gurmukhiText;
        final TextView transliterationText;
        final TextView englishText;
        final TextView spanishText;

        VerseViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in fragment_shabad_verses_item; otherwise findViewById returns
            // null and bindLine fails on it.
            gurmukhiText = itemView.findViewById(R.id.gurmukhiText);
            transliterationText = itemView.findViewById(R.id.transliterationText);
            englishText = itemView.findViewById(R.id.englishText);
            spanishText = itemView.findViewById(R.id.spanishText);
        }
    }
}
