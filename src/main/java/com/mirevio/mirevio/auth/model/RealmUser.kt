/*
 * Gson model of one account on a realm. The JSON key realmUserId maps to id and socialReachScore
 * to reachScore, and absent fields keep their defaults.
 */
package com.mirevio.mirevio.auth.model

import com.google.gson.annotations.SerializedName

class RealmUser {
    @SerializedName("realmUserId") var id: String = ""
    @SerializedName("name") var name: String = ""
    @SerializedName("scopes") var scopes: List<String> = emptyList()
    @SerializedName("realm") var realm: Realm = Realm.UNKNOWN
    @SerializedName("valid") var isValid: Boolean = false
    @SerializedName("socialReachScore") var reachScore: Long = 0
}
