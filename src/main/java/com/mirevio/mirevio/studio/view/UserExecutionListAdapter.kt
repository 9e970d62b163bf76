/*
 * Shows UserExecution entries in a RecyclerView, and UserExecutionDiff decides which rows change
 * when a new list is submitted. Each row is inflated from a layout and filled by its view holder.
 * The holder writes the advertiser, title, offer value and state, and sets the state label's
 * background by state.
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
import com.mirevio.mirevio.studio.CampaignViewModel
import com.mirevio.mirevio.studio.model.UserExecution

class UserExecutionListAdapter(private val viewModel: CampaignViewModel) :
        ListAdapter<UserExecution, UserExecutionListAdapter.UserExecutionViewHolder> (UserExecutionDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserExecutionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_user_execution, parent, false)
        return UserExecutionViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserExecutionViewHolder, position: Int) {
        holder.bind(getItem(position))
        // This is set on every bind, so each row, whether recycled or new, ends up not clickable.
        holder.itemView.isClickable = false
    }

    class UserExecutionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(userExe: UserExecution) {
            itemView.findViewById<TextView>(R.id.advertiser_name).text = userExe.campaignAdvertiser
            itemView.findViewById<TextView>(R.id.campaign_title).text = userExe.campaignTitle
            // The first $ is a literal dollar sign and ${} inserts the value, so an offer value of
            // 25 shows as $25.
            itemView.findViewById<TextView>(R.id.value).text = "$${userExe.offerValue}"
            itemView.findViewById<AppCompatTextView>(R.id.state).text = userExe.state.displayName
            val state = userExe.state
            // Expired, canceled and rejected use coral, in-progress and verified use orange, and
            // any other state falls to slate light.
            val color =
                    when(state) {
                        UserExecution.State.EXPIRED -> R.color.coral_base
                        UserExecution.State.CANCELED -> R.color.coral_base
                        UserExecution.State.REJECTED -> R.color.coral_base
                        UserExecution.State.IN_PROGRESS -> R.color.orange_base
                        UserExecution.State.VERIFIED -> R.color.orange_base
                        else ->
                            R.color.slate_light
            }
            itemView.findViewById<AppCompatTextView>(R.id.state).setBackgroundResource(color)
        }
    }
}
