/*
 * Drives the front-facing camera through Camera2 so that one capture session feeds both an
 * on-screen TextureView preview and a second frame-consumer surface. At construction every
 * camera's characteristics are cached as a CameraConfig and the first front lens is remembered.
 * openCamera then sizes the preview, orients the view and opens that device on a private
 * HandlerThread. The device callback creates the session, and the session callback starts a
 * repeating record-template request. A one-permit semaphore is held from the open request until
 * the device callback fires, and again while the session is configured or torn down by
 * closeCamera, which also stops the thread.
 */
package com.mirevio.mirevio.broadcast.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.HandlerThread
import android.support.v4.content.ContextCompat
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.WindowManager

import timber.log.Timber

import com.mirevio.mirevio.FrameConsumer
import com.mirevio.mirevio.broadcast.view.AutoFitTextureView
import com.mirevio.mirevio.broadcast.view.CameraConfig

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * A helper class for managing the lifecycle of the device's camera hardware [CameraDevice].
 */
class BroadcastCameraHelper(
    private val context: Context,
    private val mc: MirevioWrapper,
    private val fc: FrameConsumerWrapper
) {
    private val cameraManager: CameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Cached CameraConfig per camera id, filled once in init and read by id (always frontCamId)
     * during sizing, rotation and request setup.
     */
    private val cameraConfigMap = HashMap<String, CameraConfig>()

    private var textureView : AutoFitTextureView? = null
    private var cam: CameraDevice? = null
    /**
     * Single permit that spans the asynchronous open: taken in openCamera and released in
     * stateCallback. It is also held around session configuration and closeCamera so those two
     * cannot interleave.
     */
    private val camLock = Semaphore(1)
    private var bgThread: HandlerThread? = null
    private var bgHandler: Handler? = null

    private var captureSession: CameraCaptureSession? = null

    private lateinit var previewSize: Size
    private lateinit var previewRequest: CaptureRequest
    private lateinit var previewRequestBuilder: CaptureRequest.Builder
    /**
     * Built from the TextureView's SurfaceTexture in createSession and released in closeCamera.
     */
    private var previewSurface: Surface? = null

    /**
     * An empty string means no front-facing lens was found, and openCamera then does nothing.
     */
    private var frontCamId = ""

    init {
        cameraConfigMap.clear()
        for (camId in cameraManager.cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(camId)

            // Every characteristic is force-unwrapped, so a camera that lacks any of these keys
            // makes the constructor throw.
            val facingDirection = characteristics[CameraCharacteristics.LENS_FACING]!!
            val sensorMaxSize = characteristics[CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE]!!
            val sensorOrientation = characteristics[CameraCharacteristics.SENSOR_ORIENTATION]!!
            val sensorCropArea = characteristics[CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE]!!
            val streamConfigMap = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]!!
            val hwLevel = characteristics[CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL]!!

            val fpsRanges = characteristics[CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES]!!
            val bestFpsRange = getBestFpsRange(fpsRanges)

            val maxZoom = characteristics[CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM]!!

            val config = CameraConfig(camId, streamConfigMap, hwLevel, facingDirection,
                    sensorOrientation, sensorMaxSize, sensorCropArea, bestFpsRange, maxZoom)

            // Keep the first front facing camera found
            if (facingDirection == CameraCharacteristics.LENS_FACING_FRONT && frontCamId.isEmpty()) {
                frontCamId = camId
            }

            cameraConfigMap[camId] = config
        }
    }

    /**
     * Start displaying a camera preview in a texture view and set camera frames to be given to the
     * mirevio core sdk.
     */
    fun openCamera(view: AutoFitTextureView) {
        // Stored before the availability check because the listener and later sizing and transform
        // steps read textureView rather than this parameter.
        textureView = view
        if (view.isAvailable) {
            openCamera(view.width, view.height)
        } else {
            // When the surface is not ready yet, opening is deferred to onSurfaceTextureAvailable.
            textureView?.surfaceTextureListener = surfaceListener
        }
    }

    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int, height: Int) {
        // Returns silently, without starting the thread or touching the lock, when the CAMERA
        // permission is not granted.
        val cameraAccessible = canAccessCamera()
        if (!cameraAccessible) {
            return
        }

        if (frontCamId.isEmpty()) {
            return
        }

        // The handler must exist before openCamera below, because the device callbacks and the
        // later session are posted to it.
        startBgThread()

        // Sets previewSize before configureTransform, which returns early while previewSize is
        // uninitialized, and before createSession, which reads it.
        setUpCameraOutputs(width, height, Size(4, 3))
        configureTransform(width, height)

        try {
            // The permit stays taken until stateCallback reports opened, disconnected or error. A
            // timeout throws RuntimeException out of this method.
            if (!camLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Timed out waiting to lock camera opening")
            }

            // Asynchronous: it returns before the device is open, so mc.startCamera runs while the
            // open is still pending.
            cameraManager.openCamera(frontCamId, stateCallback, bgHandler)
            mc.startCamera()
        } catch (e: CameraAccessException) {
            Timber.w(e, "No permission to open camera")
            // The open request failed, so no callback will release the permit and it is given back
            // here along with the thread.
            camLock.release()
            stopBgThread()
        } catch(e: InterruptedException) {
            // An interrupted tryAcquire took no permit, so nothing is released here.
            Timber.w(e, "Interrupted while trying to camera opening")
        }
    }

    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            configureTransform(width, height)
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        }

        // Returning true lets the TextureView release the SurfaceTexture itself once it is
        // destroyed.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

        // Uses the view's own current width and height rather than the callback arguments.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            textureView?.let {
                openCamera(it.width, it.height)
            }
        }
    }

    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onDisconnected(device: CameraDevice) {
            // Releases the permit taken in openCamera, so a disconnect before opening does not
            // leave closeCamera blocked.
            camLock.release()

            device.close()
            cam = null
        }

        override fun onOpened(device: CameraDevice) {
            // Releases before createSession so that the session callback, which takes the same
            // permit, can proceed.
            camLock.release()

            cam = device
            createSession()
        }

        override fun onError(device: CameraDevice, errorCode: Int) {
            // Reuses the disconnect path so the permit is released and the device closed, then
            // logs the code.
            onDisconnected(device)
            Timber.e("Camera error code $errorCode")
        }
    }

    private fun startBgThread() {
        bgThread = HandlerThread("BroadcastCamera")
                .also {
                    it.start()
                    bgHandler = Handler(it.looper)
                }
    }

    private fun canAccessCamera(): Boolean {
        context?.let {
            // Returns true only when the CAMERA permission is currently granted to this context.
            val hasCameraPermission = ContextCompat.checkSelfPermission(it, android.Manifest.permission.CAMERA)
            return hasCameraPermission == PackageManager.PERMISSION_GRANTED
        }
        return false
    }

    private fun setUpCameraOutputs(viewWidth: Int, viewHeight: Int, targetRatio: Size) {
        val config = cameraConfigMap[frontCamId]

        // Display
        val displaySize = Point()
        windowManager.defaultDisplay.getSize(displaySize)
        val rotation = windowManager.defaultDisplay.rotation

        // Decides whether view and display sizes are flipped before matching them against
        // sensor-oriented output sizes.
        val swappedDimensions = areDimensionsSwapped(rotation, config!!.sensorOrientation)

        // Example: a portrait 1080x1920 view with a 270-degree sensor at ROTATION_0 swaps to
        // 1920x1080.
        val rotatedPreviewWidth = if (swappedDimensions) viewHeight else viewWidth
        val rotatedPreviewHeight = if (swappedDimensions) viewWidth else viewHeight
        val maxPreviewWidth = if (swappedDimensions) displaySize.y else displaySize.x
        val maxPreviewHeight = if (swappedDimensions) displaySize.x else displaySize.y

        // Clamps to 1920x1080. A 1080x2280 display that is swapped gives max 2280x1080, which is
        // clamped to 1920x1080.
        val adjustedPreviewWidth = if (maxPreviewWidth > MAX_PREVIEW_WIDTH) MAX_PREVIEW_WIDTH else maxPreviewWidth
        val adjustedPreviewHeight = if (maxPreviewHeight > MAX_PREVIEW_HEIGHT) MAX_PREVIEW_HEIGHT else maxPreviewHeight

        previewSize = chooseOptimalSize(
                sizes = config.streamConfigurationMap.getOutputSizes(SurfaceTexture::class.java),
                textureViewWidth = rotatedPreviewWidth,
                textureViewHeight = rotatedPreviewHeight,
                maxWidth = adjustedPreviewWidth,
                maxHeight = adjustedPreviewHeight,
                aspectRatio = targetRatio)

        // The view's aspect ratio is set in screen orientation, so the sensor-oriented previewSize
        // is flipped back when swapped.
        if (swappedDimensions) {
            textureView?.setAspectRatio(previewSize.height, previewSize.width)
        } else {
            textureView?.setAspectRatio(previewSize.width, previewSize.height)
        }
    }

    /**
     * Maps the sensor-oriented buffer onto the view for the current display rotation, and updates
     * the frame consumer's rotation to match.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        if (!::previewSize.isInitialized) {
            return
        }
        val rotation = windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // Height and width are swapped so the buffer rect is in the view's orientation before it
        // is rotated.
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        when (rotation) {
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                // Picks the larger ratio so the preview fills the view in both axes, cropping
                // rather than letterboxing.
                val scale = Math.max(viewWidth.toFloat() / previewSize.width, viewHeight.toFloat() / previewSize.height)
                matrix.postScale(scale, scale, centerX, centerY)
                // With ROTATION_90 = 1 and ROTATION_270 = 3, this rotates by -90 and +90 degrees
                // respectively.
                matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
            }
            Surface.ROTATION_180 -> matrix.postRotate(180f, centerX, centerY)
            else -> Timber.i("No-op")
        }
        textureView?.setTransform(matrix)

        val config = cameraConfigMap[frontCamId]
        // The sum is passed as is, e.g. sensor 270 at ROTATION_90 gives 270 + 90 = 360. captureFc
        // is still null before the first session, so the assignment is skipped then.
        val frameRotation = (config?.sensorOrientation ?: 0) + 90 * rotation
        captureFc?.rotation = frameRotation
    }

    private var captureSurface: Surface? = null
    private var captureFc: FrameConsumer? = null

    /**
     * Runs on the background thread from onOpened, using the previewSize that was already chosen
     * in openCamera.
     */
    private fun createSession() {
        if (textureView == null) {
            Timber.w("Cannot create preview session. TextureView not set.")
            return
        }

        // Makes the texture's buffers match the chosen output size, so the camera can stream into
        // it at that resolution.
        textureView?.surfaceTexture?.setDefaultBufferSize(previewSize.width, previewSize.height)
        previewSurface = Surface(textureView?.surfaceTexture)

        // The consumer is created at the same previewSize, so both session outputs share one
        // resolution.
        captureFc = fc.getCameraFc(previewSize.width, previewSize.height)

        val rotation = windowManager.defaultDisplay.rotation
        val config = cameraConfigMap[frontCamId]
        val frameRotation = (config?.sensorOrientation ?: 0) + 90 * rotation
        captureFc?.rotation = frameRotation

        mc.setCameraFrameConsumer(captureFc!!.handle)
        captureSurface = captureFc!!.surface

        // Both surfaces must be listed here to be valid targets for the repeating request built in
        // sessionCallback.
        cam!!.createCaptureSession(listOf(previewSurface!!, captureSurface!!), sessionCallback, bgHandler)
    }

    private val sessionCallback = object : CameraCaptureSession.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {
            // Waits without interruption, so configuration either completes or sees cam nulled by
            // a closeCamera that held the permit first.
            camLock.acquireUninterruptibly()
            try {
                if (cam == null) {
                    Timber.i("No camera instance to create capture request")
                    return
                }

                captureSession = session

                // TEMPLATE_RECORD with continuous-video autofocus, targeting both the preview and
                // consumer surfaces, so every frame goes to each.
                previewRequestBuilder = cam!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
                    if (previewSurface != null) {
                        addTarget(previewSurface!!)
                    }
                    if (captureSurface != null) {
                        addTarget(captureSurface!!)
                    }

                    set(CaptureRequest.CONTROL_AF_MODE,
                            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)

                    // Applies the AE target range chosen by getBestFpsRange for the front camera.
                    cameraConfigMap[frontCamId]?.bestFpsRange?.let{
                        set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, it)
                    }
                }

                previewRequest = previewRequestBuilder.build()
                // Repeats until the session is closed in closeCamera. Results are not observed,
                // since the listener is null.
                captureSession?.setRepeatingRequest(previewRequest, null, bgHandler)
            } finally {
                camLock.release()
            }
        }

        override fun onConfigureFailed(session: CameraCaptureSession) {
        }
    }

    /**
     * Holds the permit for the whole teardown. The session is closed before the device, and the
     * surfaces and consumer are released only after the camera that writes to them is closed.
     */
    fun closeCamera() {
        var locked = false
        try {
            camLock.acquire()
            // Tracks whether acquire succeeded, so an interrupted wait never releases a permit it
            // did not take.
            locked = true

            captureSession?.close()
            captureSession = null

            mc.stopCamera()

            cam?.close()
            cam = null

            previewSurface?.release()
            previewSurface = null

            captureSurface?.release()
            captureSurface = null

            captureFc?.close()
            captureFc = null
        } catch (ie: InterruptedException) {
            Timber.w(ie, "Camera lock interrupted")
        } finally {
            if (locked) {
                camLock.release()
            }
            // Runs even when the lock wait was interrupted, so the thread is stopped in every
            // case.
            stopBgThread()
        }
    }

    private fun stopBgThread() {
        // quitSafely lets already-queued callbacks finish before the looper exits. The fields are
        // cleared only if join completes without interruption.
        bgThread?.quitSafely()
        try {
            bgThread?.join()
            bgThread = null
            bgHandler = null
        } catch (e: InterruptedException) {
            Timber.i(e, "Interrupted while waiting for background thread to join")
        }
    }

    /**
     * Same effect as closeCamera.
     */
    fun kys() {
        closeCamera()
    }

    companion object {
        /**
         * A range replaces the current best only if its spread is no wider and its lower bound is
         * higher. Example: [15,30] beats the start of [0,MAX], [30,30] beats [15,30], and [24,24]
         * loses to [30,30]. An empty array yields [0,0].
         */
        private fun getBestFpsRange(ranges: Array<Range<Int>>): Range<Int> {
            return when {
                ranges.isEmpty() -> Range.create(0, 0)
                else -> {
                    // Starting at the widest possible spread lets any first range with a lower
                    // bound above 0 replace it.
                    var bestRange = Range.create(0, Int.MAX_VALUE)
                    for (range in ranges) {
                        val bestSpread = Math.abs(bestRange.lower - bestRange.upper)
                        val rangeSpread = Math.abs(range.lower - range.upper)
                        if (rangeSpread <= bestSpread) {
                            bestRange = when {
                                range.lower > bestRange.lower -> range
                                else -> bestRange
                            }
                        }
                    }
                    bestRange
                }
            }
        }

        /**
         * Keeps only sizes within the max bounds whose height equals width*h/w in integer math.
         * Among those, it prefers the smallest by CompareSizesByArea that covers the view, else
         * the largest that does not.
         */
        private fun chooseOptimalSize(sizes: Array<Size>,
                                      textureViewWidth: Int,
                                      textureViewHeight: Int,
                                      maxWidth: Int,
                                      maxHeight: Int,
                                      aspectRatio: Size): Size {
            // Collect the supported resolutions that are at least as big as the preview Surface
            val bigEnough = ArrayList<Size>()
            // Collect the supported resolutions that are smaller than the preview Surface
            val notBigEnough = ArrayList<Size>()
            val w = aspectRatio.width
            val h = aspectRatio.height
            for (option in sizes) {
                // Example with 4:3, a 1200x900 view and a 1920x1080 max: 1440x1080 is big enough,
                // 1024x768 is not, and 1280x720 fails the ratio since 1280*3/4 = 960. The result
                // is 1440x1080.
                if (option.width <= maxWidth && option.height <= maxHeight &&
                        option.height == option.width * h / w) {
                    if (option.width >= textureViewWidth &&
                            option.height >= textureViewHeight) {
                        bigEnough.add(option)
                    } else {
                        notBigEnough.add(option)
                    }
                }
            }
            return when {
                bigEnough.size > 0 -> {
                    // Pick the smallest of those, assuming we found any
                    Collections.min(bigEnough, CompareSizesByArea())
                }
                notBigEnough.size > 0 -> {
                    // Pick the largest of those, assuming we found any
                    Collections.max(notBigEnough, CompareSizesByArea())
                }
                else -> {
                    Timber.w("No suitable preview size found")
                    // Falls back to the first supported size regardless of ratio or bounds.
                    sizes[0]
                }
            }
        }

        /**
         * True when the display rotation and the sensor orientation differ by a quarter turn.
         * Example: ROTATION_0 with sensor 270 gives true, and ROTATION_90 with sensor 90 gives
         * false.
         */
        private fun areDimensionsSwapped(rotation: Int, sensorOrientation: Int): Boolean {
            return when (rotation) {
                Surface.ROTATION_0, Surface.ROTATION_180 ->
                    sensorOrientation == 90 || sensorOrientation == 270
                Surface.ROTATION_90, Surface.ROTATION_270 ->
                    sensorOrientation == 0 || sensorOrientation == 180
                else -> false
            }
        }

        /**
         * Upper bounds applied to the display size before preview sizes are matched.
         */
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1080
    }
}
