// Stand-in for ExoPlayer's BandwidthMeter (ExoPlayer of the 2.1 to 2.8 API, not served here).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {

    long NO_ESTIMATE = -1;

    /** The estimated bandwidth in bits per second, or NO_ESTIMATE. */
    long getBitrateEstimate();
}
