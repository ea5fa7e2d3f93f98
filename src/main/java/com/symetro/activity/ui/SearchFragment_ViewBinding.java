/*
 * Connects a SearchFragment to the views of its inflated layout. The constructor looks up seven
 * required views by id, casts them into the fragment's fields and routes reload-button clicks to
 * reloadButtonClick, and unbind reverses each of these steps. The reload button is kept in
 * view2131427560 only so unbind can later detach its listener. unbind may run once: a second call
 * finds target already null and throws.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View view2131427560;

  /**
   * Each lookup throws at once, naming the quoted field or method, if source lacks the id or the
   * view has another type. A layout change therefore fails here instead of leaving a null field to
   * fail later.
   */
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.searchGmcEditText = Utils.findRequiredViewAsType(source, R.id.searchGmc, "field 'searchGmcEditText'", EditText.class);
    target.clearSearchQueryButton = Utils.findRequiredViewAsType(source, R.id.clearSearchQuery, "field 'clearSearchQueryButton'", Button.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'searchRecycler'", RecyclerView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", ViewGroup.class);
    target.topSection = Utils.findRequiredViewAsType(source, R.id.topSection, "field 'topSection'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    view2131427560 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls reloadButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields marks the binding as spent, so a repeat call hits the
    // check above instead of nulling the fields again.
    this.target = null;

    target.progressBar = null;
    target.searchGmcEditText = null;
    target.clearSearchQueryButton = null;
    target.searchRecycler = null;
    target.errorContainer = null;
    target.mainContent = null;
    target.topSection = null;

    // Detaching the listener drops the anonymous class's captured reference to target, which
    // nulling the fields alone would leave in place.
    view2131427560.setOnClickListener(null);
    view2131427560 = null;
  }
}
