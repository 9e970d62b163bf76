/*
 * Hosts video playback for one broadcast or channel owner. It reads its arguments in onCreate,
 * wires the toolbar, the buttons and the ExoPlayer view once the view exists, and then hands
 * control to the injected PlayerPresenter. From then on the presenter drives the screen through
 * the PlayerView methods: it toggles visibility, sets likes and title, and calls prepareVideo to
 * start a stream. Player state callbacks flow back from ExoPlayer into the presenter through
 * onPlayerStateChanged and onPlayerError. The same injected SimpleExoPlayer is shared between the
 * player view and this listener until onDestroyView stops and releases it.
 */
package com.mirevio.mirevio.player.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.common.ShareHelper;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.internal.BaseFragment;
import com.mirevio.mirevio.legacy.MirevioActivity;
import com.mirevio.mirevio.legacy.ReportDialog;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.misc.ReportParameters;
import com.mirevio.mirevio.onboarding.OnboardingActivity;
import com.mirevio.mirevio.player.DaggerPlayerComponent;
import com.mirevio.mirevio.player.PlayerModule;
import com.mirevio.mirevio.player.presenter.PlayerPresenter;

import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Acts both as the presenter's view and as the ExoPlayer event listener, so it sits between the
 * two and translates in both directions.
 */
public class PlayerFragment extends BaseFragment implements PlayerView, ExoPlayer.EventListener {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.exo_player_view) SimpleExoPlayerView exoPlayerView;
    @BindView(R.id.like_button) AppCompatImageView likeButton;
    @BindView(R.id.like_count) AppCompatTextView likeCount;
    @BindView(R.id.share) AppCompatImageButton shareButton;
    @BindView(R.id.offline_viewers) ImageView offlineViewersButton;
    @BindView(R.id.viewers) ImageView viewersButton;
    @BindView(R.id.fullscreen) AppCompatImageButton fullscreenButton;
    @BindView(R.id.chat) AppCompatImageButton chatButton;
    @BindView(R.id.report) AppCompatImageView reportButton;
    @BindView(R.id.loading_progress) ProgressBar loadingProgress;
    @BindView(R.id.offline_image) ImageView offlineImage;
    @BindView(R.id.title) TextView titleText;
    @BindView(R.id.persistent_like_button) ImageView persistentLikeButton;

    AppCompatImageButton playButton;
    AppCompatImageButton pauseButton;
    View playPauseView;

    /**
     * Filled by setupComponent through the player component; both must be set before onViewCreated
     * uses them.
     */
    @Inject SimpleExoPlayer exoPlayer;
    @Inject PlayerPresenter presenter;

    private static final String KEY_BROADCAST = "key_broadcast";
    private static final String KEY_CHANNEL_OWNER = "key_owner";

    /**
     * Null when the fragment was created from a channel owner alone, since only the broadcast
     * factory stores KEY_BROADCAST.
     */
    private Broadcast broadcast;
    private User channelOwner;

    public static PlayerFragment newInstance(@NonNull User channelOwner) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_CHANNEL_OWNER, channelOwner);

        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Stores the broadcast's own user as the channel owner, so onCreate always finds
     * KEY_CHANNEL_OWNER whichever factory was used.
     */
    public static PlayerFragment newInstance(@NonNull Broadcast broadcast) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_BROADCAST, broadcast);
        arguments.putParcelable(KEY_CHANNEL_OWNER, broadcast.user);

        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_player;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds a PlayerModule from the current context, so this must run once the fragment is
        // attached and getContext is non-null.
        DaggerPlayerComponent.builder()
                .appComponent(appComponent)
                .playerModule(new PlayerModule(getContext()))
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments set by one of the newInstance factories; a fragment built any other
        // way has no bundle to read.
        Bundle args = getArguments();
        // Checks for the key so a channel-owner-only fragment keeps broadcast null rather than
        // reading a missing entry.
        if (args.containsKey(KEY_BROADCAST)) {
            broadcast = args.getParcelable(KEY_BROADCAST);
        }
        channelOwner = args.getParcelable(KEY_CHANNEL_OWNER);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The like button and the persistent like button both route to onLikeButtonClicked. The
        // two viewer buttons both route to onViewersButtonClicked.
        shareButton.setOnClickListener(v -> presenter.onShareButtonClicked());
        viewersButton.setOnClickListener(v -> presenter.onViewersButtonClicked());
        offlineViewersButton.setOnClickListener(v -> presenter.onViewersButtonClicked());
        fullscreenButton.setOnClickListener(v -> presenter.onFullscreenButtonClicked());
        chatButton.setOnClickListener(v -> presenter.onChatButtonClicked());
        reportButton.setOnClickListener(v -> presenter.onReportButtonClicked());
        likeButton.setOnClickListener(v -> presenter.onLikeButtonClicked());
        persistentLikeButton.setOnClickListener(v -> presenter.onLikeButtonClicked());

        Drawable d = loadingProgress.getIndeterminateDrawable();
        // LightingColorFilter multiplies each RGB channel by the mul colour and then adds the add
        // colour. Black zeroes every channel, so any pixel (r, g, b) becomes (0, 0, 0) plus
        // yellow, and the spinner draws in solid yellow.
        d.setColorFilter(new LightingColorFilter(0xff000000, ContextCompat.getColor(getContext(), R.color.yellow)));
        loadingProgress.setIndeterminateDrawable(d);

        toolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.yellow));
        toolbar.setTitleTextAppearance(toolbar.getContext(), R.style.MCToolbar_Title);
        ((MirevioActivity) getActivity()).setSupportActionBar(toolbar);
        final ActionBar actionBar = ((MirevioActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Keeps the default title unless a broadcast with a non-empty game name is present.
        if (broadcast != null && broadcast.game != null && !TextUtils.isEmpty(broadcast.game.name)) {
            actionBar.setTitle(broadcast.game.name);
        }

        exoPlayerView.setControllerVisibilityListener(
                visibility -> {
                    // Zero is View.VISIBLE, so any hidden state (INVISIBLE or GONE) reports false.
                    boolean isVisible = visibility == 0;
                    presenter.onControllerVisibilityChange(isVisible);
                }
        );

        // The player is attached and this fragment registered as its listener before the presenter
        // is bound. State callbacks raised after binding therefore already reach the presenter.
        exoPlayerView.setPlayer(exoPlayer);
        exoPlayer.addListener(this);

        // channelOwner must be non-null here, which both factories require through @NonNull.
        presenter.bindView(this, broadcast, channelOwner.id);
    }

    @Override
    public void onDestroyView() {
        // Unbinds first so the presenter stops calling into views that are about to go away. The
        // player is then stopped and released to free its decoders.
        presenter.unbindView();

        exoPlayer.stop();
        exoPlayer.release();

        super.onDestroyView();
    }

    @Override
    public void showLoginScreen() {
        Intent intent = new Intent(getActivity().getApplicationContext(), OnboardingActivity.class);
        startActivity(intent);
    }

    @Override
    public void showReportScreen() {
        // Reads broadcast.user and broadcast.id directly, so this depends on a broadcast having
        // been supplied. Parameters are passed as name/value string pairs, with the playback
        // position in milliseconds as the timestamp.
        new ReportDialog.Builder(getContext())
                .fromBroadcast(broadcast.user.username,
                        ReportParameters.ABUSER_ID.toString(), broadcast.user.id,
                        ReportParameters.IS_LIVE.toString(), Boolean.toString(broadcast.isLive),
                        ReportParameters.BROADCAST_ID.toString(), broadcast.id,
                        ReportParameters.VIDEO_TIMESTAMP.toString(), Long.toString(exoPlayerView.getPlayer().getCurrentPosition()))
                .create().show();
    }

    @Override
    public void showViewersScreen() {
        // Only logs; no viewers screen is opened.
        Log.e("playerFragment", "showViewersScreen()");
    }

    @Override
    public void showShareChooser() {
        ShareHelper.showShareChooser(getContext(), broadcast);
    }

    @Override
    public void showOfflineImage(boolean shouldShow) {
        Log.e("view", String.format("showOfflineImage(%s)", shouldShow));
        offlineImage.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMediaPlayer(boolean shouldShow) {
        Log.e("view", String.format("showMediaPlayer(%s)", shouldShow));
        exoPlayerView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingSpinner(boolean shouldShow) {
        loadingProgress.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlayPause(boolean shouldShow) {
        playPauseView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToolbar(boolean shouldShow) {
        toolbar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPersistentLikeButton(boolean shouldShow) {
        persistentLikeButton.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOfflineViewers(boolean shouldShow) {
        offlineViewersButton.setVisibility(shouldShow ? View.VISIBLE: View.GONE);
    }

    @Override
    public void setLikesCount(int count) {
        // Formats with the device locale's grouping, e.g. 12345 shows as "12,345" under an English
        // (US) locale.
        likeCount.setText(NumberFormat.getInstance(Locale.getDefault()).format(count));
    }

    @Override
    public void setLiked(boolean isLiked) {
        likeButton.setImageResource(isLiked ? R.drawable.ic_like_appbar_active : R.drawable.ic_like_appbar);
    }

    @Override
    public void setTitle(String title) {
       titleText.setText(title);
    }

    @Override
    public void prepareVideo(Uri videoUri) {
        Context context = getContext();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Produces DataSource instances through which media data is loaded.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)), bandwidthMeter);

        // The type is inferred from the URI's file extension. A path ending in ".m3u8" gives
        // TYPE_HLS and ".mp4" gives TYPE_OTHER. A DASH ".mpd" or SmoothStreaming manifest reaches
        // the default branch and throws.
        int type = Util.inferContentType(videoUri.getLastPathSegment());
        MediaSource videoSource;
        switch (type) {
            case C.TYPE_HLS:
                Log.e("view", ">> type hls");
                // Passing null for the handler and listener means no load events are reported for
                // this source.
                videoSource = new HlsMediaSource(videoUri, dataSourceFactory, null, null);
                break;
            case C.TYPE_OTHER:
                Log.e("view", ">> type other: " + type);
                videoSource = new ExtractorMediaSource(videoUri, dataSourceFactory, new DefaultExtractorsFactory(), null, null);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);

        }

        // The debug listener only logs decoder and rendering events; nothing here affects
        // playback.
        exoPlayer.setVideoDebugListener(new VideoRendererEventListener() {
            @Override
            public void onVideoEnabled(DecoderCounters counters) {
                Log.e("view", "onVideoEnabled()");
            }

            @Override
            public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
                Log.e("view", "onVideoDecoderInitialized()");
                Log.e("view", "decoderName: " + decoderName);


            }

            @Override
            public void onVideoInputFormatChanged(Format format) {
                Log.e("view", "onVideoInputFormatChanged()");
            }

            @Override
            public void onDroppedFrames(int count, long elapsedMs) {
                Log.e("view", "dropped frames: " + count);
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                Log.e("view", "onVideoSizeChanged()");
            }

            @Override
            public void onRenderedFirstFrame(Surface surface) {
                Log.e("view", "onRenderedFirstFrame()");
            }

            @Override
            public void onVideoDisabled(DecoderCounters counters) {
                Log.e("view", "onVideoDisabled()");
            }
        });

        // Set before prepare so playback begins as soon as enough data is buffered, without a
        // separate play call.
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare(videoSource);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.e("view", "onTracksChanged()");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.e("view", String.format("onLoadingChanged(%s)", isLoading));
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Each of the four playback states maps to one presenter callback; playWhenReady is not
        // consulted, so a paused but ready player still reports onPlayerReady.
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                presenter.onPlayerIdle();
                break;
            case ExoPlayer.STATE_BUFFERING:
                presenter.onPlayerBuffering();
                break;
            case ExoPlayer.STATE_READY:
                presenter.onPlayerReady();
                break;
            case ExoPlayer.STATE_ENDED:
                presenter.onPlayerFinished();
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are passed on unchanged; recovery, if any, is up to the presenter.
        presenter.onPlayerError(error);
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.e("view", "onPositionDiscontinuity()");
    }
}
