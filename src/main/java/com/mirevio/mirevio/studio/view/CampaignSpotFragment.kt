/*
 * Shows a campaign's spots as a paged step-by-step flow with tabs, followed by a summary list,
 * both fed from one observed spot list. onActivityCreated reads the ids that `of` stored, wires
 * the pager, tabs and summary list, then observes the spots and the spot-click event from a
 * ViewModel shared with the hosting activity. Pressing a page's button reports that page's
 * position to the ViewModel. The click event it emits then advances the tabs by one or, after the
 * last page, swaps the flow container for the summary container. The accept button hands the offer
 * id back to the same ViewModel.
 */
package com.mirevio.mirevio.studio.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.studio.CampaignViewModel
import com.mirevio.mirevio.studio.StudioViewModelFactory
import com.mirevio.mirevio.studio.model.CampaignSpot
import com.mirevio.mirevio.widget.NoSwipeViewPager

import `in`.uncod.android.bypass.Bypass

import javax.inject.Inject

class CampaignSpotFragment : MirevioFragment() {

    companion object {
        private const val KEY_CAMPAIGN_ID = "key_campaign_id"
        private const val KEY_OFFER_ID = "key_offer_id"
        /**
         * Both ids go into the arguments bundle, which the framework keeps when it recreates the
         * fragment; onActivityCreated reads them back from there.
         */
        fun of(campaignId: Long, offerId: Long): CampaignSpotFragment {
            return CampaignSpotFragment()
                    .apply {
                        arguments = Bundle()
                                .apply {
                                    putLong(KEY_CAMPAIGN_ID, campaignId)
                                    putLong(KEY_OFFER_ID, offerId)
                                }
                    }
        }
    }

    @Inject
    lateinit var viewModelFactory: StudioViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_campaign_spot, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // -1 is used only when there are no arguments at all; a bundle that lacks the key makes
        // getLong return 0.
        val campaignId = arguments?.getLong(KEY_CAMPAIGN_ID) ?: -1L
        val offerId = arguments?.getLong(KEY_OFFER_ID) ?: -1L

        val bypass = Bypass(requireContext())
        // The ViewModel is taken from the activity's scope, so this fragment shares one instance
        // and its events with everything else in that activity.
        val viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(CampaignViewModel::class.java)
        val spotAdapter = SpotPagerAdapter(viewModel, bypass)
        requireView().findViewById<NoSwipeViewPager>(R.id.view_pager)
                .adapter = spotAdapter

        // The TabLayout builds one tab per adapter page and rebuilds its tabs whenever the adapter
        // reports a data change.
        requireView().findViewById<TabLayout>(R.id.tabs).setupWithViewPager(requireView().findViewById<NoSwipeViewPager>(R.id.view_pager))

        // Set up summary list with separate spacing for collapsed and expanded items.
        val summaryAdapter = CampaignSpotSummaryAdapter(bypass)
        requireView().findViewById<RecyclerView>(R.id.summary_list).addItemDecoration(CampaignListItemDecor(
                resources.getDimension(R.dimen.campaign_detail_item_margin_collapsed),
                resources.getDimension(R.dimen.campaign_detail_item_margin_expanded)))
        requireView().findViewById<RecyclerView>(R.id.summary_list).adapter = summaryAdapter

        // Update with the spots.
        viewModel.getCampaignSpots(campaignId).observe(this, Observer {
            // A null list is turned into an empty list for the pager, while the summary adapter
            // receives the value unchanged.
            spotAdapter.setSpots(it ?: emptyList())
            summaryAdapter.submitList(it)
            // This must run after setSpots, because the data change has just rebuilt the tab views
            // and the new ones would accept touches again.
            disableTabClicks()
        })

        viewModel.getSpotClickEvent().observe(this, Observer {
            it?.let {
                // The event value is treated as the index of the clicked page: with 3 tabs, 0
                // selects tab 1, 1 selects tab 2, and 2 (the last) reveals the summary.
                if (it < requireView().findViewById<TabLayout>(R.id.tabs).tabCount - 1) {
                    requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(it + 1)?.select()
                } else {
                    requireView().findViewById<View>(R.id.container_summary).visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the flow container's space in the layout
                    // while it is hidden.
                    requireView().findViewById<View>(R.id.container_flow).visibility = View.INVISIBLE
                }
            }
        })

        requireView().findViewById<Button>(R.id.btn_accept).setOnClickListener {
            viewModel.onOfferAccepted(offerId)
        }
    }

    /**
     * The first child of the TabLayout is cast to a ViewGroup and treated as the holder of the tab
     * views. After this runs, tabs change only through select() in the click observer.
     */
    private fun disableTabClicks() {
        requireView().findViewById<TabLayout>(R.id.tabs).apply {
            // We have no way to really disable tab clicks, but we can consume the
            // touch events to render them completely useless.
            with((getChildAt(0) as ViewGroup)) {
                repeat(childCount, {
                    getChildAt(it).setOnTouchListener { _, _ -> true }
                })
            }
        }
    }

    /**
     * Inflates a fresh page for each spot on demand, with no view reuse between pages.
     */
    class SpotPagerAdapter(private val viewModel: CampaignViewModel,
                     private val bypass: Bypass) : PagerAdapter() {

        private val spots = mutableListOf<CampaignSpot>()

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so the key object and the view must be
            // the same instance.
            return obj is View && view == obj
        }

        override fun getCount(): Int {
            return spots.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val spotItemView: View = LayoutInflater.from(container.context)
                    .inflate(R.layout.item_campaign_spot, container, false)

            val title = spotItemView.findViewById<TextView>(R.id.spot_title)
            val description = spotItemView.findViewById<TextView>(R.id.spot_description)
            val button = spotItemView.findViewById<Button>(R.id.cta)

            val spot = spots[position]
            title.text = spot.title
            description.text = bypass.markdownToSpannable(spot.description)

            button.setOnClickListener {
                // The position is captured when the page is built. It stays correct because
                // getItemPosition forces every page to be rebuilt after each data change.
                viewModel.onSpotClicked(position)
            }

            container.addView(spotItemView)
            return spotItemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int {
            // POSITION_NONE makes the pager destroy and re-instantiate every page on
            // notifyDataSetChanged, so new spot text and click positions always appear.
            return PagerAdapter.POSITION_NONE
        }

        fun setSpots(spots: List<CampaignSpot>) {
            // The elements are copied into the adapter's own list, so later changes to the
            // caller's list do not reach the pager until setSpots is called again.
            this.spots.clear()
            this.spots.addAll(spots)
            notifyDataSetChanged()
        }
    }
}
