/*
 * Button that draws its text in a typeface chosen by name and loaded through Font. When built in
 * code it uses a fixed Roboto file and turns on all caps. When built from XML it reads an integer
 * attribute, maps it to a font name with Font.fromXmlAttr and applies that font. setFont stores
 * the name, so getFont returns the last one set.
 */
package com.mirevio.mirevio.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.internal.font.Font;

@Deprecated //TODO remove if not used
public class FontButton extends AppCompatButton {

    private String font;

    public FontButton(final Context context) {
        super(context);
        font = "Roboto-Regular.ttf";
        setFont(font);
        setSupportAllCaps(true); //TODO remove if not need
    }

    public FontButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public FontButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(final AttributeSet attrs, final int defStyle) {
        // Obtain a typed array of attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.FontButton, defStyle, 0);
        int fontIndex = 0;
        try {
            // Reads index 0 of the styleable; when the attribute is unset, the value 1 is passed
            // to Font.fromXmlAttr.
            fontIndex = a.getInteger(0, 1);
            font = Font.fromXmlAttr(fontIndex);
        } finally {
            // Don't forget this
            a.recycle();
            // Runs after recycle in every case, so the typeface is set only once the array has
            // been released.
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
