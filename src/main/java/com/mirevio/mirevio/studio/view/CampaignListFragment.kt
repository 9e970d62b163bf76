/*
 * Shows the available campaigns tab. onViewCreated adds row spacing and the empty-state text.
 * onActivityCreated gets the CampaignViewModel scoped to the host activity, attaches the adapter
 * and observes the user list data. On each update the screen switches between the list and the
 * empty message.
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

class CampaignListFragment : MirevioFragment() {
    companion object {
        fun get(): CampaignListFragment {
            return CampaignListFragment()
        }
    }

    /**
     * Must be assigned before onActivityCreated, because it is read there and reading an unset
     * lateinit throws.
     */
    lateinit var viewModelFactory: StudioViewModelFactory

    private lateinit var adapter: CampaignListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_campaign_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same dimension is passed as both spacing arguments.
        val spacing = resources.getDimension(R.dimen.campaign_list_spacing)
        view.findViewById<RecyclerView>(R.id.list).addItemDecoration(ListSpacingItemDecor(spacing, spacing))
        view.findViewById<TextView>(R.id.empty).setText(R.string.campaign_list_empty_available)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity means fragments of that activity using the same factory share
        // this CampaignViewModel instance.
        val vm = ViewModelProviders.of(activity!!, viewModelFactory).get(CampaignViewModel::class.java)
        adapter = CampaignListAdapter(vm)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        // The observer is bound to this fragment's view lifecycle, so it stops with the view.
        vm.getUserListData().observe(viewLifecycleOwner!!, Observer {
            // A null update or null data counts as empty, the same as an empty list.
            val isEmpty = it?.data?.isEmpty() ?: true
            requireView().findViewById<RecyclerView>(R.id.list).visibility = if (isEmpty) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.empty).visibility = if (isEmpty) View.VISIBLE else View.GONE
            // On empty data nothing is submitted, so the adapter keeps its previous items behind
            // the hidden list.
            if (!isEmpty) {
                adapter.submitList(it?.data)
            }
        })
    }

}
