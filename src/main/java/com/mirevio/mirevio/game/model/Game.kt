package com.mirevio.mirevio.game.model

import com.google.gson.a.c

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

    @c("_id")
    var id: String = ""

    @c("name")
    var name: String = ""

    @c("icon")
    var icon: String = ""

    @c("posterImage")
    var posterImage: String = ""

    @c("bundle")
    var bundle: String = ""

    @c("androidPackageName")
    var packageName: String = ""

    @c("broadcastCount")
    var broadcastCount: Int = 0

    /**
     * ArrayAdapter shows toString() by default, so the name is what the dropdown displays.
     */
    override fun toString() = name
}
