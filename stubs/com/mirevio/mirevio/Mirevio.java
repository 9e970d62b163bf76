// Stand-in for the Java face of the app's native streaming library (libmirevio, not available on
// the JVM): keeps the state it is set to and encodes and sends nothing.
package com.mirevio.mirevio;

/**
 * The state: graph and canvas size, camera, microphone, privacy filter, swap, bitrate, frame
 * consumer handles, connected url.
 */
public final class Mirevio {

    private static boolean loaded;
    private static boolean graphStarted;
    private static long canvasWidth;
    private static long canvasHeight;
    private static boolean cameraStarted;
    private static boolean micMuted;
    private static boolean privacyFilter;
    private static boolean swap;
    private static int maximumBitrate;
    private static boolean screenCaptureStopped;
    private static long genericFrameConsumerHandle;
    private static long screenFrameConsumerHandle;
    private static long cameraFrameConsumerHandle;
    private static String connectedUrl;

    private Mirevio() {
    }

    /** Loads the native library (here: marks it loaded). */
    public static synchronized void load() {
        loaded = true;
    }

    /** Starts the compositing graph with a canvas of this size. */
    public static synchronized void startGraph(int width, int height) {
        graphStarted = true;
        canvasWidth = width;
        canvasHeight = height;
        screenCaptureStopped = false;
    }

    public static synchronized long canvasWidth() {
        return canvasWidth;
    }

    public static synchronized long canvasHeight() {
        return canvasHeight;
    }

    public static synchronized void startCamera() {
        cameraStarted = true;
    }

    public static synchronized void stopCamera() {
        cameraStarted = false;
    }

    public static synchronized void setMuteMic(boolean mute) {
        micMuted = mute;
    }

    public static synchronized void setPrivacyFilter(boolean enabled) {
        privacyFilter = enabled;
    }

    /** Swaps the camera and the screen on the canvas (camera fullscreen). */
    public static synchronized void setSwap(boolean enabled) {
        swap = enabled;
    }

    /** The encoder's bitrate ceiling. */
    public static synchronized void setMaximumBitrate(int bitrate) {
        maximumBitrate = bitrate;
    }

    public static synchronized void stopScreenCapture() {
        screenCaptureStopped = true;
        screenFrameConsumerHandle = 0;
    }

    public static synchronized void setGenericFrameConsumerHandle(long handle) {
        genericFrameConsumerHandle = handle;
    }

    public static synchronized void setScreenFrameConsumerHandle(long handle) {
        screenFrameConsumerHandle = handle;
        screenCaptureStopped = false;
    }

    public static synchronized void setCameraFrameConsumerHandle(long handle) {
        cameraFrameConsumerHandle = handle;
    }

    /** Opens the stream to this ingest url. */
    public static synchronized void connect(String url) {
        connectedUrl = url;
    }

    public static synchronized void disconnect() {
        connectedUrl = null;
    }

    /** Stops the graph: disconnects and lets go of the camera and every frame consumer. */
    public static synchronized void stop() {
        connectedUrl = null;
        graphStarted = false;
        cameraStarted = false;
        screenCaptureStopped = true;
        genericFrameConsumerHandle = 0;
        screenFrameConsumerHandle = 0;
        cameraFrameConsumerHandle = 0;
    }

    // What the stand-in was set to, for whoever checks it.

    public static synchronized boolean isLoaded() {
        return loaded;
    }

    public static synchronized boolean isGraphStarted() {
        return graphStarted;
    }

    public static synchronized boolean isCameraStarted() {
        return cameraStarted;
    }

    public static synchronized boolean isMicMuted() {
        return micMuted;
    }

    public static synchronized boolean isPrivacyFilterEnabled() {
        return privacyFilter;
    }

    public static synchronized boolean isSwapped() {
        return swap;
    }

    public static synchronized int getMaximumBitrate() {
        return maximumBitrate;
    }

    public static synchronized boolean isScreenCaptureStopped() {
        return screenCaptureStopped;
    }

    public static synchronized long getGenericFrameConsumerHandle() {
        return genericFrameConsumerHandle;
    }

    public static synchronized long getScreenFrameConsumerHandle() {
        return screenFrameConsumerHandle;
    }

    public static synchronized long getCameraFrameConsumerHandle() {
        return cameraFrameConsumerHandle;
    }

    /** The url connected to, null when not connected. */
    public static synchronized String getConnectedUrl() {
        return connectedUrl;
    }
}
