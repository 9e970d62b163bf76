/*
 * Plays a recorded broadcast in ExoPlayer and serves as the view for two presenters.
 * VideoPlayerPresenter drives playback, layout modes, like, report and share through the
 * VideoPlayerView methods. ChannelPresenter drives the owner row through the ChannelView methods.
 * onCreate reads the broadcast from saved state or intent extras, binds the channel presenter,
 * wires the player and time bar, and binds the player presenter last with the screen size. The
 * first ready state builds the quality menu from the video renderer's tracks, and a Handler
 * refreshes the time bar every 500 ms while the activity is resumed.
 */
package com.mirevio.mirevio.channel2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Source;
import com.mirevio.mirevio.analytics.WatchBroadcastMetrics;
import com.mirevio.mirevio.auth.view.AuthActivity;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.common.ShareHelper;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.MirevioActivity_old;
import com.mirevio.mirevio.legacy.ProfileAboutActivity;
import com.mirevio.mirevio.legacy.ReportDialog;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.misc.ReportParameters;
import com.mirevio.mirevio.photo.EditPhotoActivity;
import com.mirevio.mirevio.ui.button.friend.FriendButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import rx.Observable;

/**
 * Plays a recorded (not live) broadcast. The recording is played through VodPlayerPresenterImpl,
 * which counts the view when it binds and toggles the like; the channel owner row works as on
 * ChannelActivity2. The time bar under the player shows and seeks the position of the recording.
 */
public class VodActivity extends MirevioActivity_old implements PopupMenu.OnMenuItemClickListener,
    ExoPlayer.EventListener, ChannelView, VideoPlayerView {

  /**
   * Restored each time the quality popup closes, because opening it sets the timeout to -1.
   */
  private static final int CONTROLLER_TIMEOUT_MS = 3000;
  /**
   * Two time-bar refreshes per second while resumed.
   */
  private static final long PROGRESS_UPDATE_INTERVAL_MS = 500;
  /**
   * Used both for intent extras and for saved state, so onCreate reads either bundle with the same
   * code.
   */
  private static final String KEY_BROADCAST = "key_broadcast";
  private static final String KEY_SOURCE = "key_source";

  /**
   * Opened by ChannelActivity2.getIntent for a broadcast that is not live.
   */
  public static Intent getIntent(Context context, Broadcast broadcast, Source source) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_BROADCAST, broadcast);
    bundle.putString(KEY_SOURCE, source.name());
    Intent intent = new Intent(context, VodActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  com.f2prateek.rx.preferences.Preference<User> myUserPref;

  DefaultBandwidthMeter bandwidthMeter;

  /**
   * Quality choices become selection overrides on this selector; setVideoTrackData reads its
   * mapped track info.
   */
  DefaultTrackSelector trackSelector;

  /**
   * Factory for the adaptive AUTO override.
   */
  AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory;

  /**
   * Each provider is asked once in onCreate, and that instance is kept for the activity's life.
   */
  Provider<SimpleExoPlayer> playerProvider;

  Provider<VideoPlayerPresenter> playerPresenterProvider;

  Provider<ChannelPresenter> channelPresenterProvider;

  @BindView(R.id.vod_activity_root) ConstraintLayout root;
  @BindView(R.id.exo_player_view) SimpleExoPlayerView playerView;
  @BindView(R.id.loading_progress) ProgressBar loadingView;
  @BindView(R.id.exo_progress) DefaultTimeBar vodProgressView;
  @BindView(R.id.user_name_text) TextView channelOwnerUsernameView;
  @BindView(R.id.button_friend) FriendButton friendButton;
  @BindView(R.id.toggle_notifications) ImageView enableNotifyButton;
  @BindView(R.id.my_channel_options_button) View myChannelOptionsButton;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.report) View reportButton;
  @BindView(R.id.like_count) TextView likeCountView;
  @BindView(R.id.like_button) ImageView likeButton;
  @BindView(R.id.quality_setting) Button qualitySettingButton;
  @BindView(R.id.fullscreen) ImageButton fullscreenButton;

  private Broadcast broadcast;
  private String source;
  private ChannelPresenter channelPresenter;
  private VideoPlayerPresenter playerPresenter;
  private SimpleExoPlayer player;
  private ConstraintSet portraitConstraints;
  private ConstraintSet landscapeConstraints;
  /**
   * The like state last drawn; setLiked compares against it to change the count only on a real
   * change.
   */
  private boolean isLikedShown;

  /**
   * Created during construction on the main thread, so progressUpdater runs on the main thread.
   */
  private final Handler progressHandler = new Handler();
  /**
   * While true, updateProgress leaves the bar alone so the thumb follows the finger.
   */
  private boolean isScrubbing;
  /**
   * Reposts itself after each run; onResume starts the loop, and onPause and onDestroy stop it.
   */
  private final Runnable progressUpdater = new Runnable() {
    @Override public void run() {
      updateProgress();
      progressHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL_MS);
    }
  };

  private PopupWindow qualitySettingPopup;
  private QualitySettingListAdapter qualitySettingAdapter;
  /**
   * Parallel lists, as on ChannelActivity2: entry i of one belongs to entry i of the other and to
   * adapter row i; the last adapter row is AUTO.
   */
  private List<Format> videoFormats;
  /**
   * One fixed-track override per video format, at the same index as videoFormats.
   */
  private List<MappingTrackSelector.SelectionOverride> videoQualityTrackSelections;
  /**
   * Adaptive override over every track of the first video group; built once and reused.
   */
  private MappingTrackSelector.SelectionOverride autoQualitySelectionOverride;
  /**
   * Set with videoRendererIndex by setVideoTrackData; both are needed by every
   * setSelectionOverride call.
   */
  private TrackGroupArray videoTrackGroups;
  private int videoRendererIndex;
  /**
   * Set after the first attempt, whether it succeeds or fails, so the quality setup never runs
   * twice.
   */
  private boolean isTrackDataFetched;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_vod);
    ButterKnife.bind(this);
    showSystemUi();

    setSupportActionBar(toolbar);
    // show home, home as up and title
    getSupportActionBar().setDisplayOptions(14);

    // On first creation there is no saved state, so the intent extras take its place.
    if (savedInstanceState == null) {
      savedInstanceState = getIntent().getExtras();
    }
    broadcast = savedInstanceState == null ? null : savedInstanceState.getParcelable(KEY_BROADCAST);
    // Without a recording and its owner there is nothing to play.
    if (broadcast == null || broadcast.user == null) {
      finish();
      return;
    }

    // An empty or missing source leaves the metrics without one.
    source = savedInstanceState.getString(KEY_SOURCE);
    WatchBroadcastMetrics metrics = WatchBroadcastMetrics.getCleanInstance().setBroadcast(broadcast);
    if (!TextUtils.isEmpty(source)) {
      metrics.setSource(Source.valueOf(source));
    }

    // Cloned before any presenter can resize the player, so the portrait set holds the layout as
    // inflated.
    setUpConstraintSets();
    // Title first, then the game name, then an empty title.
    setTitle(!TextUtils.isEmpty(broadcast.title) ? broadcast.title
        : broadcast.game != null ? broadcast.game.name : "");

    channelPresenter = channelPresenterProvider.get();
    channelPresenter.bind(this, broadcast.user);

    player = playerProvider.get();
    // Routes state changes to onPlayerStateChanged, which feeds the presenter and the quality
    // setup.
    player.addListener(this);
    playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
    playerView.setPlayer(player);
    // fit the video inside the view
    playerView.setResizeMode(0);
    // Hiding the controller also closes an open quality popup, as on ChannelActivity2.
    playerView.setControllerVisibilityListener(visibility -> {
      playerPresenter.onPlayerControlsVisibilityChanged(visibility == View.VISIBLE);

      // Opening the popup set the timeout to -1, so closing it here restores the normal timeout.
      if (visibility != View.VISIBLE && qualitySettingPopup.isShowing()) {
        playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
        qualitySettingPopup.dismiss();
      }
    });

    vodProgressView.addListener(new TimeBar.OnScrubListener() {
      @Override public void onScrubStart(TimeBar timeBar, long position) {
        isScrubbing = true;
      }

      @Override public void onScrubMove(TimeBar timeBar, long position) {
        // Moving only redraws the bar; the player seeks once, on stop.
        vodProgressView.setPosition(position);
      }

      @Override public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        isScrubbing = false;
        if (!canceled) {
          // A cancelled scrub does not seek; updateProgress below snaps the bar back to the
          // player's real position.
          player.seekTo(position);
        }
        updateProgress();
      }
    });

    // Set from the broadcast before setLiked, so the first setLiked call matches and leaves the
    // count as loaded.
    isLikedShown = broadcast.currentLiked;
    setLikeCount(broadcast.likes);
    setLiked(isLikedShown);

    // Builds the popup and empty lists now; initQualitySettings fills them once the player is
    // ready.
    initQualitySettingMenu();

    // The presenter sizes the player, counts the view and hands back the recording's url.
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    playerPresenter = playerPresenterProvider.get();
    // Bound last, after the player, time bar and like state are in place.
    playerPresenter.bind(this, broadcast, displaymetrics.widthPixels, displaymetrics.heightPixels);
  }

  @SuppressLint("InflateParams") private void initQualitySettingMenu() {
    videoFormats = new ArrayList<>();
    videoQualityTrackSelections = new ArrayList<>();
    qualitySettingPopup = new PopupWindow(this);
    qualitySettingAdapter = new QualitySettingListAdapter();

    qualitySettingAdapter.getClickObservable().subscribe(selectedIndex -> {
      // The adapter has one row more than there are formats: with three formats, row 3 is AUTO and
      // rows 0 to 2 pick videoQualityTrackSelections at the same index.
      if (selectedIndex == qualitySettingAdapter.getItemCount() - 1) {
        trackSelector.setSelectionOverride(videoRendererIndex, videoTrackGroups, autoQualitySelectionOverride);
      } else {
        trackSelector.setSelectionOverride(videoRendererIndex, videoTrackGroups,
            videoQualityTrackSelections.get(selectedIndex));
      }

      // The same label goes to analytics and to the button text.
      String quality = qualitySettingAdapter.getItemAt(selectedIndex);
      AnalyticsHelper.getInstance(this).generateVideoQualityChangeEvent(quality);
      qualitySettingButton.setText(quality);
      qualitySettingPopup.dismiss();
      // Restores the normal timeout and shows the controller, so it hides again after three
      // seconds.
      playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
      playerView.showController();
    });

    // A popup's content has no parent view, hence the null root and the lint suppression.
    View view = getLayoutInflater().inflate(R.layout.popup_video_quality_setting, null);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.quality_list);
    recyclerView.setAdapter(qualitySettingAdapter);
    qualitySettingPopup.setContentView(view);
    qualitySettingPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    qualitySettingPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    qualitySettingPopup.setOutsideTouchable(false);
  }

  /**
   * The landscape set fills the root with the player, hides the owner row and keeps the time bar
   * over the bottom of the video.
   */
  private void setUpConstraintSets() {
    portraitConstraints = new ConstraintSet();
    portraitConstraints.clone(root);

    landscapeConstraints = new ConstraintSet();
    landscapeConstraints.clone(root);
    // All four edges go to the root, and with the zero sizes below (MATCH_CONSTRAINT), the player
    // fills the root.
    landscapeConstraints.connect(R.id.exo_player_view,
        ConstraintSet.LEFT, R.id.vod_activity_root, ConstraintSet.LEFT, 0);
    landscapeConstraints.connect(R.id.exo_player_view,
        ConstraintSet.TOP, R.id.vod_activity_root, ConstraintSet.TOP, 0);
    landscapeConstraints.connect(R.id.exo_player_view,
        ConstraintSet.RIGHT, R.id.vod_activity_root, ConstraintSet.RIGHT, 0);
    landscapeConstraints.connect(R.id.exo_player_view,
        ConstraintSet.BOTTOM, R.id.vod_activity_root, ConstraintSet.BOTTOM, 0);
    landscapeConstraints.constrainWidth(R.id.exo_player_view, 0);
    landscapeConstraints.constrainHeight(R.id.exo_player_view, 0);
    landscapeConstraints.setVisibility(R.id.channel_controls, View.GONE);
    // The time bar loses its top link and is pinned to the root's bottom, so it overlays the
    // bottom of the video.
    landscapeConstraints.clear(R.id.exo_progress, ConstraintSet.TOP);
    landscapeConstraints.connect(R.id.exo_progress,
        ConstraintSet.BOTTOM, R.id.vod_activity_root, ConstraintSet.BOTTOM, 0);
  }

  @Override protected void onResume() {
    super.onResume();
    playerPresenter.onViewResumes();

    // System bars follow the current orientation; any other orientation value leaves them as they
    // are.
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      showSystemUi();
    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      hideSystemUi();
    }
    progressHandler.post(progressUpdater);
  }

  @Override protected void onPause() {
    super.onPause();
    // The loop stops before the presenter pauses, so no refresh runs against a paused screen.
    progressHandler.removeCallbacks(progressUpdater);
    playerPresenter.onViewPauses();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The broadcast is saved with any like count changed by setLiked, so the count survives
    // recreation.
    outState.putParcelable(KEY_BROADCAST, broadcast);
    outState.putString(KEY_SOURCE, source);
  }

  @Override protected void onDestroy() {
    progressHandler.removeCallbacks(progressUpdater);
    // onCreate may have finished early, before anything was bound.
    if (playerPresenter != null) {
      playerPresenter.unbind();
    }
    if (channelPresenter != null) {
      channelPresenter.unbind();
    }
    if (qualitySettingPopup != null) {
      qualitySettingPopup.dismiss();
    }
    if (player != null) {
      player.release();
      // Only reached when onCreate got past its early finish, so an event is produced only for a
      // broadcast that was set up.
      WatchBroadcastMetrics.getInstance().generateEvent();
    }
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The home-as-up arrow behaves like the back key.
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Position, buffered position and length of the recording; the length is unknown until the
   * player has prepared the media.
   */
  private void updateProgress() {
    if (player == null || isScrubbing) {
      return;
    }
    long duration = player.getDuration();
    // ExoPlayer reports an unknown length as a negative value, which this check skips.
    if (duration < 0) {
      return;
    }
    vodProgressView.setDuration(duration);
    vodProgressView.setPosition(player.getCurrentPosition());
    vodProgressView.setBufferedPosition(player.getBufferedPosition());
  }

  @OnClick(R.id.user_name_text) public void onChannelOwnerNameClicked() {
    channelPresenter.onChannelOwnerNameClicked();
  }

  @OnClick(R.id.button_friend) public void onFriendButtonClicked() {
    channelPresenter.onFriendButtonClicked();
  }

  @OnClick(R.id.toggle_notifications) public void onNotifyButtonClicked() {
    channelPresenter.onNotifyButtonClicked();
  }

  @OnClick(R.id.my_channel_options_button) public void onMyChannelOptionsButtonClicked() {
    channelPresenter.onMyChannelOptionsButtonClicked();
  }

  @OnClick(R.id.report) public void onReportButtonClicked() {
    playerPresenter.onReportButtonClicked();
  }

  @OnClick(R.id.like_button) public void onLikeButtonClicked() {
    playerPresenter.onLikeButtonClicked();
  }

  @OnClick(R.id.share) public void onShareButtonClicked() {
    playerPresenter.onShareButtonClicked();
  }

  /**
   * As on ChannelActivity2, a timeout of -1 keeps the controller up while the popup is open.
   */
  @OnClick(R.id.quality_setting) public void onQualitySettingClicked() {
    if (!qualitySettingPopup.isShowing()) {
      playerView.setControllerShowTimeoutMs(-1);
      playerView.showController();
      // The content has not been laid out yet, so it is measured here to find its natural size for
      // the offsets.
      qualitySettingPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
          View.MeasureSpec.UNSPECIFIED);
      int popupHeight = qualitySettingPopup.getContentView().getMeasuredHeight();
      int popupWidth = qualitySettingPopup.getContentView().getMeasuredWidth();
      // Places the popup above the button, right edges aligned: for a 300x200 popup and a 120x48
      // button, yOff = -(200+48)+8 = -240 and xOff = 120-300 = -180, so the popup's bottom
      // overlaps the button's top by 8 px.
      int yOff = -(popupHeight + qualitySettingButton.getHeight()) + 8;
      int xOff = qualitySettingButton.getWidth() - popupWidth;
      qualitySettingPopup.showAsDropDown(qualitySettingButton, xOff, yOff);
    } else {
      qualitySettingPopup.dismiss();
      playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
      playerView.showController();
    }
  }

  @OnClick(R.id.fullscreen) public void onFullscreenButtonClicked() {
    // The popup closes before the mode switch, so it is not left floating over a changed layout.
    if (qualitySettingPopup.isShowing()) {
      playerView.setControllerShowTimeoutMs(CONTROLLER_TIMEOUT_MS);
      playerView.showController();
      qualitySettingPopup.dismiss();
    }
    // The presenter picks the next layout mode from the current orientation.
    playerPresenter.onFullscreenButtonClicked(getResources().getConfiguration().orientation);
  }

  @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    switch (playbackState) {
      case 1: // idle
        playerPresenter.onPlayerIdle();
        break;
      case 2: // buffering
        playerPresenter.onPlayerBuffering();
        break;
      case 3: // ready
        // Ready runs the one-time quality setup and refreshes the bar; ended refreshes it so the
        // bar shows the end position.
        initQualitySettings();
        updateProgress();
        playerPresenter.onPlayerReady();
        break;
      case 4: // ended
        updateProgress();
        playerPresenter.onPlayerFinished();
        break;
    }
  }

  /**
   * Runs once, on the first ready state. Any error, such as no video renderer, hides the quality
   * button.
   */
  private void initQualitySettings() {
    // Both Observables are created without a scheduler, so the whole chain runs synchronously here
    // on the main thread.
    if (!isTrackDataFetched) {
      qualitySettingButton.setText("AUTO");

      setVideoTrackData()
          .flatMap(hasTrackData -> {
            if (hasTrackData) {
              return populateTrackSelectionOverrides();
            }
            return Observable.just(false);
          })
          .subscribe(status -> {
            isTrackDataFetched = true;
            // The adapter gets the filled list while the button keeps "AUTO" until the user picks
            // a row.
            qualitySettingAdapter.setVideoFormats(videoFormats);
          }, (Throwable error) -> {
            isTrackDataFetched = true;
            // With the button gone there is no way to pick a quality, so the empty lists are never
            // indexed.
            qualitySettingButton.setVisibility(View.GONE);
            timber.log.Timber.w(error);
          });
    }
  }

  private Observable<Boolean> setVideoTrackData() {
    return Observable.create((Observable.OnSubscribe<Boolean>) emitter -> {
      // The mapped info is null before any selection was made; the loop then does not run and the
      // chain errors.
      MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
      for (int i = 0; mappedTrackInfo != null && i < mappedTrackInfo.length; i++) {
        // renderer type 2 is video
        if (player.getRendererType(i) == 2) {
          // The first video renderer wins; later ones are not examined.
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

  private Observable<Boolean> populateTrackSelectionOverrides() {
    return Observable.create((Observable.OnSubscribe<Boolean>) emitter -> {
      // Both lists are cleared together, so their indexes stay aligned with the adapter rows.
      videoFormats.clear();
      videoQualityTrackSelections.clear();

      for (int groupIndex = 0; groupIndex < videoTrackGroups.length; groupIndex++) {
        TrackGroup currentGroup = videoTrackGroups.get(groupIndex);

        // Only the first group is used for AUTO, covering all its tracks: a group of four tracks
        // gives [0, 1, 2, 3].
        if (autoQualitySelectionOverride == null) {
          int[] tracks = new int[currentGroup.length];
          for (int i = 0; i < tracks.length; i++) {
            tracks[i] = i;
          }
          autoQualitySelectionOverride =
              new MappingTrackSelector.SelectionOverride(adaptiveTrackSelectionFactory, groupIndex, tracks);
        }

        for (int trackIndex = 0; trackIndex < currentGroup.length; trackIndex++) {
          Format format = currentGroup.getFormat(trackIndex);
          // Non-video tracks are skipped, so every list entry is a video format with a matching
          // fixed override.
          if (MimeTypes.isVideo(format.sampleMimeType)) {
            videoFormats.add(format);
            videoQualityTrackSelections.add(
                new MappingTrackSelector.SelectionOverride(new FixedTrackSelection.Factory(), groupIndex, trackIndex));
          }
        }
      }

      emitter.onNext(true);
      emitter.onCompleted();
    });
  }

  @Override public void onLoadingChanged(boolean isLoading) {
  }

  /**
   * Hides the spinner and shows a toast; nothing here retries playback.
   */
  @Override public void onPlayerError(ExoPlaybackException error) {
    timber.log.Timber.w(error);
    showLoadingProgress(false);
    Toast.makeText(this, R.string.error_loading, Toast.LENGTH_SHORT).show();
  }

  /**
   * Seeks and timeline changes move the position or the length, so the bar is refreshed at once
   * instead of waiting for the next poll.
   */
  @Override public void onPositionDiscontinuity(int reason) {
    updateProgress();
  }

  @Override public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
  }

  @Override public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    updateProgress();
  }

  @Override public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
  }

  @Override public void onRepeatModeChanged(int repeatMode) {
  }

  @Override public void onSeekProcessed() {
    updateProgress();
  }

  @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
  }

  // VideoPlayerView

  @Override public void prepareMedia(Uri uri) {
    // The bandwidth meter passed here is shared with the track selection.
    DefaultDataSourceFactory dataSourceFactory =
        new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
    // The type is inferred from the last path segment, so a ".m3u8" name selects HLS.
    int type = Util.inferContentType(uri.getLastPathSegment());
    switch (type) {
      case 2: // HLS
        com.google.android.exoplayer2.source.MediaSource hlsMediaSource =
            new com.google.android.exoplayer2.source.hls.HlsMediaSource(uri, dataSourceFactory,
                null, null);
        player.prepare(hlsMediaSource);
        break;
      // DASH, SmoothStreaming and unknown types all take the progressive extractor route.
      default:
        // try fallback with extractor
        com.google.android.exoplayer2.source.MediaSource extractorSource =
            new com.google.android.exoplayer2.source.ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
        player.prepare(extractorSource);
    }
  }

  @Override public void startPlayer() {
    // Playback starts once the media is ready, or at once if it already is; pausePlayer reverses
    // this without releasing anything.
    player.setPlayWhenReady(true);
  }

  @Override public void pausePlayer() {
    player.setPlayWhenReady(false);
  }

  @Override public void showTopInfo(boolean show) {
    toolbar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    reportButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Opens sign-in, for actions such as like that need an account.
   */
  @Override public void showOnboarding() {
    startActivity(new Intent(this, AuthActivity.class));
  }

  @Override public void showLikeButton(boolean show) {
    likeButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void setLiked(boolean liked) {
    likeButton.setImageResource(
        liked ? R.drawable.ic_like_appbar_active : R.drawable.ic_like_appbar);
    // The presenter reports a change only after the server took it, so the count follows it.
    if (liked != isLikedShown) {
      isLikedShown = liked;
      // Likes 10 going from unliked to liked gives 11; a second liked call finds the state
      // unchanged and leaves 11.
      broadcast.likes += liked ? 1 : -1;
      setLikeCount(broadcast.likes);
    }
  }

  /**
   * A recording shows its like count, not a viewer count.
   */
  @Override public void setViewCount(int viewCount) {
  }

  @Override public void setTitle(String title) {
    getSupportActionBar().setTitle(title);
  }

  @Override public void setLikeCount(int likeCount) {
    // Formatted with the default locale, so the digits follow the device language.
    likeCountView.setText(String.format("%d", likeCount));
  }

  /**
   * Elapsed time belongs to live broadcasts; the time bar shows the position of a recording.
   */
  @Override public void setElapsedTime(long hours, long minutes, long seconds) {
  }

  @Override public void showLoadingProgress(boolean show) {
    loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override public void showPlayerView(boolean show) {
    playerView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * A recording is never offline.
   */
  @Override public void showOfflineView(boolean show) {
  }

  /**
   * A recording has no viewer list.
   */
  @Override public void showViewers() {
  }

  @Override public void showShareOptions(Broadcast broadcast) {
    ShareHelper.showShareChooser(this, broadcast);
  }

  /**
   * The report carries the owner, the live flag, the broadcast id and the player's current
   * position in milliseconds.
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
        Long.toString(player.getCurrentPosition())
    );
    builder.create().show();
  }

  @Override public void setPortraitMode() {
    showSystemUi();
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // Reapplies the set captured in onCreate, including any fixed height stored by setVideoSize.
    portraitConstraints.applyTo(root);
    fullscreenButton.setImageResource(R.drawable.ic_fullscreen_black_24dp);
    WatchBroadcastMetrics.getInstance().stopFullScreen();
  }

  @Override public void setFullscreenMode() {
    hideSystemUi();
    // Sensor landscape allows either landscape direction.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    landscapeConstraints.applyTo(root);
    fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit_black_24dp);
    WatchBroadcastMetrics.getInstance().startFullScreen();
  }

  @Override public void setVerticalFullscreenMode() {
    hideSystemUi();
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    // The landscape set is applied while the screen stays portrait, so the player fills the whole
    // portrait screen.
    landscapeConstraints.applyTo(root);
    fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit_black_24dp);
    WatchBroadcastMetrics.getInstance().startFullScreen();
  }

  private void showSystemUi() {
    // Only LAYOUT_STABLE remains, which clears the hide flags set by hideSystemUi and brings the
    // bars back.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }

  private void hideSystemUi() {
    // With sticky immersive mode, a swipe shows the bars only briefly before they hide again.
    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    getWindow().getDecorView().setSystemUiVisibility(flags);
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The presenter picks the layout again for the new orientation.
    playerPresenter.onScreenOrientationChanged(newConfig.orientation);
  }

  /**
   * The new height goes into the portrait set too when fixed, so a later mode switch keeps it.
   */
  @Override public void setVideoSize(int width, int height, boolean fixed) {
    ConstraintSet set = new ConstraintSet();
    // Cloned from the current root, so only the player's height and visibility change.
    set.clone(root);
    set.constrainHeight(R.id.exo_player_view, height);
    set.setVisibility(R.id.exo_player_view, View.VISIBLE);
    set.applyTo(root);
    if (fixed) {
      portraitConstraints.constrainHeight(R.id.exo_player_view, height);
    }
  }

  // ChannelView

  @Override public void setFriendButtonState(boolean isFriend) {
    // The notification toggle is shown only for friends.
    friendButton.setIsFriend(isFriend);
    enableNotifyButton.setVisibility(isFriend ? View.VISIBLE : View.GONE);
  }

  @Override public void setChannelOwnerUsername(String username) {
    channelOwnerUsernameView.setText(username);
    channelOwnerUsernameView.setVisibility(View.VISIBLE);
  }

  @Override public void showFriendButton(boolean show) {
    friendButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override public void enableNotifications(boolean enabled, boolean showMessage) {
    enableNotifyButton.setActivated(enabled);
    if (showMessage) {
      int msgResId = enabled ? R.string.notifications_enabled : R.string.notifications_disabled;
      Toast.makeText(this, msgResId, Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void showEnableNotificationButton(boolean show) {
    enableNotifyButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override public void showMyChannelOptionsButton(boolean show) {
    myChannelOptionsButton.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  /**
   * The same owner menu is shown whatever the value of isOwner; its items are handled in
   * onMenuItemClick.
   */
  @Override public void showMyChannelOptions(boolean isOwner) {
    PopupMenu popup = new PopupMenu(this, myChannelOptionsButton);
    MenuInflater inflater = popup.getMenuInflater();
    inflater.inflate(R.menu.menu_profile_owner, popup.getMenu());
    popup.setOnMenuItemClickListener(this);
    popup.show();
  }

  @Override public boolean onMenuItemClick(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.action_edit_profile_info:
        // Edits the cached profile of the signed-in user, with editing turned on.
        startActivity(ProfileAboutActivity.getIntent(this, myUserPref.get(), true));
        return true;
      case R.id.action_edit_profile_photo:
        startActivity(EditPhotoActivity.getIntent(this));
        return true;
      default:
        return false;
    }
  }

  /**
   * The owner's name leads to the owner's channel.
   */
  @Override public void navigateToUserChannel(User user) {
    // The owner's channel opens with CHANNEL as the source.
    startActivity(ChannelActivity2.getIntent(this, user, Source.CHANNEL));
  }

  @Override public void showVerificationDialog() {
    // Do Nothing
  }
}
