/*
 * ButterKnife view binding that looks up the activity's layout views by id, assigns them to the
 * annotated fields and wires the two buttons to their click handlers. Constructing it from the
 * activity alone uses the window's decor view as the search root. A required view that is missing
 * or of the wrong type makes the lookup throw, naming the field or method in the message.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class UserPlaylistsAddActivity_ViewBinding implements Unbinder {
  private UserPlaylistsAddActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View newPlaylistButton;

  private View reloadButton;

  @UiThread
  public UserPlaylistsAddActivity_ViewBinding(UserPlaylistsAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPlaylistsAddActivity_ViewBinding(final UserPlaylistsAddActivity target, View source) {
    this.target = target;

    View view;
    target.userPlaylistsRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecycler, "field 'userPlaylistsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
    target.topSection = Utils.findRequiredViewAsType(source, R.id.topSection, "field 'topSection'", ViewGroup.class);
    target.noUserPlaylistsFound = Utils.findRequiredViewAsType(source, R.id.noUserPlaylistsFound, "field 'noUserPlaylistsFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newPlaylistButton, "method 'onNewPlaylistClick'");
    newPlaylistButton = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs
    // onNewPlaylistClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPlaylistClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    reloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadButtonClick(p0);
      }
    });
  }

  /**
   * Clears the target first so that a second call throws, then nulls every bound field and
   * detaches both click listeners, leaving no references to the activity's views in this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserPlaylistsAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPlaylistsRecycler = null;
    target.progressBar = null;
    target.errorContainer = null;
    target.rootContainer = null;
    target.topSection = null;
    target.noUserPlaylistsFound = null;

    newPlaylistButton.setOnClickListener(null);
    newPlaylistButton = null;
    reloadButton.setOnClickListener(null);
    reloadButton = null;
  }
}
