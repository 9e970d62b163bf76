/*
 * Room row for the stored token. Every field has a default, and uid defaults to 0, the row the DAO
 * reads.
 */
package com.mirevio.mirevio.auth.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "auth_token")
class AuthToken(
        @PrimaryKey
        var uid: Int = 0,
        var refreshToken: String = "",
        var accessToken: String = "",
        var expires: Long = -1L)
