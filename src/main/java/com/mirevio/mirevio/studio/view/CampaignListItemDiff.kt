package com.mirevio.mirevio.studio.view

import android.support.v7.util.DiffUtil

import com.mirevio.mirevio.studio.model.CampaignListItem

class CampaignListItemDiff: DiffUtil.ItemCallback<CampaignListItem>() {
    /**
     * Type and id together decide whether two items are the same row.
     */
    override fun areItemsTheSame(oldItem: CampaignListItem, newItem: CampaignListItem): Boolean {
        return oldItem.type == newItem.type
                && oldItem.id == newItem.id
    }

    /**
     * Equal shown fields count as unchanged content, so the row is not rebound.
     */
    override fun areContentsTheSame(oldItem: CampaignListItem, newItem: CampaignListItem): Boolean {
        return oldItem.advertiser == newItem.advertiser
                && oldItem.title == newItem.title
                && oldItem.offerValue == newItem.offerValue
                && oldItem.endTime == newItem.endTime
                && oldItem.exeState == newItem.exeState
    }
}
