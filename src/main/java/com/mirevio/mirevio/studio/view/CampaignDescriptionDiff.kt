package com.mirevio.mirevio.studio.view

import android.support.v7.util.DiffUtil

import com.mirevio.mirevio.studio.model.CampaignDescription

class CampaignDescriptionDiff : DiffUtil.ItemCallback<CampaignDescription>() {

    override fun areItemsTheSame(oldItem: CampaignDescription, newItem: CampaignDescription): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CampaignDescription, newItem: CampaignDescription): Boolean {
        // Only titles are compared, so a change to the content alone does not rebind the item.
        return oldItem.title == newItem.title
    }
}
