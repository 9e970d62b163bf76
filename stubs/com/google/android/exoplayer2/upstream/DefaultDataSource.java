// Stand-in for ExoPlayer's DefaultDataSource (ExoPlayer of the 2.1 to 2.8 API, not served here):
// reads http(s) urls, files, assets and content uris.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Http(s) requests carry the user agent, assets are asset:/// uris, and the TransferListener is
 * told how much was read.
 */
public final class DefaultDataSource implements DataSource {

    private static final int TIMEOUT_MS = 8000;

    private final Context context;
    private final TransferListener listener;
    private final String userAgent;
    private InputStream stream;
    private HttpURLConnection connection;

    public DefaultDataSource(Context context, TransferListener listener, String userAgent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.userAgent = userAgent;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme().toLowerCase(Locale.US);
        InputStream opened;
        switch (scheme) {
            case "http":
            case "https":
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setInstanceFollowRedirects(true);
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                // Any code outside 200 to 299 throws a plain IOException here. ExoPlayer's http
                // source throws its InvalidResponseCodeException, a subclass of IOException.
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    connection.disconnect();
                    connection = null;
                    throw new IOException("Response code: " + code + " for " + uri);
                }
                opened = connection.getInputStream();
                break;
            // A file uri whose path starts with /android_asset/ is opened here as a plain file.
            // ExoPlayer's DefaultDataSource reads such a path from the app's assets instead.
            case "file":
                opened = new FileInputStream(uri.getPath());
                break;
            case "asset":
                String path = uri.getPath() == null ? "" : uri.getPath();
                path = path.startsWith("/android_asset/") ? path.substring(15) : path.replaceFirst("^/", "");
                opened = context.getAssets().open(path);
                break;
            case "content":
            case "android.resource":
                opened = context.getContentResolver().openInputStream(uri);
                if (opened == null) {
                    throw new IOException("Could not open " + uri);
                }
                break;
            default:
                throw new IOException("Unsupported uri scheme: " + uri);
        }
        if (listener != null) {
            listener.onTransferStart(this);
        }
        stream = new FilterInputStream(opened) {
            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b != -1) {
                    transferred(1);
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int n = super.read(buffer, offset, length);
                if (n > 0) {
                    transferred(n);
                }
                return n;
            }
        };
        return stream;
    }

    private void transferred(int bytes) {
        if (listener != null) {
            listener.onBytesTransferred(this, bytes);
        }
    }

    @Override
    public void close() throws IOException {
        InputStream closing = stream;
        stream = null;
        try {
            if (closing != null) {
                closing.close();
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
            if (closing != null && listener != null) {
                listener.onTransferEnd(this);
            }
        }
    }
}
