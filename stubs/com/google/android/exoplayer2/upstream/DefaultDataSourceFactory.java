// Stand-in for ExoPlayer's DefaultDataSourceFactory (ExoPlayer of the 2.1 to 2.8 API, not served
// here): makes DefaultDataSources with a user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * They report to the listener, which may be null.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final String userAgent;
    private final TransferListener listener;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource(context, listener, userAgent);
    }
}
