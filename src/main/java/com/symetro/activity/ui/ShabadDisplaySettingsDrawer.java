/*
 * Shows a bottom-sheet dialog where the user picks which of four verse texts (Gurmukhi,
 * transliteration, English, Spanish) are shown and sets each one's font size. onCreate injects the
 * preferences and the change relay, onCreateView binds the views and the resource integers, and
 * onViewCreated copies the stored values into the switches and seek bars before attaching
 * listeners. Each change is written to its Preference first and then announced by pushing true
 * into preferencesChangedRelay, so observers can re-read the settings. The reset button does the
 * same for all four languages at once.
 */
package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences2.Preference;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.symetro.activity.R;
import com.symetro.activity.core.App;
import com.symetro.activity.core.Qualifiers;
import com.jakewharton.rxrelay2.PublishRelay;

import java.util.Objects;

import javax.inject.Inject;

import static com.symetro.activity.core.Constants.Ints.DEFAULT_ENGLISH_FONT_SIZE;
import static com.symetro.activity.core.Constants.Ints.DEFAULT_GURMUKHI_FONT_SIZE;
import static com.symetro.activity.core.Constants.Ints.DEFAULT_SPANISH_FONT_SIZE;
import static com.symetro.activity.core.Constants.Ints.DEFAULT_TRANSLITERATION_FONT_SIZE;

/**
 * These are the bottom-sheet layout components which show/hide
 * translations in a shabad and modify the font size.
 */
public class ShabadDisplaySettingsDrawer extends BottomSheetDialogFragment {

    /**
     * Every accept call in this class passes true, so only the event matters to observers, not the
     * value it carries.
     */
    @Inject
    @Qualifiers.PreferencesChanged
    PublishRelay<Boolean> preferencesChangedRelay;
    @Inject
    @Qualifiers.ShowGurmukhiVerse
    Preference<Boolean> showGurmukhi;
    @Inject
    @Qualifiers.ShowEnglishVerse
    Preference<Boolean> showEnglish;
    @Inject
    @Qualifiers.ShowTransliterationVerse
    Preference<Boolean> showTransliteration;
    @Inject
    @Qualifiers.ShowSpanishVerse
    Preference<Boolean> showSpanish;
    /**
     * Font sizes are stored as absolute sizes, not seek-bar positions;
     * setSeekBarValueAndChangedListener converts between the two.
     */
    @Inject
    @Qualifiers.GurmukhiFontSize
    Preference<Integer> currentGurmukhiFontSize;
    @Inject
    @Qualifiers.TransliterationFontSize
    Preference<Integer> currentTransliterationFontSize;
    @Inject
    @Qualifiers.EnglishFontSize
    Preference<Integer> currentEnglishFontSize;
    @Inject
    @Qualifiers.SpanishFontSize
    Preference<Integer> currentSpanishFontSize;
    @BindView(R.id.displaySettingsTitle)
    TextView displaySettingsTitle;
    @BindView(R.id.switchGurmukhi)
    SwitchCompat switchGurmukhi;
    @BindView(R.id.switchTransliteration)
    SwitchCompat switchTransliteration;
    @BindView(R.id.switchEnglish)
    SwitchCompat switchEnglish;
    @BindView(R.id.switchSpanish)
    SwitchCompat switchSpanish;
    @BindView(R.id.seekbarGurmukhi)
    SeekBar gurmukhiSeekbar;
    @BindView(R.id.seekbarTransliteration)
    SeekBar transliterationSeekbar;
    @BindView(R.id.seekbarEnglish)
    SeekBar englishSeekbar;
    @BindView(R.id.seekbarSpanish)
    SeekBar spanishSeekbar;
    /**
     * These minimum and maximum sizes come from integer resources. For each language, max minus
     * min is the length of its seek bar.
     */
    @BindInt(R.integer.min_gurmukhi_font_size)
    int minGurmukhiFontSize;
    @BindInt(R.integer.min_transliteration_font_size)
    int minTransliterationFontSize;
    @BindInt(R.integer.min_english_font_size)
    int minEnglishFontSize;
    @BindInt(R.integer.min_spanish_font_size)
    int minSpanishFontSize;
    @BindInt(R.integer.max_gurmukhi_font_size)
    int maxGurmukhiFontSize;
    @BindInt(R.integer.max_transliteration_font_size)
    int maxTransliterationFontSize;
    @BindInt(R.integer.max_english_font_size)
    int maxEnglishFontSize;
    @BindInt(R.integer.max_spanish_font_size)
    int maxSpanishFontSize;


    public static ShabadDisplaySettingsDrawer newInstance() {
        return new ShabadDisplaySettingsDrawer();
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated reads the preferences. requireNonNull
        // makes a fragment with no activity fail at once with a NullPointerException.
        App.get(Objects.requireNonNull(getActivity()))
                .getCommonAppComponent()
                .inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_shabad_display_settings_drawer, container, false);
        // Binding also fills the min and max integer fields, so it must run before onViewCreated
        // uses them to range the seek bars.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The switches are set before their listeners are attached, so restoring the stored state
        // neither writes the preferences back nor fires the relay.
        switchGurmukhi.setChecked(showGurmukhi.get());
        switchEnglish.setChecked(showEnglish.get());
        switchTransliteration.setChecked(showTransliteration.get());
        switchSpanish.setChecked(showSpanish.get());

        //Toggle show text
        setCheckedChangedListener(switchGurmukhi, showGurmukhi, gurmukhiSeekbar);
        setCheckedChangedListener(switchEnglish, showEnglish, englishSeekbar);
        setCheckedChangedListener(switchTransliteration, showTransliteration, transliterationSeekbar);
        setCheckedChangedListener(switchSpanish, showSpanish, spanishSeekbar);

        //Update Font Size
        setSeekBarValueAndChangedListener(gurmukhiSeekbar, minGurmukhiFontSize, maxGurmukhiFontSize, currentGurmukhiFontSize);
        setSeekBarValueAndChangedListener(transliterationSeekbar, minTransliterationFontSize, maxTransliterationFontSize, currentTransliterationFontSize);
        setSeekBarValueAndChangedListener(englishSeekbar, minEnglishFontSize, maxEnglishFontSize, currentEnglishFontSize);
        setSeekBarValueAndChangedListener(spanishSeekbar, minSpanishFontSize, maxSpanishFontSize, currentSpanishFontSize);
    }

    @OnClick(R.id.settingsCloseButton)
    public void onSettingsCloseButtonClick(View v) {
        // Dismissing the fragment's dialog closes the sheet; no settings are written, because each
        // change was saved when it was made.
        getDialog().dismiss();
    }

    @OnClick(R.id.settingsResetButton)
    public void onSettingsResetButtonClick(View v) {
        // Each switch whose state actually flips below runs the listener from
        // setCheckedChangedListener, which writes that preference, fires the relay and enables or
        // disables its seek bar. The explicit writes further down still set every preference,
        // including those whose switch did not change.
        v.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        boolean defaultGurmukhi = true;
        boolean defaultTransliteration = false;
        boolean defaultEnglish = true;
        boolean defaultSpanish = false;

        int defaultGurmukhiFontSize = DEFAULT_GURMUKHI_FONT_SIZE;
        int defaultTransliterationFontSize = DEFAULT_TRANSLITERATION_FONT_SIZE;
        int defaultEnglishFontSize = DEFAULT_ENGLISH_FONT_SIZE;
        int defaultSpanishFontSize = DEFAULT_SPANISH_FONT_SIZE;

        switchGurmukhi.setChecked(defaultGurmukhi);
        switchEnglish.setChecked(defaultEnglish);
        switchTransliteration.setChecked(defaultTransliteration);
        switchSpanish.setChecked(defaultSpanish);

        //Seekbar position
        gurmukhiSeekbar.setProgress(defaultGurmukhiFontSize - minGurmukhiFontSize);
        transliterationSeekbar.setProgress(defaultTransliterationFontSize - minTransliterationFontSize);
        englishSeekbar.setProgress(defaultEnglishFontSize - minEnglishFontSize);
        spanishSeekbar.setProgress(defaultSpanishFontSize - minSpanishFontSize);

        //Visibility state
        showGurmukhi.set(defaultGurmukhi);
        showEnglish.set(defaultEnglish);
        showTransliteration.set(defaultTransliteration);
        showSpanish.set(defaultSpanish);

        //Set font size
        currentGurmukhiFontSize.set(defaultGurmukhiFontSize);
        currentTransliterationFontSize.set(defaultTransliterationFontSize);
        currentEnglishFontSize.set(defaultEnglishFontSize);
        currentSpanishFontSize.set(defaultSpanishFontSize);

        // Fires after all eight preferences hold their defaults, so an observer reacting to this
        // event sees the complete reset.
        preferencesChangedRelay.accept(true);
    }


    /**
     * Hides the language and its respective font size.
     *
     * @param switchCompat    switch that takes the language visibility as a value.
     * @param preference      boolean value of language visibility, true if visible.
     * @param fontSizeSeekBar SeekBar that contains the font size of the language.
     */
    private void setCheckedChangedListener(final SwitchCompat switchCompat, final Preference<Boolean> preference, final SeekBar fontSizeSeekBar) {
        // The preference is written before the relay fires, so an observer reacting to the event
        // reads the new value. Disabling the seek bar stops the font size of a hidden text from
        // being changed.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preference.set(isChecked);
            preferencesChangedRelay.accept(true);
            fontSizeSeekBar.setEnabled(isChecked);
            buttonView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        });
        // The listener runs only on later changes, so the bar's starting enabled state is copied
        // from the switch here. This is why onViewCreated sets the switches before calling this
        // method.
        fontSizeSeekBar.setEnabled(switchCompat.isChecked());
    }

    /**
     * Sets the font size of the language.
     *
     * @param seekBar         the Seekbar containing the font size of a language.
     * @param minFontSize     the minimum font size of the language, retrieved from values/integers.
     * @param maxFontSize     the maximum font size of the language, retrieved from values/integers.
     * @param currentFontSize the current font size of the language.
     */
    private void setSeekBarValueAndChangedListener(final SeekBar seekBar, final int minFontSize, final int maxFontSize, final Preference<Integer> currentFontSize) {
        // The bar counts from zero, so both its range and its position are shifted by minFontSize.
        // With a minimum of 12, a maximum of 40 and a stored size of 18, max becomes 28 and
        // progress becomes 6.
        seekBar.setMax(maxFontSize - minFontSize);
        seekBar.setProgress(currentFontSize.get() - minFontSize);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last size shown on this bar. It starts at the stored size, so a touch that
            // ends without any movement saves the value unchanged.
            int progress = currentFontSize.get();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                // Converts the position back to a size (position 6 with minimum 12 gives 18) and
                // clamps it to the range from min to max, so a position outside the set range
                // never becomes a stored size.
                progress = progressValue + minFontSize;
                if (progress > maxFontSize) {
                    progress = maxFontSize;
                } else if (progress < minFontSize) {
                    progress = minFontSize;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The size is saved once, when the drag ends, not at every position along the way,
                // so observers get one relay event per gesture.
                currentFontSize.set(progress);
                seekBar.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                preferencesChangedRelay.accept(true);
            }
        });
    }
}
