package com.mirevio.mirevio.studio.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * A file a campaign's spots refer to by id (CampaignSpot.assetIds). Stored in campaign_asset; the
 * type goes through TypeTransmogrifier as its constant name.
 */
@Entity(tableName = "campaign_asset")
class CampaignAsset {

	@PrimaryKey
	@SerializedName("assetID") var id: Long = 0
	@SerializedName("name") var name: String = ""
	@SerializedName("type") var type: Type = Type.UNKNOWN
	@ColumnInfo(name = "file_id")
	@SerializedName("file_id") var fileId: String? = null
	@SerializedName("url") var url: String? = null
	@ColumnInfo(name = "created_ts")
	@SerializedName("created_ts") var created: Long = 0

	enum class Type {
		@SerializedName("IMAGE") IMAGE,
		@SerializedName("VIDEO") VIDEO,
		UNKNOWN
	}
}
