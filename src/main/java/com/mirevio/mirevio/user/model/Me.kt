/*
 * A plain Gson model of an account profile, with counts, identifiers, image links, dates and
 * settings, each filled from the JSON key named in its annotation. Keys missing from the JSON
 * leave the defaults set here: zero, empty string, false or null. It does not override equals, so
 * two instances compare by reference.
 */
package com.mirevio.mirevio.user.model

import com.google.gson.annotations.SerializedName
import com.mirevio.mirevio.channel2.Channel

class Me {

    @SerializedName("followerCount") var followerCount: Int = 0

    @SerializedName("followingCount") var followingCount: Int = 0

    @SerializedName("broadcastCount") var broadcastCount: Int = 0

    @SerializedName("likeCount") var likeCount: Int = 0

    @SerializedName("_id") var id: String = ""

    @SerializedName("objevId") var oid: String = ""

    @SerializedName("username") var username: String = ""

    @SerializedName("email") var email: String = ""

    @SerializedName("profileLogo") var image: String = ""

    @SerializedName("profileLogoSmall") var imageSmall: String = ""

    @SerializedName("accountCreation") var accountCreated: String = ""

    @SerializedName("verifiedAt") var accountVerified: String = ""

    @SerializedName("whisperChatroomObjectId") var whisperId: String = ""

    @SerializedName("enableDonations") var donationEnabled: Boolean = false

    @SerializedName("trustAllLinks") var trustAllLinks: Boolean = false

    @SerializedName("hideMature") var hideMature: Boolean = false

    /**
     * Unlike the other fields this one is nullable, so callers must handle a profile parsed
     * without this key.
     */
    @SerializedName("primaryChannel") var channel: Channel? = null

}
