package com.mirevio.mirevio.broadcast.model

import com.google.gson.annotations.SerializedName

class Broadcast {
    @SerializedName(a = "_id")
    var id: String = ""
    @SerializedName(a = "title")
    var title: String = ""
    @SerializedName(a = "currentViewers")
    var currentViewers: Int = 0
    @SerializedName(a = "totalViews")
    var totalViews: Int = 0
    @SerializedName(a = "likes")
    var likes: Int = 0
    @SerializedName(a = "width")
    var width: Int = 0
    @SerializedName(a = "height")
    var height: Int = 0
    @SerializedName(a = "mature")
    var mature: Boolean? = null
    @SerializedName(a = "startDate")
    var startDate: String = ""
    @SerializedName(a = "endDate")
    var endDate: String = ""
    @SerializedName(a = "regionName")
    var region: String = ""
    @SerializedName(a = "isLive")
    var isLive: Boolean? = false
    @SerializedName(a = "currentLiked")
    var currentLiked: Boolean? = null
    @SerializedName(a = "user")
    var owner: Extra? = null
    @SerializedName(a = "game")
    var game: Extra? = null
    @SerializedName(a = "channel")
    var channel: Extra? = null

    /**
     * Equality and hash use only id, so two copies of one broadcast with different counts or
     * titles are equal and share a hash.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (javaClass != other?.javaClass) false else id == (other as Broadcast).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


    class Extra {
        @SerializedName(a = "_id")
        var id: String = ""
        @SerializedName(a = "name", b = ["username"])
        var name: String = ""
    }
}
