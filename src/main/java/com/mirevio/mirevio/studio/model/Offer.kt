/*
 * Gson model of an offer from the offers endpoints, with an embedded campaign summary in Detail.
 * Numeric ids and timestamps default to -1, executionLimit stays null when the reply omits it, and
 * state falls back to UNKNOWN.
 */
package com.mirevio.mirevio.studio.model

import com.google.gson.annotations.SerializedName

class Offer {
    @SerializedName("offerID") var id: Long = -1
    @SerializedName("campaignID") var campaignId: Long = -1
    @SerializedName("userID") var userId: Long = -1
    @SerializedName("show_value") var showValue: Boolean = true
    @SerializedName("value") var value: Int = 0
    @SerializedName("start_ts") var startTime: Long = -1
    @SerializedName("end_ts") var endTime: Long = -1
    @SerializedName("execution_limit") var executionLimit: Int? = null
    @SerializedName("state") var state = State.UNKNOWN
    @SerializedName("last_event_ts") var lastEventTime: Long = -1
    @SerializedName("campaign") var detail: Detail = Detail()

    /**
     * isTerminal is true only for EXPIRED, CANCELED, REVOKED and UNKNOWN, so EXHAUSTED counts as
     * non-terminal. UNKNOWN has no serialized name and is the field default.
     */
    enum class State constructor(val displayName: String, val isTerminal: Boolean) {
        @SerializedName("STAGED") STAGED("Staged", isTerminal = false),
        @SerializedName("EXPIRED") EXPIRED("Expired", isTerminal = true),
        @SerializedName("LIVE") LIVE("Live", isTerminal = false),
        @SerializedName("CANCELED") CANCELED("Canceled", isTerminal = true),
        @SerializedName("REVOKED") REVOKED("Revoked", isTerminal = true),
        @SerializedName("PAUSED") PAUSED("Paused", isTerminal = false),
        @SerializedName("EXECUTING") EXECUTING("Executing", isTerminal = false),
        @SerializedName("EXHAUSTED") EXHAUSTED("Exhausted", isTerminal = false),
        UNKNOWN("Unknown", isTerminal = true)
    }

    /**
     * Filled from the nested campaign object, and its state uses Campaign.State, not Offer.State.
     */
    class Detail {
        @SerializedName("title") var title: String = ""
        @SerializedName("advertiser") var advertiser: String = ""
        @SerializedName("start_ts") var startTime: Long = -1
        @SerializedName("end_ts") var endTime: Long = -1
        @SerializedName("state") var state: Campaign.State = Campaign.State.UNKNOWN
    }
}
