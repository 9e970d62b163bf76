// Stand-in for ExoPlayer's MappingTrackSelector (ExoPlayer of the 2.1 to 2.8 API, not served
// here): maps track groups to renderers, with selection overrides.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each track group goes to the first renderer of its type (video, audio); what was mapped is kept
 * for getCurrentMappedTrackInfo, and a SelectionOverride fixes a renderer's selection.
 */
public abstract class MappingTrackSelector extends TrackSelector {

    /**
     * The track groups given to each renderer.
     */
    public static final class MappedTrackInfo {

        /** The number of renderers. */
        public final int length;
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] trackGroups;

        MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] trackGroups) {
            this.rendererTrackTypes = rendererTrackTypes.clone();
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        public int getRendererType(int rendererIndex) {
            return rendererTrackTypes[rendererIndex];
        }
    }

    /**
     * A renderer's selection fixed by hand: these tracks of one of its groups, selected by the
     * factory.
     */
    public static final class SelectionOverride {

        public final TrackSelection.Factory factory;
        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
            this.factory = factory;
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
            this.length = tracks.length;
        }

        public TrackSelection createTrackSelection(TrackGroupArray groups) {
            return factory.createTrackSelection(groups.get(groupIndex), tracks);
        }

        public boolean containsTrack(int track) {
            for (int t : tracks) {
                if (t == track) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides = new HashMap<>();
    private MappedTrackInfo currentMappedTrackInfo;

    /**
     * Fixes the selection of a renderer while it has these track groups; the player then selects
     * again.
     */
    public final void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        Map<TrackGroupArray, SelectionOverride> rendererOverrides = overrides.get(rendererIndex);
        if (rendererOverrides == null) {
            rendererOverrides = new HashMap<>();
            overrides.put(rendererIndex, rendererOverrides);
        }
        if (override != null && override.equals(rendererOverrides.get(groups))) {
            return;
        }
        rendererOverrides.put(groups, override);
        invalidate();
    }

    public final boolean hasSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> rendererOverrides = overrides.get(rendererIndex);
        return rendererOverrides != null && rendererOverrides.containsKey(groups);
    }

    public final SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> rendererOverrides = overrides.get(rendererIndex);
        return rendererOverrides != null ? rendererOverrides.get(groups) : null;
    }

    public final void clearSelectionOverrides(int rendererIndex) {
        if (overrides.remove(rendererIndex) != null) {
            invalidate();
        }
    }

    public final void clearSelectionOverrides() {
        if (!overrides.isEmpty()) {
            overrides.clear();
            invalidate();
        }
    }

    /**
     * What the last selection mapped, null before the player has prepared media.
     */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    @Override
    public final TrackSelection[] selectTracks(int[] rendererTrackTypes, TrackGroupArray trackGroups) {
        List<List<TrackGroup>> mapped = new ArrayList<>();
        for (int i = 0; i < rendererTrackTypes.length; i++) {
            mapped.add(new ArrayList<>());
        }
        for (int g = 0; g < trackGroups.length; g++) {
            TrackGroup group = trackGroups.get(g);
            // A group goes to the first renderer whose type matches its first format's MIME type,
            // and is dropped if none does; ExoPlayer instead asks each renderer's capabilities and
            // gives the group to the one supporting it best.
            int renderer = indexOf(rendererTrackTypes, trackType(group.getFormat(0)));
            if (renderer != C.INDEX_UNSET) {
                mapped.get(renderer).add(group);
            }
        }
        TrackGroupArray[] rendererTrackGroups = new TrackGroupArray[rendererTrackTypes.length];
        for (int i = 0; i < rendererTrackTypes.length; i++) {
            rendererTrackGroups[i] = new TrackGroupArray(mapped.get(i).toArray(new TrackGroup[0]));
        }
        TrackSelection[] selections = selectRendererTracks(rendererTrackTypes, rendererTrackGroups);
        for (int i = 0; i < rendererTrackTypes.length; i++) {
            SelectionOverride override = getSelectionOverride(i, rendererTrackGroups[i]);
            if (hasSelectionOverride(i, rendererTrackGroups[i])) {
                // An override naming a group index past the renderer's groups gives a null
                // selection here; ExoPlayer's selector does not check the index.
                selections[i] = override == null || override.groupIndex >= rendererTrackGroups[i].length
                        ? null : override.createTrackSelection(rendererTrackGroups[i]);
            }
        }
        currentMappedTrackInfo = new MappedTrackInfo(rendererTrackTypes, rendererTrackGroups);
        return selections;
    }

    /**
     * The selection of each renderer from the groups mapped to it, before overrides.
     */
    protected abstract TrackSelection[] selectRendererTracks(int[] rendererTrackTypes,
            TrackGroupArray[] rendererTrackGroups);

    private static int trackType(Format format) {
        String mimeType = format.sampleMimeType != null ? format.sampleMimeType : format.containerMimeType;
        if (MimeTypes.isVideo(mimeType)) {
            return C.TRACK_TYPE_VIDEO;
        }
        if (MimeTypes.isAudio(mimeType)) {
            return C.TRACK_TYPE_AUDIO;
        }
        return C.TRACK_TYPE_UNKNOWN;
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }
}
