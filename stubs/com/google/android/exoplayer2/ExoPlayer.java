// Stand-in for ExoPlayer's ExoPlayer interface (ExoPlayer of the 2.1 to 2.8 API, not served
// here): a Player that plays a MediaSource.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    /**
     * The 2.1 name of Player.EventListener.
     */
    interface EventListener extends Player.EventListener {
    }

    /**
     * Prepares the player to play this media: BUFFERING while it loads, then READY (or IDLE
     * with onPlayerError when it cannot be loaded).
     */
    void prepare(MediaSource mediaSource);
}
