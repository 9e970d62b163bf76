// Stand-in for ExoPlayer's PlaybackControlView (ExoPlayer of the 2.1 to 2.8 API, not served
// here): the playback controls over a player view, hidden again after a timeout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.Locale;

/**
 * Like ExoPlayer it inflates the app's layout named exo_playback_control_view when the app has
 * one, and drives the views in it with ExoPlayer's ids: exo_play and exo_pause, exo_progress (a
 * TimeBar), exo_position and exo_duration (TextViews).
 */
public class PlaybackControlView extends FrameLayout {

    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;
    private static final long PROGRESS_UPDATE_MS = 1000;

    /**
     * Told when the controls are shown (View.VISIBLE) or hidden (View.GONE).
     */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    private final View playButton;
    private final View pauseButton;
    private final TimeBar timeBar;
    private final TextView positionView;
    private final TextView durationView;
    private final Runnable hideAction = this::hide;
    private final Runnable updateProgressAction = this::updateProgress;
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayPause();
            updateProgress();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            updateProgress();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            updateProgress();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            updatePlayPause();
        }
    };

    private Player player;
    private VisibilityListener visibilityListener;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
    private boolean scrubbing;

    public PlaybackControlView(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated only when the app defines exo_playback_control_view, so without one
     * every control view here stays null. ExoPlayer always has that layout from its own library,
     * and an app's layout of the same name overrides it.
     */
    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = getResources().getIdentifier("exo_playback_control_view", "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this);
        }
        playButton = find("exo_play");
        pauseButton = find("exo_pause");
        View progress = find("exo_progress");
        timeBar = progress instanceof TimeBar ? (TimeBar) progress : null;
        View position = find("exo_position");
        positionView = position instanceof TextView ? (TextView) position : null;
        View duration = find("exo_duration");
        durationView = duration instanceof TextView ? (TextView) duration : null;

        if (playButton != null) {
            playButton.setOnClickListener(v -> {
                if (player != null) {
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                    }
                    player.setPlayWhenReady(true);
                }
                hideAfterTimeout();
            });
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(v -> {
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                hideAfterTimeout();
            });
        }
        if (timeBar != null) {
            timeBar.addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar bar, long position) {
                    scrubbing = true;
                    removeCallbacks(hideAction);
                }

                @Override
                public void onScrubMove(TimeBar bar, long position) {
                    if (positionView != null) {
                        positionView.setText(formatTime(position));
                    }
                }

                @Override
                public void onScrubStop(TimeBar bar, long position, boolean canceled) {
                    scrubbing = false;
                    if (!canceled && player != null) {
                        player.seekTo(position);
                    }
                    hideAfterTimeout();
                }
            });
        }
        setVisibility(GONE);
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        updatePlayPause();
        updateProgress();
    }

    public Player getPlayer() {
        return player;
    }

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    /**
     * How long the controls stay after they were shown or used; 0 or less keeps them until hide().
     */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
        if (isVisible()) {
            hideAfterTimeout();
        }
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    public void show() {
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
            updatePlayPause();
            updateProgress();
        }
        hideAfterTimeout();
    }

    public void hide() {
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
            removeCallbacks(updateProgressAction);
            removeCallbacks(hideAction);
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideAction);
        removeCallbacks(updateProgressAction);
    }

    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0 && isVisible() && !scrubbing) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    private void updatePlayPause() {
        boolean playing = player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_ENDED && player.getPlaybackState() != Player.STATE_IDLE;
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }

    private void updateProgress() {
        removeCallbacks(updateProgressAction);
        if (!isVisible() || player == null) {
            return;
        }
        long duration = player.getDuration();
        long position = player.getCurrentPosition();
        // The bar is never enabled or disabled here, while ExoPlayer enables its time bar only
        // when the current window is seekable.
        if (timeBar != null) {
            timeBar.setDuration(duration);
            timeBar.setBufferedPosition(player.getBufferedPosition());
            if (!scrubbing) {
                timeBar.setPosition(position);
            }
        }
        if (positionView != null && !scrubbing) {
            positionView.setText(formatTime(position));
        }
        if (durationView != null) {
            durationView.setText(formatTime(duration));
        }
        // Progress updates are rescheduled only while playing in STATE_READY, at a fixed 1000 ms.
        // ExoPlayer keeps polling every second while paused or buffering, and stops only in
        // STATE_IDLE or STATE_ENDED. While playing, it aligns the next update to the next whole
        // second.
        if (player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
            postDelayed(updateProgressAction, PROGRESS_UPDATE_MS);
        }
    }

    private View find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id != 0 ? findViewById(id) : null;
    }

    /** "m:ss", or "h:mm:ss" from an hour on; "0:00" for an unknown time. */
    static String formatTime(long timeMs) {
        if (timeMs == C.TIME_UNSET || timeMs < 0) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Below an hour the minutes have no leading zero here, so 5000 ms gives "0:05". ExoPlayer
        // pads the minutes to two digits and shows "00:05".
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
