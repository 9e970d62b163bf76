// Stand-in for ExoPlayer's DefaultTrackSelector (ExoPlayer of the 2.1 to 2.8 API, not served
// here): the default choice of tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * The video renderer plays its first group through the adaptive selection factory (all its
 * tracks), other renderers the first track of their first group.
 */
public class DefaultTrackSelector extends MappingTrackSelector {

    private final TrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector() {
        this(null);
    }

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    @Override
    protected TrackSelection[] selectRendererTracks(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups) {
        TrackSelection[] selections = new TrackSelection[rendererTrackTypes.length];
        for (int i = 0; i < rendererTrackTypes.length; i++) {
            if (rendererTrackGroups[i].length == 0) {
                continue;
            }
            TrackGroup group = rendererTrackGroups[i].get(0);
            if (rendererTrackTypes[i] == C.TRACK_TYPE_VIDEO && adaptiveTrackSelectionFactory != null) {
                int[] tracks = new int[group.length];
                for (int t = 0; t < tracks.length; t++) {
                    tracks[t] = t;
                }
                selections[i] = adaptiveTrackSelectionFactory.createTrackSelection(group, tracks);
            } else {
                selections[i] = new FixedTrackSelection(group, 0);
            }
        }
        return selections;
    }
}
