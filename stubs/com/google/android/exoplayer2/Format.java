// Stand-in for ExoPlayer's Format (ExoPlayer of the 2.1 to 2.8 API, not served here): what is
// known of one track.
package com.google.android.exoplayer2;

import java.util.Objects;

public final class Format {

    /** A value that is not known. */
    public static final int NO_VALUE = -1;

    public final String id;
    /** Bits per second, or NO_VALUE. */
    public final int bitrate;
    public final String codecs;
    public final String containerMimeType;
    /** The mime type of the samples (video/avc, audio/mp4a-latm...), null if not known. */
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;

    private Format(String id, String containerMimeType, String sampleMimeType, String codecs, int bitrate,
            int width, int height, float frameRate, int channelCount, int sampleRate) {
        this.id = id;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
    }

    public static Format createVideoContainerFormat(String id, String containerMimeType,
            String sampleMimeType, String codecs, int bitrate, int width, int height, float frameRate) {
        return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, width, height,
                frameRate, NO_VALUE, NO_VALUE);
    }

    public static Format createAudioContainerFormat(String id, String containerMimeType,
            String sampleMimeType, String codecs, int bitrate, int channelCount, int sampleRate) {
        return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE,
                NO_VALUE, channelCount, sampleRate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Format)) {
            return false;
        }
        Format other = (Format) o;
        // Equality here covers only these ten fields. The library's Format has more fields, such
        // as language, selection flags and initialization data, and its equals compares them too.
        return bitrate == other.bitrate && width == other.width && height == other.height
                && Float.compare(frameRate, other.frameRate) == 0 && channelCount == other.channelCount
                && sampleRate == other.sampleRate && Objects.equals(id, other.id)
                && Objects.equals(codecs, other.codecs) && Objects.equals(containerMimeType, other.containerMimeType)
                && Objects.equals(sampleMimeType, other.sampleMimeType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, bitrate, codecs, containerMimeType, sampleMimeType, width, height,
                frameRate, channelCount, sampleRate);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + containerMimeType + ", " + sampleMimeType + ", " + bitrate + ", "
                + width + "x" + height + ")";
    }
}
