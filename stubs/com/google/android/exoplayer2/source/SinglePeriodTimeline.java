// Stand-in for ExoPlayer's SinglePeriodTimeline (ExoPlayer of the 2.1 to 2.8 API, not served
// here): a timeline of one window.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

public final class SinglePeriodTimeline extends Timeline {

    private final long durationUs;
    private final boolean isSeekable;
    private final boolean isDynamic;

    public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean isDynamic) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Window getWindow(int windowIndex, Window window) {
        if (windowIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        // Only duration, seekability and dynamism reach the window here; ExoPlayer's window also
        // carries default start and period offset positions.
        return window.set(durationUs, isSeekable, isDynamic);
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }
}
