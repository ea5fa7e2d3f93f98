/*
 * The constructor looks up the fragment's three views by id in the given root and stores them on
 * the fragment; unbind clears those fields and the kept fragment.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetro.activity.R;

/**
 * Binds ShabadVersesFragment's verse list, progress bar and no-verses text. unbind() may run only
 * once.
 */
public class ShabadVersesFragment_ViewBinding implements Unbinder {
  private ShabadVersesFragment target;

  public ShabadVersesFragment_ViewBinding(ShabadVersesFragment target, View source) {
    this.target = target;

    // A view missing from the layout or of another type throws here, and the quoted field name
    // shows which one failed.
    target.versesRecycler = Utils.findRequiredViewAsType(source, R.id.versesRecycler, "field 'versesRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noVersesFound = Utils.findRequiredViewAsType(source, R.id.noVersesFound, "field 'noVersesFound'", TextView.class);
  }

  @Override
  public void unbind() {
    ShabadVersesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a second unbind fails on the null check above.
    this.target = null;

    target.versesRecycler = null;
    target.progressBar = null;
    target.noVersesFound = null;
  }
}
