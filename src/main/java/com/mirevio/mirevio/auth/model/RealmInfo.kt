/*
 * Gson model of one realm's capabilities: its authable and linkable flags and its scope names,
 * which default to false, false and empty, with the realm defaulting to UNKNOWN.
 */
package com.mirevio.mirevio.auth.model

import com.google.gson.annotations.SerializedName

class RealmInfo {
    @SerializedName("authable") var authable: Boolean = false
    @SerializedName("linkable") var linkable: Boolean = false
    @SerializedName("scopes") var scopes: List<String> = emptyList()
    @SerializedName("realm") var realm: Realm = Realm.UNKNOWN
}
