/*
 * Finds BrowseFragment's four views in the inflated layout, stores them in the fragment's fields,
 * and routes reload taps to reloadButtonClick. unbind undoes each of these steps in turn.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.symetro.activity.R;

/**
 * Binds BrowseFragment's pages, tabs, error panel and reload click. unbind() may run only once.
 */
public class BrowseFragment_ViewBinding implements Unbinder {
  private BrowseFragment target;

  private View reloadButtonView;

  public BrowseFragment_ViewBinding(final BrowseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must hold all four views with these types.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", ViewGroup.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.browseTabs = Utils.findRequiredViewAsType(source, R.id.browseTabs, "field 'browseTabs'", TabLayout.class);
    target.browseViewPager = Utils.findRequiredViewAsType(source, R.id.browseViewPager, "field 'browseViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    // Kept here so unbind can detach the listener, because the fragment has no field for the
    // button.
    reloadButtonView = view;
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // handled, so a double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrowseFragment target = this.target;
    // Clearing target first makes a second unbind fail here, before it reaches the already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.errorContainer = null;
    target.browseTabs = null;
    target.browseViewPager = null;

    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
  }
}
