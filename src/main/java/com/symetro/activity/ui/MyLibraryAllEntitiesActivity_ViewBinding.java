/*
 * Connects the activity to its layout. The constructor looks up each bound view under the given
 * root, throwing if one is absent or of the wrong type, wires the reload button and reads the
 * column count resource. unbind reverses this by nulling the views and detaching the click
 * listener, and can succeed only once.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class MyLibraryAllEntitiesActivity_ViewBinding implements Unbinder {
  private MyLibraryAllEntitiesActivity target;

  private View view7f0b0308;

  public MyLibraryAllEntitiesActivity_ViewBinding(MyLibraryAllEntitiesActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MyLibraryAllEntitiesActivity_ViewBinding(final MyLibraryAllEntitiesActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted strings name the field in the exception thrown when a view is missing.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecycler, "field 'mainRecycler'", RecyclerView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
    target.topSection = Utils.findRequiredViewAsType(source, R.id.topSection, "field 'topSection'", ViewGroup.class);
    target.searchSection = Utils.findRequiredViewAsType(source, R.id.searchSection, "field 'searchSection'", ViewGroup.class);
    target.searchTracksEditText = Utils.findRequiredViewAsType(source, R.id.searchTracks, "field 'searchTracksEditText'", EditText.class);
    target.clearSearchQueryButton = Utils.findRequiredViewAsType(source, R.id.clearSearchQuery, "field 'clearSearchQueryButton'", Button.class);
    target.noMyLibraryEntitiesFoundText = Utils.findRequiredViewAsType(source, R.id.noMyLibraryEntitiesFound, "field 'noMyLibraryEntitiesFoundText'", TextView.class);
    // The reload button is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    view7f0b0308 = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one is
    // handled, so a double tap does not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadButtonClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read once at bind time.
    target.columns = res.getInteger(R.integer.num_columns);
  }

  @Override
  public void unbind() {
    MyLibraryAllEntitiesActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mainRecycler = null;
    target.errorContainer = null;
    target.rootContainer = null;
    target.topSection = null;
    target.searchSection = null;
    target.searchTracksEditText = null;
    target.clearSearchQueryButton = null;
    target.noMyLibraryEntitiesFoundText = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0b0308.setOnClickListener(null);
    view7f0b0308 = null;
  }
}
