package com.mirevio.mirevio.game.model

import com.google.gson.annotations.SerializedName

class Game constructor() {
    companion object {
        /**
         * Builds a game with a fixed id and name; all other fields keep their empty defaults and
         * broadcastCount is 0.
         */
        fun other(): Game {
            return Game().apply {
                id = "55f22de9167dd90be5037858"
                name = "Other"
            }
        }
    }

    @SerializedName("_id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("icon")
    var icon: String = ""

    @SerializedName("posterImage")
    var posterImage: String = ""

    @SerializedName("bundle")
    var bundle: String = ""

    @SerializedName("androidPackageName")
    var packageName: String = ""

    @SerializedName("broadcastCount")
    var broadcastCount: Int = 0

    /**
     * ArrayAdapter shows toString() by default, so the name is what the dropdown displays.
     */
    override fun toString() = name
}
