package com.mirevio.mirevio.studio.view

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.mirevio.mirevio.R
import com.mirevio.mirevio.studio.CampaignViewModel
import com.mirevio.mirevio.studio.model.CampaignDescription

import `in`.uncod.android.bypass.Bypass

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

class CampaignDescriptionAdapter(
        private val viewModel: CampaignViewModel
) : ListAdapter<CampaignDescription, CampaignDescriptionAdapter.CampaignDetailSectionViewHolder>(CampaignDescriptionDiff()) {

    /**
     * Each entry is one combination of the two flags that bind() renders.
     */
    enum class State(
            val accepted: Boolean,
            val expanded: Boolean
    ) {
        UNACCEPTED_EXPANDED(accepted = false, expanded = true),
        UNACCEPTED_COLLAPSED(accepted = false, expanded = false),
        ACCEPTED_EXPANDED(accepted = true, expanded = true),
        ACCEPTED_COLLAPSED(accepted = true, expanded = false)
    }

    class CampaignDetailSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cta = itemView.findViewById<Button>(R.id.cta)
        val icon = itemView.findViewById<SVGImageView>(R.id.campaign_desc_icon)

        fun bind(
                description: CampaignDescription,
                bypass: Bypass,
                accepted: Boolean,
                expanded: Boolean
        ) {
            itemView.findViewById<TextView>(R.id.title).text = description.title
            itemView.findViewById<ImageView>(R.id.checkmark).visibility = if (accepted) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // 0° when expanded and 180° when collapsed.
            itemView.findViewById<ImageView>(R.id.expand_chevron).rotation = if(expanded) { 0f } else { 180f }
            itemView.findViewById<ImageView>(R.id.expand_chevron).visibility = if (accepted) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            itemView.findViewById<LinearLayout>(R.id.body).visibility = if (expanded) {
                View.VISIBLE
            } else {
                View.GONE
            }
            itemView.findViewById<TextView>(R.id.content).text = bypass.markdownToSpannable(description.content)
            itemView.findViewById<View>(R.id.line).visibility = if (accepted) {
                View.GONE
            } else {
                View.VISIBLE
            }
            itemView.findViewById<Button>(R.id.cta).visibility = if (accepted) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    lateinit var bypass: Bypass

    /**
     * Keyed by adapter position, not by id. submitList rebuilds it for each new list.
     */
    private val stateMap = HashMap<Int, State>()

    init {
        // Ids come from orderIndex, so orderIndex must be unique within a list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).orderIndex.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignDetailSectionViewHolder {
        val context = parent.context
        // A single Bypass, created from the first parent's context, is shared by all holders.
        if(!::bypass.isInitialized) {
            bypass = Bypass(context)
        }

        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.list_item_campaign_description, parent, false)
        // The icon is built in code and inserted first in the header. The id lets the holder find
        // it with findViewById.
        val iconView = SVGImageView(context)
        iconView.id = R.id.campaign_desc_icon
        val sizePx = context.getResources().getDimensionPixelSize(R.dimen.campaign_list_item_icon_size)
        iconView.layoutParams = LinearLayout.LayoutParams(sizePx, sizePx)
        root.findViewById<LinearLayout>(R.id.header).addView(iconView, 0)
        return CampaignDetailSectionViewHolder(root)
    }

    override fun onBindViewHolder(holder: CampaignDetailSectionViewHolder, position: Int) {
        // Positions without an entry render as unaccepted and collapsed.
        val state = stateMap[position] ?: State.UNACCEPTED_COLLAPSED

        val description = getItem(position)
        holder.bind(description, bypass, state.accepted, state.expanded)
        holder.itemView.setOnClickListener {
            // Clicks act on the state captured at bind time. Each state change calls
            // notifyItemChanged so the item rebinds with the new state.
            handleItemClick(position, state)
        }
        holder.cta.setOnClickListener {
            handleCtaClick(position, state)
        }

        // The icon is cleared before loading and load errors are swallowed, so a failed load leaves
        // the icon empty.
        holder.icon.setImageDrawable(null)
        holder.icon.tag = description.iconId
        viewModel.getSvgIcon(description.iconId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { if (holder.icon.tag == description.iconId) holder.icon.setSVG(SVG.getFromString(it)) },
                        { }
                )
    }

    internal fun handleItemClick(position: Int, state: State) {
        // Only accepted items toggle. An unaccepted item opens only through the previous item's
        // CTA.
        when (state) {
            State.ACCEPTED_EXPANDED -> {
                stateMap[position] = State.ACCEPTED_COLLAPSED
                notifyItemChanged(position)
            }
            State.ACCEPTED_COLLAPSED -> {
                stateMap[position] = State.ACCEPTED_EXPANDED
                notifyItemChanged(position)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Example with 3 items: CTA on 0 marks 0 accepted and collapsed, expands 1, and rebinds
     * positions 0–1. CTA on 2 accepts it and reports the campaign as read.
     */
    internal fun handleCtaClick(position: Int, state: State) {
        if (state != State.UNACCEPTED_EXPANDED) {
            // do nothing
            return
        }
        stateMap[position] = State.ACCEPTED_COLLAPSED
        // Same as position < itemCount - 1, meaning a next item exists.
        if (position + 1 <= itemCount - 1) {
            // bind & update next
            stateMap[position + 1] = State.UNACCEPTED_EXPANDED
            notifyItemRangeChanged(position, 2)
        } else if(position == itemCount -1) {
            // this is the last item
            notifyItemChanged(position)
            viewModel.onDescriptionRead(getItem(position).campaignId)
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * Each new list restarts the flow: item 0 expanded, the rest collapsed, none accepted.
     */
    override fun submitList(list: List<CampaignDescription>?) {
        super.submitList(list)
        stateMap.clear()
        if(!list.isNullOrEmpty()) {
            for(i in list!!.indices) {
                if(i != 0) {
                    stateMap[i] = State.UNACCEPTED_COLLAPSED
                } else {
                    stateMap[i] = State.UNACCEPTED_EXPANDED
                }
            }
        }
    }
}
