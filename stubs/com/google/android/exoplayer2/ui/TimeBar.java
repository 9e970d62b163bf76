// Stand-in for ExoPlayer's TimeBar (ExoPlayer of the 2.1 to 2.8 API, not served here): shows
// the position in the media and lets the user scrub it.
package com.google.android.exoplayer2.ui;

public interface TimeBar {

    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }

    void addListener(OnScrubListener listener);

    void removeListener(OnScrubListener listener);

    void setEnabled(boolean enabled);

    void setPosition(long position);

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);
}
