/*
 * Lists spots with a title and a markdown-rendered description that each row toggles when tapped.
 * ListAdapter diffs every submitted list with CampaignSpotDiff to update rows. The view holder
 * records the description's visibility from the freshly inflated layout, and bind restores it, so
 * a recycled row never carries another spot's expanded state.
 */
package com.mirevio.mirevio.studio.view

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mirevio.mirevio.R
import com.mirevio.mirevio.studio.model.CampaignSpot

import `in`.uncod.android.bypass.Bypass

/**
 * The Bypass instance is passed in by the fragment, which also uses it for the pager pages.
 */
class CampaignSpotSummaryAdapter(private val bypass: Bypass) : ListAdapter<CampaignSpot, CampaignSpotSummaryAdapter.SpotSummaryItemViewHolder>(CampaignSpotDiff()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpotSummaryItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_campaign_spot_summary,
                parent, false)
        return SpotSummaryItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpotSummaryItemViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item, bypass)

        // Expansion lives only in the description view's visibility; bind resets it to the
        // layout's initial state. Any state other than VISIBLE (GONE or INVISIBLE) expands.
        holder.itemView.setOnClickListener({
            holder.itemView.findViewById<TextView>(R.id.spot_description).apply {
                visibility = when (visibility) {
                    View.VISIBLE -> View.GONE
                    else -> View.VISIBLE
                }
            }
        })
    }

    class SpotSummaryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is read once at construction, before any click can change it, so it reflects the
         * default set in the layout file.
         */
        private val initialDescriptionVisibility = itemView.findViewById<TextView>(R.id.spot_description).visibility

        fun bind(spot: CampaignSpot, bypass: Bypass) {
            // The reset has to happen first, because the holder may come from a row the user had
            // toggled.
            itemView.findViewById<TextView>(R.id.spot_description).visibility = initialDescriptionVisibility
            itemView.findViewById<TextView>(R.id.spot_title).text = spot.title
            itemView.findViewById<TextView>(R.id.spot_description).text = bypass.markdownToSpannable(spot.description)
        }
    }
}
