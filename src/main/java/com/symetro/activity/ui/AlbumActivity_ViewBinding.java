/*
 * Binds AlbumActivity to its layout. The constructor finds each required view by id under the
 * given root, casts it and stores it in the activity's fields. It also wires the favorite and
 * reload buttons to the activity's click methods and reads the num_columns integer. unbind undoes
 * this by nulling the fields and removing both listeners, and it may run only once. The
 * one-argument constructor uses the window's decor view as root, so setContentView must already
 * have run.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View favoriteButtonView;

  private View reloadButtonView;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view has the wrong
    // type.
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.albumImage, "field 'albumImage'", ImageView.class);
    target.albumNameView = Utils.findRequiredViewAsType(source, R.id.albumName, "field 'albumNameView'", TextView.class);
    target.albumArtistView = Utils.findRequiredViewAsType(source, R.id.albumArtist, "field 'albumArtistView'", TextView.class);
    target.albumTrackCount = Utils.findRequiredViewAsType(source, R.id.albumTrackCount, "field 'albumTrackCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favoriteButton, "field 'favoriteButton' and method 'favoriteButtonClick'");
    target.favoriteButton = Utils.castView(view, R.id.favoriteButton, "field 'favoriteButton'", ToggleButton.class);
    // Keeps the raw view so unbind can remove its listener.
    favoriteButtonView = view;
    // DebouncingOnClickListener drops further clicks until the next main-thread frame, so a burst
    // of taps within one frame runs favoriteButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteButtonClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.albumRecyclerView = Utils.findRequiredViewAsType(source, R.id.albumRecyclerView, "field 'albumRecyclerView'", RecyclerView.class);
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'rootContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
    reloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadButtonClick(p0);
      }
    });
    // This is how the @BindInt field columns gets set before onCreate's setupRecyclerView reads
    // it.
    target.columns = source.getContext().getResources().getInteger(R.integer.num_columns);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumImage = null;
    target.albumNameView = null;
    target.albumArtistView = null;
    target.albumTrackCount = null;
    target.favoriteButton = null;
    target.progressBar = null;
    target.albumRecyclerView = null;
    target.errorContainer = null;
    target.rootContainer = null;

    favoriteButtonView.setOnClickListener(null);
    favoriteButtonView = null;
    reloadButtonView.setOnClickListener(null);
    reloadButtonView = null;
  }
}
