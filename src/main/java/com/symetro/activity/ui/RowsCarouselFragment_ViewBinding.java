/*
 * ButterKnife binding for RowsCarouselFragment. The constructor sets the two views on the fragment
 * and reads the column count onto it.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetro.activity.R;

/**
 * Binds RowsCarouselFragment's list and empty text and reads num_columns. unbind() clears only the
 * views and may run only once.
 */
public class RowsCarouselFragment_ViewBinding implements Unbinder {
  private RowsCarouselFragment target;

  public RowsCarouselFragment_ViewBinding(RowsCarouselFragment target, View source) {
    this.target = target;

    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mainRecycler'", RecyclerView.class);
    target.noTracksFound = Utils.findRequiredViewAsType(source, R.id.noTracksFoundText, "field 'noTracksFound'", TextView.class);
    // The count comes from the resources of the view's context, so it follows whatever num_columns
    // value the current configuration selects.
    target.columns = source.getContext().getResources().getInteger(R.integer.num_columns);
  }

  @Override
  public void unbind() {
    RowsCarouselFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeat unbind() throw.
    this.target = null;

    target.mainRecycler = null;
    target.noTracksFound = null;
  }
}
