/*
 * Raises the minimum width of scrollable tabs to a third of the value UIUtils.getScreenSize
 * returns first, by writing a private TabLayout field through reflection at construction time.
 * Each constructor calls initTabMinWidth after super, so any value the superclass constructor
 * assigned is overwritten. If the field lookup or the write throws, the exception is only logged
 * to Crashlytics and the layout keeps its previous value.
 */
package com.mirevio.mirevio.ui.pager;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.common.UIUtils;

import java.lang.reflect.Field;

public class StretchingTabLayout extends TabLayout {
    private static final String TAG = "StretchingTabLayout";
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";
    private static final int WIDTH_INDEX = 0;
    private static final int DIVIDER_FACTOR = 3;

    public StretchingTabLayout(Context context) {
        super(context);
        initTabMinWidth();
    }

    public StretchingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabMinWidth();
    }

    public StretchingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabMinWidth();
    }

    private void initTabMinWidth() {

        // Integer division truncates: 1080 / 3 gives 360 and 1000 / 3 gives 333.
        int tabWidth = (UIUtils.getScreenSize(getContext())[WIDTH_INDEX] / DIVIDER_FACTOR);
        try {
            final Class clazz = TabLayout.class;
            final Field mScrollableTabMinWidth =
                    clazz.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            mScrollableTabMinWidth.setAccessible(true);
            mScrollableTabMinWidth.set(this, tabWidth);
        } catch (final Exception e) {
            Crashlytics.logException(e);
        }
    }
}
