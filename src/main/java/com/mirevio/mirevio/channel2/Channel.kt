/*
 * Gson-mapped channel record whose equals and hashCode use only id, chatroomId and ownerName. Two
 * channels that differ only in description or poster image compare equal.
 */
package com.mirevio.mirevio.channel2

import com.google.gson.annotations.SerializedName

class Channel {

    @SerializedName("_id")
    var id: String = ""

    @SerializedName("chatroomObjectId")
    var chatroomId: String = ""

    @SerializedName("name")
    var ownerName: String = ""

    @SerializedName("description")
    var description: String = ""

    @SerializedName("offlinePosterImage")
    var offlineImg: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is Channel) {
            if (id == other.id && chatroomId == other.chatroomId && ownerName == other.ownerName) return true
        }

        return false
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals checks, using the multiplier 31, so equal
        // channels always get equal hashes.
        var result = id.hashCode()
        result = 31 * result + chatroomId.hashCode()
        result = 31 * result + ownerName.hashCode()
        return result
    }
}
