// Stand-in for ExoPlayer's DefaultBandwidthMeter (ExoPlayer of the 2.1 to 2.8 API, not served
// here): estimates the bandwidth from the reads it is told of.
package com.google.android.exoplayer2.upstream;

/**
 * It is passed to DefaultDataSourceFactory; each finished read moves the estimate halfway to the
 * rate it measured.
 */
public class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    private int openTransfers;
    private long startNanos;
    private long bytes;
    private long bitrateEstimate = NO_ESTIMATE;

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public synchronized void onTransferStart(Object source) {
        if (openTransfers++ == 0) {
            startNanos = System.nanoTime();
            bytes = 0;
        }
    }

    @Override
    public synchronized void onBytesTransferred(Object source, int bytesTransferred) {
        bytes += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd(Object source) {
        if (openTransfers == 0 || --openTransfers > 0) {
            return;
        }
        long elapsedNanos = System.nanoTime() - startNanos;
        if (elapsedNanos > 0 && bytes > 0) {
            long sample = bytes * 8L * 1000000000L / elapsedNanos;
            bitrateEstimate = bitrateEstimate == NO_ESTIMATE ? sample : (bitrateEstimate + sample) / 2;
        }
    }
}
