/*
 * A Gson model of a user profile with counts, identifiers, image links, a subtitle, live and
 * follow flags, and settings, each read from its annotated JSON key. Keys missing from the JSON
 * leave the defaults set here.
 */
package com.mirevio.mirevio.user.model

import com.google.gson.annotations.SerializedName
import com.mirevio.mirevio.channel2.Channel

class User {

    @SerializedName("followerCount") var followerCount: Int = 0

    @SerializedName("followingCount") var followingCount: Int = 0

    @SerializedName("broadcastCount") var broadcastCount: Int = 0

    @SerializedName("likeCount") var likeCount: Int = 0

    @SerializedName("viewCount") var viewCount: Int = 0

    @SerializedName("_id") var id: String = ""

    @SerializedName("objevId") var oid: String = ""

    @SerializedName("whisperChatroomObjectId") var whisperId: String = ""

    @SerializedName("username") var username: String = ""

    @SerializedName("subtitle") var subtitle: String = ""

    @SerializedName("email") var email: String = ""

    @SerializedName("profileLogo") var image: String = ""

    @SerializedName("profileLogoSmall") var imageSmall: String = ""

    @SerializedName("isLive") var isLive: Boolean = false

    @SerializedName("currentFollowed") var currentFollowed: Boolean = false

    @SerializedName("enableDonations") var enableDonations: Boolean = false

    @SerializedName("trustAllLinks") var trustAllLinks: Boolean = false

    @SerializedName("hideMature") var hideMature: Boolean = false

    @SerializedName("primaryChannel") var channel: Channel? = null

    /**
     * Two users are equal when their ids match, whatever the other fields hold, so a refreshed
     * copy of a user matches the older one in a list or set. Any two users that both keep the
     * default empty id also count as equal.
     */
    override fun equals(other: Any?): Boolean = this === other || other is User && id == other.id

    /**
     * Hashes only the id, so that users that are equal always share a hash code.
     */
    override fun hashCode(): Int = id.hashCode()
}
