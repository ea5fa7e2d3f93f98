/*
 * Binds views from a MyOldPlaylistsFragment layout to the fragment's fields with ButterKnife and
 * routes the import button's clicks to the fragment's importButtonOnClick. The constructor looks
 * up each view in the given source view and fails if one is missing or has the wrong type. unbind
 * clears those fields again and detaches the click listener. The binding keeps references to the
 * fragment and the button so unbind can undo both, and it allows only one unbind.
 */
package com.symetro.activity.ui;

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

public class MyOldPlaylistsFragment_ViewBinding implements Unbinder {
  private MyOldPlaylistsFragment target;

  /**
   * Keeps the import button after the fragment's field is cleared, so unbind can still remove its
   * click listener.
   */
  private View view7f0b01cb;

  public MyOldPlaylistsFragment_ViewBinding(final MyOldPlaylistsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.playlistsHelpSection = Utils.findRequiredViewAsType(source, R.id.myPlaylistsHelpSection, "field 'playlistsHelpSection'", ViewGroup.class);
    target.myPlaylistsHelpText1 = Utils.findRequiredViewAsType(source, R.id.myPlaylistsHelpText1, "field 'myPlaylistsHelpText1'", TextView.class);
    target.myPlaylistsHelpText2 = Utils.findRequiredViewAsType(source, R.id.myPlaylistsHelpText2, "field 'myPlaylistsHelpText2'", TextView.class);
    target.myPlaylistsHelpText3 = Utils.findRequiredViewAsType(source, R.id.myPlaylistsHelpText3, "field 'myPlaylistsHelpText3'", TextView.class);
    target.userOrPlaylistsNotFound = Utils.findRequiredViewAsType(source, R.id.userOrPlaylistsNotFound, "field 'userOrPlaylistsNotFound'", TextView.class);
    target.searchByProfileEditText = Utils.findRequiredViewAsType(source, R.id.searchByProfile, "field 'searchByProfileEditText'", EditText.class);
    target.clearSearchQueryButton = Utils.findRequiredViewAsType(source, R.id.clearSearchQuery, "field 'clearSearchQueryButton'", Button.class);
    target.playlistsRecycler = Utils.findRequiredViewAsType(source, R.id.playlistsRecycler, "field 'playlistsRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.playlistImportInfoSection = Utils.findRequiredViewAsType(source, R.id.playlistImportInfoSection, "field 'playlistImportInfoSection'", ViewGroup.class);
    // Looked up without a type check, so this field receives a plain View.
    target.importInfoTextView = Utils.findRequiredView(source, R.id.importInfoTextView, "field 'importInfoTextView'");
    // The error text names both the field and the click method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.importButton, "field 'importButton' and method 'importButtonOnClick'");
    target.importButton = Utils.castView(view, R.id.importButton, "field 'importButton'", Button.class);
    view7f0b01cb = view;
    // The debouncing listener filters repeated clicks that arrive in quick succession, so a fast
    // double tap does not run importButtonOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.importButtonOnClick(clickedView);
      }
    });
    target.progressBarSection = Utils.findRequiredViewAsType(source, R.id.progressBarSection, "field 'progressBarSection'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MyOldPlaylistsFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first also drops this binding's reference to the fragment.
    this.target = null;

    target.playlistsHelpSection = null;
    target.myPlaylistsHelpText1 = null;
    target.myPlaylistsHelpText2 = null;
    target.myPlaylistsHelpText3 = null;
    target.userOrPlaylistsNotFound = null;
    target.searchByProfileEditText = null;
    target.clearSearchQueryButton = null;
    target.playlistsRecycler = null;
    target.progressBar = null;
    target.playlistImportInfoSection = null;
    target.importInfoTextView = null;
    target.importButton = null;
    target.progressBarSection = null;

    // Removing the listener stops the anonymous class from calling into the fragment after it has
    // been unbound.
    view7f0b01cb.setOnClickListener(null);
    view7f0b01cb = null;
  }
}
