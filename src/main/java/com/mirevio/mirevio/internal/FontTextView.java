/*
 * TextView that draws in a typeface named by a string and loaded through Font. It has the same
 * three construction paths as the button and edit text variants. The XML path maps an integer
 * attribute to a font name. getFont returns the last name passed to setFont.
 */
package com.mirevio.mirevio.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.font.Font;

@Deprecated //TODO remove if not used
public class FontTextView extends AppCompatTextView {

    public FontTextView(final Context context) {
        super(context);
        font = "Roboto-Regular.ttf";
        setFont(font);
    }

    public FontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FontTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private String font;

    private void init(final AttributeSet attrs, final int defStyle) {
        // Obtain a typed array of attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.FontTextView, defStyle, 0);
        int fontIndex = 0;
        try {
            // An unset attribute passes 0, not the 1 that the button and edit text pass, to
            // Font.fromXmlAttr.
            fontIndex = a.getInteger(0, 0);
            font = Font.fromXmlAttr(fontIndex);
        } finally {
            // Don't forget this
            a.recycle();
            // Applied in finally after recycle, so the array is always read and released before
            // the typeface is set.
            setFont(font);
        }
    }

    public void setFont(String font) {
        this.font = font;
        Typeface tf = Font.get(getContext(), font);
        setTypeface(tf);
    }
    public String getFont() {
         return font;
    }
}
