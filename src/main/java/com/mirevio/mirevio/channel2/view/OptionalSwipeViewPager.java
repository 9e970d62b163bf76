/*
 * Extends ViewPager with a switch that stops it from reacting to touch, so pages change only
 * through code while swiping is off.
 */
package com.mirevio.mirevio.channel2.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OptionalSwipeViewPager extends ViewPager {
  private boolean swipeDisabled = false;

  public OptionalSwipeViewPager(Context context) {
    super(context);
  }

  public OptionalSwipeViewPager(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public void setSwipeDisabled(boolean swipeDisabled) {
    this.swipeDisabled = swipeDisabled;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning false leaves the touch stream to child views instead of claiming it for a drag.
    if (swipeDisabled) return false;
    return super.onInterceptTouchEvent(ev);
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    // Not consuming the event means the pager performs no drag paging.
    if (swipeDisabled) return false;
    return super.onTouchEvent(ev);
  }
}
