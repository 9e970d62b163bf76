/*
 * Room DAO for the auth_token table. Reads target the uid 0 row, either as a Flowable stream or as
 * a single nullable lookup, while nuke deletes every row whatever its uid.
 */
package com.mirevio.mirevio.auth.model

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import io.reactivex.Flowable

@Dao
interface AuthTokenDao {

    @get:Query("SELECT * FROM auth_token where uid=0")
    val flowable: Flowable<List<AuthToken>>

    @Query("SELECT * FROM auth_token where uid=0 LIMIT 1")
    fun get(): AuthToken?

    @Insert
    fun insert(authToken: AuthToken)

    @Update
    fun update(authToken: AuthToken)

    @Delete
    fun delete(authToken: AuthToken)

    @Query("DELETE FROM auth_token")
    fun nuke()
}
