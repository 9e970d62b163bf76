// Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer of the 2.1 to 2.8 API, not served here): a
// player that goes through its states as it is prepared, played and stopped, and renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * It has a video and an audio renderer. prepare() takes the media source to BUFFERING while the
 * source loads what describes the media, then READY with the tracks the track selector chose (or
 * IDLE with onPlayerError when it cannot be loaded). While READY and playWhenReady, the position
 * follows the clock (SystemClock, at the playback speed) until the end of media of a known length:
 * ENDED, or back to the start in a repeat mode. stop() goes to IDLE. Listeners are told on the
 * looper the player was made on (the main looper), as ExoPlayer does.
 */
public class SimpleExoPlayer implements ExoPlayer {

    /**
     * Only a video and an audio renderer exist here; ExoPlayer's default renderers also include
     * text and metadata ones, so renderer counts and any index past these two differ from the
     * library.
     */
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO};
    private static final int VIDEO_RENDERER = 0;

    private final Handler eventHandler;
    private final TrackSelector trackSelector;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endOfMedia = this::onEndOfMedia;

    private MediaSource mediaSource;
    private int preparation;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean loading;
    private boolean released;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    private Timeline timeline = Timeline.EMPTY;
    private Object manifest;
    private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
    private TrackSelectionArray trackSelections = new TrackSelectionArray(new TrackSelection[RENDERER_TYPES.length]);

    /** The position at positionClockMs, in ms. */
    private long positionMs;
    private long positionClockMs;

    private float volume = 1f;
    private Object videoOutput;
    private VideoRendererEventListener videoDebugListener;
    private DecoderCounters videoDecoderCounters;
    private Format videoFormat;

    /**
     * The load control is not consulted: with nothing to render, the stand-in has what describes
     * the media at once, so there is no buffer to wait for.
     */
    SimpleExoPlayer(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.eventHandler = new Handler(looper);
        this.trackSelector = trackSelector;
        trackSelector.init(() -> eventHandler.post(this::onTrackSelectionsInvalidated));
    }

    // Listeners

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListener = listener;
    }

    // Playback

    @Override
    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        releaseSource();
        final int id = ++preparation;
        this.mediaSource = mediaSource;
        positionMs = 0;
        positionClockMs = now();
        if (!timeline.isEmpty() || manifest != null) {
            timeline = Timeline.EMPTY;
            manifest = null;
            notifyListeners(l -> l.onTimelineChanged(Timeline.EMPTY, null, TIMELINE_CHANGE_REASON_RESET));
        }
        if (trackGroups.length > 0) {
            trackGroups = TrackGroupArray.EMPTY;
            trackSelections = new TrackSelectionArray(new TrackSelection[RENDERER_TYPES.length]);
            notifyListeners(l -> l.onTracksChanged(trackGroups, trackSelections));
        }
        setLoading(true);
        setPlaybackState(STATE_BUFFERING);
        mediaSource.prepareSource(this, true, new MediaSource.Listener() {
            @Override
            public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest,
                    TrackGroupArray trackGroups) {
                eventHandler.post(() -> {
                    if (id == preparation && !released) {
                        onPrepared(timeline, manifest, trackGroups);
                    }
                });
            }

            @Override
            public void onSourceError(MediaSource source, IOException error) {
                eventHandler.post(() -> {
                    if (id == preparation && !released) {
                        onError(ExoPlaybackException.createForSource(error));
                    }
                });
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        anchorPosition();
        this.playWhenReady = playWhenReady;
        scheduleEndOfMedia();
        notifyListeners(l -> l.onPlayerStateChanged(playWhenReady, playbackState));
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) {
            return;
        }
        this.repeatMode = repeatMode;
        scheduleEndOfMedia();
        notifyListeners(l -> l.onRepeatModeChanged(repeatMode));
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void seekTo(long positionMs) {
        if (released) {
            return;
        }
        long durationMs = getDuration();
        long target = Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        this.positionMs = target;
        positionClockMs = now();
        notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
        // A seek here keeps READY, and leaves ENDED for READY at once; ExoPlayer normally passes
        // through BUFFERING while it loads at the new position.
        if (playbackState == STATE_ENDED && (durationMs == C.TIME_UNSET || target < durationMs)) {
            setPlaybackState(STATE_READY);
        }
        scheduleEndOfMedia();
        eventHandler.post(() -> notifyListeners(Player.EventListener::onSeekProcessed));
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        PlaybackParameters parameters = playbackParameters != null ? playbackParameters : PlaybackParameters.DEFAULT;
        if (parameters.equals(this.playbackParameters)) {
            return;
        }
        anchorPosition();
        this.playbackParameters = parameters;
        scheduleEndOfMedia();
        notifyListeners(l -> l.onPlaybackParametersChanged(parameters));
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    /**
     * Stops playback and loading: IDLE, keeping the timeline and position; prepare() starts again.
     */
    @Override
    public void stop() {
        if (released) {
            return;
        }
        anchorPosition();
        releaseSource();
        setLoading(false);
        disableVideo();
        setPlaybackState(STATE_IDLE);
    }

    /**
     * Lets go of the player; it tells nothing any more and ignores later calls.
     */
    @Override
    public void release() {
        if (released) {
            return;
        }
        releaseSource();
        released = true;
        eventHandler.removeCallbacksAndMessages(null);
        listeners.clear();
        trackSelector.init(null);
        videoOutput = null;
    }

    // What the player plays

    @Override
    public int getRendererCount() {
        return RENDERER_TYPES.length;
    }

    @Override
    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return trackGroups;
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return trackSelections;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public Object getCurrentManifest() {
        return manifest;
    }

    @Override
    public long getDuration() {
        if (timeline.isEmpty()) {
            return C.TIME_UNSET;
        }
        // Duration, position and end of media always refer to window 0 here; ExoPlayer follows the
        // current window, so a timeline of several windows plays differently.
        return timeline.getWindow(0, new Timeline.Window()).getDurationMs();
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (isPlaying()) {
            position += (long) ((now() - positionClockMs) * playbackParameters.speed);
        }
        long durationMs = getDuration();
        return durationMs != C.TIME_UNSET && !isDynamic() ? Math.min(position, durationMs) : position;
    }

    /**
     * With nothing to render, a prepared stand-in has all of the media at hand: the buffered
     * position is the end of media of a known length, else the current position.
     */
    @Override
    public long getBufferedPosition() {
        long durationMs = getDuration();
        if (playbackState == STATE_IDLE || playbackState == STATE_BUFFERING || durationMs == C.TIME_UNSET || isDynamic()) {
            return getCurrentPosition();
        }
        return durationMs;
    }

    public boolean isLoading() {
        return loading;
    }

    /** The format of the video track played now, null when there is none. */
    public Format getVideoFormat() {
        return videoFormat;
    }

    // Audio and video output (kept; nothing is played into them)

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setVideoSurface(Surface surface) {
        videoOutput = surface;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        videoOutput = surfaceView;
    }

    public void setVideoTextureView(TextureView textureView) {
        videoOutput = textureView;
    }

    public void clearVideoSurface() {
        videoOutput = null;
    }

    // Internals

    private void onPrepared(Timeline timeline, Object manifest, TrackGroupArray trackGroups) {
        this.timeline = timeline;
        this.manifest = manifest;
        this.trackGroups = trackGroups;
        notifyListeners(l -> l.onTimelineChanged(timeline, manifest, TIMELINE_CHANGE_REASON_PREPARED));
        selectTracks();
        setLoading(false);
        anchorPosition();
        setPlaybackState(STATE_READY);
    }

    private void onError(ExoPlaybackException error) {
        anchorPosition();
        releaseSource();
        setLoading(false);
        disableVideo();
        notifyListeners(l -> l.onPlayerError(error));
        setPlaybackState(STATE_IDLE);
    }

    private void onTrackSelectionsInvalidated() {
        if (!released && playbackState != STATE_IDLE && trackGroups.length > 0) {
            selectTracks();
        }
    }

    private void selectTracks() {
        TrackSelection[] selections = trackSelector.selectTracks(RENDERER_TYPES, trackGroups);
        trackSelections = new TrackSelectionArray(selections);
        notifyListeners(l -> l.onTracksChanged(trackGroups, trackSelections));
        TrackSelection video = selections[VIDEO_RENDERER];
        if (video == null) {
            disableVideo();
            return;
        }
        if (videoDecoderCounters == null) {
            videoDecoderCounters = new DecoderCounters();
            if (videoDebugListener != null) {
                videoDebugListener.onVideoEnabled(videoDecoderCounters);
            }
        }
        // The input format is reported as soon as a video track is selected, with no media read;
        // ExoPlayer's renderer reports it once it reads the track's format from the stream.
        Format selected = video.getSelectedFormat();
        if (!selected.equals(videoFormat)) {
            videoFormat = selected;
            if (videoDebugListener != null) {
                videoDebugListener.onVideoInputFormatChanged(selected);
            }
        }
    }

    private void disableVideo() {
        if (videoDecoderCounters != null) {
            DecoderCounters counters = videoDecoderCounters;
            videoDecoderCounters = null;
            videoFormat = null;
            if (videoDebugListener != null) {
                videoDebugListener.onVideoDisabled(counters);
            }
        }
    }

    private void onEndOfMedia() {
        if (!isPlaying() || isDynamic()) {
            return;
        }
        long durationMs = getDuration();
        // Both repeat modes go back to the start of window 0 here; in ExoPlayer, REPEAT_MODE_ONE
        // repeats the current window, while REPEAT_MODE_ALL and REPEAT_MODE_OFF first move on to
        // any later window.
        if (repeatMode != REPEAT_MODE_OFF) {
            positionMs = 0;
            positionClockMs = now();
            notifyListeners(l -> l.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION));
            scheduleEndOfMedia();
        } else {
            positionMs = durationMs;
            positionClockMs = now();
            setPlaybackState(STATE_ENDED);
        }
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        anchorPosition();
        playbackState = state;
        scheduleEndOfMedia();
        notifyListeners(l -> l.onPlayerStateChanged(playWhenReady, state));
    }

    private void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            notifyListeners(l -> l.onLoadingChanged(loading));
        }
    }

    private void releaseSource() {
        preparation++;
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
    }

    /** Fixes the position now, before something that changes how it moves. */
    private void anchorPosition() {
        positionMs = getCurrentPosition();
        positionClockMs = now();
    }

    private void scheduleEndOfMedia() {
        eventHandler.removeCallbacks(endOfMedia);
        long durationMs = getDuration();
        if (isPlaying() && !isDynamic() && durationMs != C.TIME_UNSET) {
            long remainingMs = Math.max(0, durationMs - getCurrentPosition());
            eventHandler.postDelayed(endOfMedia, (long) Math.ceil(remainingMs / playbackParameters.speed));
        }
    }

    private boolean isPlaying() {
        return playbackState == STATE_READY && playWhenReady && !released;
    }

    private boolean isDynamic() {
        return !timeline.isEmpty() && timeline.getWindow(0, new Timeline.Window()).isDynamic;
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    private interface ListenerCall {
        void call(Player.EventListener listener);
    }

    /** Tells every listener, on the player's looper. */
    private void notifyListeners(ListenerCall call) {
        if (Looper.myLooper() != eventHandler.getLooper()) {
            eventHandler.post(() -> notifyListeners(call));
            return;
        }
        for (Player.EventListener listener : listeners) {
            call.call(listener);
        }
    }
}
