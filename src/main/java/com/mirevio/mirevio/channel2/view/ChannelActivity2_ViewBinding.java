/*
 * Connects a ChannelActivity2 to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. For clickable views it also installs a debouncing listener
 * that forwards to a handler method on the activity. Views that carry a listener are also kept in
 * this object's own fields so that unbind can later detach those listeners. Binding must happen
 * once the layout is in place. unbind is the single teardown call, and a second call throws.
 */
package com.mirevio.mirevio.channel2.view;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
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
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.button.friend.FriendButton;

public class ChannelActivity2_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ChannelActivity2 target;

  /**
   * Each view field below holds a view that received a click listener and is kept only so unbind
   * can remove that listener. Views bound without a listener get no field here.
   */
  private View view2131296882;

  private View view2131296810;

  private View view2131296400;

  private View view2131296619;

  private View view2131297148;

  private View view2131297003;

  private View view2131297092;

  private View view2131296739;

  private View view2131296919;

  public ChannelActivity2_ViewBinding(ChannelActivity2 target) {
    // Searches the window's decor view. If the activity has not yet set its content view, this
    // finds nothing and throws on the first required id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, makes the Utils call
   * throw IllegalStateException with the description string in its message. A layout change
   * therefore surfaces here at bind time rather than as a later NullPointerException.
   */
  public ChannelActivity2_ViewBinding(final ChannelActivity2 target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.channel_activity_root, "field 'root'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The report view is stored as a plain View, so any view class in the layout satisfies it. The
    // same view object goes into both the activity field and view2131296919.
    view = Utils.findRequiredView(source, R.id.report, "field 'reportButton' and method 'onReportButtonClicked'");
    target.reportButton = view;
    view2131296919 = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportButtonClicked();
      }
    });
    target.likeCountView = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCountView'", TextView.class);
    // Fetched untyped first, so the plain view can be kept for listener removal. The activity
    // field then gets the checked ImageView cast, and a non-ImageView with this id throws in
    // castView.
    view = Utils.findRequiredView(source, R.id.like_button, "field 'likeButton' and method 'onLikeButtonClicked'");
    target.likeButton = Utils.castView(view, R.id.like_button, "field 'likeButton'", ImageView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeButtonClicked();
      }
    });
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_player_view, "field 'playerView'", SimpleExoPlayerView.class);
    target.offlineImageView = Utils.findRequiredViewAsType(source, R.id.offline_image, "field 'offlineImageView'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingView'", ProgressBar.class);
    target.channelOwnerUsernameView = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'channelOwnerUsernameView'", TextView.class);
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
    // liveLabelView and chatButton are stored untyped and get no listener here, so this binding
    // routes no clicks from them.
    target.liveLabelView = Utils.findRequiredView(source, R.id.live_text, "field 'liveLabelView'");
    target.liveDurationView = Utils.findRequiredViewAsType(source, R.id.live_duration, "field 'liveDurationView'", TextView.class);
    target.liveViewCount = Utils.findRequiredViewAsType(source, R.id.live_view_count, "field 'liveViewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'shareButton' and method 'onShareButtonClicked'");
    target.shareButton = view;
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewers, "field 'viewerButton' and method 'onViewersButtonClicked'");
    target.viewerButton = view;
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewersButtonClicked();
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
    target.chatButton = Utils.findRequiredView(source, R.id.chat, "field 'chatButton'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.channel_tab_layout, "field 'tabLayout'", TabLayout.class);
    // The layout must use OptionalSwipeViewPager for this id, not a plain ViewPager, or the typed
    // lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.channel_view_pager, "field 'viewPager'", OptionalSwipeViewPager.class);
  }

  @Override
  public void unbind() {
    ChannelActivity2 target = this.target;
    // target doubles as the bound flag. Because it is cleared first, a second unbind fails here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even while the activity object lives on.
    target.root = null;
    target.toolbar = null;
    target.reportButton = null;
    target.likeCountView = null;
    target.likeButton = null;
    target.playerView = null;
    target.offlineImageView = null;
    target.loadingView = null;
    target.channelOwnerUsernameView = null;
    target.friendButton = null;
    target.enableNotifyButton = null;
    target.myChannelOptionsButton = null;
    target.liveLabelView = null;
    target.liveDurationView = null;
    target.liveViewCount = null;
    target.shareButton = null;
    target.viewerButton = null;
    target.qualitySettingButton = null;
    target.fullscreenButton = null;
    target.chatButton = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each listener captured the activity as target. Setting the listener to null breaks that
    // reference from the view before the view field itself is cleared.
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
