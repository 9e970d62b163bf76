/*
 * Room DAO over three tables: users, me and my_channels. Inserts use REPLACE, so writing a row
 * with an existing primary key overwrites it, and the repository relies on this to refresh its
 * cache. The plain queries run synchronously on the caller's thread. The LiveData queries re-emit
 * whenever Room sees their table change, which is how a fresh network save reaches observers.
 */
package com.mirevio.mirevio.user

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.mirevio.mirevio.user.model.Me
import com.mirevio.mirevio.user.model.MyChannel
import com.mirevio.mirevio.user.model.User

@Dao
interface UserDao {

    /**
     * These clear whole tables and take no filter.
     */
    @Query("DELETE FROM users")
    fun nukeUsers()

    @Query("DELETE FROM me")
    fun nukeMe()

    @Query("DELETE FROM my_channels")
    fun nukeMyChannels()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: User)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(me: Me)

    /**
     * An update only touches a row whose primary key already exists; with no match, nothing is
     * written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(user: User)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(me: Me)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMyChannels(me: List<MyChannel>)

    @Delete
    fun delete(user: User)

    @Delete
    fun delete(me: Me)

    /**
     * Returns null when the table is empty, which is the repository's signal to go to the network.
     */
    @Query("SELECT * FROM me LIMIT 1")
    fun getMe(): Me?

    @Query("SELECT * FROM me LIMIT 1")
    fun getMeLive(): LiveData<Me>

    @Query("SELECT * FROM my_channels")
    fun getMyChannels(): List<MyChannel>

    /**
     * The LiveData emits null while no row has this id.
     */
    @Query("SELECT * FROM users WHERE id = :id")
    fun getByIdLive(id: String): LiveData<User>

    @Query("SELECT * FROM users WHERE username = :username")
    fun getByUsernameLive(username: String): LiveData<User>

    @Query("SELECT * FROM users")
    fun getAllUsers(): LiveData<List<User>>
}
