/*
 * ButterKnife binding for ArtistActivity. The constructor looks up each bound view by id under the
 * source view and assigns it to the activity's fields. It attaches click listeners that forward to
 * the activity's @OnClick methods and reads the column-count resource. unbind undoes this by
 * nulling the fields and detaching the listeners, and it may run only once.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.symetro.activity.R;

@SuppressWarnings("ALL")
@UiThread
public class ArtistActivity_ViewBinding implements Unbinder {
  private ArtistActivity target;

  /**
   * These three views are kept so unbind can detach their listeners; the reload button has no
   * field in the activity.
   */
  private View followButtonView;

  private View shuffleButtonView;

  private View reloadButtonView;

  @UiThread
  public ArtistActivity_ViewBinding(ArtistActivity target) {
    // With no source given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistActivity_ViewBinding(final ArtistActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.artistImage = Utils.findRequiredViewAsType(source, R.id.collapsingImage, "field 'artistImage'", ImageView.class);
    target.artistNameText = Utils.findRequiredViewAsType(source, R.id.artistName, "field 'artistNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followButton, "field 'followButton' and method 'followButtonClick'");
    target.followButton = Utils.castView(view, R.id.followButton, "field 'followButton'", ToggleButton.class);
    followButtonView = view;
    // A debouncing listener ignores further clicks until the main thread runs its re-enable post,
    // so a quick double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.followButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.okButton, "field 'shufflePlay' and method 'onShuffleClick'");
    target.shufflePlay = Utils.castView(view, R.id.okButton, "field 'shufflePlay'", ImageButton.class);
    shuffleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShuffleClick(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mainRecycler'", RecyclerView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    reloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reloadButtonClick(clickedView);
      }
    });
    Context context = source.getContext();
    // Stands in for @BindInt, reading the integer from the source view's resources.
    target.columns = context.getResources().getInteger(R.integer.num_columns);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistImage = null;
    target.artistNameText = null;
    target.followButton = null;
    target.shufflePlay = null;
    target.progressBar = null;
    target.mainRecycler = null;
    target.collapsingToolbarLayout = null;
    target.errorContainer = null;
    target.rootContainer = null;

    // The listeners capture target, so detaching them removes the views' references to the
    // activity.
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    shuffleButtonView.setOnClickListener(null);
    shuffleButtonView = null;
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
  }
}
