/*
 * Each smoothScrollToPosition call builds a new LinearSmoothScroller that takes its direction from
 * this manager's computeScrollVectorForPosition and its speed from the value given at
 * construction, then starts it. Only smooth scrolls to a position are affected; scrollToPosition
 * and flings keep LinearLayoutManager's behaviour.
 */
package com.mirevio.mirevio.ui.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A LinearLayoutManager whose smooth scrolls run at a chosen speed, given as the milliseconds it
 * takes to scroll one inch (the platform's default is 25; smaller is faster).
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    private final float millisecondsPerInch;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout, float millisecondsPerInch) {
        super(context, orientation, reverseLayout);
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel is milliseconds per inch divided by pixels per inch. E.g.
                // 50 on a 400 dpi screen gives 0.125, so a 1000 px scroll takes about 125 ms.
                return millisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        // The scroller homes in on this position as the list is laid out while it runs.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
