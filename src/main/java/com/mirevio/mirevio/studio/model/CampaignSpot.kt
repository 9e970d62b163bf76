package com.mirevio.mirevio.studio.model

import com.google.gson.a.c

class CampaignSpot {
    var id: Int = 0
    /**
     * Not read from JSON; stays -1 until saveCampaign assigns it.
     */
    var campaignId: Long = -1
    var orderIndex: Int = -1
    @c("title") var title: String = ""
    @c("description") var description: String = ""
    @c("script") var script: String = ""
    /**
     * Both times are milliseconds, per the JSON keys.
     */
    @c("leadin_ms") var leadIn: Long = 0
    @c("duration_ms") var duration: Long = 0
    @c("assets") var assetIds: List<Long> = listOf()
}
