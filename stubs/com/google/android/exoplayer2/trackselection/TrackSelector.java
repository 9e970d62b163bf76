// Stand-in for ExoPlayer's TrackSelector (ExoPlayer of the 2.1 to 2.8 API, not served here):
// chooses what each of a player's renderers plays.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * It tells the player when that choice must be made again. The stand-in player asks with its
 * renderers' track types.
 */
public abstract class TrackSelector {

    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }

    private InvalidationListener listener;

    public final void init(InvalidationListener listener) {
        this.listener = listener;
    }

    protected final void invalidate() {
        if (listener != null) {
            listener.onTrackSelectionsInvalidated();
        }
    }

    /**
     * One selection per renderer (null where the renderer plays nothing).
     */
    public abstract TrackSelection[] selectTracks(int[] rendererTrackTypes, TrackGroupArray trackGroups);
}
