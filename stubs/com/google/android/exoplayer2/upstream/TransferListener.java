// Stand-in for ExoPlayer's TransferListener (ExoPlayer of the 2.1 to 2.8 API, not served here):
// told of the reads of a DataSource.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {

    void onTransferStart(Object source);

    void onBytesTransferred(Object source, int bytesTransferred);

    void onTransferEnd(Object source);
}
