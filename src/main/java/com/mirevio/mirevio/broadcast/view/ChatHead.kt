package com.mirevio.mirevio.broadcast.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.mirevio.mirevio.R

import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Chat head shown while broadcasting.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ChatHead : FrameLayout {

    /**
     * Handle for the pending timer that hides the head; each show replaces it, and kys cancels it.
     */
    private var displayTimerDisposable: Disposable? = null

    private val wm: WindowManager

    /**
     * Each constructor adds the view to the window right away but leaves it invisible, so later
     * calls only toggle visibility or move it. Both minimums read the same dimension, so the
     * minimum size is square.
     */
    constructor(context: Context) : super(context) {
        wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        isClickable = false
        setBackgroundResource(R.color.chat_head_bg)
        minimumHeight = resources.getDimension(R.dimen.chat_head_min_height).toInt()
        minimumWidth = resources.getDimension(R.dimen.chat_head_min_height).toInt()
        visibility = View.INVISIBLE
        wm.addView(this, getWindowLayoutParams())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        isClickable = false
        setBackgroundResource(R.color.chat_head_bg)
        minimumHeight = resources.getDimension(R.dimen.chat_head_min_height).toInt()
        minimumWidth = resources.getDimension(R.dimen.chat_head_min_height).toInt()
        visibility = View.INVISIBLE
        wm.addView(this, getWindowLayoutParams())
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        isClickable = false
        setBackgroundResource(R.color.chat_head_bg)
        minimumHeight = resources.getDimension(R.dimen.chat_head_min_height).toInt()
        minimumWidth = resources.getDimension(R.dimen.chat_head_min_height).toInt()
        visibility = View.INVISIBLE
        wm.addView(this, getWindowLayoutParams())
    }

    /**
     * The cast holds because the view is only ever added with parameters built by
     * getWindowLayoutParams, so changes to the returned object can be pushed with
     * updateViewLayout.
     */
    override fun getLayoutParams(): WindowManager.LayoutParams =
        super.getLayoutParams() as WindowManager.LayoutParams

    /**
     * Replaces any earlier content, so only one message is shown at a time, and restarts the
     * display timer.
     */
    fun addChatMessage(view: View) {
        removeAllViews()
        addView(view)
        show()
    }

    fun show() {
        // Re-attaches the view after kys has removed it, so show still works after teardown.
        if (!isAttachedToWindow) {
            wm.addView(this, getWindowLayoutParams())
        }

        // Cancels any earlier timer so it cannot hide a newer message early. Example: show at 0
        // ms, then again at 2000 ms, and the head hides at 5000 ms rather than 3000 ms.
        if (displayTimerDisposable != null && !(displayTimerDisposable?.isDisposed ?: true)) {
            displayTimerDisposable?.dispose()
        }
        clearAnimation()
        visibility = View.VISIBLE
        // The timer fires off the main thread, so the hide is posted through the view's handler to
        // change visibility on the UI thread.
        displayTimerDisposable = Observable.timer(DEFAULT_DISPLAY_DURATION_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe(
                { handler.post({ visibility = View.INVISIBLE }) },
                {
                    it.printStackTrace()
                    Timber.w(it) }
            )
    }

    private fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val windowLayoutParams: WindowManager.LayoutParams

        val layoutFlag: Int
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutFlag = WindowManager.LayoutParams.TYPE_PHONE
        }

        windowLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.RGBA_8888)

        // Start/top gravity makes the x and y in updateLocation offsets from the top-left corner.
        windowLayoutParams.gravity = Gravity.START or Gravity.TOP

        return windowLayoutParams
    }

    fun hide() {
        if (!isAttachedToWindow) {
            return
        }

        // Only hides the view; it stays attached, so show and updateLocation keep working.
        visibility = View.INVISIBLE
    }

    fun updateLocation(x: Int, y: Int) {
        // Moving is a no-op while detached.
        if (!isAttachedToWindow) {
            return
        }
        getLayoutParams().x = x
        getLayoutParams().y = y
        wm.updateViewLayout(this, getLayoutParams())
    }

    /**
     * Cancels the display timer and removes the chat head from the window.
     */
    fun kys() {
        clearAnimation()
        if (displayTimerDisposable != null && !(displayTimerDisposable?.isDisposed ?: true)) {
            displayTimerDisposable?.dispose()
        }
        // After removal, a later show re-adds the view.
        if (isAttachedToWindow) {
            wm.removeView(this)
        }
    }

    companion object {

        /**
         * How long, in milliseconds, each message stays visible after show.
         */
        const val DEFAULT_DISPLAY_DURATION_MILLIS = 3000L
    }
}
