// Stand-in for Nachos' ChipSpan (com.hootsuite.android:nachos, not served here): draws its piece of
// the text as a chip, a rounded box around the text.
package com.hootsuite.nachos.chip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Paints a fixed grey rounded box and the text, with no icon, unlike Nachos' ChipSpan, whose
 * colours, corner radius, height and icon can be set.
 */
public class ChipSpan extends ReplacementSpan implements Chip {

    private static final int BACKGROUND = 0xFFE0E0E0;

    private final CharSequence text;
    private final Object data;
    private final float padding;

    public ChipSpan(CharSequence text, Object data, float padding) {
        this.text = text;
        this.data = data;
        this.padding = padding;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end) + 3 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * padding;
        int color = paint.getColor();
        paint.setColor(BACKGROUND);
        float radius = (bottom - top) / 2f;
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(color);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
