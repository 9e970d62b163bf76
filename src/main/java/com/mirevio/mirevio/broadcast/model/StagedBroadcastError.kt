/*
 * Gson model of one broadcast staging error tied to a platform.
 */
package com.mirevio.mirevio.broadcast.model

import com.google.gson.annotations.SerializedName
import com.mirevio.mirevio.auth.model.Realm

class StagedBroadcastError {
    @SerializedName(value = "status") var status: String = ""
    /**
     * Read from either "platform" or "realm"; if neither key is present, the field keeps
     * Realm.UNKNOWN.
     */
    @SerializedName(value = "platform", alternate = ["realm"]) var realm: Realm = Realm.UNKNOWN
    @SerializedName(value = "errorType") var errorType: Type = Type.UNKNOWN
    @SerializedName(value = "message") var message: String = ""

    enum class Type {
        /**
         * Only this constant has a JSON name, so "live_streaming_not_enabled" maps here, while
         * UNKNOWN matches only the literal text "UNKNOWN".
         */
        @SerializedName(value = "live_streaming_not_enabled") LIVE_STREAMING_DISABLED,
        UNKNOWN
    }
}
