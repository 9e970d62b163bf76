package com.mirevio.mirevio.ui.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A LinearLayoutManager for lists whose data changes from callbacks faster than the adapter's
 * notifications reach the RecyclerView (chat, viewers, followers). RecyclerView then finds the
 * adapter and its own state out of step ("Inconsistency detected") and throws during layout; this
 * manager logs that layout pass instead of crashing, and the next notification lays the list out
 * again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "WrapContentLLM";

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w(TAG, "Layout skipped: adapter and list out of step", e);
        }
    }
}
