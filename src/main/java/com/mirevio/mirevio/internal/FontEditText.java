/*
 * EditText that draws in a typeface named by a string and loaded through Font. When built in code
 * it uses a fixed Roboto file. When built from XML it maps an integer attribute through
 * Font.fromXmlAttr to get the font name. setFont records the name and applies the matching
 * typeface.
 */
package com.mirevio.mirevio.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.font.Font;

@Deprecated //TODO remove if not used
public class FontEditText extends AppCompatEditText {

    public FontEditText(final Context context) {
        super(context);
        font = "Roboto-Regular.ttf";
        setFont(font);
    }

    public FontEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FontEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(final AttributeSet attrs, final int defStyle) {
        // Obtain a typed array of attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.FontEditText, defStyle, 0);
        int fontIndex = 0;
        try {
            // An unset attribute falls back to 1, the same default FontButton uses.
            fontIndex = a.getInteger(0, 1);
            font = Font.fromXmlAttr(fontIndex);
        } finally {
            // Don't forget this
            a.recycle();
            setFont(font);
        }
    }

    /**
     * The code constructor assigns this field even though it is declared further down; the
     * position does not matter because the field has no initializer.
     */
    private String font;

    public void setFont(String font) {
        this.font = font;
        Typeface tf = Font.get(getContext(), font);
        setTypeface(tf);
    }

}
