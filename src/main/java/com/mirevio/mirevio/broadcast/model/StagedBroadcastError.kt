package com.mirevio.mirevio.broadcast.model

import com.google.gson.annotations.SerializedName
import com.mirevio.mirevio.auth.model.Realm

class StagedBroadcastError {
    @SerializedName(a = "status") var status: String = ""
    @SerializedName(a = "platform", b = ["realm"]) var realm: Realm = Realm.UNKNOWN
    /**
     * Starts as UNKNOWN; LIVE_STREAMING_DISABLED is the only specific kind listed.
     */
    @SerializedName(a = "errorType") var errorType: Type = Type.UNKNOWN
    @SerializedName(a = "message") var message: String = ""

    enum class Type {
        @SerializedName(a = "live_streaming_not_enabled") LIVE_STREAMING_DISABLED,
        UNKNOWN
    }
}
