package com.mirevio.mirevio.studio.model

import com.google.gson.a.c

class UserExecution {
    @c("executionID") var id: Long = -1
    @c("campaignID") var campaignId: Long = -1

    @c("campaign_title") var campaignTitle: String = ""
    @c("campaign_advertiser") var campaignAdvertiser: String = ""
    @c("offer_value") var offerValue: Int = 0
    @c("start_ts") var startTime: Long = -1
    @c("end_ts") var endTime: Long = -1
    @c("state") var state: State = State.UNKNOWN
    @c("last_event_ts") var lastEventTime: Long = -1

    enum class State constructor(val displayName: String, val isTerminal: Boolean) {
        @c("PREFLIGHT") PREFLIGHT("Pre-Flight", isTerminal = false),
        @c("EXPIRED") EXPIRED("Expired", isTerminal = true),
        @c("CANCELED") CANCELED("Canceled", isTerminal = true),
        @c("LIVE") LIVE("Live", isTerminal = false),
        @c("PAUSED") PAUSED("Paused", isTerminal = false),
        @c("IN PROGRESS") IN_PROGRESS("In Progress", isTerminal = false),
        @c("PENDING APPROVAL") PENDING_APPROVAL("Pending Approval", isTerminal = false),
        @c("REJECTED") REJECTED("Rejected", isTerminal = true),
        @c("VERIFIED") VERIFIED("Verified", isTerminal = false),
        @c("PENDING PAYMENT") PENDING_PAYMENT("Pending Payment", isTerminal = false),
        @c("PAID") PAID("Paid", isTerminal = true),
        /**
         * Has no serialized name, so it only ever appears as the default, and it counts as
         * terminal.
         */
        UNKNOWN("Unknown", isTerminal = true)
    }

    enum class Event {
        START, CANCEL, COMPLETE, CASHOUT;

        /**
         * Lowercased because executeEvent places the event in the URL path, e.g. CASHOUT becomes
         * cashout.
         */
        override fun toString(): String = name.toLowerCase()
    }
}
