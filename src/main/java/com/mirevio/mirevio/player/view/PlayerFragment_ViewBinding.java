/*
 * Wires the player screen's views into a PlayerFragment and later releases them. The constructor
 * looks up each required view under the given root by resource id and stores it, as the stated
 * widget class, in the matching field of the target. unbind clears every one of those fields and
 * then drops the target, so it can succeed only once after construction.
 */
package com.mirevio.mirevio.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.mirevio.mirevio.R;

public class PlayerFragment_ViewBinding<T extends PlayerFragment> implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread with source as the inflated layout root. findRequiredViewAsType
   * throws, naming the field in its message, if an id is missing or its view is of another class,
   * so a layout change that drops or retypes any of these views breaks binding here.
   */
  @UiThread
  public PlayerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.exo_player_view, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.offlineImage = Utils.findRequiredViewAsType(source, R.id.offline_image, "field 'offlineImage'", ImageView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.viewersButton = Utils.findRequiredViewAsType(source, R.id.viewers, "field 'viewersButton'", ImageView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareButton'", AppCompatImageButton.class);
    target.fullscreenButton = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'fullscreenButton'", AppCompatImageButton.class);
    target.chatButton = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatButton'", AppCompatImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.reportButton = Utils.findRequiredViewAsType(source, R.id.report, "field 'reportButton'", AppCompatImageView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", AppCompatTextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'likeButton'", AppCompatImageView.class);
    target.persistentLikeButton = Utils.findRequiredViewAsType(source, R.id.persistent_like_button, "field 'persistentLikeButton'", ImageView.class);
    target.offlineViewersButton = Utils.findRequiredViewAsType(source, R.id.offline_viewers, "field 'offlineViewersButton'", ImageView.class);
  }

  /**
   * Nulls all fourteen view fields so the fragment stops holding the old view hierarchy. A second
   * call throws IllegalStateException because target is already null. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exoPlayerView = null;
    target.offlineImage = null;
    target.loadingProgress = null;
    target.viewersButton = null;
    target.shareButton = null;
    target.fullscreenButton = null;
    target.chatButton = null;
    target.toolbar = null;
    target.titleText = null;
    target.reportButton = null;
    target.likeCount = null;
    target.likeButton = null;
    target.persistentLikeButton = null;
    target.offlineViewersButton = null;

    // Cleared last so that the null check above catches any repeated unbind.
    this.target = null;
  }
}
