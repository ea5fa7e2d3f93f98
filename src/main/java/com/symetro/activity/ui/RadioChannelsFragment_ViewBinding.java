/*
 * ButterKnife binding for RadioChannelsFragment. The constructor looks up the two views in the
 * inflated layout and stores them on the fragment. unbind() nulls them so the fragment no longer
 * holds the discarded view tree.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symetro.activity.R;

/**
 * Binds RadioChannelsFragment's channel list and its empty-list text. unbind() may run only once.
 */
public class RadioChannelsFragment_ViewBinding implements Unbinder {
  private RadioChannelsFragment target;

  public RadioChannelsFragment_ViewBinding(RadioChannelsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.radioChannelsRecycler = Utils.findRequiredViewAsType(source, R.id.radioChannelsRecycler, "field 'radioChannelsRecycler'", RecyclerView.class);
    target.noRadioChannelsFound = Utils.findRequiredViewAsType(source, R.id.noRadioChannelsFound, "field 'noRadioChannelsFound'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioChannelsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the views is what makes a repeat unbind() hit the throw
    // above.
    this.target = null;

    target.radioChannelsRecycler = null;
    target.noRadioChannelsFound = null;
  }
}
