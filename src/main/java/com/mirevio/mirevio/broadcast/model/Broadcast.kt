package com.mirevio.mirevio.broadcast.model

import com.google.gson.a.c

class Broadcast {
    @c(a = "_id")
    var id: String = ""
    @c(a = "title")
    var title: String = ""
    @c(a = "currentViewers")
    var currentViewers: Int = 0
    @c(a = "totalViews")
    var totalViews: Int = 0
    @c(a = "likes")
    var likes: Int = 0
    @c(a = "width")
    var width: Int = 0
    @c(a = "height")
    var height: Int = 0
    @c(a = "mature")
    var mature: Boolean? = null
    @c(a = "startDate")
    var startDate: String = ""
    @c(a = "endDate")
    var endDate: String = ""
    @c(a = "regionName")
    var region: String = ""
    @c(a = "isLive")
    var isLive: Boolean? = false
    @c(a = "currentLiked")
    var currentLiked: Boolean? = null
    @c(a = "user")
    var owner: Extra? = null
    @c(a = "game")
    var game: Extra? = null
    @c(a = "channel")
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
        @c(a = "_id")
        var id: String = ""
        @c(a = "name", b = ["username"])
        var name: String = ""
    }
}
