/*
 * Finds the fragment's views in an inflated layout and writes them to its fields, keeping the
 * fragment so that unbind can clear those views later.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetro.activity.R;

/**
 * Binds FeaturedPlaylistsFragment's list and progress bar and reads num_columns. unbind() clears
 * only the views and may run only once.
 */
public class FeaturedPlaylistsFragment_ViewBinding implements Unbinder {
  private FeaturedPlaylistsFragment target;

  public FeaturedPlaylistsFragment_ViewBinding(FeaturedPlaylistsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mainRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // A resource value, not a view, so unbind leaves it set; resource qualifiers can give it a
    // different value in each configuration.
    target.columns = source.getContext().getResources().getInteger(R.integer.num_columns);
  }

  @Override
  public void unbind() {
    FeaturedPlaylistsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRecycler = null;
    target.progressBar = null;
  }
}
