// Stand-in for ExoPlayer's BaseTrackSelection (ExoPlayer of the 2.1 to 2.8 API, not served
// here): a selection of tracks of one group.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public abstract class BaseTrackSelection implements TrackSelection {

    protected final TrackGroup group;
    protected final int length;
    private final int[] tracks;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        if (tracks.length == 0) {
            throw new IllegalArgumentException("A track selection needs a track");
        }
        this.group = group;
        // Tracks keep the order given; ExoPlayer's BaseTrackSelection sorts them by decreasing
        // bitrate, so its index 0 is the highest.
        this.tracks = tracks.clone();
        this.length = tracks.length;
        for (int track : tracks) {
            if (track < 0 || track >= group.length) {
                throw new IndexOutOfBoundsException("No track " + track + " in a group of " + group.length);
            }
        }
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public final int length() {
        return length;
    }

    @Override
    public final Format getFormat(int index) {
        return group.getFormat(tracks[index]);
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return tracks[index];
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return tracks[getSelectedIndex()];
    }

    @Override
    public final Format getSelectedFormat() {
        return group.getFormat(getSelectedIndexInTrackGroup());
    }
}
