package com.mirevio.mirevio.ui.text;

import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in one colour and, while a finger is down on it, in another, over a fixed
 * background colour and without the link underline. The pressed colour shows only when the
 * TextView uses ClickableSpanMovementMethod, which presses and releases the span.
 */
public abstract class ColoredClickableSpan extends ClickableSpan {

    @ColorInt
    private final int normalTextColor;

    @ColorInt
    private final int pressedTextColor;

    @ColorInt
    private final int backgroundColor;

    private boolean pressed;

    public ColoredClickableSpan(@ColorInt int normalTextColor, @ColorInt int pressedTextColor,
                                @ColorInt int backgroundColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.backgroundColor = backgroundColor;
    }

    /**
     * The new colour is drawn once the TextView is invalidated.
     */
    void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(pressed ? pressedTextColor : normalTextColor);
        paint.bgColor = backgroundColor;
        paint.setUnderlineText(false);
    }
}
