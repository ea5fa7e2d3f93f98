/*
 * Connects MyLibraryFragment to its inflated views. The constructor looks up the error container
 * and the recycler, assigns them to the fragment's fields, and routes reload button clicks to
 * reloadButtonClick through a debouncing listener. unbind nulls those fields and the click
 * listener, and it may run only once.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class MyLibraryFragment_ViewBinding implements Unbinder {
  private MyLibraryFragment target;

  /**
   * Keeps the reload button so that unbind can detach its listener.
   */
  private View view7f0b0308;

  public MyLibraryFragment_ViewBinding(final MyLibraryFragment target, View source) {
    this.target = target;

    View view;
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", LinearLayout.class);
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mainRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    view7f0b0308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyLibraryFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorContainer = null;
    target.mainRecycler = null;

    view7f0b0308.setOnClickListener(null);
    view7f0b0308 = null;
  }
}
