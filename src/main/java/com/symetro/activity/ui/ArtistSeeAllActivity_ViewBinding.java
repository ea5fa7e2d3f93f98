/*
 * Binds ArtistSeeAllActivity's view fields and reload click to views found under a root view, and
 * undoes this on unbind. Binding happens in the constructor, and each lookup fails if its id is
 * missing or the view has the wrong type. The column count is read from resources in the same
 * pass. unbind clears the target, nulls every field and detaches the reload listener; a second
 * call throws.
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

public class ArtistSeeAllActivity_ViewBinding implements Unbinder {
  private ArtistSeeAllActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View reloadButton;

  /**
   * The window's decor view is the root, so the lookups search the activity's whole content
   * layout.
   */
  public ArtistSeeAllActivity_ViewBinding(ArtistSeeAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtistSeeAllActivity_ViewBinding(final ArtistSeeAllActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecycler, "field 'mainRecycler'", RecyclerView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
    target.topSection = Utils.findRequiredViewAsType(source, R.id.topSection, "field 'topSection'", ViewGroup.class);
    target.searchSection = Utils.findRequiredViewAsType(source, R.id.searchSection, "field 'searchSection'", ViewGroup.class);
    target.searchTracksEditText = Utils.findRequiredViewAsType(source, R.id.searchTracks, "field 'searchTracksEditText'", EditText.class);
    target.clearSearchQueryButton = Utils.findRequiredViewAsType(source, R.id.clearSearchQuery, "field 'clearSearchQueryButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    reloadButton = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadButtonClick(p0);
      }
    });
    // columns comes from an integer resource, not from a view.
    target.columns = source.getContext().getResources().getInteger(R.integer.num_columns);
  }

  @Override
  public void unbind() {
    ArtistSeeAllActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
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

    reloadButton.setOnClickListener(null);
    reloadButton = null;
  }
}
