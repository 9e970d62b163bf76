/*
 * DiffUtil rules for broadcast lists: items match by id through Broadcast.equals.
 */
package com.mirevio.mirevio.broadcast.model

import android.support.v7.util.DiffUtil

class BroadcastDiffCallback : DiffUtil.ItemCallback<Broadcast>() {

    override fun areItemsTheSame(oldItem: Broadcast, newItem: Broadcast): Boolean {
        return oldItem == newItem
    }

    /**
     * likes, width, height, isLive, region and the nested records are not compared, so a change to
     * any of them alone does not redraw a matched item.
     */
    override fun areContentsTheSame(oldItem: Broadcast, newItem: Broadcast): Boolean {
        return oldItem.title == newItem.title && oldItem.currentViewers == newItem.currentViewers
                && oldItem.totalViews == newItem.totalViews && oldItem.mature == newItem.mature
                && oldItem.startDate == newItem.startDate && oldItem.endDate == newItem.endDate
    }
}
