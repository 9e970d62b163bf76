package com.mirevio.mirevio.studio.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.studio.CampaignViewModel
import com.mirevio.mirevio.studio.StudioViewModelFactory

/**
 * Shows a campaign's description sections, read one after the other. Once the last section is
 * accepted, the spot flow for the offer starts (CampaignSpotFragment, where the offer is accepted).
 */
class CampaignDescriptionFragment : MirevioFragment() {

    companion object {
        private const val KEY_CAMPAIGN_ID = "key_campaign_id"
        private const val KEY_OFFER_ID = "key_offer_id"

        fun of(campaignId: Long, offerId: Long): CampaignDescriptionFragment {
            return CampaignDescriptionFragment()
                    .apply {
                        arguments = Bundle()
                                .apply {
                                    putLong(KEY_CAMPAIGN_ID, campaignId)
                                    putLong(KEY_OFFER_ID, offerId)
                                }
                    }
        }
    }

    lateinit var viewModelFactory: StudioViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_campaign_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val campaignId = arguments?.getLong(KEY_CAMPAIGN_ID) ?: -1L
        val offerId = arguments?.getLong(KEY_OFFER_ID) ?: -1L

        val viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(CampaignViewModel::class.java)
        val adapter = CampaignDescriptionAdapter(viewModel)
        val list = requireView().findViewById<RecyclerView>(R.id.list)
        list.addItemDecoration(CampaignListItemDecor(
                resources.getDimension(R.dimen.campaign_detail_item_margin_collapsed),
                resources.getDimension(R.dimen.campaign_detail_item_margin_expanded)))
        list.adapter = adapter

        // Loads the campaign (from the server when it is not stored or is stale); saving it fills
        // the descriptions observed below.
        viewModel.getCampaign(campaignId).observe(viewLifecycleOwner!!, Observer {
            it?.data?.let { campaign ->
                viewModel.setScreenTitle(campaign.details.title)
            }
        })

        viewModel.getCampaignDescriptions(campaignId).observe(viewLifecycleOwner!!, Observer {
            adapter.submitList(it)
        })

        // The adapter reports the campaign as read when the last section's CTA is clicked.
        viewModel.getDescriptionReadEvent().observe(viewLifecycleOwner!!, Observer {
            it?.let {
                viewModel.onSpotFlowStarted(campaignId, offerId)
            }
        })
    }
}
