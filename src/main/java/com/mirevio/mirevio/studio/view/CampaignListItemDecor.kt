/*
 * Adds the expanded value, truncated to whole pixels, as top offset to every row but the first.
 * For example, 12.7 gives 12, and the first row gets 0.
 */
package com.mirevio.mirevio.studio.view

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class CampaignListItemDecor(private val collapsed: Float, private val expanded: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) 0 else expanded.toInt()
    }
}
