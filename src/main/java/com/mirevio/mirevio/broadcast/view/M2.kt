package com.mirevio.mirevio.broadcast.view

import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import com.mirevio.mirevio.R

/**
 * The floating go-live button the broadcast service shows while its menu is hidden. It can be
 * dragged anywhere; letting go of it in the bottom part of the screen sends it away. Offline its
 * rings are grey, online the outer ring breathes.
 *
 * ValueAnimator.ofArgb needs API 21.
 */
@TargetApi(21)
class M2 : FrameLayout {

    enum class State {
        OFFLINE,
        ONLINE
    }

    companion object {
        const val MOVE_THRESHOLD = 20
        const val CLICK_DURATION_MS = 150L

        /**
         * The part of the screen height, counted from the bottom, where a release sends the
         * button away.
         */
        const val GOING_AWAY_ZONE = 0.15f
        const val GOING_AWAY_ALPHA = 0.5f
    }

    interface EventListener {
        fun onStartedMoving()
        fun onStoppedMoving()
        fun onGoingAway()
    }

    private val windowManager: WindowManager
    private val windowLayoutParams: WindowManager.LayoutParams
    private var dX: Float = 0.0f
    private var dY: Float = 0.0f
    private var downX: Float = 0.0f
    private var downY: Float = 0.0f

    private val outerRingInactiveColor = ResourcesCompat.getColor(resources, R.color.m_outer_ring_inactive, null)
    private val outerRingActiveColor = ResourcesCompat.getColor(resources, R.color.m_outer_ring_active, null)
    private val innerCircleInactiveColor = ResourcesCompat.getColor(resources, R.color.m_inner_circle_inactive, null)
    private val innerCircleActiveColor = ResourcesCompat.getColor(resources, R.color.m_inner_circle_active, null)
    private val outerRingGradient: GradientDrawable
    private val innerCircleGradient: GradientDrawable
    private val breatheAnim: ValueAnimator
    private var listener: EventListener? = null
    var state = State.OFFLINE
        private set

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowLayoutParams = getWindowLayoutParams()

        inflate(context, R.layout.m, this)
        isClickable = true
        // The drawables are mutated so colour changes stay on this button.
        outerRingGradient = findViewById<AppCompatImageView>(R.id.outer_ring).drawable.mutate() as GradientDrawable
        innerCircleGradient = findViewById<AppCompatImageView>(R.id.inner_circle).drawable.mutate() as GradientDrawable

        // Fades the outer ring between the inactive and active colours, forever, reversing on
        // each cycle.
        breatheAnim = ValueAnimator.ofArgb(outerRingInactiveColor, outerRingActiveColor)
        breatheAnim.duration = resources.getInteger(R.integer.m_outer_ring_breathe_interval).toLong()
        breatheAnim.repeatCount = ValueAnimator.INFINITE
        breatheAnim.repeatMode = ValueAnimator.REVERSE
        breatheAnim.interpolator = DecelerateInterpolator()
        breatheAnim.addUpdateListener { animation -> outerRingGradient.setColor(animation.animatedValue as Int) }

        applyState(State.OFFLINE)
    }

    /**
     * The window parameters exist from construction, so x and y can be read before show() has
     * added the view. Once added, the window manager holds this same object.
     */
    override fun getLayoutParams(): WindowManager.LayoutParams {
        return super.getLayoutParams() as? WindowManager.LayoutParams ?: windowLayoutParams
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // The offset between the window position and the finger keeps the grab point
                // fixed while dragging.
                dX = layoutParams.x - event.rawX
                dY = layoutParams.y - event.rawY
                listener?.onStartedMoving()
            }
            MotionEvent.ACTION_MOVE -> {
                layoutParams.x = (event.rawX + dX).toInt()
                layoutParams.y = (event.rawY + dY).toInt()
                if (isInWindow()) {
                    windowManager.updateViewLayout(this, layoutParams)
                }
                // Fades while over the going-away zone, so the user sees a release will remove it.
                alpha = if (isInGoingAwayZone()) GOING_AWAY_ALPHA else 1.0f
            }
            MotionEvent.ACTION_UP -> {
                alpha = 1.0f
                val click = isClick(downX, downY, event)
                if (click) {
                    performClick()
                }
                listener?.onStoppedMoving()
                if (!click && isInGoingAwayZone()) {
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    listener?.onGoingAway()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                alpha = 1.0f
                listener?.onStoppedMoving()
            }
            else -> return true
        }
        return true
    }

    /**
     * A click means moving less than MOVE_THRESHOLD px on both axes and holding for at most
     * CLICK_DURATION_MS.
     */
    private fun isClick(downX: Float, downY: Float, event: MotionEvent) =
            Math.abs(event.rawX - downX) < MOVE_THRESHOLD
                    && Math.abs(event.rawY - downY) < MOVE_THRESHOLD
                    && Math.abs(event.eventTime - event.downTime) <= CLICK_DURATION_MS

    /**
     * The button's centre decides. Example: on a 2000 px high screen the zone starts at 1700.
     */
    private fun isInGoingAwayZone(): Boolean {
        val screenHeight = resources.displayMetrics.heightPixels
        val centerY = layoutParams.y + height / 2
        return centerY > screenHeight * (1 - GOING_AWAY_ZONE)
    }

    fun setEventListener(listener: EventListener) {
        this.listener = listener
    }

    fun reset() {
        applyState(State.OFFLINE)
    }

    fun setOnline() {
        applyState(State.ONLINE)
    }

    /**
     * States apply whether or not the view is in the window, so a button shown later already has
     * the right look.
     */
    private fun applyState(newState: State) {
        when (newState) {
            State.OFFLINE -> {
                // end() jumps the animator to its final (active) colour, so the inactive colour
                // has to be set afterwards.
                if (breatheAnim.isRunning) {
                    breatheAnim.end()
                }
                outerRingGradient.setColor(outerRingInactiveColor)
                innerCircleGradient.setColor(innerCircleInactiveColor)
            }
            State.ONLINE -> {
                if (!breatheAnim.isStarted) {
                    breatheAnim.start()
                }
                innerCircleGradient.setColor(innerCircleActiveColor)
            }
        }
        findViewById<View>(R.id.outer_ring).visibility = View.VISIBLE
        findViewById<View>(R.id.inner_circle).visibility = View.VISIBLE
        findViewById<View>(R.id.m).visibility = View.VISIBLE
        findViewById<View>(R.id.lead_in).visibility = View.GONE
        findViewById<View>(R.id.progress_ring).visibility = View.GONE
        findViewById<View>(R.id.count).visibility = View.GONE
        state = newState
        invalidate()
    }

    /**
     * Added to the window manager. Unlike isAttachedToWindow this is true right after addView,
     * before the window's first traversal, so a second show() cannot add the view twice.
     */
    private fun isInWindow(): Boolean = parent != null

    /**
     * The first call adds the view to the window. Later calls only make it visible again.
     */
    fun show() {
        visibility = View.VISIBLE
        if (!isInWindow()) {
            windowManager.addView(this, layoutParams)
        }
    }

    private fun getWindowLayoutParams(): WindowManager.LayoutParams {
        // Overlays must use TYPE_APPLICATION_OVERLAY from API 26. Older versions use TYPE_PHONE.
        @Suppress("DEPRECATION")
        val overlayViewType: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val width = resources.getDimension(R.dimen.m_container_size).toInt()
        val params = WindowManager.LayoutParams(
                width, width,
                overlayViewType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT)
        // Top-left gravity makes x and y screen offsets from the top-left corner, which the drag
        // code relies on. The button starts at the left edge, a quarter down the screen.
        params.gravity = Gravity.TOP or Gravity.LEFT
        params.x = 0
        params.y = resources.displayMetrics.heightPixels / 4
        return params
    }

    /**
     * GONE keeps the view in the window manager, so show() can bring it back without re-adding it.
     */
    fun hide() {
        if (!isInWindow()) {
            return
        }
        visibility = View.GONE
    }

    /**
     * The animation is stopped and the listener dropped before removal, so no callback reaches the
     * old listener afterwards.
     */
    fun kys() {
        breatheAnim.cancel()
        listener = null
        if (isInWindow()) {
            windowManager.removeView(this)
        }
    }

    /**
     * Every touch is taken by this view, so children never see it and the whole view can be
     * dragged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
