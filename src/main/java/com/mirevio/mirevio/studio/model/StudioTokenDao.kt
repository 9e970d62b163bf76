/*
 * Storage contract for StudioToken that offers the same read as LiveData, Maybe, Single or a plain
 * get. CampaignRepository.nukeSync calls nuke.
 */
package com.mirevio.mirevio.studio.model

import android.arch.lifecycle.LiveData
import io.reactivex.Maybe
import io.reactivex.Single

interface StudioTokenDao {
    fun insert(studioToken: StudioToken)

    fun update(studioToken: StudioToken)

    fun delete(studioToken: StudioToken)

    fun getLive(): LiveData<StudioToken>

    fun getMaybe(): Maybe<StudioToken>

    fun get(): StudioToken

    fun getSingle(): Single<StudioToken>

    fun nuke()
}
