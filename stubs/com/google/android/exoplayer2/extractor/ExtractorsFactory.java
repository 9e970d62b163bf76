// Stand-in for ExoPlayer's ExtractorsFactory (ExoPlayer of the 2.1 to 2.8 API, not served here):
// which container formats an ExtractorMediaSource can read.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {

    /**
     * The container mime type a file name (or last path segment) stands for, null if none of the
     * extractors reads it.
     */
    String getContainerMimeType(String fileName);
}
