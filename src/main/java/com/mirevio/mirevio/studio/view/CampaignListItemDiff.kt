package com.mirevio.mirevio.studio.view

import android.support.v7.util.DiffUtil

import com.mirevio.mirevio.studio.model.CampaignListItem

class CampaignListItemDiff: DiffUtil.ItemCallback<CampaignListItem>() {
    /**
     * Type, advertiser and title together decide whether two items are the same row.
     */
    override fun areItemsTheSame(oldItem: CampaignListItem, newItem: CampaignListItem): Boolean {
        return oldItem.type == newItem.type
                && oldItem.advertiser == newItem.advertiser
                && oldItem.title == newItem.title
    }

    /**
     * Equal ids count as unchanged content, so the row is not rebound.
     */
    override fun areContentsTheSame(oldItem: CampaignListItem, newItem: CampaignListItem): Boolean {
        return oldItem.id == newItem.id
    }
}
