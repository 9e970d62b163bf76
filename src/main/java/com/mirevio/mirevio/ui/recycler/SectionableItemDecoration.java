/*
 * Draws dividers between RecyclerView items, choosing between a normal drawable and a section
 * drawable from what the Sectionable list reports for adapter positions. getItemOffsets reserves
 * space below each item, or to its right when horizontal, and onDraw paints into that space using
 * each child's decorated bounds. The shared bounds rect is filled for a child before drawVertical
 * or drawHorizontal reads it. The canvas save in getPaddingClipBounds is undone by the restore at
 * the end of onDraw, so the two must stay paired.
 */
package com.mirevio.mirevio.ui.recycler;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SectionableItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Sectionable sectionableList;

    private Drawable normalItemDrawable;
    private Drawable headerItemDrawable;

    private Rect bounds = new Rect();
    /**
     * Stays HORIZONTAL (0) until setOrientation is called.
     */
    private int orientation;

    SectionableItemDecoration(Sectionable sectionableList) {
        this.sectionableList = sectionableList;
    }

    public static SectionableItemDecoration forList(Sectionable sectionableList) {
        return new SectionableItemDecoration(sectionableList);
    }

    public SectionableItemDecoration setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
        return this;
    }

    public SectionableItemDecoration setNormalItemDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.normalItemDrawable = drawable;
        return this;
    }

    private Drawable getNormalItemDrawable() {
        if (normalItemDrawable == null) {
            throw new IllegalStateException("You must set the divider drawable.");
        }
        return normalItemDrawable;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot be chained after forList.
     */
    public void setHeaderItemDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.headerItemDrawable = drawable;
    }

    private Drawable getHeaderItemDrawable() {
        if (headerItemDrawable == null) {
            throw new IllegalStateException("You must set the custom header drawable.");
        }
        return headerItemDrawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int itemOffset = 0;
        // No space is reserved while headerItemDrawable is null. Because onDraw may load it lazily
        // from the list's resource, offsets can be zero until the first draw pass.
        if (headerItemDrawable != null) {
            // Checks the previous position, so the item right after a header gets the header
            // drawable's size. For example, in VERTICAL mode with a 24px header drawable and a 1px
            // normal one, an item following a header gets a 24px bottom offset and every other
            // item gets 1px.
            if (sectionableList.isHeaderPosition(parent.getChildAdapterPosition(view) - 1)) {
                itemOffset = orientation == VERTICAL ? headerItemDrawable.getIntrinsicHeight() : headerItemDrawable.getIntrinsicWidth();
            } else {
                itemOffset = orientation == VERTICAL ? normalItemDrawable.getIntrinsicHeight() : normalItemDrawable.getIntrinsicWidth();
            }
        }

        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, itemOffset);
        } else {
            outRect.set(0, 0, itemOffset, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // If header item drawable is null then check whether list provides
        // custom divider between the sections.
        if (null == headerItemDrawable
                && sectionableList.customSectionDividerDrawableRes() != Sectionable.NONE) {
            // This runs only while headerItemDrawable is null, so a drawable given through
            // setHeaderItemDrawable is never replaced.
            headerItemDrawable = ContextCompat.getDrawable(parent.getContext(), sectionableList.customSectionDividerDrawableRes());
        }

        int[] clipExtent = getPaddingClipBounds(c, parent);
        int childCount = parent.getChildCount();

        // Stops before the last visible child, so no divider is drawn after it.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            // Fills the shared bounds rect that drawVertical and drawHorizontal read, so it must
            // run before them.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            if (sectionableList.isHeaderPosition(parent.getChildAdapterPosition(child))) {
                // header items get no divider at all unless the list provides a custom one
                if (sectionableList.customSectionDividerDrawableRes() == Sectionable.NONE) {
                    continue;
                }
                if (orientation == VERTICAL) {
                    drawVertical(headerItemDrawable, child, c, clipExtent[0], clipExtent[1]);
                } else {
                    drawHorizontal(headerItemDrawable, child, c, clipExtent[0], clipExtent[1]);
                }
                continue;
            }

            // draw the normal divider for the child item.
            if (orientation == VERTICAL) {
                drawVertical(normalItemDrawable, child, c, clipExtent[0], clipExtent[1]);
            } else {
                drawHorizontal(normalItemDrawable, child, c, clipExtent[0], clipExtent[1]);
            }
        }

        // Balances the canvas.save in getPaddingClipBounds; without it the clip would stay on the
        // canvas for later drawing.
        c.restore();
    }

    @SuppressLint("NewApi")
    private int[] getPaddingClipBounds(Canvas canvas, RecyclerView parent) {
        canvas.save();

        int start;
        int end;
        // The returned pair spans the list's cross axis: left to right for VERTICAL, top to bottom
        // for HORIZONTAL. For example, VERTICAL with width 1080 and padding 16 on each side gives
        // {16, 1064} and clips to the padding box, while without clipToPadding the pair is {0,
        // 1080} and nothing is clipped.
        if (parent.getClipToPadding()) {
            if (orientation == VERTICAL) {
                start = parent.getPaddingLeft();
                end = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(start, parent.getPaddingTop(), end, parent.getHeight() - parent.getPaddingBottom());
            } else {
                start = parent.getPaddingTop();
                end = parent.getHeight() - parent.getPaddingBottom();
                canvas.clipRect(parent.getPaddingLeft(), start, parent.getWidth() - parent.getPaddingRight(), end);
            }
        } else {
            if (orientation == VERTICAL) {
                start = 0;
                end = parent.getWidth();
            } else {
                start = 0;
                end = parent.getHeight();
            }
        }
        return new int[]{start, end};
    }

    private void drawVertical(Drawable drawable, View child, Canvas canvas, int start, int end) {
        // The divider sits at the bottom of the decorated bounds, shifted by the rounded
        // translationY so it follows animated items, and extends upward by its intrinsic height.
        // For example, bounds.bottom 200, translationY 10.4 and height 2 give top 208 and bottom
        // 210.
        final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
        final int top = bottom - drawable.getIntrinsicHeight();
        drawable.setBounds(start, top, end, bottom);
        drawable.draw(canvas);
    }

    private void drawHorizontal(Drawable drawable, View child, Canvas canvas, int start, int end) {
        // The divider's right edge is the decorated right edge plus the rounded translationX, and
        // it extends leftward by its intrinsic width.
        final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
        final int left = right - drawable.getIntrinsicWidth();
        drawable.setBounds(left, start, right, end);
        drawable.draw(canvas);
    }
}
