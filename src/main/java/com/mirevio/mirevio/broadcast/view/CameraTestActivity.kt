package com.mirevio.mirevio.broadcast.view

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.widget.FrameLayout

import com.mirevio.mirevio.app.view.MirevioActivity
import com.mirevio.mirevio.broadcast.model.BroadcastCameraHelper
import com.mirevio.mirevio.broadcast.model.BroadcastRepository
import com.mirevio.mirevio.broadcast.model.MirevioWrapper

import javax.inject.Inject

/**
 * Debug screen for the camera path of a broadcast: the front camera is shown full screen through
 * BroadcastCameraHelper, which also feeds its frames to the streaming graph, exactly as during a
 * broadcast but without staging one. The title shows the graph's canvas size.
 */
class CameraTestActivity : MirevioActivity() {
    @Inject
    lateinit var broadcastRepo: BroadcastRepository
    @Inject
    lateinit var mirevio: MirevioWrapper
    @Inject
    lateinit var cameraHelper: BroadcastCameraHelper

    private lateinit var textureView: AutoFitTextureView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        textureView = AutoFitTextureView(this)
        root.addView(textureView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER))
        setContentView(root)

        // The graph is sized like a broadcast's: the screen with its short side scaled to 720.
        val metrics = resources.displayMetrics
        val shortSide = Math.min(metrics.widthPixels, metrics.heightPixels)
        val longSide = Math.max(metrics.widthPixels, metrics.heightPixels)
        mirevio.load()
        mirevio.startGraph(longSide * CANVAS_HEIGHT / shortSide, CANVAS_HEIGHT)
        title = "${mirevio.canvasWidth()}x${mirevio.canvasHeight()}"
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraHelper.openCamera(textureView)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant is followed by onResume, which opens the camera. A refusal closes the screen,
        // since there is nothing to test without the camera.
        if (requestCode == CAMERA_REQUEST_CODE
                && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish()
        }
    }

    /**
     * The camera is released whenever the screen leaves the foreground; onResume opens it again.
     */
    override fun onPause() {
        super.onPause()
        cameraHelper.closeCamera()
    }

    companion object {
        private const val CAMERA_REQUEST_CODE = 0x311
        private const val CANVAS_HEIGHT = 720
    }
}
