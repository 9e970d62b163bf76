/*
 * Exposes the static Mirevio calls as instance methods of an ordinary class.
 */
package com.mirevio.mirevio.broadcast.model

import com.mirevio.mirevio.Mirevio

/**
 * Forwards each call to the static Mirevio object and holds no state of its own.
 */
class MirevioWrapper {

    fun load() = Mirevio.load()
    fun startGraph(width: Int, height: Int) = Mirevio.startGraph(width, height)
    fun canvasWidth(): Long = Mirevio.canvasWidth()
    fun canvasHeight(): Long = Mirevio.canvasHeight()

    fun startCamera() = Mirevio.startCamera()
    fun stopCamera() = Mirevio.stopCamera()

    /**
     * Inverts the flag: enableMic(true) calls setMuteMic(false), and enableMic(false) mutes.
     */
    fun enableMic(enable: Boolean) = Mirevio.setMuteMic(!enable)

    fun enablePrivacyFilter(enable: Boolean) = Mirevio.setPrivacyFilter(enable)

    /**
     * Fullscreen camera reaches Mirevio as setSwap, with the flag passed unchanged.
     */
    fun enableFullscreenCam(enable: Boolean) = Mirevio.setSwap(enable)

    fun setMaxBitrate(bitrate: Int) = Mirevio.setMaximumBitrate(bitrate)

    fun stopScreenCapture() = Mirevio.stopScreenCapture()

    /**
     * The handle is a Long passed unchanged; the three frame-consumer setters differ only in which
     * Mirevio setter receives it.
     */
    fun setGenericFrameConsumer(handle: Long) = Mirevio.setGenericFrameConsumerHandle(handle)

    fun setScreenFrameConsumer(handle: Long) = Mirevio.setScreenFrameConsumerHandle(handle)

    fun setCameraFrameConsumer(handle: Long) {
        Mirevio.setCameraFrameConsumerHandle(handle)
    }

    fun connect(url: String) = Mirevio.connect(url)

    fun disconnect() {
        Mirevio.disconnect()
    }

    fun stop() {
        Mirevio.stop()
    }
}
