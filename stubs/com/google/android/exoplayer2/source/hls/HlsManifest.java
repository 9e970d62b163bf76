// Stand-in for ExoPlayer's HlsManifest (ExoPlayer of the 2.1 to 2.8 API, not served here): the
// playlists an HlsMediaSource read.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class HlsManifest {

    /** The variant stream playlists of the master playlist (empty when there was none). */
    public final List<Uri> variantUris;
    /** The media playlist read for the timeline. */
    public final Uri mediaPlaylistUri;
    /** Whether the media playlist is complete (#EXT-X-ENDLIST), i.e. not live. */
    public final boolean hasEndTag;
    public final int segmentCount;
    public final long durationUs;

    HlsManifest(List<Uri> variantUris, Uri mediaPlaylistUri, boolean hasEndTag, int segmentCount,
            long durationUs) {
        this.variantUris = Collections.unmodifiableList(variantUris);
        this.mediaPlaylistUri = mediaPlaylistUri;
        this.hasEndTag = hasEndTag;
        this.segmentCount = segmentCount;
        this.durationUs = durationUs;
    }
}
