// Stand-in for ExoPlayer's BaseMediaSource (ExoPlayer of the 2.1 to 2.8 API, not served here): runs
// a source's load on a loader thread.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The result of a load that was released or replaced is dropped; the source's bytes are read
 * through a DataSource.
 */
public abstract class BaseMediaSource implements MediaSource {

    private static final ExecutorService LOADER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ExoPlayer:Loader");
        thread.setDaemon(true);
        return thread;
    });

    private int preparation;
    private Future<?> loading;

    /**
     * What a load found out about the media.
     */
    protected static final class SourceInfo {
        final Timeline timeline;
        final Object manifest;
        final TrackGroupArray trackGroups;

        public SourceInfo(Timeline timeline, Object manifest, TrackGroupArray trackGroups) {
            this.timeline = timeline;
            this.manifest = manifest;
            this.trackGroups = trackGroups;
        }
    }

    @Override
    public final void prepareSource(ExoPlayer player, boolean isTopLevelSource, final Listener listener) {
        final int id;
        synchronized (this) {
            id = ++preparation;
        }
        Future<?> started = LOADER.submit(() -> {
            SourceInfo info;
            try {
                info = load();
            } catch (IOException e) {
                if (isCurrent(id)) {
                    onLoadError(e);
                    listener.onSourceError(this, e);
                }
                return;
            } catch (RuntimeException e) {
                if (isCurrent(id)) {
                    IOException error = new IOException("Unexpected error loading the media", e);
                    onLoadError(error);
                    listener.onSourceError(this, error);
                }
                return;
            }
            if (isCurrent(id)) {
                listener.onSourceInfoRefreshed(this, info.timeline, info.manifest, info.trackGroups);
            }
        });
        synchronized (this) {
            if (preparation == id) {
                loading = started;
            }
        }
    }

    @Override
    public final void releaseSource() {
        Future<?> cancelled;
        synchronized (this) {
            preparation++;
            cancelled = loading;
            loading = null;
        }
        if (cancelled != null) {
            cancelled.cancel(true);
        }
    }

    private synchronized boolean isCurrent(int id) {
        return preparation == id;
    }

    /**
     * Loads what describes the media (runs on a loader thread).
     */
    protected abstract SourceInfo load() throws IOException;

    /**
     * Reports a failed load to the source's own event listener.
     */
    protected abstract void onLoadError(IOException error);

    /**
     * Reads at most maxBytes of the resource at uri.
     */
    protected static byte[] read(DataSource dataSource, Uri uri, int maxBytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = dataSource.open(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while (out.size() < maxBytes
                    && (n = in.read(buffer, 0, Math.min(buffer.length, maxBytes - out.size()))) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new IOException("Load cancelled");
                }
                out.write(buffer, 0, n);
            }
        } finally {
            dataSource.close();
        }
        return out.toByteArray();
    }
}
