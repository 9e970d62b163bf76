/*
 * Gson model of one broadcast as the server returns it, with nested Extra records for the owning
 * user, the game and the channel. Equality and hashing use only id, so two copies with different
 * counters count as the same item.
 */
package com.mirevio.mirevio.broadcast.model

import com.google.gson.annotations.SerializedName

class Broadcast {
    @SerializedName(value = "_id")
    var id: String = ""
    @SerializedName(value = "title")
    var title: String = ""
    @SerializedName(value = "currentViewers")
    var currentViewers: Int = 0
    @SerializedName(value = "totalViews")
    var totalViews: Int = 0
    @SerializedName(value = "likes")
    var likes: Int = 0
    @SerializedName(value = "width")
    var width: Int = 0
    @SerializedName(value = "height")
    var height: Int = 0
    @SerializedName(value = "mature")
    var mature: Boolean? = null
    @SerializedName(value = "startDate")
    var startDate: String = ""
    @SerializedName(value = "endDate")
    var endDate: String = ""
    @SerializedName(value = "regionName")
    var region: String = ""
    @SerializedName(value = "isLive")
    var isLive: Boolean? = false
    @SerializedName(value = "currentLiked")
    var currentLiked: Boolean? = null
    @SerializedName(value = "user")
    var owner: Extra? = null
    @SerializedName(value = "game")
    var game: Extra? = null
    @SerializedName(value = "channel")
    var channel: Extra? = null

    /**
     * Two instances are equal only when both are exactly Broadcast and share the same id; an
     * instance of a subclass never equals a plain Broadcast.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (javaClass != other?.javaClass) false else id == (other as Broadcast).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


    class Extra {
        @SerializedName(value = "_id")
        var id: String = ""
        /**
         * Gson fills this from either the "name" or the "username" key, so one Extra type can hold
         * the user, game and channel references.
         */
        @SerializedName(value = "name", alternate = ["username"])
        var name: String = ""
    }
}
