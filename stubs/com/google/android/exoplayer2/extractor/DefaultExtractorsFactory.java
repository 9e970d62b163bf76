// Stand-in for ExoPlayer's DefaultExtractorsFactory (ExoPlayer of the 2.1 to 2.8 API, not
// served here): the container formats ExoPlayer's default extractors read, known by file extension.
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.util.MimeTypes;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    private static final Map<String, String> CONTAINERS = new HashMap<>();

    static {
        CONTAINERS.put("mp4", MimeTypes.VIDEO_MP4);
        CONTAINERS.put("m4v", MimeTypes.VIDEO_MP4);
        CONTAINERS.put("mov", MimeTypes.VIDEO_MP4);
        CONTAINERS.put("3gp", MimeTypes.VIDEO_MP4);
        CONTAINERS.put("webm", MimeTypes.VIDEO_WEBM);
        CONTAINERS.put("mkv", MimeTypes.VIDEO_MATROSKA);
        CONTAINERS.put("ts", MimeTypes.VIDEO_MP2T);
        CONTAINERS.put("m4a", MimeTypes.AUDIO_MP4);
        CONTAINERS.put("aac", MimeTypes.AUDIO_AAC);
        CONTAINERS.put("mp3", MimeTypes.AUDIO_MPEG);
        CONTAINERS.put("ogg", MimeTypes.AUDIO_OGG);
        CONTAINERS.put("flv", "video/x-flv");
    }

    /**
     * ExoPlayer's factory creates extractors that sniff the stream's bytes; this stub only maps
     * the file extension, so an unlisted one gives null.
     */
    @Override
    public String getContainerMimeType(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? null : CONTAINERS.get(fileName.substring(dot + 1).toLowerCase(Locale.US));
    }
}
