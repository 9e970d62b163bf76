/*
 * Shows the floating go-live button as its own overlay window, moves it with the finger, and tells
 * a listener about drags, releases in the bottom zone, ad clicks, timer ends and errors. Its look
 * follows a four-step state machine that only updateState changes, and updateState works only
 * while the view is attached. So show() must add the view before setOnline, readyAd, startAdTimer
 * or reset can change the look; before that they report an error through onError and nothing
 * changes. The normal ad path is ONLINE, then readyAd, then startAdTimer, which counts down with
 * an Rx interval and returns to ONLINE. kys ends the timers and the animation and removes the
 * window.
 */
package com.mirevio.mirevio.broadcast.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Vibrator
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.mirevio.mirevio.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The floating go-live button the broadcast service shows while its menu is hidden. It can be
 * dragged anywhere; letting go of it in the bottom part of the screen sends it away.
 *
 * ObjectAnimator.ofArgb needs API 21.
 */
@TargetApi(21)
class LogoView : FrameLayout {

    /**
     * readyAd accepts only ONLINE and startAdTimer accepts only AD_READY, so an ad can only run in
     * the order ONLINE, AD_READY, AD_PLAYING, ONLINE.
     */
    enum class State {
        /**
         * m is offline
         */
        OFFLINE,

        /**
         * m is online but no ad countdown in progress
         */
        ONLINE,

        /**
         * m has an ad ready and clicks on m are passed to the listener
         */
        AD_READY,

        /**
         * m is running ad countdown but it can't be clicked on
         */
        AD_PLAYING
    }

    companion object {
        /**
         * Measured in raw pixels on each axis separately by isClick.
         */
        const val MOVE_THRESHOLD = 20
        /**
         * A press whose up event comes at most this long after its down can still count as a
         * click.
         */
        const val CLICK_DURATION_MS = 150L
        const val LONG_PRESS_TIMEOUT_MS = 250L
        const val ALLOW_MOVE_VIBRATION_DURATION_MS = 100L

        /**
         * The part of the screen height, counted from the bottom, where a release sends the
         * button away.
         */
        const val GOING_AWAY_ZONE = 0.15f
    }

    /**
     * The last three methods have empty defaults, so a listener only needs the movement callbacks.
     */
    interface EventListener {
        fun onStartedMoving()
        fun onStoppedMoving()
        fun onGoingAway()
        fun onAdReadyClicked() {}
        fun onAdTimerFinished() {}
        fun onError(throwable: Throwable) {}
    }

    private val windowManager: WindowManager
    private val windowLayoutParams: WindowManager.LayoutParams
    private val vibrator: Vibrator
    private val longPressRunnable: Runnable
    /**
     * The window position minus the finger's raw position at ACTION_DOWN, which keeps the grab
     * point under the finger during the drag.
     */
    private var dX: Float = 0.0f
    private var dY: Float = 0.0f
    private var originalWidth: Int = 0
    private var originalHeight: Int = 0
    /**
     * The raw touch point at ACTION_DOWN, which isClick compares with the up point.
     */
    private var downX: Float = 0.0f
    private var downY: Float = 0.0f
    private var allowMove: Boolean = false

    private val outerRingInactiveColor =
            ResourcesCompat.getColor(resources, R.color.m_outer_ring_inactive, null)
    private val outerRingActiveColor = ResourcesCompat.getColor(resources, R.color.m_outer_ring_active, null)
    private val innerCircleInactiveColor = ResourcesCompat.getColor(resources, R.color.m_inner_circle_inactive, null)
    private val innerCircleActiveColor = ResourcesCompat.getColor(resources, R.color.m_inner_circle_active, null)
    private val outerRingGradient: GradientDrawable
    private val innerCircleGradient: GradientDrawable
    private val pulseAnim: Animation
    /**
     * Runs from the inactive to the active ring colour and back without end, so the ring seems to
     * breathe while the button is ONLINE.
     */
    private val breatheAnim: ObjectAnimator
    private var listener: EventListener? = null
    var state = State.OFFLINE
        private set
    private var leadInTimerDisposable: Disposable? = null
    private var adTimerDisposable: Disposable? = null
    private var campaignTimerDisposable: Disposable? = null
    /**
     * Stored in seconds whenever readyAd was given milliseconds.
     */
    private var adDuration: Long = 0
    private var adTimeUnit = TimeUnit.SECONDS

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    /**
     * The window parameters are built before anything reads layoutParams, because getLayoutParams
     * falls back to them until the view is added.
     */
    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowLayoutParams = getWindowLayoutParams()
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        longPressRunnable = object: Runnable {
            override fun run() {
                performLongClick()
            }
        }

        inflate(context, R.layout.m, this)
        isClickable = true
        isLongClickable = true
        outerRingGradient = (findViewById<AppCompatImageView>(R.id.outer_ring)).drawable as GradientDrawable
        innerCircleGradient = (findViewById<AppCompatImageView>(R.id.inner_circle)).drawable as GradientDrawable
        pulseAnim = AnimationUtils.loadAnimation(context, R.anim.m_pulse_cta)

        breatheAnim = ObjectAnimator.ofArgb(
                outerRingGradient,
                "color",
                *intArrayOf(outerRingInactiveColor, outerRingActiveColor)
        )
        breatheAnim.duration = resources.getInteger(R.integer.m_outer_ring_breathe_interval).toLong()
        breatheAnim.repeatCount = ValueAnimator.INFINITE
        breatheAnim.repeatMode = ValueAnimator.REVERSE
        breatheAnim.interpolator = DecelerateInterpolator()
        breatheAnim.addUpdateListener { animation -> outerRingGradient.setColor(animation.animatedValue as Int)}
    }

    /**
     * These are the window's size as it was added.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        originalWidth = layoutParams.width
        originalHeight = layoutParams.height
    }

    /**
     * Before show() has added the view, these are the parameters it will be added with.
     */
    override fun getLayoutParams(): WindowManager.LayoutParams {
        return super.getLayoutParams() as? WindowManager.LayoutParams ?: windowLayoutParams
    }

    /**
     * Example: the view is at x=100 and the finger goes down at rawX=130, so dX is -30. When the
     * finger moves to 230, the view goes to 200.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dX = layoutParams.x - event.rawX
                dY = layoutParams.y - event.rawY
                listener?.onStartedMoving()
            }
            MotionEvent.ACTION_UP -> {
                // The click test runs first, so a short tap in the bottom zone counts as a click
                // and never sends the button away.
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
            MotionEvent.ACTION_MOVE -> {
                layoutParams.x = (event.rawX + dX).toInt()
                layoutParams.y = (event.rawY + dY).toInt()
                windowManager.updateViewLayout(this, layoutParams)
            }
            else -> return true
        }
        return true
    }

    /**
     * Example: a release 10 px from the down point after 120 ms is a click, but a release 25 px
     * away, or one after 200 ms, is not.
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
        // Example: a 200 px high button at y=1650 has its centre at 1750, which is past 1700 on a
        // 2000 px screen.
        val centerY = layoutParams.y + height / 2
        return centerY > screenHeight * (1 - GOING_AWAY_ZONE)
    }

    /**
     * In AD_READY the tap goes only to onAdReadyClicked, and any ordinary click listener is
     * skipped.
     */
    override fun performClick(): Boolean {
        return if (state == State.AD_READY) {
            listener?.onAdReadyClicked()
            true
        } else {
            super.performClick()
        }
    }

    fun setEventListener(listener: EventListener) {
        this.listener = listener
    }

    /**
     * The timers are disposed here as well, because updateState returns early when the view is not
     * attached, and they would keep running.
     */
    fun reset() {
        dispose()
        updateState(State.OFFLINE)
    }

    /**
     * Each timer may be null or already disposed, and both cases are skipped.
     */
    private fun dispose() {
        campaignTimerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        leadInTimerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        adTimerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    fun setOnline() {
        updateState(State.ONLINE)
    }

    /**
     * Sets ad duration and changes state to [State.AD_READY] so that click events are passed along.
     */
    fun readyAd(adDuration: Long) {
        readyAd(adDuration, TimeUnit.SECONDS)
    }

    /**
     * Both checks report through onError and leave the state as it is. A millisecond value under
     * 1000 is refused because converting it would give zero seconds. Integer division drops the
     * rest, so 2500 ms becomes 2 s, and other units are kept as given.
     */
    fun readyAd(adDuration: Long, adTimeUnit: TimeUnit) {
        if (adDuration <= 0L || (adTimeUnit == TimeUnit.MILLISECONDS && adDuration < 1000L)) {
            listener?.onError(IllegalArgumentException("Invalid ad duration: $adDuration"))
            return
        }
        if (state != State.ONLINE) {
            listener?.onError(IllegalStateException("Cannot ready ad, state != ONLINE"))
            return
        }
        this.adDuration = adDuration
        this.adTimeUnit = adTimeUnit
        if (this.adTimeUnit == TimeUnit.MILLISECONDS) {
            this.adDuration /= 1000
            this.adTimeUnit = TimeUnit.SECONDS
        }
        updateState(State.AD_READY)
    }

    /**
     * Starts the countdown for the ad duration set with [readyAd].
     *
     * State transitions: [State.AD_READY] -> [State.AD_PLAYING] -> [State.ONLINE]
     */
    fun startAdTimer() {
        if (state != State.AD_READY) {
            listener?.onError(IllegalStateException("Cannot start ad, state != AD_READY"))
            return
        }
        // A countdown that is still running is ended first, so two timers never write to the
        // counter.
        adTimerDisposable?.let { if (!it.isDisposed) it.dispose() }
        val counter = findViewById<AppCompatTextView>(R.id.count)
        counter.text = ""
        // interval emits 0 at once and then once per second. take ends the stream after the ad
        // duration. Each tick shows the seconds left: for 5 s the counter reads 5, 4, 3 and so on,
        // and for 2 minutes it starts at 120. observeOn moves the counter updates and the return
        // to ONLINE onto the main thread.
        adTimerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(adDuration, adTimeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { (findViewById<AppCompatTextView>(R.id.count)).text = Math.abs(adTimeUnit.toSeconds(adDuration) - it).toString() },
                        { listener?.onError(it) },
                        {
                            updateState(State.ONLINE)
                            listener?.onAdTimerFinished()
                        }
                )
        updateState(State.AD_PLAYING)
    }

    /**
     * The state is assigned only after the branch runs, so the ONLINE branch can still read the
     * previous state. Asking for the current state again does nothing, so animations are not
     * restarted.
     */
    private fun updateState(newState: State) {
        if (!isAttachedToWindow) {
            listener?.onError(IllegalStateException("M is not added to window"))
            return
        }
        if (state == newState) {
            return
        }
        when (newState) {
            State.OFFLINE -> {
                dispose()
                // end() leaves the animator at its end value. The next lines then set the ring to
                // its inactive colour directly.
                if (breatheAnim.isRunning) {
                    breatheAnim.end()
                }
                (findViewById<AppCompatImageView>(R.id.outer_ring)).clearAnimation()
                outerRingGradient.setColor(outerRingInactiveColor)
                (findViewById<AppCompatImageView>(R.id.outer_ring)).visibility = View.VISIBLE

                (findViewById<AppCompatImageView>(R.id.lead_in)).clearAnimation()
                (findViewById<AppCompatImageView>(R.id.lead_in)).visibility = View.GONE

                innerCircleGradient.setColor(innerCircleInactiveColor)
                (findViewById<AppCompatImageView>(R.id.inner_circle)).visibility = View.VISIBLE

                clearProgress()
                (findViewById<ProgressBar>(R.id.progress_ring)).visibility = View.GONE

                (findViewById<AppCompatTextView>(R.id.count)).visibility = View.GONE
                (findViewById<AppCompatImageView>(R.id.m)).visibility = View.VISIBLE
            }
            State.ONLINE -> {
                // Coming back to ONLINE after an ad keeps a breathing cycle that is already
                // running instead of starting it over.
                if (!breatheAnim.isStarted) {
                    breatheAnim.start()
                }
                (findViewById<AppCompatImageView>(R.id.outer_ring)).clearAnimation()
                (findViewById<AppCompatImageView>(R.id.outer_ring)).visibility = View.VISIBLE

                (findViewById<AppCompatImageView>(R.id.lead_in)).clearAnimation()
                (findViewById<AppCompatImageView>(R.id.lead_in)).visibility = View.GONE

                // Only the OFFLINE branch sets the inner circle to its inactive colour, so it
                // needs the active colour again only when coming from OFFLINE.
                if (state == State.OFFLINE) {
                    innerCircleGradient.setColor(innerCircleActiveColor)
                }
                (findViewById<AppCompatImageView>(R.id.inner_circle)).visibility = View.VISIBLE

                (findViewById<AppCompatTextView>(R.id.count)).visibility = View.GONE
                (findViewById<AppCompatImageView>(R.id.m)).visibility = View.VISIBLE
            }
            State.AD_READY -> {
                // The ring holds the active colour while the pulse animation plays on its image
                // view.
                if (breatheAnim.isRunning) {
                    breatheAnim.end()
                }
                outerRingGradient.setColor(outerRingActiveColor)
                (findViewById<AppCompatImageView>(R.id.outer_ring)).visibility = View.VISIBLE
                (findViewById<AppCompatImageView>(R.id.outer_ring)).startAnimation(pulseAnim)

                (findViewById<AppCompatImageView>(R.id.lead_in)).clearAnimation()
                (findViewById<AppCompatImageView>(R.id.lead_in)).visibility = View.GONE

                (findViewById<AppCompatTextView>(R.id.count)).visibility = View.GONE
                (findViewById<AppCompatImageView>(R.id.m)).visibility = View.VISIBLE
            }
            // This state can only be reached from AD_READY, where the breathing has already
            // stopped. The logo gives way to the countdown, and INVISIBLE keeps its space in the
            // layout.
            State.AD_PLAYING -> {
                (findViewById<AppCompatImageView>(R.id.outer_ring)).clearAnimation()
                outerRingGradient.setColor(outerRingInactiveColor)
                (findViewById<AppCompatTextView>(R.id.count)).visibility = View.VISIBLE
                (findViewById<AppCompatImageView>(R.id.m)).visibility = View.INVISIBLE
            }
        }
        state = newState
        invalidate()
    }

    fun setMaxProgress(max: Int) {
        (findViewById<ProgressBar>(R.id.progress_ring)).max = max
    }

    /**
     * Nothing happens while max is 0, the value clearProgress sets, so the ring counts only after
     * setMaxProgress has been given a positive value. ProgressBar stops the progress at max.
     */
    fun incrementProgress() {
        if (findViewById<ProgressBar>(R.id.progress_ring).max <= 0) return
        (findViewById<ProgressBar>(R.id.progress_ring)).progress = (findViewById<ProgressBar>(R.id.progress_ring)).progress + 1
    }

    fun clearProgress() {
        (findViewById<ProgressBar>(R.id.progress_ring)).clearAnimation()
        (findViewById<ProgressBar>(R.id.progress_ring)).max = 0
        (findViewById<ProgressBar>(R.id.progress_ring)).progress = 0
    }

    /**
     * The first call adds the window using the parameters from getLayoutParams. Later calls only
     * undo hide().
     */
    fun show() {
        if (!isAttachedToWindow && parent == null) {
            windowManager.addView(this, layoutParams)
        } else {
            visibility = View.VISIBLE
        }
    }

    /**
     * The window type is TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE below it. The window
     * is a square of m_container_size, and FLAG_NOT_FOCUSABLE keeps key input with the app
     * underneath. With TOP and LEFT gravity, layoutParams.x and y are measured from the top-left
     * corner of the screen.
     */
    private fun getWindowLayoutParams(): WindowManager.LayoutParams {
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
        params.gravity = Gravity.TOP or Gravity.LEFT
        return params
    }

    /**
     * GONE leaves the view in the window, so the next show() only makes it visible again.
     */
    fun hide() {
        if (!isAttachedToWindow) {
            return
        }
        visibility = View.GONE
    }

    /**
     * The listener is cleared before the window is removed, so nothing is reported during
     * teardown. A view that was never added is not removed.
     */
    fun kys() {
        dispose()
        breatheAnim.cancel()
        listener = null
        if (isAttachedToWindow) {
            windowManager.removeView(this)
        }
    }

    /**
     * The child images never get touches, so the frame handles every drag and tap.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
