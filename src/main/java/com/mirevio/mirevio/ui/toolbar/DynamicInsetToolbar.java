/*
 * Toolbar that keeps its content below the system status bar by setting its top padding to the
 * status bar height reported by UIUtils for the context. Left, right and bottom padding are kept
 * as they are. Each constructor applies this padding after the superclass has finished.
 */
package com.mirevio.mirevio.ui.toolbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.mirevio.mirevio.common.UIUtils;

public class DynamicInsetToolbar extends Toolbar {

    public DynamicInsetToolbar(Context context) {
        super(context);
        setPadding(getPaddingLeft(), UIUtils.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
    }

    public DynamicInsetToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(getPaddingLeft(), UIUtils.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
    }

    public DynamicInsetToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPadding(getPaddingLeft(), UIUtils.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
    }
}
