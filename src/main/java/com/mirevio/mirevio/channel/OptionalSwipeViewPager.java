package com.mirevio.mirevio.channel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *
 * Custom ViewPager whose swiping between pages can be disabled.
 *
 */
public class OptionalSwipeViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping works until setSwipeDisabled(true); while disabled, drags are
     * ignored but pages can still change from code.
     */
    private boolean swipeDisabled = false;

    public OptionalSwipeViewPager(Context context) {
        super(context);
    }

    public OptionalSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeDisabled(boolean disable) {
        swipeDisabled = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't allow swiping to switch between pages while disabled
        return swipeDisabled ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Don't allow swiping to switch between pages while disabled
        return swipeDisabled ? false : super.onTouchEvent(ev);
    }
}
