/*
 * Connects EntityActionDrawer to its inflated layout. The constructor looks up every view by id
 * under source, stores it in the drawer's matching field, and attaches a click listener that calls
 * the drawer's handler for each clickable section. ButterKnife's required lookups throw if an id
 * is missing or the view has another type. Each clickable view is also kept in its own field here,
 * so that unbind can remove exactly those listeners. unbind nulls the drawer's fields, clears the
 * listeners, and throws if called a second time.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class EntityActionDrawer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as cleared.
   */
  private EntityActionDrawer target;

  /**
   * Each of these view fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view7f0b0063;

  private View view7f0b0062;

  private View view7f0b03d9;

  private View view7f0b03d7;

  private View view7f0b0309;

  private View view7f0b0140;

  private View view7f0b010e;

  /**
   * Must run on the UI thread because it touches views and sets listeners.
   */
  @UiThread
  public EntityActionDrawer_ViewBinding(final EntityActionDrawer target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both the field assignment and a listener.
    View view;
    target.trackImage = Utils.findRequiredViewAsType(source, R.id.trackImage, "field 'trackImage'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.itemSubtitle, "field 'itemSubtitle'", TextView.class);
    target.followOrLikeIcon = Utils.findRequiredViewAsType(source, R.id.followOrLikeIcon, "field 'followOrLikeIcon'", ImageView.class);
    target.followOrLikeText = Utils.findRequiredViewAsType(source, R.id.followOrLikeText, "field 'followOrLikeText'", TextView.class);
    // The description text appears in the exception message if the id is missing, naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.addToMyLibrarySection, "field 'addToMyLibrarySection' and method 'addToMyLibrarySectionClick'");
    target.addToMyLibrarySection = Utils.castView(view, R.id.addToMyLibrarySection, "field 'addToMyLibrarySection'", ViewGroup.class);
    view7f0b0063 = view;
    // DebouncingOnClickListener suppresses repeated taps that arrive in quick succession, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the clicked view, which the drawer uses for haptic feedback.
        target.addToMyLibrarySectionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addToCustomPlaylistSection, "field 'addToCustomPlaylistSection' and method 'addToPlaylistSectionClick'");
    target.addToCustomPlaylistSection = Utils.castView(view, R.id.addToCustomPlaylistSection, "field 'addToCustomPlaylistSection'", ViewGroup.class);
    view7f0b0062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToPlaylistSectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewArtistSection, "field 'viewArtistSection' and method 'viewArtistSectionClick'");
    target.viewArtistSection = Utils.castView(view, R.id.viewArtistSection, "field 'viewArtistSection'", ViewGroup.class);
    view7f0b03d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewArtistSectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAlbumSection, "field 'viewAlbumSection' and method 'viewAlbumSectionClick'");
    target.viewAlbumSection = Utils.castView(view, R.id.viewAlbumSection, "field 'viewAlbumSection'", ViewGroup.class);
    view7f0b03d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAlbumSectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeTrackFromUserPlaylistSection, "field 'removeTrackFromUserPlaylistSection' and method 'removeTrackFromUserPlaylistSectionClick'");
    target.removeTrackFromUserPlaylistSection = Utils.castView(view, R.id.removeTrackFromUserPlaylistSection, "field 'removeTrackFromUserPlaylistSection'", ViewGroup.class);
    view7f0b0309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeTrackFromUserPlaylistSectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editPlaylistSection, "field 'editPlaylistSection' and method 'editPlaylistSectionClick'");
    target.editPlaylistSection = Utils.castView(view, R.id.editPlaylistSection, "field 'editPlaylistSection'", ViewGroup.class);
    view7f0b0140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPlaylistSectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deletePlaylistSection, "field 'deletePlaylistSection' and method 'deletePlaylistSectionClick'");
    target.deletePlaylistSection = Utils.castView(view, R.id.deletePlaylistSection, "field 'deletePlaylistSection'", ViewGroup.class);
    view7f0b010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePlaylistSectionClick();
      }
    });
    // topTrackSection is a Group with no click handler, so it needs only a typed lookup.
    target.topTrackSection = Utils.findRequiredViewAsType(source, R.id.topTrackSection, "field 'topTrackSection'", Group.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    EntityActionDrawer target = this.target;
    // A second unbind throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the drawer's references to the old view hierarchy.
    target.trackImage = null;
    target.itemTitle = null;
    target.itemSubtitle = null;
    target.followOrLikeIcon = null;
    target.followOrLikeText = null;
    target.addToMyLibrarySection = null;
    target.addToCustomPlaylistSection = null;
    target.viewArtistSection = null;
    target.viewAlbumSection = null;
    target.removeTrackFromUserPlaylistSection = null;
    target.editPlaylistSection = null;
    target.deletePlaylistSection = null;
    target.topTrackSection = null;

    // Removing each listener drops the view's reference to the drawer; the field is then nulled as
    // well.
    view7f0b0063.setOnClickListener(null);
    view7f0b0063 = null;
    view7f0b0062.setOnClickListener(null);
    view7f0b0062 = null;
    view7f0b03d9.setOnClickListener(null);
    view7f0b03d9 = null;
    view7f0b03d7.setOnClickListener(null);
    view7f0b03d7 = null;
    view7f0b0309.setOnClickListener(null);
    view7f0b0309 = null;
    view7f0b0140.setOnClickListener(null);
    view7f0b0140 = null;
    view7f0b010e.setOnClickListener(null);
    view7f0b010e = null;
  }
}
