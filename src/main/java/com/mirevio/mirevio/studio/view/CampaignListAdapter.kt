/*
 * Shows campaign list items as rows and lets CampaignListItemDiff work out the changes each time a
 * new list is submitted. onCreateViewHolder inflates the row layout. onBindViewHolder fills the
 * fields common to both types through the holder, then sets the type-specific views and click
 * handler. Taps go to the CampaignViewModel passed in.
 */
package com.mirevio.mirevio.studio.view

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mirevio.mirevio.R
import com.mirevio.mirevio.studio.CampaignUtil
import com.mirevio.mirevio.studio.CampaignViewModel
import com.mirevio.mirevio.studio.model.CampaignListItem

class CampaignListAdapter(private val viewModel: CampaignViewModel)
    : ListAdapter<CampaignListItem, CampaignListAdapter.CampaignListItemViewHolder>(CampaignListItemDiff()) {

    class CampaignListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: CampaignListItem) {
            itemView.findViewById<TextView>(R.id.advertiser_name).text = item.advertiser
            itemView.findViewById<TextView>(R.id.campaign_title).text = item.title
            // The value is joined after a dollar sign, so an offerValue of 25 shows as "$25".
            itemView.findViewById<TextView>(R.id.value).text = "$" + item.offerValue
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignListItemViewHolder {
        return CampaignListItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_campaign, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CampaignListItemViewHolder, position: Int) {
        // If the item at this position is null, binding is skipped and the recycled row keeps its
        // old contents.
        getItem(position)?.let { item ->
            holder.bind(item)

            // Both branches set the state label, the dot, the end time visibility and the click
            // listener. Rows are recycled between types, so any value not reset here would still
            // show from an earlier bind.
            when (item.type) {
                CampaignListItem.Type.OFFER -> {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.state).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.dot).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.end_time).text = CampaignUtil.formatExpirationDate(item.endTime)
                    holder.itemView.findViewById<TextView>(R.id.end_time).visibility = View.VISIBLE
                    // The listener captures this item, so a tap reports the campaign and offer ids
                    // of the row as it was last bound.
                    holder.itemView.setOnClickListener {
                        viewModel.onOfferClicked(item.campaignId, item.id)
                    }
                }
                CampaignListItem.Type.EXECUTION -> {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.state).text = item.exeState.displayName
                    holder.itemView.findViewById<AppCompatTextView>(R.id.state).visibility = View.VISIBLE
                    holder.itemView.findViewById<View>(R.id.dot).visibility = View.INVISIBLE
                    holder.itemView.findViewById<TextView>(R.id.end_time).visibility = View.INVISIBLE
                    holder.itemView.setOnClickListener {
                        // Execution rows pass only the item id.
                        viewModel.onUserExecutionClicked(item.id)
                    }
                }
            }
        }
    }
}
