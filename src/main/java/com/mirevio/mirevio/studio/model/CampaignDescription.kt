/*
 * Description block of a campaign, stored in the descriptions table. Gson fills svg_id, title and
 * content by their SerializedName. campaignId and orderIndex have no SerializedName, so Gson can
 * match them only by field name. Otherwise they stay -1 until set in code.
 */
package com.mirevio.mirevio.studio.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "descriptions")
class CampaignDescription {

	/**
	 * An id of 0 tells Room to generate the key. Inserting fresh objects therefore adds new rows
	 * instead of replacing old ones, even under REPLACE.
	 */
	@PrimaryKey(autoGenerate = true)
	var id: Long = 0
	@ColumnInfo(name = "campaignId")
	var campaignId: Long = -1
	@ColumnInfo(name = "OrderIndex")
	var orderIndex: Int = -1

	@ColumnInfo(name = "svg_id")
	@SerializedName("svg_id") var iconId: Long = -1
	@ColumnInfo(name = "title")
	@SerializedName("title") var title: String = ""
	@ColumnInfo(name = "content")
	@SerializedName("content") var content: String = ""

	/**
	 * Ignores id, campaignId and orderIndex. Two descriptions with the same icon, title and
	 * content are equal even if they belong to different campaigns.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as CampaignDescription

		if (iconId != other.iconId) return false
		if (title != other.title) return false
		if (content != other.content) return false

		return true
	}

	override fun hashCode(): Int {
		var result = iconId.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + content.hashCode()
		return result
	}
}
