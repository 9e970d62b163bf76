package com.mirevio.mirevio.broadcast.view

import android.graphics.Rect
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Size

/**
 * What BroadcastCameraHelper reads once from a camera's characteristics, kept per camera id.
 */
data class CameraConfig(
        val camId: String,
        val streamConfigurationMap: StreamConfigurationMap,
        val hwLevel: Int,
        val facingDirection: Int,
        val sensorOrientation: Int,
        val sensorMaxSize: Size,
        val sensorCropArea: Rect,
        val bestFpsRange: Range<Int>,
        val maxZoom: Float
)
