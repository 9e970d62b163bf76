/*
 * Converts enums and lists to and from strings for database storage. Enums are stored by name and
 * read back with valueOf, which throws on unknown names. Lists are written in Kotlin's
 * List.toString form and parsed back by stripping the brackets, splitting on commas and trimming
 * each element.
 */
package com.mirevio.mirevio.db

import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.studio.model.Campaign
import com.mirevio.mirevio.studio.model.CampaignAsset
import com.mirevio.mirevio.studio.model.Offer
import com.mirevio.mirevio.studio.model.UserExecution

class TypeTransmogrifier {

    fun fromRealm(realm: Realm): String {
        return realm.name
    }

    fun toRealm(realmString: String): Realm {
        // Both GOOGLE and google load as Realm.YOUTUBE; any other string must match an enum name
        // exactly.
        return when (realmString) {
            "GOOGLE", "google" -> Realm.YOUTUBE
            else -> Realm.valueOf(realmString)
        }
    }

    fun fromSocialTargetMap(map: Map<Realm, Boolean>): String {
        println("@TypeConverter::fromSocialTargetMap()")
        println(map.toString())
        return ""
    }

    fun toSocialTargetMap(mapString: String): Map<Realm, Boolean> {
        println("@TypeConverter::toSocialTargetMap()")
        println(mapString)
        return mapOf()
    }

    fun fromCampaignAssetType(type: CampaignAsset.Type): String? {
        return type.name
    }

    fun toCampaignAssetType(typeString: String): CampaignAsset.Type? {
        return CampaignAsset.Type.valueOf(typeString)
    }

    fun fromCampaignState(state: Campaign.State): String? {
        return state.name
    }

    fun toCampaignState(campaignStateString: String): Campaign.State? {
        return Campaign.State.valueOf(campaignStateString)
    }

    fun fromOfferState(state: Offer.State): String? {
        return state.name
    }

    fun toOfferState(offerStateString: String): Offer.State? {
        return Offer.State.valueOf(offerStateString)
    }

    fun fromUserExecutionState(state: UserExecution.State): String? {
        return state.name
    }

    fun toUserExecutionState(stateString: String): UserExecution.State? {
        return UserExecution.State.valueOf(stateString)
    }

    fun fromUserExecutionEvent(event: UserExecution.Event): String? {
        return event.name
    }

    fun toUserExecutionEvent(eventString: String): UserExecution.Event? {
        return UserExecution.Event.valueOf(eventString)
    }

    /**
     * toString writes, for example, [1, 2, 3], which is the form toLongList parses back.
     */
    fun fromLongList(list: List<Long>): String? {
        return list.toString()
    }

    /**
     * Example: "[1, 2, 3]" loses its brackets, splits into "1", " 2" and " 3", and trims to 1, 2
     * and 3; a non-numeric element throws NumberFormatException.
     */
    fun toLongList(longsStr: String): List<Long>? {
        // A blank list body yields an empty list instead of a parse error
        return longsStr.removeSurrounding("[", "]").let { body ->
            if (body.trim().isEmpty()) listOf() else body.split(",").map { it.trim().toLong() }
        }
    }

    fun fromStringList(list: List<String>): String? {
        return list.toString()
    }

    /**
     * Example: "[a, b]" yields a and b, with surrounding spaces trimmed, while "[]" or "[ ]"
     * yields an empty list.
     */
    fun toStringList(stringList: String): List<String>? {
        return stringList.removeSurrounding("[", "]").let { body ->
            if (body.trim().isEmpty()) listOf() else body.split(",").map { it.trim() }
        }
    }

}
