/*
 * Shows the user's finished executions. onViewCreated sets up spacing and the empty text.
 * onActivityCreated then gets the activity-scoped CampaignViewModel, attaches the adapter and
 * observes the executions. Each update keeps entries that are neither LIVE nor IN_PROGRESS, then
 * shows either the list or the empty message.
 */
package com.mirevio.mirevio.studio.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.studio.CampaignViewModel
import com.mirevio.mirevio.studio.StudioViewModelFactory
import com.mirevio.mirevio.studio.model.UserExecution
import javax.inject.Inject

class UserExecutionListFragment: MirevioFragment() {

    @Inject
    lateinit var viewModelFactory: StudioViewModelFactory

    private lateinit var adapter: UserExecutionListAdapter

    companion object {
        fun get(): UserExecutionListFragment = UserExecutionListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? =
            inflater.inflate(R.layout.fragment_campaign_list, container, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        val spacing = resources.getDimension(R.dimen.campaign_list_spacing)
        view.findViewById<RecyclerView>(R.id.list).addItemDecoration(ListSpacingItemDecor(spacing, spacing))
        view.findViewById<TextView>(R.id.empty).setText(R.string.campaign_list_empty_completed)
    }

    override fun onActivityCreated(state: Bundle?) {
        super.onActivityCreated(state)
        val activity = activity!!
        // Because the ViewModel is scoped to the activity, any fragment that asks for it from the
        // same activity and factory gets the same instance.
        val campaignViewModel = ViewModelProviders.of(activity, viewModelFactory).get(CampaignViewModel::class.java)
        adapter = UserExecutionListAdapter(campaignViewModel)
        view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Using the view's lifecycle owner stops updates once the view is destroyed, so no update
        // writes into views that are gone.
        campaignViewModel.getUserExecutions().observe(viewLifecycleOwner!!, Observer {
            val userExecutions = it?.data?.filter{ it.state != UserExecution.State.LIVE && it.state != UserExecution.State.IN_PROGRESS}
            // A null update, null data or an empty filtered list all give false, which hides the
            // list and shows the empty message. For example, three entries that are all
            // IN_PROGRESS filter down to none.
            val hasCampaigns = userExecutions?.isNotEmpty() == true
            view!!.findViewById<RecyclerView>(R.id.list).visibility = if (hasCampaigns) View.VISIBLE else View.GONE
            view!!.findViewById<TextView>(R.id.empty).visibility = if (hasCampaigns) View.GONE else View.VISIBLE
            // The list is submitted only when it is non-empty, so while empty the adapter keeps
            // its previous rows behind the hidden list.
            if (hasCampaigns) adapter.submitList(userExecutions)
        })
    }
}
