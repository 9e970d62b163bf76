/*
 * Pads RecyclerView items: horizontal spacing on both sides of each item and vertical spacing
 * below each item. Vertical spacing is also added above the first item only, so gaps between
 * neighbours are not doubled.
 */
package com.mirevio.mirevio.studio.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class ListSpacingItemDecor(private val vertical: Float, private val horizontal: Float) :
  RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    with(outRect) {
      val position = parent.getChildLayoutPosition(view)
      // toInt truncates toward zero, so a spacing of 8.7 becomes 8 pixels.
      left = horizontal.toInt()
      right = horizontal.toInt()
      bottom = vertical.toInt()
      if (position == 0) top = vertical.toInt()
    }
  }
}
