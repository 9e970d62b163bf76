// Stand-in for ExoPlayer's MediaSource (ExoPlayer of the 2.1 to 2.8 API, not served here): the
// media a player prepares.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;

/**
 * In this stand-in a source loads what describes the media (its timeline and tracks) on a loader
 * thread and hands it to the player's listener.
 */
public interface MediaSource {

    /**
     * Told (on a loader thread) what the media is, or why it could not be loaded.
     */
    interface Listener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest,
                TrackGroupArray trackGroups);

        void onSourceError(MediaSource source, IOException error);
    }

    void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener);

    /** Stops loading; a result still on its way is dropped. */
    void releaseSource();
}
