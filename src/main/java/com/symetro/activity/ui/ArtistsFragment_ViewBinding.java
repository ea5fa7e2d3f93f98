/*
 * Looks up ArtistsFragment's two views by id in the given root when constructed, and sets those
 * fields back to null on unbind.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetro.activity.R;

/**
 * Binds ArtistsFragment's artist list and progress bar. unbind() may run only once.
 */
public class ArtistsFragment_ViewBinding implements Unbinder {
  private ArtistsFragment target;

  public ArtistsFragment_ViewBinding(ArtistsFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view there is not of the requested
    // type.
    target.artistsRecycler = Utils.findRequiredViewAsType(source, R.id.artistsRecycler, "field 'artistsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ArtistsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.artistsRecycler = null;
    target.progressBar = null;
  }
}
