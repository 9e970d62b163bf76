// Stand-in for ExoPlayer's ExtractorMediaSource (ExoPlayer of the 2.1 to 2.8 API, not served here):
// a single media file (mp4, webm, ts, mp3...).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;

/**
 * Preparing reads the start of the file (which also tells whether it can be read at all); its one
 * track is described by the container type the file name gives, and an MP4 whose movie header
 * comes first gives its duration as well.
 */
public final class ExtractorMediaSource extends BaseMediaSource {

    private static final int PROBE_BYTES = 256 * 1024;

    /**
     * Told of load errors (on the handler given to the source).
     */
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final ExtractorsFactory extractorsFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            ExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    protected SourceInfo load() throws IOException {
        byte[] start = read(dataSourceFactory.createDataSource(), uri, PROBE_BYTES);
        if (start.length == 0) {
            throw new IOException("No data at " + uri);
        }
        String containerMimeType = extractorsFactory.getContainerMimeType(uri.getLastPathSegment());
        if (containerMimeType == null) {
            containerMimeType = Mp4.looksLikeMp4(start) ? MimeTypes.VIDEO_MP4 : null;
        }
        if (containerMimeType == null) {
            throw new IOException("None of the available extractors could read the stream at " + uri);
        }
        Format format = MimeTypes.isAudio(containerMimeType)
                ? Format.createAudioContainerFormat("0", containerMimeType, null, null, Format.NO_VALUE,
                        Format.NO_VALUE, Format.NO_VALUE)
                : Format.createVideoContainerFormat("0", containerMimeType, null, null, Format.NO_VALUE,
                        Format.NO_VALUE, Format.NO_VALUE, Format.NO_VALUE);
        long durationUs = Mp4.durationUs(start);
        return new SourceInfo(new SinglePeriodTimeline(durationUs, durationUs != C.TIME_UNSET, false),
                null, new TrackGroupArray(new TrackGroup(format)));
    }

    @Override
    protected void onLoadError(final IOException error) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(() -> eventListener.onLoadError(error));
        }
    }

    /** Reads the duration from an MP4's movie header box. */
    private static final class Mp4 {

        static boolean looksLikeMp4(byte[] data) {
            return data.length >= 8 && "ftyp".equals(type(data, 4));
        }

        /** The moov/mvhd duration, or C.TIME_UNSET when the header is not in data. */
        static long durationUs(byte[] data) {
            long moov = findBox(data, 0, data.length, "moov");
            if (moov < 0) {
                return C.TIME_UNSET;
            }
            int moovStart = (int) (moov >>> 32);
            int moovEnd = (int) moov;
            long mvhd = findBox(data, moovStart, moovEnd, "mvhd");
            if (mvhd < 0) {
                return C.TIME_UNSET;
            }
            int p = (int) (mvhd >>> 32);
            int version = data[p] & 0xff;
            long timescale;
            long duration;
            if (version == 1 && p + 32 <= data.length) {
                timescale = uint32(data, p + 20);
                duration = (uint32(data, p + 24) << 32) | uint32(data, p + 28);
            } else if (p + 20 <= data.length) {
                timescale = uint32(data, p + 12);
                duration = uint32(data, p + 16);
            } else {
                return C.TIME_UNSET;
            }
            if (timescale == 0 || duration == 0 || duration == 0xffffffffL) {
                return C.TIME_UNSET;
            }
            return duration * 1000000L / timescale;
        }

        /** The box's contents as (start << 32 | end), -1 when it is not complete in range. */
        private static long findBox(byte[] data, int from, int to, String wanted) {
            int p = from;
            while (p + 8 <= to) {
                long size = uint32(data, p);
                int header = 8;
                if (size == 1) {
                    if (p + 16 > to) {
                        return -1;
                    }
                    size = (uint32(data, p + 8) << 32) | uint32(data, p + 12);
                    header = 16;
                } else if (size == 0) {
                    size = to - p;
                }
                if (size < header || p + size > to) {
                    // Malformed, or running past what was read: the box is not complete here.
                    return -1;
                }
                if (type(data, p + 4).equals(wanted)) {
                    return ((long) (p + header) << 32) | (p + size);
                }
                p += (int) size;
            }
            return -1;
        }

        private static String type(byte[] data, int p) {
            return new String(data, p, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
        }

        private static long uint32(byte[] data, int p) {
            return ((data[p] & 0xffL) << 24) | ((data[p + 1] & 0xffL) << 16) | ((data[p + 2] & 0xffL) << 8)
                    | (data[p + 3] & 0xffL);
        }
    }
}
