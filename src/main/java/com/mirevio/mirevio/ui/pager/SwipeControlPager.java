/*
 * A ViewPager whose touch-driven paging can be switched off. While mIsSwipeEnabled is false, both
 * touch callbacks return false without reaching ViewPager, so drags neither page nor get
 * intercepted from child views. The flag starts true from code, is read from the SwipeControlPager
 * styleable when inflated, and can be changed at any time through enableSwipe.
 */
package com.mirevio.mirevio.ui.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mirevio.mirevio.R;

public class SwipeControlPager extends ViewPager {
    private boolean mIsSwipeEnabled = true;

    public SwipeControlPager(Context context) {
        super(context);
    }

    public SwipeControlPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SwipeControlPager,
                0, 0
        );

        try {
            // A view inflated from XML without this attribute starts with swiping disabled, unlike
            // the true default of the code-only constructor.
            mIsSwipeEnabled = attributeArray.getBoolean(0, false);
        } finally {
            attributeArray.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsSwipeEnabled) {
            return false;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mIsSwipeEnabled) {
            return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    public void enableSwipe(boolean isEnabled) {
        mIsSwipeEnabled = isEnabled;
    }
}
