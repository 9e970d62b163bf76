package com.mirevio.mirevio.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * A view pager that never intercepts touch events, so pages can't be swiped.
 */
class NoSwipeViewPager : ViewPager {

    @Suppress("unused")
    constructor(context: Context) : super(context)

    @Suppress("unused")
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    /**
     * Returning false means the pager never takes over a drag that a child is receiving.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean = false

}
