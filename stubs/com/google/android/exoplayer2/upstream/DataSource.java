// Stand-in for ExoPlayer's DataSource (ExoPlayer of the 2.1 to 2.8 API, not served here): where
// media bytes are read from.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * The stand-in's sources read through a stream rather than ExoPlayer's open(DataSpec)/read calls.
 */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /**
     * Opens the resource for reading; close() ends the read.
     */
    InputStream open(Uri uri) throws IOException;

    void close() throws IOException;
}
