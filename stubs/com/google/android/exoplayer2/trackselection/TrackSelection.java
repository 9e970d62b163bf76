// Stand-in for ExoPlayer's TrackSelection (ExoPlayer of the 2.1 to 2.8 API, not served here):
// the tracks of a group a renderer may play, and the one it plays now.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public interface TrackSelection {

    interface Factory {
        TrackSelection createTrackSelection(TrackGroup group, int... tracks);
    }

    TrackGroup getTrackGroup();

    int length();

    Format getFormat(int index);

    int getIndexInTrackGroup(int index);

    /** The index (in this selection) of the track played now. */
    int getSelectedIndex();

    int getSelectedIndexInTrackGroup();

    Format getSelectedFormat();
}
