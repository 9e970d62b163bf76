// Stand-in for ExoPlayer's DefaultLoadControl (ExoPlayer of the 2.1 to 2.8 API, not served here):
// playback may start with 2.5 s buffered, or 5 s after a rebuffer.
package com.google.android.exoplayer2;

/**
 * The stand-in player has the whole (unrendered) media at once, so it never waits on this.
 */
public class DefaultLoadControl implements LoadControl {

    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;

    private final long bufferForPlaybackUs;
    private final long bufferForPlaybackAfterRebufferUs;

    public DefaultLoadControl() {
        bufferForPlaybackUs = DEFAULT_BUFFER_FOR_PLAYBACK_MS * 1000L;
        bufferForPlaybackAfterRebufferUs = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS * 1000L;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
        return bufferedDurationUs >= (rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs);
    }
}
