/*
 * Compares campaign spots for list diffing: equal objects count as the same item, and a matching
 * title and description count as unchanged content.
 */
package com.mirevio.mirevio.studio.view

import android.support.v7.util.DiffUtil

import com.mirevio.mirevio.studio.model.CampaignSpot

class CampaignSpotDiff : DiffUtil.ItemCallback<CampaignSpot>() {
    override fun areItemsTheSame(oldItem: CampaignSpot, newItem: CampaignSpot): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CampaignSpot, newItem: CampaignSpot): Boolean {
        return oldItem.title == newItem.title
                && oldItem.description == newItem.description
    }
}
