package com.mirevio.mirevio.ui.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;

/**
 * Marks a mention of the signed-in user in a chat message: the mention is drawn bold, in the
 * theme's accent colour (or a fixed highlight colour when there is no context or no accent).
 */
public class MentionSpan extends MetricAffectingSpan {

    @ColorInt
    private static final int DEFAULT_COLOR = 0xFFFFCA28;

    @ColorInt
    private final int color;

    public MentionSpan() {
        color = DEFAULT_COLOR;
    }

    public MentionSpan(Context context) {
        TypedValue value = new TypedValue();
        if (context != null
                && context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            color = value.data;
        } else {
            color = DEFAULT_COLOR;
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        applyBold(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyBold(paint);
    }

    private static void applyBold(Paint paint) {
        Typeface old = paint.getTypeface();
        int style = (old == null ? Typeface.NORMAL : old.getStyle()) | Typeface.BOLD;
        Typeface bold = old == null ? Typeface.defaultFromStyle(style) : Typeface.create(old, style);
        // A font without a bold face is made bold by the paint.
        int fake = style & ~bold.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        paint.setTypeface(bold);
    }
}
