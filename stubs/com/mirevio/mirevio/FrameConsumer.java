// Stand-in for the Java face of the app's native frame consumer (libmirevio, not available on the
// JVM): a Surface of the given size with the handle the streaming graph knows it by.
package com.mirevio.mirevio;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Producers (camera, screen capture) draw into the surface; the frames are dropped, nothing is
 * encoded.
 */
public class FrameConsumer implements AutoCloseable {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private final int width;
    private final int height;
    private final int format;
    private final int maxBuffers;
    private final SurfaceTexture texture;
    private final Surface surface;
    private long handle;
    private int rotation;

    public FrameConsumer(int width, int height, int format, int maxBuffers) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxBuffers = maxBuffers;
        texture = new SurfaceTexture(false);
        texture.setDefaultBufferSize(width, height);
        surface = new Surface(texture);
        handle = NEXT_HANDLE.getAndIncrement();
    }

    /** The id the streaming graph knows this consumer by; 0 once closed. */
    public synchronized long getHandle() {
        return handle;
    }

    public Surface getSurface() {
        return surface;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFormat() {
        return format;
    }

    public int getMaxBuffers() {
        return maxBuffers;
    }

    /** How far the frames are turned (degrees) before they are composed. */
    public synchronized int getRotation() {
        return rotation;
    }

    public synchronized void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @Override
    public synchronized void close() {
        if (handle != 0) {
            handle = 0;
            surface.release();
            texture.release();
        }
    }
}
