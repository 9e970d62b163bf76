// Stand-in for ExoPlayer's AdaptiveTrackSelection (ExoPlayer of the 2.1 to 2.8 API, not served
// here): picks a track for the estimated bandwidth.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * It plays the highest-bitrate track that fits in 75% of the estimated bandwidth (800 kbit/s
 * before there is an estimate), or the lowest-bitrate track when none fits. The choice is made
 * when the tracks are selected.
 */
public class AdaptiveTrackSelection extends BaseTrackSelection {

    public static final int DEFAULT_MAX_INITIAL_BITRATE = 800000;
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;

    public static class Factory implements TrackSelection.Factory {

        private final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }

        @Override
        public AdaptiveTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            return new AdaptiveTrackSelection(group, tracks, bandwidthMeter);
        }
    }

    private final int selectedIndex;

    public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter) {
        super(group, tracks);
        long estimate = bandwidthMeter != null ? bandwidthMeter.getBitrateEstimate() : BandwidthMeter.NO_ESTIMATE;
        long allowed = estimate == BandwidthMeter.NO_ESTIMATE
                ? DEFAULT_MAX_INITIAL_BITRATE : (long) (estimate * DEFAULT_BANDWIDTH_FRACTION);
        int best = -1;
        int lowest = 0;
        for (int i = 0; i < length; i++) {
            if (bitrate(i) <= allowed && (best == -1 || bitrate(i) > bitrate(best))) {
                best = i;
            }
            if (bitrate(i) < bitrate(lowest)) {
                lowest = i;
            }
        }
        selectedIndex = best != -1 ? best : lowest;
    }

    /** A track's bitrate, 0 when it is not known. */
    private int bitrate(int index) {
        return Math.max(0, getFormat(index).bitrate);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
