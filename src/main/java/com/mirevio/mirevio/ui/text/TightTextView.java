package com.mirevio.mirevio.ui.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A TextView whose width shrinks to its longest line. A plain TextView that wraps takes all the
 * width it may have, even when its wrapped lines are shorter; this one is as wide as the text
 * really is, so what sits beside it stays next to the text.
 */
public class TightTextView extends AppCompatTextView {

    public TightTextView(Context context) {
        super(context);
    }

    public TightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // An exact width is the parent's decision; only a wrapped text in a free width shrinks.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            return;
        }
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() < 2) {
            return;
        }
        float longestLine = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            longestLine = Math.max(longestLine, layout.getLineMax(i));
        }
        int width = (int) Math.ceil(longestLine) + getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width < getMeasuredWidth()) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }
}
