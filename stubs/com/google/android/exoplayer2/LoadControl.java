// Stand-in for ExoPlayer's LoadControl (ExoPlayer of the 2.1 to 2.8 API, not served here):
// when enough media is buffered to play.
package com.google.android.exoplayer2;

public interface LoadControl {

    boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering);
}
