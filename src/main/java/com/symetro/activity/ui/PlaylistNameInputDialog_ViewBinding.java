/*
 * Binds a PlaylistNameInputDialog's name field and connects its cancel and ok buttons to
 * cancelButtonClicked and okButtonClick. Those methods take no arguments, so the clicked view is
 * not passed on. Only the source-view constructor exists, so the caller supplies the root to
 * search. unbind clears the field and both listeners, and may be called once.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class PlaylistNameInputDialog_ViewBinding implements Unbinder {
  private PlaylistNameInputDialog target;

  /**
   * Both button views are held only so unbind can remove their listeners.
   */
  private View view7f0b00b3;

  private View view7f0b02c2;

  @UiThread
  public PlaylistNameInputDialog_ViewBinding(final PlaylistNameInputDialog target, View source) {
    this.target = target;

    View view;
    target.playlistNameEditText = Utils.findRequiredViewAsType(source, R.id.playlistNameEditText, "field 'playlistNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'cancelButtonClicked'");
    view7f0b00b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.okButton, "method 'okButtonClick'");
    view7f0b02c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistNameInputDialog target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistNameEditText = null;

    view7f0b00b3.setOnClickListener(null);
    view7f0b00b3 = null;
    view7f0b02c2.setOnClickListener(null);
    view7f0b02c2 = null;
  }
}
