/*
 * A text view whose constructor always shows the unrecognized-content string in italics and in its
 * own colour.
 */
package com.mirevio.mirevio.drc.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;

import com.mirevio.mirevio.R;

public class UnrecognizedView extends AppCompatTextView {

    public UnrecognizedView(Context context) {
        super(context);
        setTextColor(ContextCompat.getColor(context, R.color.unrecognized_text));
        // Passing getTypeface() keeps the current font family and only adds the italic style.
        setTypeface(getTypeface(), Typeface.ITALIC);
        setText(R.string.unrecognized_content);
    }
}
