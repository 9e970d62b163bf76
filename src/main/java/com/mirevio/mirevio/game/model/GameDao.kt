/*
 * Room access to the game table: a LiveData query that re-emits whenever the table changes,
 * blocking lookups, and inserts where REPLACE lets a repeated id overwrite the stored row.
 */
package com.mirevio.mirevio.game.model

import android.arch.lifecycle.LiveData
import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
interface GameDao {
    @Query("SELECT * FROM game")
    fun getAllLive(): LiveData<List<Game>>

    @Query("SELECT * FROM game WHERE id = :id LIMIT 1")
    fun getById(id: String): Game?

    @Query("SELECT * FROM game")
    fun getAll(): List<Game>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(games: List<Game>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(game: Game)

    @Update
    fun update(game: Game)

    @Delete
    fun delete(game: Game)

    /**
     * Deletes every row in a single statement.
     */
    @Query("DELETE FROM game")
    fun nuke()
}
