// Stand-in for ExoPlayer's AdaptiveVideoTrackSelection (the ExoPlayer 2.1 name of
// AdaptiveTrackSelection, not served here).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveVideoTrackSelection extends AdaptiveTrackSelection {

    public static final class Factory extends AdaptiveTrackSelection.Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            super(bandwidthMeter);
            this.bandwidthMeter = bandwidthMeter;
        }

        @Override
        public AdaptiveVideoTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            return new AdaptiveVideoTrackSelection(group, tracks, bandwidthMeter);
        }
    }

    /**
     * Picks once, at construction; ExoPlayer's adaptive selections keep switching tracks as
     * bandwidth estimates change.
     */
    public AdaptiveVideoTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter) {
        super(group, tracks, bandwidthMeter);
    }
}
