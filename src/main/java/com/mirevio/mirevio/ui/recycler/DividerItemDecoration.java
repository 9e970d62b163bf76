/*
 * getItemOffsets and onDraw must agree: the first reserves the divider's intrinsic thickness
 * beside each item, the second paints the drawable in that gap for each attached child. Both work
 * out the orientation on each call and compare adapter positions with state.getItemCount(), not
 * child indices. One Drawable serves every divider, its bounds overwritten before each draw, and
 * the bounds Rect is reused for every child. A null divider reserves and draws nothing.
 */
package com.mirevio.mirevio.ui.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable between the items of a linear list, across the list's padded width
 * (or height, for a horizontal list). The space for it is reserved after each item but the last,
 * and before the first one too when showFirstDivider is set. The orientation is taken from the
 * list's LinearLayoutManager (vertical for other layout managers).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showFirstDivider;
    private final Rect bounds = new Rect();

    public DividerItemDecoration(Drawable divider, boolean showFirstDivider) {
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Cleared first, since RecyclerView reuses outRect across items.
        outRect.set(0, 0, 0, 0);
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position, such as one being removed, gets no space.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean vertical = isVertical(parent);
        // Thickness along the scroll axis: intrinsic height for vertical lists, intrinsic width
        // for horizontal ones.
        int size = vertical ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        int itemCount = state.getItemCount();
        // Example with 3 items: positions 0 and 1 get the gap after them, and 2 gets none.
        if (position < itemCount - 1) {
            if (vertical) {
                outRect.bottom = size;
            } else {
                outRect.right = size;
            }
        }
        if (position == 0 && showFirstDivider) {
            if (vertical) {
                outRect.top = size;
            } else {
                outRect.left = size;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        boolean vertical = isVertical(parent);
        int itemCount = state.getItemCount();

        // save/restore keeps the clip below local to this decoration.
        canvas.save();
        int start;
        int end;
        if (vertical) {
            start = parent.getPaddingLeft();
            end = parent.getWidth() - parent.getPaddingRight();
            // With clipToPadding, dividers of items scrolled into the padding are hidden just as
            // the items are.
            if (parent.getClipToPadding()) {
                canvas.clipRect(start, parent.getPaddingTop(), end, parent.getHeight() - parent.getPaddingBottom());
            }
        } else {
            start = parent.getPaddingTop();
            end = parent.getHeight() - parent.getPaddingBottom();
            if (parent.getClipToPadding()) {
                canvas.clipRect(parent.getPaddingLeft(), start, parent.getWidth() - parent.getPaddingRight(), end);
            }
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The bounds include the decoration offsets and margins, so the reserved gap is the
            // last size pixels at the item's far edge.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            if (position < itemCount - 1) {
                // after the item, in the space getItemOffsets reserved; moving items take it along
                if (vertical) {
                    int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    divider.setBounds(start, bottom - divider.getIntrinsicHeight(), end, bottom);
                } else {
                    int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
                    divider.setBounds(right - divider.getIntrinsicWidth(), start, right, end);
                }
                divider.draw(canvas);
            }
            // The leading divider fills the space reserved at the near edge of position 0.
            if (position == 0 && showFirstDivider) {
                if (vertical) {
                    int top = bounds.top + Math.round(ViewCompat.getTranslationY(child));
                    divider.setBounds(start, top, end, top + divider.getIntrinsicHeight());
                } else {
                    int left = bounds.left + Math.round(ViewCompat.getTranslationX(child));
                    divider.setBounds(left, start, left + divider.getIntrinsicWidth(), end);
                }
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }
}
