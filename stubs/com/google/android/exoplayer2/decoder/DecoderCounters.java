// Stand-in for ExoPlayer's DecoderCounters (ExoPlayer of the 2.1 to 2.8 API, not served here):
// what a renderer's decoder did. The stand-in player decodes and renders nothing, so they stay 0.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {

    public int decoderInitCount;
    public int decoderReleaseCount;
    public int inputBufferCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
