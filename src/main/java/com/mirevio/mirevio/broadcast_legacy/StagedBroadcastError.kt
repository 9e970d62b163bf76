/*
 * Gson-mapped error body for a staged broadcast, where errorType strings map to enum constants and
 * the platform can also arrive under the key realm.
 */
package com.mirevio.mirevio.broadcast_legacy

import com.google.gson.annotations.SerializedName
import com.mirevio.mirevio.auth.model.Realm

class StagedBroadcastError {

    enum class Type {
        @SerializedName("live_streaming_not_enabled") STREAMING_NOT_ENABLED,
        @SerializedName("live_streaming_wait_period") WAIT_PERIOD,
        UNKNOWN
    }

    @SerializedName("status")
    var status: String = ""

    @SerializedName("message")
    var message: String = ""

    /**
     * Stays UNKNOWN when the JSON has no errorType, because the no-argument constructor's defaults
     * are kept.
     */
    @SerializedName("errorType")
    var type: Type = Type.UNKNOWN

    @SerializedName(value = "platform", alternate = ["realm"])
    var realm: Realm = Realm.UNKNOWN
}
