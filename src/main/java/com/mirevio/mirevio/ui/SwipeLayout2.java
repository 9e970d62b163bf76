/*
 * Swipe layout that also reports a tap. The raw screen position of the touch-down is stored. When
 * the gesture ends or is cancelled at exactly that position, the tap listener is called with this
 * view before the base class handles the event.
 */
package com.mirevio.mirevio.ui;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

public class SwipeLayout2 extends SwipeLayout {
    float positionY;

    float positionX;

    OnTapListener onTapListener;

    public interface OnTapListener {
        void onClick(View v);
    }

    public SwipeLayout2(Context context) {
        super(context);
    }

    public SwipeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                positionY = ev.getRawY();
                positionX = ev.getRawX();
                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // a gesture that ends where it started counts as a click
                if ((positionY == ev.getRawY() && positionX == ev.getRawX() && onTapListener != null)) {
                    onTapListener.onClick(this);
                }
        }
        return super.onTouchEvent(ev);
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }
}
