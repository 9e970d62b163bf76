package com.mirevio.mirevio.studio.model

import com.google.gson.a.c

class Offer {
    @c("offerID") var id: Long = -1
    @c("campaignID") var campaignId: Long = -1
    @c("userID") var userId: Long = -1
    @c("show_value") var showValue: Boolean = true
    @c("value") var value: Int = 0
    @c("start_ts") var startTime: Long = -1
    @c("end_ts") var endTime: Long = -1
    @c("execution_limit") var executionLimit: Int? = null
    @c("state") var state = State.UNKNOWN
    @c("last_event_ts") var lastEventTime: Long = -1
    @c("campaign") var detail: Detail = Detail()

    /**
     * EXHAUSTED is not terminal, while EXPIRED, CANCELED and REVOKED are. UNKNOWN has no
     * serialized name, so it serves only as the default, and it counts as terminal.
     */
    enum class State constructor(val displayName: String, val isTerminal: Boolean) {
        @c("STAGED") STAGED("Staged", isTerminal = false),
        @c("EXPIRED") EXPIRED("Expired", isTerminal = true),
        @c("LIVE") LIVE("Live", isTerminal = false),
        @c("CANCELED") CANCELED("Canceled", isTerminal = true),
        @c("REVOKED") REVOKED("Revoked", isTerminal = true),
        @c("PAUSED") PAUSED("Paused", isTerminal = false),
        @c("EXECUTING") EXECUTING("Executing", isTerminal = false),
        @c("EXHAUSTED") EXHAUSTED("Exhausted", isTerminal = false),
        UNKNOWN("Unknown", isTerminal = true)
    }

    class Detail {
        @c("title") var title: String = ""
        @c("advertiser") var advertiser: String = ""
        @c("start_ts") var startTime: Long = -1
        @c("end_ts") var endTime: Long = -1
        /**
         * Uses Campaign.State, not Offer.State, so campaign and offer states are parsed
         * separately.
         */
        @c("state") var state: Campaign.State = Campaign.State.UNKNOWN
    }
}
