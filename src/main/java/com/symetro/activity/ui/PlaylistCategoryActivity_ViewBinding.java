/*
 * Binds the views of a PlaylistCategoryActivity, wires its reload button to reloadButtonClick and
 * reads the column count, then undoes this in unbind. Six views are looked up by id and assigned
 * to the activity's fields. Only the reload button gets a listener, and its View is kept so unbind
 * can detach it. The column count comes from the same integer resource named on the activity's
 * columns field.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symetro.activity.R;

public class PlaylistCategoryActivity_ViewBinding implements Unbinder {
  private PlaylistCategoryActivity target;

  private View view7f0b0308;

  @UiThread
  public PlaylistCategoryActivity_ViewBinding(PlaylistCategoryActivity target) {
    // Searches from the window's decor view so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaylistCategoryActivity_ViewBinding(final PlaylistCategoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup throw, with the quoted field name
    // in the message.
    target.playlistImage = Utils.findRequiredViewAsType(source, R.id.collapsingImage, "field 'playlistImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mainRecycler'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    view7f0b0308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reloadButtonClick(clickedView);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.columns = res.getInteger(R.integer.num_columns);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistCategoryActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistImage = null;
    target.progressBar = null;
    target.mainRecycler = null;
    target.collapsingToolbarLayout = null;
    target.errorContainer = null;
    target.rootContainer = null;

    view7f0b0308.setOnClickListener(null);
    view7f0b0308 = null;
  }
}
