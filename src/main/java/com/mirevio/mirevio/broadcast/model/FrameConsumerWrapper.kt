/*
 * Creates FrameConsumer objects sized for screen capture or camera input, each built with 1 and a
 * buffer count of MAX_BUFFER_COUNT.
 */
package com.mirevio.mirevio.broadcast.model

import com.mirevio.mirevio.FrameConsumer

import kotlin.math.max
import kotlin.math.min

class FrameConsumerWrapper {

    companion object {
        const val Z_SCREEN_CAPTURE = 0L
        const val Z_CAMERA_PREVIEW = 5L
        const val Z_PIP = 20L
        const val Z_OVERLAY = 30L
        const val Z_WATERMARK = 99L

        private const val MAX_SCREEN_HEIGHT = 720
        private const val MAX_BUFFER_COUNT = 10
    }

    fun getScreenCaptureFc(width: Int, height: Int): FrameConsumer {
        // Above 720, the height becomes 720 and the width becomes the long side times 720 over the
        // short side, truncated. For example, 1920x1080 gives 1920*720/1080 = 1280, so the
        // consumer is 1280x720.
        return if (height > MAX_SCREEN_HEIGHT) {
            // Cap the height and scale the width by the aspect ratio of the larger to the smaller side
            val scaledWidth = (max(width, height) * MAX_SCREEN_HEIGHT).toFloat() / min(width, height)
            val downscaledWidth = scaledWidth.toInt()
            FrameConsumer(downscaledWidth, MAX_SCREEN_HEIGHT, 1, MAX_BUFFER_COUNT)
        } else {
            FrameConsumer(width, height, 1, MAX_BUFFER_COUNT)
        }
    }

    fun getCameraFc(width: Int, height: Int): FrameConsumer {
        return FrameConsumer(width, height, 1, MAX_BUFFER_COUNT)
    }
}
