/*
 * Wires a ShabadDisplaySettingsDrawer to its inflated sheet. The constructor looks up nine
 * required views, attaches debounced click listeners to the close and reset buttons, and reads
 * eight font-size limits from integer resources into the drawer's fields. unbind nulls the view
 * fields and detaches both listeners but leaves the integers, which hold no view references.
 * view2131427567 and view2131427568 keep the two buttons only so unbind can reach them, and unbind
 * may run once.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class ShabadDisplaySettingsDrawer_ViewBinding implements Unbinder {
  private ShabadDisplaySettingsDrawer target;

  private View view2131427567;

  private View view2131427568;

  /**
   * A missing id or a wrong view type throws at once, naming the quoted field or method. The
   * layout and the drawer's annotated fields must therefore stay in step.
   */
  public ShabadDisplaySettingsDrawer_ViewBinding(
      final ShabadDisplaySettingsDrawer target, View source) {
    this.target = target;

    View view;
    target.displaySettingsTitle = Utils.findRequiredViewAsType(source, R.id.displaySettingsTitle, "field 'displaySettingsTitle'", TextView.class);
    target.switchGurmukhi = Utils.findRequiredViewAsType(source, R.id.switchGurmukhi, "field 'switchGurmukhi'", SwitchCompat.class);
    target.switchTransliteration = Utils.findRequiredViewAsType(source, R.id.switchTransliteration, "field 'switchTransliteration'", SwitchCompat.class);
    target.switchEnglish = Utils.findRequiredViewAsType(source, R.id.switchEnglish, "field 'switchEnglish'", SwitchCompat.class);
    target.switchSpanish = Utils.findRequiredViewAsType(source, R.id.switchSpanish, "field 'switchSpanish'", SwitchCompat.class);
    target.gurmukhiSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbarGurmukhi, "field 'gurmukhiSeekbar'", SeekBar.class);
    target.transliterationSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbarTransliteration, "field 'transliterationSeekbar'", SeekBar.class);
    target.englishSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbarEnglish, "field 'englishSeekbar'", SeekBar.class);
    target.spanishSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbarSpanish, "field 'spanishSeekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.settingsCloseButton, "method 'onSettingsCloseButtonClick'");
    view2131427567 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap on close or reset runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsCloseButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsResetButton, "method 'onSettingsResetButtonClick'");
    view2131427568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsResetButtonClick(p0);
      }
    });
    // Resources are taken from the source view's context. The integers read here become the min
    // and max fields that the drawer uses to range its seek bars.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.minGurmukhiFontSize = res.getInteger(R.integer.min_gurmukhi_font_size);
    target.minTransliterationFontSize = res.getInteger(R.integer.min_transliteration_font_size);
    target.minEnglishFontSize = res.getInteger(R.integer.min_english_font_size);
    target.minSpanishFontSize = res.getInteger(R.integer.min_spanish_font_size);
    target.maxGurmukhiFontSize = res.getInteger(R.integer.max_gurmukhi_font_size);
    target.maxTransliterationFontSize = res.getInteger(R.integer.max_transliteration_font_size);
    target.maxEnglishFontSize = res.getInteger(R.integer.max_english_font_size);
    target.maxSpanishFontSize = res.getInteger(R.integer.max_spanish_font_size);
  }

  @Override
  public void unbind() {
    ShabadDisplaySettingsDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a repeat call throw at the check above instead of running
    // on a drawer that has already been released.
    this.target = null;

    target.displaySettingsTitle = null;
    target.switchGurmukhi = null;
    target.switchTransliteration = null;
    target.switchEnglish = null;
    target.switchSpanish = null;
    target.gurmukhiSeekbar = null;
    target.transliterationSeekbar = null;
    target.englishSeekbar = null;
    target.spanishSeekbar = null;

    // Removing the listeners drops their captured references to the drawer, which nulling the
    // fields above does not.
    view2131427567.setOnClickListener(null);
    view2131427567 = null;
    view2131427568.setOnClickListener(null);
    view2131427568 = null;
  }
}
