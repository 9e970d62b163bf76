/*
 * Gson model of a user's campaign execution from the executions endpoints, together with the event
 * names sent to executeEvent. Ids and timestamps default to -1, and state defaults to UNKNOWN.
 */
package com.mirevio.mirevio.studio.model

import com.google.gson.annotations.SerializedName

class UserExecution {
    @SerializedName("executionID") var id: Long = -1
    @SerializedName("campaignID") var campaignId: Long = -1

    @SerializedName("campaign_title") var campaignTitle: String = ""
    @SerializedName("campaign_advertiser") var campaignAdvertiser: String = ""
    @SerializedName("offer_value") var offerValue: Int = 0
    @SerializedName("start_ts") var startTime: Long = -1
    @SerializedName("end_ts") var endTime: Long = -1
    @SerializedName("state") var state: State = State.UNKNOWN
    @SerializedName("last_event_ts") var lastEventTime: Long = -1

    /**
     * Several wire names contain spaces, so IN PROGRESS maps to IN_PROGRESS. isTerminal is true
     * only for EXPIRED, CANCELED, REJECTED, PAID and UNKNOWN, so VERIFIED and PENDING_PAYMENT are
     * non-terminal.
     */
    enum class State constructor(val displayName: String, val isTerminal: Boolean) {
        @SerializedName("PREFLIGHT") PREFLIGHT("Pre-Flight", isTerminal = false),
        @SerializedName("EXPIRED") EXPIRED("Expired", isTerminal = true),
        @SerializedName("CANCELED") CANCELED("Canceled", isTerminal = true),
        @SerializedName("LIVE") LIVE("Live", isTerminal = false),
        @SerializedName("PAUSED") PAUSED("Paused", isTerminal = false),
        @SerializedName("IN PROGRESS") IN_PROGRESS("In Progress", isTerminal = false),
        @SerializedName("PENDING APPROVAL") PENDING_APPROVAL("Pending Approval", isTerminal = false),
        @SerializedName("REJECTED") REJECTED("Rejected", isTerminal = true),
        @SerializedName("VERIFIED") VERIFIED("Verified", isTerminal = false),
        @SerializedName("PENDING PAYMENT") PENDING_PAYMENT("Pending Payment", isTerminal = false),
        @SerializedName("PAID") PAID("Paid", isTerminal = true),
        UNKNOWN("Unknown", isTerminal = true)
    }

    enum class Event {
        START, CANCEL, COMPLETE, CASHOUT;

        /**
         * StudioApi.executeEvent puts this value into the URL path, so CASHOUT becomes cashout.
         * Kotlin's lowercase() ignores the device locale, which keeps the segment the same
         * everywhere.
         */
        override fun toString(): String = name.lowercase()
    }
}
