/*
 * Binds the views and click handlers of a PlaylistActivity and later releases them. The
 * constructor looks up nine views by id in the given root and assigns them to the activity's
 * fields. It attaches debounced click listeners to the follow, reload and ok buttons that call
 * back into the activity, and reads the column count from an integer resource. unbind may run only
 * once after that: it clears the same fields and removes the three listeners, using the button
 * references kept in the View fields.
 */
package com.symetro.activity.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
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

import com.symetro.activity.R;

public class PlaylistActivity_ViewBinding implements Unbinder {
  private PlaylistActivity target;

  /**
   * The three View fields keep the clicked buttons only so unbind can detach their listeners.
   */
  private View view7f0b0189;

  private View view7f0b0308;

  private View view7f0b02c2;

  @UiThread
  public PlaylistActivity_ViewBinding(PlaylistActivity target) {
    // Uses the window's decor view as root so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaylistActivity_ViewBinding(final PlaylistActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.playlistImage = Utils.findRequiredViewAsType(source, R.id.playlistImage, "field 'playlistImage'", ImageView.class);
    target.playlistNameTextView = Utils.findRequiredViewAsType(source, R.id.playlistName, "field 'playlistNameTextView'", TextView.class);
    target.playlistTypeTextView = Utils.findRequiredViewAsType(source, R.id.playlistType, "field 'playlistTypeTextView'", TextView.class);
    target.noTracksFound = Utils.findRequiredViewAsType(source, R.id.noTracksFoundText, "field 'noTracksFound'", TextView.class);
    // The follow button is both a field and a click target, so it is found once as a View and then
    // cast separately to ToggleButton.
    view = Utils.findRequiredView(source, R.id.followButton, "field 'followButton' and method 'followButtonClick'");
    target.followButton = Utils.castView(view, R.id.followButton, "field 'followButton'", ToggleButton.class);
    view7f0b0189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.followButtonClick(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.playlistRecycler = Utils.findRequiredViewAsType(source, R.id.playlistRecycler, "field 'playlistRecycler'", RecyclerView.class);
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
    // The view with id okButton triggers onShufflePlayClick; no field of the activity keeps it,
    // only this binding's listener reference.
    view = Utils.findRequiredView(source, R.id.okButton, "method 'onShufflePlayClick'");
    view7f0b02c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShufflePlayClick(clickedView);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.columns = res.getInteger(R.integer.num_columns);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistActivity target = this.target;
    // Clearing target first makes any second call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistImage = null;
    target.playlistNameTextView = null;
    target.playlistTypeTextView = null;
    target.noTracksFound = null;
    target.followButton = null;
    target.progressBar = null;
    target.playlistRecycler = null;
    target.errorContainer = null;
    target.rootContainer = null;

    // Listeners are removed because each one holds the activity, and the View references are
    // dropped afterwards.
    view7f0b0189.setOnClickListener(null);
    view7f0b0189 = null;
    view7f0b0308.setOnClickListener(null);
    view7f0b0308 = null;
    view7f0b02c2.setOnClickListener(null);
    view7f0b02c2 = null;
  }
}
