/*
 * Describes one game as both a Room row in the game table and a Gson-parsed API object.
 * SerializedName keys map the JSON fields and ColumnInfo names map the columns. Thanks to the
 * no-arg constructor, fields missing from the JSON keep their empty or zero defaults.
 */
package com.mirevio.mirevio.game.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "game", indices = [Index(value = ["id"], unique = true)])
class Game constructor() {
    companion object {
        /**
         * Builds a placeholder game named Other with a fixed id, without reading the database or
         * the API.
         */
        fun other(): Game {
            return Game().apply {
                id = "55f22de9167dd90be5037858"
                name = "Other"
            }
        }
    }

    @PrimaryKey
    @SerializedName("_id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("icon")
    var icon: String = ""

    @ColumnInfo(name = "poster_img")
    @SerializedName("posterImage")
    var posterImage: String = ""

    @SerializedName("bundle")
    var bundle: String = ""

    @ColumnInfo(name = "android_pkg_name")
    @SerializedName("androidPackageName")
    var packageName: String = ""

    @ColumnInfo(name = "broadcast_count")
    @SerializedName("broadcastCount")
    var broadcastCount: Int = 0

    /**
     * Returning the name makes ArrayAdapter-based lists show it as the item text.
     */
    override fun toString() = name
}
