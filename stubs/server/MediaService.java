package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's servers (see StandIn): the video hosts, which the players reach over plain
 * http (network.dto.broadcast.Broadcast.getURL). A live broadcast plays from
 * live-{region}.streamhost.example/hls/{ingestIndex}/{id}.m3u8, a past one from
 * cdn.streamhost.example/u/video/{id}/recording.m3u8: a master playlist of two or three qualities
 * made from the broadcast's size, each quality a media playlist. A live one is a window of the
 * latest segments whose media sequence moves on as the broadcast runs, and is closed with
 * #EXT-X-ENDLIST when the broadcast ends; a recording lists the whole broadcast. The recording is
 * also stored as MP4 (storageFormats): recording.mp4 serves the start of that file, its ftyp and
 * moov/mvhd boxes with the duration. Segments and media data are not served: the players here
 * read playlists and file headers only.
 */
final class MediaService {

    static final String CDN_HOST = "cdn.streamhost.example";
    private static final String LIVE_HOST_PREFIX = "live-";
    private static final String LIVE_HOST_SUFFIX = ".streamhost.example";
    private static final long LIVE_SEGMENT_MS = 4000;
    private static final int LIVE_WINDOW = 6;
    private static final long RECORDING_SEGMENT_MS = 10000;
    private static final String M3U8 = "application/vnd.apple.mpegurl";
    /** Seconds from 1904-01-01 (MP4 times) to 1970-01-01. */
    private static final long MP4_EPOCH_OFFSET = 2082844800L;

    private final Store store;

    MediaService(Store store) {
        this.store = store;
    }

    static boolean serves(String host) {
        return host.equals(CDN_HOST) || host.startsWith(LIVE_HOST_PREFIX) && host.endsWith(LIVE_HOST_SUFFIX);
    }

    Http.Response handle(Http.Request req) {
        if (!req.method.equals("GET")) return Http.error(405, "only GET is served here");
        return req.host.equals(CDN_HOST) ? recording(req) : live(req);
    }

    /** /hls/{ingestIndex}/{id}.m3u8 (master) and /hls/{ingestIndex}/{id}/{quality}.m3u8. */
    private Http.Response live(Http.Request req) {
        String region = req.host.substring(LIVE_HOST_PREFIX.length(), req.host.length() - LIVE_HOST_SUFFIX.length());
        int n = req.segments.size();
        if (n < 3 || n > 4 || !"hls".equals(req.seg(0))) return Http.notFound(req);
        String id = n == 3 ? stem(req.seg(2)) : req.seg(2);
        Store.Broadcast b = store.broadcast(id);
        if (b == null || !b.region.equals(region) || !b.ingestIndex.equals(req.seg(1))) return Http.notFound(req);
        if (n == 3) return master(b, id + "/", ".m3u8");
        Quality q = quality(b, stem(req.seg(3)));
        if (q == null) return Http.notFound(req);
        long now = b.live ? System.currentTimeMillis() : b.end;
        List<Long> all = segments(now - b.start, LIVE_SEGMENT_MS, !b.live);
        int first = Math.max(0, all.size() - LIVE_WINDOW);
        return media(all, first, LIVE_SEGMENT_MS, q.name + "/", !b.live, false);
    }

    /** /u/video/{id}/recording.m3u8 (master), /u/video/{id}/{quality}/recording.m3u8, /u/video/{id}/recording.mp4. */
    private Http.Response recording(Http.Request req) {
        int n = req.segments.size();
        if (n < 4 || n > 5 || !"u".equals(req.seg(0)) || !"video".equals(req.seg(1))) return Http.notFound(req);
        Store.Broadcast b = store.broadcast(req.seg(2));
        if (b == null || b.live) return Http.notFound(req);
        String file = req.seg(n - 1);
        if (n == 4 && file.equals("recording.m3u8")) return master(b, "", "/recording.m3u8");
        if (n == 4 && file.equals("recording.mp4")) return new Http.Response(200, "video/mp4", mp4Header(b));
        Quality q = n == 5 && file.equals("recording.m3u8") ? quality(b, req.seg(3)) : null;
        if (q == null) return Http.notFound(req);
        return media(segments(b.end - b.start, RECORDING_SEGMENT_MS, true), 0, RECORDING_SEGMENT_MS, "", true, true);
    }

    private static final class Quality {
        final String name;
        final int width;
        final int height;

        Quality(String name, int width, int height) {
            this.name = name;
            this.width = width;
            this.height = height;
        }

        int bandwidth() {
            // about 0.09 bits per pixel at 30 fps, plus 128 kbps of audio
            return width * height * 27 / 10 + 128000;
        }

        String codecs() {
            return (Math.min(width, height) > 720 ? "avc1.640028" : "avc1.4d401f") + ",mp4a.40.2";
        }
    }

    /** The broadcast's own size, then 480p and 360p below it, best first. */
    private static List<Quality> qualities(Store.Broadcast b) {
        int w = b.width > 0 ? b.width : 1280;
        int h = b.height > 0 ? b.height : 720;
        int source = Math.min(w, h);
        List<Quality> out = new ArrayList<>();
        for (int lines : new int[] {source, 480, 360}) {
            if (lines > source || !out.isEmpty() && lines == source) continue;
            out.add(new Quality(lines + "p", even((double) w * lines / source), even((double) h * lines / source)));
        }
        return out;
    }

    private static Quality quality(Store.Broadcast b, String name) {
        for (Quality q : qualities(b)) {
            if (q.name.equals(name)) return q;
        }
        return null;
    }

    private static Http.Response master(Store.Broadcast b, String prefix, String suffix) {
        StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        for (Quality q : qualities(b)) {
            s.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(q.bandwidth())
                .append(",RESOLUTION=").append(q.width).append('x').append(q.height)
                .append(",CODECS=\"").append(q.codecs()).append("\",FRAME-RATE=30.000\n")
                .append(prefix).append(q.name).append(suffix).append('\n');
        }
        return playlist(s);
    }

    /** Segments first.. of the list (durations in ms), named {prefix}{sequence}.ts. */
    private static Http.Response media(List<Long> durations, int first, long target, String prefix, boolean ended, boolean vod) {
        StringBuilder s = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        s.append("#EXT-X-TARGETDURATION:").append(target / 1000).append('\n');
        if (vod) s.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        s.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        for (int i = first; i < durations.size(); i++) {
            s.append(String.format(Locale.US, "#EXTINF:%.3f,\n", durations.get(i) / 1000.0))
                .append(prefix).append(i).append(".ts\n");
        }
        if (ended) s.append("#EXT-X-ENDLIST\n");
        return playlist(s);
    }

    /**
     * The segments of a stream that has run elapsedMs: whole ones only while it runs (at least
     * one, the first is being written), the short last one as well once it has ended.
     */
    private static List<Long> segments(long elapsedMs, long segmentMs, boolean ended) {
        List<Long> out = new ArrayList<>();
        long whole = Math.max(0, elapsedMs) / segmentMs;
        for (long i = 0; i < whole; i++) out.add(segmentMs);
        long rest = Math.max(0, elapsedMs) - whole * segmentMs;
        if (ended && rest > 0 || out.isEmpty()) out.add(ended ? Math.max(rest, 1) : segmentMs);
        return out;
    }

    private static Http.Response playlist(StringBuilder s) {
        return new Http.Response(200, M3U8, s.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** ftyp, then moov holding mvhd (version 0, milliseconds) with the broadcast's times and length. */
    private static byte[] mp4Header(Store.Broadcast b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, 32, "ftyp");
        ascii(out, "isom");
        int32(out, 0x200);
        ascii(out, "isomiso2avc1mp41");
        box(out, 8 + 108, "moov");
        box(out, 108, "mvhd");
        int32(out, 0); // version 0, no flags
        int32(out, b.start / 1000 + MP4_EPOCH_OFFSET);
        int32(out, b.end / 1000 + MP4_EPOCH_OFFSET);
        int32(out, 1000); // timescale: milliseconds
        int32(out, Math.min(0xfffffffeL, Math.max(0, b.end - b.start)));
        int32(out, 0x00010000); // rate 1.0
        out.write(0x01);
        out.write(0x00); // volume 1.0
        out.write(new byte[10], 0, 10); // reserved
        for (long m : new long[] {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) int32(out, m); // unity matrix
        out.write(new byte[24], 0, 24); // pre_defined
        int32(out, 2); // next track id
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, int size, String type) {
        int32(out, size);
        ascii(out, type);
    }

    private static void int32(ByteArrayOutputStream out, long v) {
        out.write((int) (v >>> 24) & 0xff);
        out.write((int) (v >>> 16) & 0xff);
        out.write((int) (v >>> 8) & 0xff);
        out.write((int) v & 0xff);
    }

    private static void ascii(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static int even(double v) {
        return (int) Math.round(v / 2) * 2;
    }

    /** "abc.m3u8" -> "abc"; null when the name is not a playlist. */
    private static String stem(String name) {
        return name != null && name.endsWith(".m3u8") ? name.substring(0, name.length() - 5) : null;
    }
}
