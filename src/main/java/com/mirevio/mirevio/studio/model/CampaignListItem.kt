/*
 * Flattens offers and user executions into a single list row type. Each private constructor copies
 * the shared fields and records its source in type. The state field of the other source is set to
 * UNKNOWN, so readers check type to know which of offerState or exeState holds meaning.
 */
package com.mirevio.mirevio.studio.model

class CampaignListItem {
	companion object {
		@JvmStatic
		fun fromOffers(offers: List<Offer>): List<CampaignListItem> {
			// The list is presized to the input count, and items keep the input order.
			if (offers.isEmpty()) return emptyList()

			val ret = ArrayList<CampaignListItem>(offers.size)

			for (offer in offers) {
				ret.add(CampaignListItem(offer))
			}

			return ret
		}

		@JvmStatic
		fun fromExecutions(exes: List<UserExecution>): List<CampaignListItem> {
			if (exes.isEmpty()) return emptyList()

			val ret = ArrayList<CampaignListItem>(exes.size)

			for (execution in exes) {
				ret.add(CampaignListItem(execution))
			}

			return ret
		}
	}

	enum class Type {
		OFFER, EXECUTION
	}

	val type: Type

	val id: Long
	val campaignId: Long
	val advertiser: String
	val title: String

	val offerValue: Int

	val startTime: Long
	val endTime: Long

	val offerState: Offer.State
	val exeState: UserExecution.State
	val lastEventTime: Long

	/**
	 * An offer supplies advertiser and title through its detail object. An execution carries them
	 * directly as campaignAdvertiser and campaignTitle.
	 */
	private constructor(offer: Offer) {
		type = Type.OFFER
		id = offer.id
		campaignId = offer.campaignId
		advertiser = offer.detail.advertiser
		title = offer.detail.title
		offerValue = offer.value
		startTime = offer.startTime
		endTime = offer.endTime
		offerState = offer.state
		exeState = UserExecution.State.UNKNOWN
		lastEventTime = offer.lastEventTime
	}

	/**
	 * Besides the source check, lastEventTime comes from the execution. For example, an execution
	 * with state X gives an item with exeState X and offerState UNKNOWN.
	 */
	private constructor(execution: UserExecution) {
		type = Type.EXECUTION
		id = execution.id
		campaignId = execution.campaignId
		advertiser = execution.campaignAdvertiser
		title = execution.campaignTitle
		offerValue = execution.offerValue
		startTime = execution.startTime
		endTime = execution.endTime
		offerState = Offer.State.UNKNOWN
		exeState = execution.state
		lastEventTime = execution.lastEventTime
	}


}
