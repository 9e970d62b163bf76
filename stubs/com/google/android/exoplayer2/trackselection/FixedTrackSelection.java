// Stand-in for ExoPlayer's FixedTrackSelection (ExoPlayer of the 2.1 to 2.8 API, not served
// here): always the one track.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;

public final class FixedTrackSelection extends BaseTrackSelection {

    /**
     * This factory takes no selection reason or data, which ExoPlayer's factory can be given.
     */
    public static final class Factory implements TrackSelection.Factory {
        @Override
        public FixedTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            if (tracks.length != 1) {
                throw new IllegalArgumentException("A fixed track selection takes exactly one track");
            }
            return new FixedTrackSelection(group, tracks[0]);
        }
    }

    public FixedTrackSelection(TrackGroup group, int track) {
        super(group, track);
    }

    @Override
    public int getSelectedIndex() {
        return 0;
    }
}
