/*
 * Hosts the campaign list tabs. Once the activity is created, it sets the screen title through the
 * activity-scoped CampaignViewModel. It then attaches a CampaignListPagerAdapter to the view pager
 * and links the tab layout to that pager.
 */
package com.mirevio.mirevio.studio.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.studio.CampaignViewModel
import com.mirevio.mirevio.studio.StudioViewModelFactory

class CampaignParentListFragment : MirevioFragment() {
    /**
     * Must be assigned before onActivityCreated reads it, or reading the unset lateinit throws.
     */
    lateinit var viewModelFactory: StudioViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_campaign_list_parent, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val vm = ViewModelProviders.of(activity!!, viewModelFactory).get(CampaignViewModel::class.java)
        vm.setScreenTitle(getString(R.string.campaign_screen_title_list))
        // Using the child fragment manager nests the page fragments under this fragment.
        val pagerAdapter = CampaignListPagerAdapter(context!!, childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.view_pager).adapter = pagerAdapter
        requireView().findViewById<TabLayout>(R.id.tabs).setupWithViewPager(requireView().findViewById(R.id.view_pager))
    }
}
