// Stand-in for ExoPlayer's HlsMediaSource (ExoPlayer of the 2.1 to 2.8 API, not served here): an
// HLS stream, its variant qualities as the tracks.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Preparing reads the playlist: a master playlist's variant streams become the tracks (one video
 * group with a Format per quality: bitrate, resolution, codec; audio-only variants a group of
 * their own), and the first video variant's media playlist is read for the timeline (a live
 * window, or a fixed duration once #EXT-X-ENDLIST is there). A lone media playlist is one track of
 * unknown format. Segments are not loaded: nothing is decoded.
 */
public final class HlsMediaSource extends BaseMediaSource {

    private static final int MAX_PLAYLIST_BYTES = 4 * 1024 * 1024;
    private static final String STREAM_INF = "#EXT-X-STREAM-INF:";

    private final Uri manifestUri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final AdaptiveMediaSourceEventListener eventListener;

    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
            AdaptiveMediaSourceEventListener eventListener) {
        this.manifestUri = manifestUri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    protected SourceInfo load() throws IOException {
        List<String> lines = readPlaylist(manifestUri);
        List<Uri> variantUris = new ArrayList<>();
        List<Format> videoFormats = new ArrayList<>();
        List<Format> audioFormats = new ArrayList<>();
        Uri mediaPlaylistUri = manifestUri;
        List<String> mediaPlaylist = lines;
        if (isMaster(lines)) {
            Uri firstVideo = null;
            for (int i = 0; i < lines.size(); i++) {
                if (!lines.get(i).startsWith(STREAM_INF)) {
                    continue;
                }
                Map<String, String> attributes = attributes(lines.get(i).substring(STREAM_INF.length()));
                Uri variantUri = null;
                for (int j = i + 1; j < lines.size() && variantUri == null; j++) {
                    if (!lines.get(j).isEmpty() && !lines.get(j).startsWith("#")) {
                        variantUri = resolve(manifestUri, lines.get(j));
                    }
                }
                if (variantUri == null) {
                    throw new IOException("Variant stream without a uri in " + manifestUri);
                }
                variantUris.add(variantUri);
                Format format = variantFormat(String.valueOf(variantUris.size() - 1), attributes);
                if (MimeTypes.isAudio(format.sampleMimeType)) {
                    audioFormats.add(format);
                } else {
                    videoFormats.add(format);
                    if (firstVideo == null) {
                        firstVideo = variantUri;
                    }
                }
            }
            if (variantUris.isEmpty()) {
                throw new IOException("Master playlist without variant streams: " + manifestUri);
            }
            mediaPlaylistUri = firstVideo != null ? firstVideo : variantUris.get(0);
            mediaPlaylist = readPlaylist(mediaPlaylistUri);
            if (isMaster(mediaPlaylist)) {
                throw new IOException("Variant stream is not a media playlist: " + mediaPlaylistUri);
            }
        } else {
            videoFormats.add(Format.createVideoContainerFormat("0", MimeTypes.APPLICATION_M3U8, null, null,
                    Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE));
        }

        long durationUs = 0;
        int segments = 0;
        boolean hasEndTag = false;
        for (String line : mediaPlaylist) {
            if (line.startsWith("#EXTINF:")) {
                String duration = line.substring("#EXTINF:".length());
                int comma = duration.indexOf(',');
                try {
                    durationUs += (long) (Double.parseDouble(comma < 0 ? duration : duration.substring(0, comma)) * 1000000);
                } catch (NumberFormatException e) {
                    throw new IOException("Bad segment duration in " + mediaPlaylistUri + ": " + line);
                }
                segments++;
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                hasEndTag = true;
            }
        }

        List<TrackGroup> groups = new ArrayList<>();
        if (!videoFormats.isEmpty()) {
            groups.add(new TrackGroup(videoFormats.toArray(new Format[0])));
        }
        if (!audioFormats.isEmpty()) {
            groups.add(new TrackGroup(audioFormats.toArray(new Format[0])));
        }
        HlsManifest manifest = new HlsManifest(variantUris, mediaPlaylistUri, hasEndTag, segments, durationUs);
        return new SourceInfo(new SinglePeriodTimeline(durationUs, hasEndTag, !hasEndTag), manifest,
                new TrackGroupArray(groups.toArray(new TrackGroup[0])));
    }

    @Override
    protected void onLoadError(final IOException error) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(() -> eventListener.onLoadError(error));
        }
    }

    private List<String> readPlaylist(Uri uri) throws IOException {
        String text = new String(read(dataSourceFactory.createDataSource(), uri, MAX_PLAYLIST_BYTES),
                StandardCharsets.UTF_8);
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            lines.add(line.trim());
        }
        if (lines.isEmpty() || !lines.get(0).replace("\uFEFF", "").startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header: " + uri);
        }
        return lines;
    }

    private static boolean isMaster(List<String> lines) {
        for (String line : lines) {
            if (line.startsWith(STREAM_INF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The format of a variant stream. Its codecs say whether it has video; a variant naming no
     * codecs is taken to be H.264 video, the HLS default.
     */
    private static Format variantFormat(String id, Map<String, String> attributes) {
        // A missing or bad BANDWIDTH gives NO_VALUE here; ExoPlayer's parser rejects a variant
        // without a numeric BANDWIDTH.
        int bitrate = parseInt(attributes.get("BANDWIDTH"));
        int width = Format.NO_VALUE;
        int height = Format.NO_VALUE;
        String resolution = attributes.get("RESOLUTION");
        if (resolution != null && resolution.indexOf('x') > 0) {
            width = parseInt(resolution.substring(0, resolution.indexOf('x')));
            height = parseInt(resolution.substring(resolution.indexOf('x') + 1));
        }
        float frameRate = Format.NO_VALUE;
        if (attributes.get("FRAME-RATE") != null) {
            try {
                frameRate = Float.parseFloat(attributes.get("FRAME-RATE"));
            } catch (NumberFormatException ignored) {
                // Left unknown.
            }
        }
        String codecs = attributes.get("CODECS");
        String videoMimeType = null;
        String audioMimeType = null;
        if (codecs != null) {
            for (String codec : codecs.split(",")) {
                String mimeType = MimeTypes.getMediaMimeType(codec);
                if (MimeTypes.isVideo(mimeType) && videoMimeType == null) {
                    videoMimeType = mimeType;
                } else if (MimeTypes.isAudio(mimeType) && audioMimeType == null) {
                    audioMimeType = mimeType;
                }
            }
        }
        // ExoPlayer's HLS parser leaves a variant's sample MIME type null and makes every variant
        // a video container format; this stub derives the sample type from CODECS and can make an
        // audio format.
        if (videoMimeType == null && audioMimeType != null && resolution == null) {
            return Format.createAudioContainerFormat(id, MimeTypes.APPLICATION_M3U8, audioMimeType, codecs,
                    bitrate, Format.NO_VALUE, Format.NO_VALUE);
        }
        return Format.createVideoContainerFormat(id, MimeTypes.APPLICATION_M3U8,
                videoMimeType != null ? videoMimeType : MimeTypes.VIDEO_H264, codecs, bitrate, width, height,
                frameRate);
    }

    /** The NAME=value pairs of a tag's attribute list (quoted values unquoted). */
    private static Map<String, String> attributes(String list) {
        Map<String, String> attributes = new LinkedHashMap<>();
        int i = 0;
        while (i < list.length()) {
            int equals = list.indexOf('=', i);
            if (equals < 0) {
                break;
            }
            String name = list.substring(i, equals).trim();
            int valueStart = equals + 1;
            int valueEnd;
            String value;
            if (valueStart < list.length() && list.charAt(valueStart) == '"') {
                valueEnd = list.indexOf('"', valueStart + 1);
                if (valueEnd < 0) {
                    valueEnd = list.length();
                }
                value = list.substring(valueStart + 1, valueEnd);
                valueEnd = list.indexOf(',', valueEnd);
            } else {
                valueEnd = list.indexOf(',', valueStart);
                value = list.substring(valueStart, valueEnd < 0 ? list.length() : valueEnd).trim();
            }
            attributes.put(name, value);
            if (valueEnd < 0) {
                break;
            }
            i = valueEnd + 1;
        }
        return attributes;
    }

    private static int parseInt(String value) {
        if (value == null) {
            return Format.NO_VALUE;
        }
        try {
            return (int) Math.min(Integer.MAX_VALUE, Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            return Format.NO_VALUE;
        }
    }

    private static Uri resolve(Uri base, String reference) {
        return Uri.parse(java.net.URI.create(base.toString()).resolve(reference.trim()).toString());
    }
}
