package com.mirevio.mirevio.broadcast.model

import com.google.gson.a.c
import com.mirevio.mirevio.auth.model.Realm

class StagedBroadcastError {
    @c(a = "status") var status: String = ""
    @c(a = "platform", b = ["realm"]) var realm: Realm = Realm.UNKNOWN
    /**
     * Starts as UNKNOWN; LIVE_STREAMING_DISABLED is the only specific kind listed.
     */
    @c(a = "errorType") var errorType: Type = Type.UNKNOWN
    @c(a = "message") var message: String = ""

    enum class Type {
        @c(a = "live_streaming_not_enabled") LIVE_STREAMING_DISABLED,
        UNKNOWN
    }
}
