/*
 * Storage contract for broadcasts whose reads return observable LiveData and whose writes take a
 * whole Broadcast object.
 */
package com.mirevio.mirevio.broadcast.model

import android.arch.lifecycle.LiveData

interface BroadcastDao {

    fun getAll(): LiveData<List<Broadcast>>

    fun getByOwnerId(ownerId: String): LiveData<List<Broadcast>>

    fun getById(id: String): LiveData<Broadcast>

    fun insert(broadcast: Broadcast)

    fun update(broadcast: Broadcast)

    fun delete(broadcast: Broadcast)

    fun nuke()
}
