/*
 * Gson model of one campaign spot. CampaignRepository.saveCampaign overwrites campaignId and
 * orderIndex with the parent id and list position before storing the spot.
 */
package com.mirevio.mirevio.studio.model

import com.google.gson.annotations.SerializedName

class CampaignSpot {
    var id: Int = 0
    var campaignId: Long = -1
    var orderIndex: Int = -1
    @SerializedName("title") var title: String = ""
    @SerializedName("description") var description: String = ""
    @SerializedName("script") var script: String = ""
    @SerializedName("leadin_ms") var leadIn: Long = 0
    @SerializedName("duration_ms") var duration: Long = 0
    @SerializedName("assets") var assetIds: List<Long> = listOf()
}
