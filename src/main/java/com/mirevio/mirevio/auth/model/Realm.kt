/*
 * Lists account platforms, each mapped by Gson to a lowercase wire name, with helpers that give
 * the wire name and a display label.
 */
package com.mirevio.mirevio.auth.model

import com.google.gson.annotations.SerializedName

enum class Realm {
    @SerializedName("mirevio") MIREVIO,
    @SerializedName("facebook") FACEBOOK,
    /**
     * Parsing accepts either "google" or "youtube", but writing always emits "google".
     */
    @SerializedName(value = "google", alternate = arrayOf<String>("youtube")) YOUTUBE,
    @SerializedName("twitch") TWITCH,
    @SerializedName("twitter") TWITTER,
    @SerializedName("mixer") MIXER,
    @SerializedName("periscope") PERISCOPE,
    @SerializedName("musicaly") MUSICLY,
    UNKNOWN;

    fun nameData(): String {
        return if (this == YOUTUBE) "google" else name.lowercase()
    }

    fun displayName(): String {
        // For example, TWITCH gives "Twitch", while YOUTUBE is special-cased to "YouTube".
        return if (this == YOUTUBE) "YouTube" else name.lowercase().capitalize()
    }
}
