/*
 * Binds EditPlaylistActivity to its layout: the toolbar, the name field, the track list, the
 * progress bar and the Save button, and wires Cancel and Save to the activity's click methods.
 * unbind nulls the fields and removes both listeners, and it may run only once. The one-argument
 * constructor uses the window's decor view as root, so setContentView must already have run.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class EditPlaylistActivity_ViewBinding implements Unbinder {
  private EditPlaylistActivity target;

  private View cancelButtonView;

  private View okButtonView;

  public EditPlaylistActivity_ViewBinding(EditPlaylistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditPlaylistActivity_ViewBinding(final EditPlaylistActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.playlistNameEditText = Utils.findRequiredViewAsType(source, R.id.playlistNameEditText, "field 'playlistNameEditText'", EditText.class);
    target.editPlaylistRecycler = Utils.findRequiredViewAsType(source, R.id.editPlaylistRecycler, "field 'editPlaylistRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'cancelButtonClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okButton, "field 'saveButton' and method 'saveButtonClick'");
    target.saveButton = Utils.castView(view, R.id.okButton, "field 'saveButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditPlaylistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.playlistNameEditText = null;
    target.editPlaylistRecycler = null;
    target.progressBar = null;
    target.saveButton = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
