// Stand-in for ExoPlayer's DefaultTimeBar (ExoPlayer of the 2.1 to 2.8 API, not served here): a
// horizontal bar showing the played and buffered parts of the media; dragging along it scrubs.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.C;

import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultTimeBar extends View implements TimeBar {

    private final CopyOnWriteArraySet<OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private final int touchHeight;
    private long position;
    private long bufferedPosition;
    private long duration = C.TIME_UNSET;
    private boolean scrubbing;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    /**
     * Here attrs only reaches View: the bar and touch heights are fixed at 4dp and 26dp, and no
     * colours or sizes are read from the layout. ExoPlayer's DefaultTimeBar reads its played,
     * buffered and unplayed colours and its bar, touch-target and scrubber sizes from those
     * attributes.
     */
    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(4);
        touchHeight = dp(26);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        invalidate();
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
        invalidate();
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        if (scrubbing && duration == C.TIME_UNSET) {
            stopScrubbing(true);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : touchHeight;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = (getHeight() - barHeight) / 2f;
        float left = getPaddingLeft();
        // The colours are fixed here, where ExoPlayer takes them from the layout attributes and
        // falls back to defaults.
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(left, top, left + width, top + barHeight, paint);
        if (duration > 0) {
            paint.setColor(0xCCFFFFFF);
            canvas.drawRect(left, top, left + width * fraction(bufferedPosition), top + barHeight, paint);
            paint.setColor(0xFFFFFFFF);
            float played = left + width * fraction(position);
            canvas.drawRect(left, top, played, top + barHeight, paint);
            canvas.drawCircle(played, getHeight() / 2f, barHeight * (scrubbing ? 2f : 1.5f), paint);
        }
    }

    /**
     * Only touch scrubs in this stub. ExoPlayer's DefaultTimeBar also scrubs with the D-pad left
     * and right keys when it is enabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || duration <= 0) {
            return false;
        }
        long touched = positionAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                position = touched;
                for (OnScrubListener listener : listeners) {
                    listener.onScrubStart(this, touched);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrubbing) {
                    position = touched;
                    for (OnScrubListener listener : listeners) {
                        listener.onScrubMove(this, touched);
                    }
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrubbing) {
                    position = touched;
                    stopScrubbing(event.getAction() == MotionEvent.ACTION_CANCEL);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void stopScrubbing(boolean canceled) {
        scrubbing = false;
        for (OnScrubListener listener : listeners) {
            listener.onScrubStop(this, position, canceled);
        }
        invalidate();
    }

    private long positionAt(float x) {
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float fraction = Math.max(0f, Math.min(1f, (x - getPaddingLeft()) / width));
        return (long) (fraction * duration);
    }

    private float fraction(long value) {
        return duration <= 0 ? 0f : Math.max(0f, Math.min(1f, (float) value / duration));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
