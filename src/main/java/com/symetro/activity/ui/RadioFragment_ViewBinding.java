/*
 * ButterKnife binding for RadioFragment. The constructor finds three views, stores them on the
 * fragment, and attaches a listener to the reload button that calls reloadButtonClick. The
 * fragment has no field for the button, so the binding keeps it itself so that unbind() can detach
 * the listener.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

/**
 * Binds RadioFragment's channel list host, progress bar, error panel and reload click. unbind()
 * may run only once.
 */
public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment target;

  private View reloadButtonView;

  public RadioFragment_ViewBinding(final RadioFragment target, View source) {
    this.target = target;

    View view;
    target.radioChannelsContainer = Utils.findRequiredViewAsType(source, R.id.radioChannelsContainer, "field 'radioChannelsContainer'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    reloadButtonView = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables after a handled one,
    // so a burst of taps starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioChannelsContainer = null;
    target.progressBar = null;
    target.errorContainer = null;

    // The anonymous listener captures the fragment, so removing it stops the button from holding
    // the fragment after unbind.
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
  }
}
