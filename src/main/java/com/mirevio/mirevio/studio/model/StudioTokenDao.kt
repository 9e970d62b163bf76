package com.mirevio.mirevio.studio.model

import android.arch.lifecycle.LiveData
import io.reactivex.j
import io.reactivex.w

interface StudioTokenDao {
    fun insert(studioToken: StudioToken)

    fun update(studioToken: StudioToken)

    fun delete(studioToken: StudioToken)

    fun getLive(): LiveData<StudioToken>

    fun getMaybe(): j<StudioToken>

    fun get(): StudioToken

    fun getSingle(): w<StudioToken>

    /**
     * Called from CampaignRepository.nukeSync before assets and campaigns are cleared.
     */
    fun nuke()
}
