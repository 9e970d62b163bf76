package com.mirevio.mirevio.ui.text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement method that also shows which ColoredClickableSpan is under the finger: the span is
 * pressed on touch down and released when the finger lifts, leaves it or the touch is cancelled.
 * Clicks are dispatched by LinkMovementMethod. One instance per TextView, as it keeps the pressed
 * span.
 */
public class ClickableSpanMovementMethod extends LinkMovementMethod {

    private ColoredClickableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = findSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedSpan != null && findSpan(widget, buffer, event) != pressedSpan) {
                    releasePressedSpan();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releasePressedSpan();
                break;
            default:
                break;
        }
        widget.invalidate();
        return super.onTouchEvent(widget, buffer, event);
    }

    private void releasePressedSpan() {
        if (pressedSpan != null) {
            pressedSpan.setPressed(false);
            pressedSpan = null;
        }
    }

    /**
     * The span at the touched character, or null; found the way LinkMovementMethod finds links.
     */
    private static ColoredClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ColoredClickableSpan[] spans = buffer.getSpans(offset, offset, ColoredClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
