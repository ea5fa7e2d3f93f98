/*
 * Looks up SearchAllActivity's bound views by id, casts them into the activity's fields and wires
 * the click handlers for the shuffle-play and reload buttons; unbind undoes all of it. The
 * findRequired helpers throw when an id is missing or has the wrong type, and the message names
 * the field or method that needed it, so layout and field declarations must stay in step.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class SearchAllActivity_ViewBinding implements Unbinder {
  private SearchAllActivity target;

  private View view7f0b02c2;

  private View view7f0b0308;

  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    // Uses the window's decor view as the search root, so this constructor has to run after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    target.searchAllRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecycler, "field 'searchAllRecycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
    target.topSection = Utils.findRequiredViewAsType(source, R.id.topSection, "field 'topSection'", ViewGroup.class);
    // okButton serves both as the shufflePlay field and as the onShufflePlayClick target: it is
    // found once, cast, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.okButton, "field 'shufflePlay' and method 'onShufflePlayClick'");
    target.shufflePlay = Utils.castView(view, R.id.okButton, "field 'shufflePlay'", Button.class);
    view7f0b02c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShufflePlayClick(p0);
      }
    });
    // The reload button is bound only for its click method, so the view is kept solely so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    view7f0b0308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAllActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchAllRecycler = null;
    target.progressBar = null;
    target.errorContainer = null;
    target.rootContainer = null;
    target.topSection = null;
    target.shufflePlay = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view7f0b02c2.setOnClickListener(null);
    view7f0b02c2 = null;
    view7f0b0308.setOnClickListener(null);
    view7f0b0308 = null;
  }
}
