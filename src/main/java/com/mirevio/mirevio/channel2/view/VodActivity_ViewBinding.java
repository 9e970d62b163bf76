/*
 * Binds a VodActivity to its layout. Required views are looked up by id and written to the
 * activity's fields, and clickable ones get a debouncing listener that calls the matching handler
 * on the activity. The share view is bound for its click only and has no activity field. unbind
 * clears the fields and detaches every listener, and it throws if called twice.
 */
package com.mirevio.mirevio.channel2.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.button.friend.FriendButton;

public class VodActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, set to null by unbind to mark the bindings as cleared.
   */
  private VodActivity target;

  /**
   * Views that received a click listener, held only so unbind can clear it.
   */
  private View view2131296882;

  private View view2131296810;

  private View view2131297130;

  private View view2131296400;

  private View view2131296619;

  private View view2131297003;

  private View view2131297092;

  private View view2131296739;

  private View view2131296919;

  public VodActivity_ViewBinding(VodActivity target) {
    // Uses the decor view, so the activity's content view must already be set or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public VodActivity_ViewBinding(final VodActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.vod_activity_root, "field 'root'", ConstraintLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_player_view, "field 'playerView'", SimpleExoPlayerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingView'", ProgressBar.class);
    // exo_progress must be a DefaultTimeBar in the layout, or the typed lookup throws
    // IllegalStateException.
    target.vodProgressView = Utils.findRequiredViewAsType(source, R.id.exo_progress, "field 'vodProgressView'", DefaultTimeBar.class);
    // The owner name text is both a field and a click target. It is fetched untyped, cast for the
    // field, and kept in view2131297130 for unbind.
    view = Utils.findRequiredView(source, R.id.user_name_text, "field 'channelOwnerUsernameView' and method 'onChannelOwnerNameClicked'");
    target.channelOwnerUsernameView = Utils.castView(view, R.id.user_name_text, "field 'channelOwnerUsernameView'", TextView.class);
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelOwnerNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_friend, "field 'friendButton' and method 'onFriendButtonClicked'");
    target.friendButton = Utils.castView(view, R.id.button_friend, "field 'friendButton'", FriendButton.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_notifications, "field 'enableNotifyButton' and method 'onNotifyButtonClicked'");
    target.enableNotifyButton = Utils.castView(view, R.id.toggle_notifications, "field 'enableNotifyButton'", ImageView.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotifyButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_channel_options_button, "field 'myChannelOptionsButton' and method 'onMyChannelOptionsButtonClicked'");
    target.myChannelOptionsButton = view;
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyChannelOptionsButtonClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'reportButton' and method 'onReportButtonClicked'");
    target.reportButton = view;
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportButtonClicked();
      }
    });
    target.likeCountView = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like_button, "field 'likeButton' and method 'onLikeButtonClicked'");
    target.likeButton = Utils.castView(view, R.id.like_button, "field 'likeButton'", ImageView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.quality_setting, "field 'qualitySettingButton' and method 'onQualitySettingClicked'");
    target.qualitySettingButton = Utils.castView(view, R.id.quality_setting, "field 'qualitySettingButton'", Button.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQualitySettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen, "field 'fullscreenButton' and method 'onFullscreenButtonClicked'");
    target.fullscreenButton = Utils.castView(view, R.id.fullscreen, "field 'fullscreenButton'", ImageButton.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullscreenButtonClicked();
      }
    });
    // Share is bound only for its click, since the description names a method and no field. The
    // activity gets no reference to this view, and only view2131297003 holds it.
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareButtonClicked'");
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VodActivity target = this.target;
    // A second unbind throws here because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 14 activity fields the constructor set; the share view has none to clear.
    target.root = null;
    target.playerView = null;
    target.loadingView = null;
    target.vodProgressView = null;
    target.channelOwnerUsernameView = null;
    target.friendButton = null;
    target.enableNotifyButton = null;
    target.myChannelOptionsButton = null;
    target.toolbar = null;
    target.reportButton = null;
    target.likeCountView = null;
    target.likeButton = null;
    target.qualitySettingButton = null;
    target.fullscreenButton = null;

    // Each listener-carrying view has its listener set to null before its field is dropped, so the
    // view no longer reaches the activity through the captured target.
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    // The share view is detached last, and this object is its only holder.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
  }
}
