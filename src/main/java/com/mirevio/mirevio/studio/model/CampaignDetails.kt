/*
 * Campaign details parsed from JSON and embedded as columns of the campaigns table. descriptions
 * and spots are @Ignore, so they are not stored with the campaign row. CampaignDao reads and
 * writes them through their own tables instead.
 */
package com.mirevio.mirevio.studio.model

import android.arch.persistence.room.Ignore

import com.google.gson.annotations.SerializedName
import com.mirevio.mirevio.auth.model.Realm

class CampaignDetails {

	@SerializedName("watermarkID") var watermarkId: Long? = null
	@SerializedName("title") var title: String = ""
	@Ignore @SerializedName("description") var descriptions: List<CampaignDescription> = emptyList()
	@SerializedName("advertiser") var advertiser: String = ""
	@SerializedName("social_targets") var socialTargets: Map<Realm, Boolean> = emptyMap()
	@Ignore @SerializedName("spots") var spots: List<CampaignSpot> = emptyList()

	/**
	 * Equal when title and advertiser match. watermarkId, socialTargets and both lists are
	 * ignored.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as CampaignDetails

		if (title != other.title) return false
		if (advertiser != other.advertiser) return false

		return true
	}

	override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + advertiser.hashCode()
		return result
	}
}
