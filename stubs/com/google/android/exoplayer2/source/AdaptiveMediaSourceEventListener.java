// Stand-in for ExoPlayer's AdaptiveMediaSourceEventListener (ExoPlayer of the 2.1 to 2.8 API,
// not served here), reduced to the one event the stand-in sources report: a failed load.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface AdaptiveMediaSourceEventListener {

    void onLoadError(IOException error);
}
