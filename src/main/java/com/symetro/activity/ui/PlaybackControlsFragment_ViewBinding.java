/*
 * Wires PlaybackControlsFragment's text views, album art, play/pause button, seek bar and
 * container to views found in the given source view, and routes play/pause clicks to
 * playPauseOnClick. The play/pause view also goes into a field of its own, because unbind clears
 * the fragment's fields first and still has to detach the click listener afterwards.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

/**
 * Binds the mini player's views and its play/pause click. unbind() clears the views and the
 * listener and allows only one call.
 */
public class PlaybackControlsFragment_ViewBinding implements Unbinder {
  private PlaybackControlsFragment target;

  /**
   * Kept apart from target.mPlayPause because that field is set to null before the listener is
   * removed.
   */
  private View viewPlayPause;

  public PlaybackControlsFragment_ViewBinding(final PlaybackControlsFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mSubtitle'", TextView.class);
    target.mExtraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'mExtraInfo'", TextView.class);
    target.mAlbumArt = Utils.findRequiredViewAsType(source, R.id.album_art, "field 'mAlbumArt'", ImageView.class);
    // Found once as a plain View so the same reference serves both the typed field and the click
    // listener; castView throws if it is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.play_pause, "field 'mPlayPause' and method 'playPauseOnClick'");
    target.mPlayPause = Utils.castView(view, R.id.play_pause, "field 'mPlayPause'", ImageButton.class);
    viewPlayPause = view;
    // The anonymous listener captures the final target, so the click keeps calling into this
    // fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPauseOnClick(p0);
      }
    });
    target.seekBarPlaybackControls = Utils.findRequiredViewAsType(source, R.id.seekBarPlaybackControls, "field 'seekBarPlaybackControls'", SeekBar.class);
    target.resumePlaybackText = Utils.findRequiredViewAsType(source, R.id.resumePlaybackText, "field 'resumePlaybackText'", TextView.class);
    target.playbackControlsContainer = Utils.findRequiredViewAsType(source, R.id.playbackControlsContainer, "field 'playbackControlsContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PlaybackControlsFragment target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubtitle = null;
    target.mExtraInfo = null;
    target.mAlbumArt = null;
    target.mPlayPause = null;
    target.seekBarPlaybackControls = null;
    target.resumePlaybackText = null;
    target.playbackControlsContainer = null;

    // Without this, the button would keep the fragment reachable through the listener's captured
    // target after the views are cleared.
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
  }
}
