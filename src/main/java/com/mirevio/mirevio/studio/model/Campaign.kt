/*
 * Campaign row for the campaigns Room table, also parsed from JSON by Gson. @Embedded flattens
 * details into columns of the same table. The asset map and list are @Ignore, so they hold data
 * only on parsed objects. Rows read back from the table have them empty.
 */
package com.mirevio.mirevio.studio.model

import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "campaigns")
class Campaign {

	@PrimaryKey
	@SerializedName("campaignID") var id: Long = 0

	@Ignore @SerializedName("asset_map") var assetMap: Map<Int, CampaignAsset> = emptyMap()
	@Ignore @SerializedName("asset_list") var assetList: List<CampaignAsset> = emptyList()

	@Embedded
	@SerializedName("details") var details: CampaignDetails = CampaignDetails()

	@SerializedName("state") var state: State = State.UNKNOWN
	@SerializedName("start_ts") var startTime: Long = -1
	@SerializedName("end_ts") var endTime: Long = -1

	/**
	 * Only id and details are compared, and details compares only title and advertiser. Two
	 * campaigns that differ only in state or times are therefore equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as Campaign

		if (id != other.id) return false
		if (details != other.details) return false

		return true
	}

	/**
	 * Hashes the same two fields that equals compares, so equal campaigns get equal hashes.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + details.hashCode()
		return result
	}

	/**
	 * EXPIRED is the only terminal state, and UNKNOWN counts as non-terminal.
	 */
	enum class State(private val isTerminal: Boolean) {
		@SerializedName("DESIGN") DESIGN(false),
		@SerializedName("PREFLIGHT") PREFLIGHT(false),
		@SerializedName("LIVE") LIVE(false),
		@SerializedName("EXPIRED") EXPIRED(true),
		@SerializedName("PAUSED") PAUSED(false),
		UNKNOWN(false)
		;

		fun isTerminal() = isTerminal
	}
}
