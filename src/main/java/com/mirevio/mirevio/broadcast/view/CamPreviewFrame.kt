package com.mirevio.mirevio.broadcast.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * The draggable camera preview the broadcast service shows over other apps. It holds one
 * AutoFitTextureView that the camera helper draws into. The frame is portrait in portrait
 * orientation and landscape otherwise.
 */
class CamPreviewFrame : FrameLayout {

    interface Callback {
        /**
         * x and y are the frame's new window position, dX and dY how far it moved since the last
         * report.
         */
        fun onMoved(x: Int, y: Int, dX: Int, dY: Int)
    }

    companion object {
        /**
         * The preview's short and long sides, a 3:4 frame like the 4:3 camera output.
         */
        const val SHORT_SIDE_DP = 120f
        const val LONG_SIDE_DP = 160f
        const val MARGIN_DP = 16f
    }

    private val windowManager: WindowManager
    private val windowLayoutParams: WindowManager.LayoutParams
    private val textureView: AutoFitTextureView
    private var callback: Callback? = null
    private var offsetX: Float = 0.0f
    private var offsetY: Float = 0.0f

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowLayoutParams = getWindowLayoutParams()
        applyOrientation()
        textureView = AutoFitTextureView(context)
        addView(textureView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER))
        // The frame starts in the top-right corner.
        windowLayoutParams.x = resources.displayMetrics.widthPixels - windowLayoutParams.width - dp(MARGIN_DP)
        windowLayoutParams.y = dp(MARGIN_DP)
    }

    private fun dp(value: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun getTextureView(): AutoFitTextureView = textureView

    override fun getLayoutParams(): WindowManager.LayoutParams {
        return super.getLayoutParams() as? WindowManager.LayoutParams ?: windowLayoutParams
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the grab point under the finger while dragging.
                offsetX = layoutParams.x - event.rawX
                offsetY = layoutParams.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = (event.rawX + offsetX).toInt()
                val newY = (event.rawY + offsetY).toInt()
                val dX = newX - layoutParams.x
                val dY = newY - layoutParams.y
                if (dX == 0 && dY == 0) {
                    return true
                }
                layoutParams.x = newX
                layoutParams.y = newY
                if (isInWindow()) {
                    windowManager.updateViewLayout(this, layoutParams)
                }
                callback?.onMoved(newX, newY, dX, dY)
            }
        }
        return true
    }

    /**
     * The texture view gets no touches, so the whole frame can be dragged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    /**
     * Added to the window manager. Unlike isAttachedToWindow this is true right after addView,
     * before the window's first traversal, so a second show() cannot add the view twice.
     */
    private fun isInWindow(): Boolean = parent != null

    /**
     * The first call adds the frame to the window; its texture surface becomes available then.
     * Later calls only make it visible again.
     */
    fun show() {
        visibility = View.VISIBLE
        if (!isInWindow()) {
            windowManager.addView(this, layoutParams)
        }
    }

    /**
     * INVISIBLE keeps the frame, and with it the texture surface, in the window, so the camera
     * keeps running while the preview is hidden.
     */
    fun hide() {
        if (!isInWindow()) {
            return
        }
        visibility = View.INVISIBLE
    }

    /**
     * Turns the frame to match the current orientation. Called on every configuration change, so
     * it does nothing when the frame already fits.
     */
    fun flip() {
        if (applyOrientation() && isInWindow()) {
            windowManager.updateViewLayout(this, layoutParams)
        }
    }

    /**
     * Returns whether the size changed.
     */
    private fun applyOrientation(): Boolean {
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val width = dp(if (landscape) LONG_SIDE_DP else SHORT_SIDE_DP)
        val height = dp(if (landscape) SHORT_SIDE_DP else LONG_SIDE_DP)
        if (windowLayoutParams.width == width && windowLayoutParams.height == height) {
            return false
        }
        windowLayoutParams.width = width
        windowLayoutParams.height = height
        return true
    }

    private fun getWindowLayoutParams(): WindowManager.LayoutParams {
        // Overlays must use TYPE_APPLICATION_OVERLAY from API 26. Older versions use TYPE_PHONE.
        @Suppress("DEPRECATION")
        val overlayViewType: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
                0, 0,
                overlayViewType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT)
        // Top-left gravity makes x and y offsets from the top-left corner of the screen.
        params.gravity = Gravity.TOP or Gravity.LEFT
        return params
    }

    /**
     * The callback is dropped before the frame leaves the window.
     */
    fun kys() {
        callback = null
        if (isInWindow()) {
            windowManager.removeView(this)
        }
    }
}
