/*
 * Italic text view showing the unrecognized-content string in its configured colour, used by
 * UnrecognizedRenderRequest as the fallback display.
 */
package com.mirevio.drc.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.mirevio.drc.R;

public class UnrecognizedView extends TextView {

    public UnrecognizedView(Context context) {
        super(context);

        setTextColor(ContextCompat.getColor(context, R.color.unrecognized_text));
        setTypeface(getTypeface(), Typeface.ITALIC);
        setText(R.string.unrecognized_content);
    }
}
