// Stand-in for ExoPlayer's Timeline (ExoPlayer of the 2.1 to 2.8 API, not served here): the
// structure of the prepared media, as windows with a duration.
package com.google.android.exoplayer2;

public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }
    };

    /**
     * A stretch of media that can be played.
     */
    public static final class Window {
        /** The duration in microseconds, or C.TIME_UNSET. */
        public long durationUs;
        public boolean isSeekable;
        /** Whether the window may still grow (a live stream). */
        public boolean isDynamic;

        public Window set(long durationUs, boolean isSeekable, boolean isDynamic) {
            this.durationUs = durationUs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            return this;
        }

        public long getDurationMs() {
            return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
        }
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public abstract int getPeriodCount();
}
