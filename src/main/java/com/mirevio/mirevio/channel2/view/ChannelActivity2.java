/*
 * Hosts a live channel screen: an ExoPlayer view for the current broadcast above a tab pager of
 * chat, past broadcasts and about pages, with the owner's controls around them. Two presenters,
 * obtained from providers in onCreate, drive the screen through the ChannelView and
 * VideoPlayerView callbacks below, while clicks and player state changes are forwarded back to
 * them. Layout modes (portrait, landscape fullscreen, vertical fullscreen, chat-active) are
 * switched by applying ConstraintSets cloned from the inflated layout, triggered by the fullscreen
 * button, the orientation sensor or a chat event. Once the player first reaches the ready state,
 * the video tracks are read to build a quality popup whose rows set overrides on the track
 * selector.
 */
package com.mirevio.mirevio.channel2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.helpshift.support.Support;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.analytics.WatchBroadcastMetrics;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.channel2.donation.DonationNavigator;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.chat.ChatFragment;
import com.mirevio.mirevio.chat.ChatUserActivity;
import com.mirevio.mirevio.chat.event.FullscreenChatEvent;
import com.mirevio.mirevio.common.IntentUtil;
import com.mirevio.mirevio.common.ShareHelper;
import com.mirevio.mirevio.common.UIUtils;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.legacy.BroadcastsFragment;
import com.mirevio.mirevio.legacy.ProfileAboutActivity;
import com.mirevio.mirevio.legacy.ReportDialog;
import com.mirevio.mirevio.legacy.SupportNavigator;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.misc.ReportParameters;
import com.mirevio.mirevio.photo.EditPhotoActivity;
import com.mirevio.mirevio.ui.button.friend.FriendButton;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * Implements the navigator and view interfaces so presenters and the donation and support flows
 * can call back into this screen, and listens to the ExoPlayer instance it prepares itself.
 */
public class ChannelActivity2 extends MirevioActivity_old implements PopupMenu.OnMenuItemClickListener, ExoPlayer.EventListener,
    DonationNavigator, ChannelView, VideoPlayerView, SupportNavigator, HasSupportFragmentInjector {

  /**
   * Normal auto-hide delay for the player controls; it is restored whenever the quality popup
   * closes, since opening the popup switches auto-hide off.
   */
  private static final int CONTROLLER_TIMEOUT_MS = 3000;
  /**
   * These keys are shared by the intent extras and the saved state, because onCreate reads both
   * through the same bundle.
   */
  private static final String KEY_CHANNEL_OWNER = "key_channel_owner_id";
  private static final String KEY_BROADCAST = "key_broadcast";
  private static final String KEY_SOURCE = "key_source";

  /**
   * Routes a broadcast to the right screen: a live broadcast opens this activity with the
   * broadcast's own user as channel owner, anything else goes to VodActivity.
   */
  public static Intent getIntent(Context context, Broadcast broadcast, Source source) {
    if (broadcast.isLive) {
      return getIntent(context, broadcast, broadcast.user, source);
    } else {
      return VodActivity.getIntent(context, broadcast, source);
    }
  }

  /**
   * Opens the channel without a broadcast, so onCreate finds no KEY_BROADCAST and binds the player
   * presenter by the owner's id instead.
   */
  public static Intent getIntent(Context context, User user, Source source) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_CHANNEL_OWNER, user);
    bundle.putString(KEY_SOURCE, source.name());
    Intent intent = new Intent(context, ChannelActivity2.class);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * Private so that broadcasts reach this screen only through the public overload, which has
   * already checked isLive.
   */
  private static Intent getIntent(Context context, Broadcast broadcast, User channelOwner,
      Source source) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_CHANNEL_OWNER, channelOwner);
    bundle.putParcelable(KEY_BROADCAST, broadcast);
    bundle.putString(KEY_SOURCE, source.name());
    Intent intent = new Intent(context, ChannelActivity2.class);
    intent.putExtras(bundle);
    return intent;
  }

  DispatchingAndroidInjector<Fragment> supportFragmentInjector;

  /**
   * Read only when the owner edits profile info from the options menu, where its current User is
   * passed on.
   */
  com.f2prateek.rx.preferences.Preference<User> myUserPref;

  /**
   * Must be assigned before onCreate runs, which calls get() on this and the other providers once
   * and keeps the results in fields.
   */
  javax.inject.Provider<ChannelPresenter> channelPresenterProvider;

  javax.inject.Provider<VideoPlayerPresenter> playerPresenterProvider;

  javax.inject.Provider<SimpleExoPlayer> exoPlayerProvider;

  DefaultBandwidthMeter bandwidthMeter;

  /**
   * Used by the quality popup: each chosen row becomes a selection override set here against
   * videoRendererIndex and videoTrackGroups.
   */
  com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;

  /**
   * Builds the adaptive selection used for the AUTO quality row.
   */
  AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory;

  @Override public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
    return supportFragmentInjector;
  }

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.channel_activity_root) ConstraintLayout root;
  @BindView(R.id.exo_player_view) SimpleExoPlayerView playerView;
  @BindView(R.id.progress) ProgressBar loadingView;
  @BindView(R.id.offline_image) ImageView offlineImageView;

  @BindView(R.id.like_count) TextView likeCountView;
  @BindView(R.id.like_button) ImageView likeButton;
  @BindView(R.id.duration_elapsed) TextView liveDurationView;
  @BindView(R.id.live_label) View liveLabelView;
  @BindView(R.id.view_count) TextView liveViewCount;
  @BindView(R.id.report_button) View reportButton;
  @BindView(R.id.share_button) View shareButton;
  @BindView(R.id.channel_chat_button) View chatButton;
  @BindView(R.id.viewers_button) View viewerButton;
  @BindView(R.id.fullscreen_button) ImageButton fullscreenButton;
  @BindView(R.id.friend_button) FriendButton friendButton;
  @BindView(R.id.channel_owner_username) TextView channelOwnerUsernameView;
  @BindView(R.id.enable_notify_button) ImageView enableNotifyButton;
  @BindView(R.id.my_channel_options_button) View myChannelOptionsButton;
  @BindView(R.id.channel_tab_layout) TabLayout tabLayout;
  @BindView(R.id.channel_view_pager) OptionalSwipeViewPager viewPager;
  @BindView(R.id.video_quality_setting_button) Button qualitySettingButton;

  private ChannelPresenter channelPresenter;
  private User channelOwner;
  private ChatFragment chatFragment;
  private Fragment vodFragment;
  private Fragment aboutFragment;
  /**
   * isFullscreen and isVerticalFullscreen record the current layout mode; the two lock flags let
   * the fullscreen button override the orientation sensor until the device is turned to the
   * matching angle.
   */
  private boolean isFullscreen = false;
  private boolean isVerticalFullscreen = false;
  private boolean isFullscreenModeLocked = false;
  private boolean isPortraitModeLocked = false;
  private OrientationEventListener orientationEventListener;
  /**
   * While true the orientation sensor stays disabled, including across onResume.
   */
  private boolean isOfflineShown;
  /**
   * Cloned from the inflated layout in setUpConstraintSets; showOfflineView and setVideoSize edit
   * them in place so later applyTo calls keep those changes.
   */
  private ConstraintSet portraitConstraints;
  private ConstraintSet landscapeConstraints;
  private ConstraintSet chatActiveConstraints;
  private SimpleExoPlayer player;
  private VideoPlayerPresenter playerPresenter;

  private PopupWindow qualitySettingPopup;
  private QualitySettingListAdapter qualitySettingAdapter;
  /**
   * videoFormats and videoQualityTrackSelections are filled in the same loop, so index i of one
   * matches index i of the other and popup row i.
   */
  private List<Format> videoFormats;
  private List<MappingTrackSelector.SelectionOverride> videoQualityTrackSelections;
  /**
   * Created once, for the first video track group seen, and reused across later fills.
   */
  private MappingTrackSelector.SelectionOverride autoQualitySelectionOverride;
  private TrackGroupArray videoTrackGroups;
  /**
   * Index of the first renderer reporting the video type, and its track groups; both are set by
   * setVideoTrackData and read when a quality row is clicked.
   */
  private int videoRendererIndex;
  /**
   * Set on success and on error, so the track scan runs at most once per activity even though
   * ready states repeat.
   */
  private boolean isTrackDataFetched;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_channel2);
    ButterKnife.bind(this);
    showSystemUi();

    setSupportActionBar(toolbar);

    // show home, home as up and title
    getSupportActionBar().setDisplayOptions(14);
    getSupportActionBar().setTitle("");

    // On a fresh launch the intent extras are used in place of saved state, so the same keys are
    // read in both cases.
    if (savedInstanceState == null) {
      savedInstanceState = getIntent().getExtras();
    }

    // Must follow setContentView and binding, since the sets clone the root's current layout; it
    // also runs before the presenters are bound so the sets exist before any presenter callback
    // edits or applies them.
    setUpConstraintSets();

    // onSaveInstanceState does not write KEY_SOURCE, so after a restore this is null,
    // TextUtils.isEmpty is true and the metrics source is not reset.
    String source = savedInstanceState.getString(KEY_SOURCE);

    if (!TextUtils.isEmpty(source)) {
      Source src = Source.valueOf(source);
      WatchBroadcastMetrics.getCleanInstance().setSource(src);
    }

    // Sensor angles are in degrees from the natural orientation: about 90 or 270 means the device
    // is held sideways, close to 0 or 360 means upright. Angles between these bands change
    // nothing, which keeps the mode from flipping near the boundaries.
    orientationEventListener =
        new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
          @Override public void onOrientationChanged(int orientation) {
            // Sideways: clears the fullscreen lock, then enters fullscreen unless the button
            // locked portrait or a fullscreen mode is already active.
            if ((orientation > 80 && orientation < 100) ||
                (orientation > 260 && orientation < 280)) {
              isFullscreenModeLocked = false;
              if (!isPortraitModeLocked && !isFullscreen && !isVerticalFullscreen) {
                UIUtils.hideVirtualKeyboard(ChannelActivity2.this);
                setFullscreenMode();
                isFullscreenModeLocked = false;
              }
            } else if ((orientation > 0 && orientation < 20) || (orientation > 340)) {
              // Upright: clears the portrait lock, then leaves fullscreen unless the button locked
              // it. Example: tapping fullscreen while holding the phone upright sets the
              // fullscreen lock, so readings near 5 degrees do not call setPortraitMode; once a
              // reading near 90 degrees clears the lock, a later upright reading returns to
              // portrait.
              isPortraitModeLocked = false;
              if (!isFullscreenModeLocked && isFullscreen) {
                setPortraitMode();
                isPortraitModeLocked = false;
              }
            }
          }
        };

    // Used unchecked below (its id, primaryChannel and the pager setup), so both launch paths must
    // supply an owner.
    channelOwner = savedInstanceState.getParcelable(KEY_CHANNEL_OWNER);
    channelPresenter = channelPresenterProvider.get();
    channelPresenter.bind(this, channelOwner);

    player = exoPlayerProvider.get();
    player.addListener(this);
    playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
    playerView.setPlayer(player);
    // fit the video inside the view
    playerView.setResizeMode(0);
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    playerPresenter = playerPresenterProvider.get();
    Broadcast bd = savedInstanceState.getParcelable(KEY_BROADCAST);

    // A broadcast with positive width and height is bound directly; otherwise, including when none
    // was passed, the presenter is bound by the owner's id, along with the screen size in pixels
    // either way.
    if (bd != null && bd.width > 0 && bd.height > 0) {
      playerPresenter.bind(this, bd, displaymetrics.widthPixels, displaymetrics.heightPixels);
    } else {
      playerPresenter.bind(this, channelOwner.id, displaymetrics.widthPixels,
          displaymetrics.heightPixels);
    }

    // Hiding the controls while the quality popup is open closes the popup and shows the controls
    // again with the normal timeout, so the popup is not left open without its controls.
    playerView.setControllerVisibilityListener(visibility -> {
      playerPresenter.onPlayerControlsVisibilityChanged(visibility == View.VISIBLE);

      if (visibility != View.VISIBLE && qualitySettingPopup.isShowing()) {
        playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
        playerView.showController();
        qualitySettingPopup.dismiss();
      }
    });

    // The offline poster is loaded only when the owner's primary channel has one; otherwise the
    // image view keeps what the layout gives it.
    if (channelOwner.primaryChannel != null && !TextUtils.isEmpty(
        channelOwner.primaryChannel.offlinePosterImage)) {
      Glide.with(this).load(channelOwner.primaryChannel.offlinePosterImage).fitCenter().into(offlineImageView);
    }

    // When the system bars' visibility changes, landscape hides them again while portrait keeps
    // only the stable layout flag.
    getWindow().getDecorView()
        .setOnSystemUiVisibilityChangeListener(flags -> {
          int orientation = getResources().getConfiguration().orientation;
          if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            showSystemUi();
          } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi();
          }
        });

    // Creates the popup that the controller listener above reads, then the tab pager built from
    // channelOwner.
    initQualitySettingMenu();
    initFragmentPager();
  }

  /**
   * Builds the quality popup and its list; the click handler maps the clicked row to a selection
   * override on the video renderer.
   */
  @SuppressLint("InflateParams") private void initQualitySettingMenu() {
    videoFormats = new ArrayList<>();
    videoQualityTrackSelections = new ArrayList<>();
    qualitySettingPopup = new PopupWindow(this);
    qualitySettingAdapter = new QualitySettingListAdapter();

    qualitySettingAdapter.getClickObservable().subscribe(selectedIndex -> {
      // The last row is the AUTO choice and applies the adaptive override; any other row i applies
      // the fixed override at index i, which relies on the adapter listing videoFormats in the
      // same order.
      if (selectedIndex == qualitySettingAdapter.getItemCount() - 1) {
        trackSelector.setSelectionOverride(videoRendererIndex, videoTrackGroups, autoQualitySelectionOverride);
      } else {
        trackSelector.setSelectionOverride(videoRendererIndex, videoTrackGroups,
            videoQualityTrackSelections.get(selectedIndex));
      }

      // The row label is both logged and shown on the button, then the popup closes and the
      // controls return to normal auto-hide.
      String quality = qualitySettingAdapter.getItemAt(selectedIndex);
      AnalyticsHelper.getInstance(this).generateVideoQualityChangeEvent(quality);
      qualitySettingButton.setText(quality);
      qualitySettingPopup.dismiss();
      playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
      playerView.showController();
    });

    // Inflated without a parent because a PopupWindow supplies none; it is measured later in
    // onQualitySettingClicked to place the popup.
    View view = getLayoutInflater().inflate(R.layout.popup_video_quality_setting, null);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.quality_list);
    recyclerView.setAdapter(qualitySettingAdapter);
    qualitySettingPopup.setContentView(view);
    qualitySettingPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    qualitySettingPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    qualitySettingPopup.setOutsideTouchable(false);
  }

  /**
   * A channel with a chat room gets three tabs (chat, broadcasts, about); otherwise only the about
   * tab exists. getItem, getCount and the tab icons must all follow this order.
   */
  private void initFragmentPager() {
    final boolean hasValidChannel = hasValidChannel();
    // Captured once, so the page count does not change if channelOwner's fields change later.
    final int count = hasValidChannel ? 3 : 1;

    if (hasValidChannel) {
      chatFragment = ChatFragment.newInstance(null, channelOwner);
      vodFragment = BroadcastsFragment.newInstance(channelOwner);
    }

    aboutFragment = AboutFragment.newInstance(channelOwner.id);

    viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // FragmentPagerAdapter calls getItem only when the fragment manager does not already hold a
    // fragment for that position, so the instances created above are used on first display.
    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public Fragment getItem(int position) {
        if (hasValidChannel) {
          switch (position) {
            case 0:
              return chatFragment;
            case 1:
              return vodFragment;
            default:
              return aboutFragment;
          }
        } else {
          return aboutFragment;
        }
      }

      @Override public int getCount() {
        return count;
      }
    });
    // setupWithViewPager creates one tab per page, so getTabAt returns a tab for each index below
    // count in the icon calls that follow.
    tabLayout.setupWithViewPager(viewPager);
    if (hasValidChannel) {
      tabLayout.getTabAt(0).setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_selector_chat));
      tabLayout.getTabAt(1).setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_selector_broadcasts));
      tabLayout.getTabAt(2).setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_selector_about));
    } else {
      tabLayout.getTabAt(0).setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_selector_about));
    }
  }

  /**
   * True when either the primary channel or the owner has a chat room id; a null primary channel
   * alone does not rule out the whisper room.
   */
  private boolean hasValidChannel() {
    return (
        (channelOwner.primaryChannel != null && !TextUtils.isEmpty(
            channelOwner.primaryChannel.chatroomObjectId))
            || !TextUtils.isEmpty(channelOwner.whisperChatroomObjectId)
    );
  }

  /**
   * Three snapshots of the initial layout: portrait keeps it as inflated with the player visible,
   * landscape pins the player to all four edges of the root and hides the pager and tabs, and
   * chat-active stretches the pager from the top to the bottom of the root and hides the tabs and
   * offline image.
   */
  private void setUpConstraintSets() {
    portraitConstraints = new ConstraintSet();
    portraitConstraints.clone(root);
    portraitConstraints.setVisibility(R.id.exo_player_view, View.VISIBLE);

    // sides: 1 = left, 2 = right, 3 = top, 4 = bottom
    landscapeConstraints = new ConstraintSet();
    landscapeConstraints.clone(root);
    landscapeConstraints.connect(R.id.exo_player_view,
        1, R.id.channel_activity_root, 1, 0);
    landscapeConstraints.connect(R.id.exo_player_view,
        3, R.id.channel_activity_root, 3, 0);
    landscapeConstraints.connect(R.id.exo_player_view,
        2, R.id.channel_activity_root, 2, 0);
    landscapeConstraints.connect(R.id.exo_player_view,
        4, R.id.channel_activity_root, 4, 0);
    landscapeConstraints.constrainWidth(R.id.exo_player_view, 0);
    landscapeConstraints.constrainHeight(R.id.exo_player_view, 0);
    landscapeConstraints.setVisibility(R.id.exo_player_view, 0);
    landscapeConstraints.setVisibility(R.id.channel_view_pager, View.GONE);
    landscapeConstraints.setVisibility(R.id.channel_tab_layout, View.GONE);

    chatActiveConstraints = new ConstraintSet();
    chatActiveConstraints.clone(root);
    chatActiveConstraints.setVisibility(R.id.exo_player_view, View.VISIBLE);
    chatActiveConstraints.connect(R.id.channel_view_pager,
        3, R.id.channel_activity_root, 3, 0);
    chatActiveConstraints.connect(R.id.channel_view_pager,
        4, R.id.channel_activity_root, 4, 0);
    chatActiveConstraints.setVisibility(R.id.offline_image, View.INVISIBLE);
    chatActiveConstraints.setVisibility(R.id.channel_tab_layout, View.INVISIBLE);
    chatActiveConstraints.setVisibility(R.id.channel_view_pager, 0);
  }

  /**
   * Resumes the player presenter, reapplies the system UI for the current orientation, subscribes
   * to events and re-enables the sensor only while no offline view is shown; onPause reverses the
   * presenter, event and sensor steps.
   */
  @Override protected void onResume() {
    super.onResume();

    playerPresenter.onViewResumes();

    int orientation = getResources().getConfiguration().orientation;

    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      showSystemUi();
    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      hideSystemUi();
    }

    MirevioNotifier.subscribe(this);
    if (!isOfflineShown) {
      orientationEventListener.enable();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    playerPresenter.onViewPauses();
    MirevioNotifier.unsubscribe(this);
    orientationEventListener.disable();
  }

  /**
   * Writes the keys onCreate reads; the broadcast comes from the presenter so a restored screen
   * resumes the one being played, and is omitted when there is none, which makes onCreate bind by
   * owner id.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(KEY_CHANNEL_OWNER, channelOwner);

    Broadcast broadcast = playerPresenter.getCurrentBroadcast();

    if (broadcast != null) {
      outState.putParcelable(KEY_BROADCAST, broadcast);
    }
  }

  /**
   * Unbinds both presenters before releasing the player, then emits the watch metrics event; the
   * popup is dismissed so it does not outlive the window.
   */
  @Override protected void onDestroy() {
    playerPresenter.unbind();
    channelPresenter.unbind();
    orientationEventListener = null;
    qualitySettingPopup.dismiss();
    player.release();
    WatchBroadcastMetrics.getInstance().generateEvent();
    super.onDestroy();
  }

  /**
   * The toolbar's up arrow behaves like the back button.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @OnClick(R.id.report_button) public void onReportButtonClicked() {
    playerPresenter.onReportButtonClicked();
  }

  @OnClick(R.id.like_button) public void onLikeButtonClicked() {
    playerPresenter.onLikeButtonClicked();
  }

  @OnClick(R.id.share_button) public void onShareButtonClicked() {
    playerPresenter.onShareButtonClicked();
  }

  @OnClick(R.id.viewers_button) public void onViewersButtonClicked() {
    playerPresenter.onViewersButtonClicked();
  }

  /**
   * Toggles the quality popup. Opening sets a negative controller timeout so the controls stay up
   * while it shows; closing restores the normal timeout and shows the controls again.
   */
  @OnClick(R.id.video_quality_setting_button) public void onQualitySettingClicked() {
    if (!qualitySettingPopup.isShowing()) {
      playerView.setControllerShowTimeoutMs(-1);
      playerView.showController();
      qualitySettingPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
          View.MeasureSpec.UNSPECIFIED);
      int popupHeight = qualitySettingPopup.getContentView().getMeasuredHeight();
      int popupWidth = qualitySettingPopup.getContentView().getMeasuredWidth();
      // showAsDropDown places the popup under the button, so shifting up by both heights puts its
      // bottom at the button's top, then 8 px down to overlap slightly; xOff aligns the right
      // edges. Example: a 300 by 200 px popup over a 48 by 120 px button gives yOff = -(300 + 48)
      // + 8 = -340 and xOff = 120 - 200 = -80.
      int yOff = -(popupHeight + qualitySettingButton.getHeight()) + 8;
      int xOff = qualitySettingButton.getWidth() - popupWidth;
      qualitySettingPopup.showAsDropDown(qualitySettingButton, xOff, yOff);
    } else {
      qualitySettingPopup.dismiss();
      playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
      playerView.showController();
    }
  }

  /**
   * Closes the quality popup first, then sets the lock for the mode being left: from portrait it
   * locks fullscreen so an upright sensor reading cannot undo it, otherwise it locks portrait so a
   * sideways reading cannot re-enter fullscreen. The mode change itself is left to the presenter,
   * which gets the current orientation.
   */
  @OnClick(R.id.fullscreen_button) public void onFullscreenButtonClicked() {
    if (qualitySettingPopup.isShowing()) {
      playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
      playerView.showController();
      qualitySettingPopup.dismiss();
    }

    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      isFullscreenModeLocked = true;
      isPortraitModeLocked = false;
    } else {
      isFullscreenModeLocked = false;
      isPortraitModeLocked = true;
    }

    playerPresenter.onFullscreenButtonClicked(orientation);
  }

  @OnClick(R.id.friend_button) public void onFriendButtonClicked() {
    channelPresenter.onFriendButtonClicked();
  }

  @OnClick(R.id.enable_notify_button) public void onNotifyButtonClicked() {
    channelPresenter.onNotifyButtonClicked();
  }

  @OnClick(R.id.my_channel_options_button) public void onMyChannelOptionsButtonClicked() {
    channelPresenter.onMyChannelOptionsButtonClicked();
  }

  /**
   * Forwards each playback state to the presenter; on ready the quality menu is built before the
   * presenter is told, and only once thanks to isTrackDataFetched. Other state values are ignored.
   */
  @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    switch (playbackState) {
      case 1: // idle
        playerPresenter.onPlayerIdle();
        break;
      case 2: // buffering
        playerPresenter.onPlayerBuffering();
        break;
      case 3: // ready
        initQualitySettings();
        playerPresenter.onPlayerReady();
        break;
      case 4: // ended
        playerPresenter.onPlayerFinished();
        break;
    }
  }

  /**
   * The button starts as AUTO, setVideoTrackData finds the video renderer,
   * populateTrackSelectionOverrides fills the lists, then the adapter gets the formats. Both
   * Observables are built with Observable.create and run on the main thread, where the player is
   * used. Any error, such as having no video renderer, hides the quality button;
   * isTrackDataFetched is set either way, so the scan is not retried.
   */
  private void initQualitySettings() {

    if (!isTrackDataFetched) {
      qualitySettingButton.setText("AUTO");

      setVideoTrackData()
          .flatMap(hasTrackData -> {
            if (hasTrackData) {
              return populateTrackSelectionOverrides();
            }
            return Observable.just(Collections.EMPTY_LIST);
          })
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(status -> {
            isTrackDataFetched = true;
            qualitySettingAdapter.setVideoFormats(videoFormats);
          }, (Throwable health) -> {
            isTrackDataFetched = true;
            qualitySettingButton.setVisibility(View.GONE);
            health.printStackTrace();
            timber.log.Timber.w(health);
          });
    }
  }

  /**
   * Emits true and stops at the first renderer of the video type, recording its index and track
   * groups for later overrides; if no renderer matches, it signals an error instead.
   */
  private Observable<Boolean> setVideoTrackData() {
    return Observable.create((Observable.OnSubscribe<Boolean>) emitter -> {
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
      for (int i = 0; i < mappedTrackInfo.length; i++) {
        // renderer type 2 is video
        if (player.getRendererType(i) == 2) {
          videoRendererIndex = i;
          videoTrackGroups = mappedTrackInfo.getTrackGroups(i);
          emitter.onNext(true);
          emitter.onCompleted();
          return;
        }
      }
      emitter.onError(new RuntimeException("No video track found"));
    });
  }

  /**
   * Rebuilds the format and override lists from every video track group: each track whose MIME
   * type is video gets a fixed override for its (group, track) pair at the same index as its
   * format. Example: one group of three video tracks yields formats 0 to 2 and overrides (0,0),
   * (0,1), (0,2), plus an adaptive AUTO override over tracks [0, 1, 2] of group 0.
   */
  private Observable<Boolean> populateTrackSelectionOverrides() {
    return Observable.create((Observable.OnSubscribe<Boolean>) emitter -> {
      videoFormats.clear();
      videoQualityTrackSelections.clear();

      for (int groupIndex = 0; groupIndex < videoTrackGroups.length; groupIndex++) {
        TrackGroup currentGroup = videoTrackGroups.get(groupIndex);

        // Assigned only while null and never cleared, so AUTO keeps referring to the first group
        // seen, even across later rebuilds.
        if (autoQualitySelectionOverride == null) {
          autoQualitySelectionOverride =
              new MappingTrackSelector.SelectionOverride(adaptiveTrackSelectionFactory, groupIndex, generateIntArray(currentGroup.length));
        }

        for (int trackIndex = 0; trackIndex < currentGroup.length; trackIndex++) {
          Format format = currentGroup.getFormat(trackIndex);
          if (MimeTypes.isVideo(format.sampleMimeType)) {
            MappingTrackSelector.SelectionOverride trackSelectionOverride =
                new MappingTrackSelector.SelectionOverride(new FixedTrackSelection.Factory(), groupIndex, trackIndex);

            videoFormats.add(format);
            videoQualityTrackSelections.add(trackSelectionOverride);
          }
        }
      }

      emitter.onNext(true);
      emitter.onCompleted();
    });
  }

  /**
   * Returns 0 to size-1, for example [0, 1, 2] for size 3: the track indices the adaptive override
   * may choose among.
   */
  private int[] generateIntArray(int size) {
    int[] result = new int[size];
    for (int i = 0; i < result.length; i++) {
      result[i] = i;
    }
    return result;
  }

  /**
   * The remaining player callbacks are required by the listener interface; only errors are acted
   * on, by logging them.
   */
  @Override public void onLoadingChanged(boolean isLoading) {
  }

  @Override public void onPlayerError(ExoPlaybackException error) {
    timber.log.Timber.w(error);
  }

  @Override public void onPositionDiscontinuity(int reason) {
  }

  @Override
  public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
  }

  @Override public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
  }

  @Override public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
  }

  @Override public void onRepeatModeChanged(int repeatMode) {
  }

  @Override public void onSeekProcessed() {
  }

  @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
  }

  /**
   * Besides the views, writes the offline image visibility into all three constraint sets, because
   * each applyTo would otherwise restore the visibility cloned at creation. The sensor is disabled
   * while offline so no rotation switches into fullscreen, and like count and view count are
   * hidden in both cases.
   */
  @Override public void showOfflineView(boolean show) {
    isOfflineShown = show;
    if (show) {
      orientationEventListener.disable();
    } else {
      orientationEventListener.enable();
    }
    offlineImageView.setVisibility(show ? View.VISIBLE : View.GONE);
    reportButton.setVisibility(show ? View.GONE : View.VISIBLE);
    likeCountView.setVisibility(View.GONE);
    likeButton.setVisibility(show ? View.GONE : View.VISIBLE);
    liveLabelView.setVisibility(show ? View.GONE : View.VISIBLE);
    liveDurationView.setVisibility(show ? View.GONE : View.VISIBLE);
    liveViewCount.setVisibility(View.GONE);
    shareButton.setVisibility(show ? View.GONE : View.VISIBLE);
    fullscreenButton.setVisibility(show ? View.GONE : View.VISIBLE);

    portraitConstraints.setVisibility(R.id.offline_image, show ? View.VISIBLE : View.GONE);
    landscapeConstraints.setVisibility(R.id.offline_image, show ? View.VISIBLE : View.GONE);
    chatActiveConstraints.setVisibility(R.id.offline_image, show ? View.VISIBLE : View.GONE);
  }

  /**
   * INVISIBLE rather than GONE keeps the player's space in the layout.
   */
  @Override public void showPlayerView(boolean show) {
    playerView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void setTitle(String title) {
    getSupportActionBar().setTitle(title);
  }

  @Override public void setLikeCount(int count) {
    likeCountView.setText(String.format("%d", count));
  }

  @Override public void setViewCount(int count) {
    // The count fills the placeholder in the localized views string.
    String formattedCount = String.format(getString(R.string._N_Views), count);

    liveViewCount.setText(formattedCount);
  }

  @Override public void setLiked(boolean liked) {
    likeButton.setImageResource(
        liked ? R.drawable.ic_like_appbar_active : R.drawable.ic_like_appbar);
  }

  /**
   * The like count stays hidden here as well, matching showOfflineView.
   */
  @Override public void showTopInfo(boolean show) {
    toolbar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    reportButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    likeCountView.setVisibility(View.GONE);
  }

  @Override public void showLikeButton(boolean show) {
    likeButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void showLoadingProgress(boolean show) {
    loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override public void showShareOptions(Broadcast broadcast) {
    ShareHelper.showShareChooser(this, broadcast);
  }

  /**
   * The report carries the abuser's username and id, whether the broadcast is live, its id and the
   * playback timestamp, passed as key and value string pairs.
   */
  @Override public void showReportDialog(Broadcast broadcast, long timestamp) {
    ReportDialog.Builder builder = new ReportDialog.Builder(this);
    builder.fromBroadcast(
        broadcast.user.username,
        ReportParameters.ABUSER_ID.toString(),
        broadcast.user.id,
        ReportParameters.IS_LIVE.toString(),
        Boolean.toString(broadcast.isLive),
        ReportParameters.BROADCAST_ID.toString(),
        broadcast.id,
        ReportParameters.VIDEO_TIMESTAMP.toString(),
        Long.toString(timestamp)
    );
    builder.create().show();
  }

  @Override public void showOnboarding() {
    Intent i = new Intent(this, AuthActivity.class);
    startActivity(i);
  }

  @Override public void showViewers() {
    Intent i = ChatUserActivity.getIntent(this, channelOwner);
    startActivity(i);
  }

  /**
   * Toolbar visibility is read before and restored after applyTo, since applying a cloned set can
   * reset the visibility of views it holds. Orientation is forced to portrait rather than
   * following the sensor.
   */
  @Override public void setPortraitMode() {
    boolean toolbarVisible = toolbar.getVisibility() == View.VISIBLE;

    showSystemUi();
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    portraitConstraints.applyTo(root);
    isFullscreen = false;
    isVerticalFullscreen = false;
    fullscreenButton.setImageResource(R.drawable.ic_fullscreen_black_24dp);
    toolbar.setVisibility(toolbarVisible ? View.VISIBLE : View.INVISIBLE);

    WatchBroadcastMetrics.getInstance().stopFullScreen();
  }

  private void showSystemUi() {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }

  /**
   * Same toolbar save and restore as setPortraitMode; sensor landscape allows either sideways
   * direction, and the metrics start a fullscreen span that setPortraitMode stops.
   */
  @Override public void setFullscreenMode() {
    boolean toolbarVisible = toolbar.getVisibility() == View.VISIBLE;

    hideSystemUi();
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    landscapeConstraints.applyTo(root);
    isFullscreen = true;
    isVerticalFullscreen = false;
    fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit_black_24dp);
    toolbar.setVisibility(toolbarVisible ? View.VISIBLE : View.INVISIBLE);

    WatchBroadcastMetrics.getInstance().startFullScreen();
  }

  /**
   * Reuses the landscape constraints while staying upright, so the player fills a portrait screen;
   * unlike the other two modes it does not restore the toolbar's visibility. isFullscreen is set
   * too, so a sideways sensor reading does not switch to landscape fullscreen.
   */
  @Override public void setVerticalFullscreenMode() {
    hideSystemUi();
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    landscapeConstraints.applyTo(root);
    isFullscreen = true;
    isVerticalFullscreen = true;
    fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit_black_24dp);

    WatchBroadcastMetrics.getInstance().startFullScreen();
  }

  /**
   * Hides the status and navigation bars while letting content lay out beneath them; the immersive
   * sticky flag keeps them hidden after a swipe briefly reveals them.
   */
  private void hideSystemUi() {
    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    getWindow().getDecorView().setSystemUiVisibility(flags);
  }

  /**
   * Passes the new orientation to the player presenter.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    playerPresenter.onScreenOrientationChanged(newConfig.orientation);
  }

  /**
   * Hours appear from the first hour on. (1, 5, 9) gives "1:05:09" and (0, 5, 9) gives "05:09".
   */
  @Override public void setElapsedTime(long hours, long minutes, long seconds) {
    String str = (hours > 0 ?
        String.format("%d:%02d:%02d", hours, minutes, seconds) :
        String.format("%02d:%02d", minutes, seconds));
    liveDurationView.setText(str);
  }

  @Override public void navigateToUserChannel(User user) {
    // Do Nothing
  }

  /**
   * The name view becomes visible once a name is set.
   */
  @Override public void setChannelOwnerUsername(String username) {
    channelOwnerUsernameView.setText(username);
    channelOwnerUsernameView.setVisibility(View.VISIBLE);
  }

  @Override public void showFriendButton(boolean show) {
    friendButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * The notify button is shown only for friends; showEnableNotificationButton can change that
   * afterward.
   */
  @Override public void setFriendButtonState(boolean isFriend) {
    friendButton.setIsFriend(isFriend);
    enableNotifyButton.setVisibility(isFriend ? View.VISIBLE : View.GONE);
  }

  @Override public void showEnableNotificationButton(boolean show) {
    enableNotifyButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Marks the notify button activated when notifications are on; a toast reports the change only
   * when asked for.
   */
  @Override public void enableNotifications(boolean enabled, boolean showMessage) {
    enableNotifyButton.setActivated(enabled);
    if (showMessage) {
      int msgResId = enabled ? R.string.notifications_enabled : R.string.notifications_disabled;
      Toast.makeText(this, msgResId, Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void showMyChannelOptionsButton(boolean show) {
    myChannelOptionsButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * Opens the owner menu anchored to the options button; item clicks come back to onMenuItemClick.
   */
  @Override public void showMyChannelOptions(boolean isOwner) {
    PopupMenu popup = new PopupMenu(this, myChannelOptionsButton);
    MenuInflater inflater = popup.getMenuInflater();
    inflater.inflate(R.menu.menu_profile_owner, popup.getMenu());
    popup.setOnMenuItemClickListener(this);
    popup.show();
  }

  /**
   * Editing profile info passes the stored current user with true; other items return false so
   * they are not marked handled.
   */
  @Override public boolean onMenuItemClick(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.action_edit_profile_info: {
        Intent intent = ProfileAboutActivity.getIntent(this, myUserPref.get(), true);
        startActivity(intent);
        return true;
      }
      case R.id.action_edit_profile_photo: {
        Intent intent = EditPhotoActivity.getIntent(this);
        startActivity(intent);
        return true;
      }
      default:
        return false;
    }
  }

  /**
   * Applies the new player height at once to a fresh clone of the current layout; when fixed, the
   * height is also written into the portrait and chat-active sets so later mode switches keep it,
   * while landscape keeps filling the screen.
   */
  @Override public void setVideoSize(int width, int height, boolean fixed) {
    ConstraintSet set = new ConstraintSet();
    set.clone(root);
    set.constrainHeight(R.id.exo_player_view, height);
    set.setVisibility(R.id.exo_player_view, View.VISIBLE);
    set.applyTo(root);
    if (fixed) {
      portraitConstraints.constrainHeight(R.id.exo_player_view, height);
      chatActiveConstraints.constrainHeight(R.id.exo_player_view, height);
    }
  }

  /**
   * Picks a media source from the last path segment: a segment ending in .m3u8 is inferred as HLS,
   * anything else, such as an .mp4 file, goes through the extractor source. Both read through a
   * data source factory carrying the app's user agent and the shared bandwidth meter.
   */
  @Override public void prepareMedia(Uri uri) {
    DefaultDataSourceFactory dataSourceFactory =
        new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
    int type = Util.inferContentType(uri.getLastPathSegment());
    switch (type) {
      case 2: // HLS
        com.google.android.exoplayer2.source.MediaSource hlsMediaSource =
            new com.google.android.exoplayer2.source.hls.HlsMediaSource(uri, dataSourceFactory,
                null, null);
        player.prepare(hlsMediaSource);
        break;
      default:
        // try fallback with extractor
        com.google.android.exoplayer2.source.MediaSource extractorSource =
            new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        player.prepare(extractorSource);
    }
  }

  /**
   * Play and pause work through playWhenReady, so playback begins only once the prepared media is
   * ready.
   */
  @Override public void startPlayer() {
    player.setPlayWhenReady(true);
  }

  @Override public void pausePlayer() {
    player.setPlayWhenReady(false);
  }

  /**
   * Delivered only while subscribed, between onResume and onPause. True switches to the
   * chat-active layout with pager swiping off; false returns to portrait, hides the top info and
   * turns swiping back on. A null event or payload is ignored.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) public void fullscreenChatEvent(
      FullscreenChatEvent event) {
    if (event == null || event.getData() == null) {
      return;
    }

    if (event.getData()) {
      viewPager.setSwipeDisabled(true);
      viewPager.setVerticalFadingEdgeEnabled(false);
      chatActiveConstraints.applyTo(root);
    } else {
      setPortraitMode();
      showTopInfo(false);
      viewPager.setSwipeDisabled(false);
    }
  }

  @Override public void showLoginActivity() {
    Intent i = new Intent(this, AuthActivity.class);
    startActivity(i);
  }

  @Override public void showEmailVerificationActivity() {
    // Do Nothing
  }

  @Override public void showVerificationDialog() {
    // Do Nothing
  }

  @Override public void startSupportActivity() {
    Support.showFAQs(this);
  }

  /**
   * Returns whatever IntentUtil reports about starting a chooser for the donation URL.
   */
  @Override
  public boolean launchDonationWebView(Uri donationUrl) {
    Intent donateIntent = new Intent(Intent.ACTION_VIEW, donationUrl);
    return IntentUtil.maybeStartChooser(this, donateIntent);
  }

  /**
   * Falls back to the FAQ screen when the given intent could not be started.
   */
  @Override public void launchDonationSupportWebView(Intent intent) {
    if (!IntentUtil.maybeStartActivity(this, intent)) {
      Support.showFAQs(this);
    }
  }
}
