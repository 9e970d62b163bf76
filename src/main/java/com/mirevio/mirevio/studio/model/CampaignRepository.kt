/*
 * Combines campaign, offer, execution and icon data from the Studio REST API with the local DAOs.
 * Campaign reads look in the database first and fall back to the network. Each fetched campaign is
 * written back through saveCampaign, which stamps descriptions and spots with their parent id and
 * list position before inserting them. getCampaign lets a per-campaign rate limiter decide when to
 * refetch. getCampaignSync and getSpots block on Retrofit calls and may throw IOException, so they
 * cannot run on the Android main thread.
 */
package com.mirevio.mirevio.studio.model

import android.arch.lifecycle.LiveData
import timber.log.Timber
import com.mirevio.mirevio.arch.NetworkBoundResource
import com.mirevio.mirevio.arch.RateLimiter
import com.mirevio.mirevio.arch.Resource
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class CampaignRepository(private val studioApi: StudioApi,
                         private val studioTokenDao: StudioTokenDao,
                         private val campaignDao: CampaignDao) {

    /**
     * Keyed by campaign id with a five-minute duration, and consulted only when a cached campaign
     * exists.
     */
    private val campaignRateLimiter = RateLimiter<Long>(duration = 5, timeUnit = TimeUnit.MINUTES)
    /**
     * Holds the icon map in memory, shared by every getSvgIconData call on this repository.
     */
    private val svgMap = ConcurrentHashMap<Long, String>()

    fun getOffers(): Single<List<Offer>> = studioApi.getOffers()

    fun getUserExecutions(): Single<List<UserExecution>> = studioApi.getExecutions()

    fun getCampaign(campaignId: Long): LiveData<Resource<Campaign>> {
        val dbSource = campaignDao.get(campaignId)
        return object : NetworkBoundResource<Campaign, Campaign>(dbSource) {
            override fun loadFromDb(): LiveData<Campaign> = campaignDao.get(campaignId)

            override fun createCall(): Single<Campaign> = studioApi.getCampaign(campaignId)

            override fun shouldFetch(data: Campaign?): Boolean = shouldFetchCampaign(data)

            override fun saveCallResult(item: Campaign) {
                saveCampaign(item)
            }

            override fun onFetchFailed(error: Throwable) {
                Timber.w(error)
            }
        }.asLiveData()
    }

    /**
     * With no cached row, the campaign is always fetched; with a row, the limiter decides by the
     * row's id.
     */
    private fun shouldFetchCampaign(data: Campaign?): Boolean {
        return data?.let { campaignRateLimiter.shouldFetch(data.id) } ?: true
    }

    private fun saveCampaign(campaign: Campaign) {
        // Put objects into database in a series of inserts of top level objects, then leaf-level objects.
        campaignDao.insert(campaign)
        if (campaign.assetList.isNotEmpty()) campaignDao.insertAssets(campaign.assetList)
        // Each child gets the parent id and its list position, so the third spot gets orderIndex
        // 2. This stamping must come before the inserts so the stored rows carry these values.
        for ((index, description) in campaign.details.descriptions.withIndex()) {
            description.campaignId = campaign.id
            description.orderIndex = index
        }
        campaignDao.insertDescriptions(campaign.details.descriptions)
        for ((index, spot) in campaign.details.spots.withIndex()) {
            spot.campaignId = campaign.id
            spot.orderIndex = index
        }
        campaignDao.insertSpots(campaign.details.spots)
    }

    @Throws(IOException::class)
    fun getCampaignSync(campaignId: Long): Campaign? {
        val campaign = campaignDao.getSync(campaignId)
        if (campaign != null) return campaign
        // Runs a blocking execute on the calling thread, and a non-success status returns null.
        val response = studioApi.getCampaignCall(campaignId).execute()
        return if (response.isSuccessful) {
            val freshCampaign = response.body()!!
            saveCampaign(freshCampaign)
            freshCampaign
        } else null
    }

    fun getDescriptions(campaignId: Long): LiveData<List<CampaignDescription>>
            = campaignDao.getDescriptions(campaignId)

    @Throws(IOException::class)
    fun getSpots(campaignId: Long): List<CampaignSpot> {
        val spots = campaignDao.getSpots(campaignId)
        // An empty local list triggers the full campaign fetch, and this includes a campaign that
        // is stored with no spots.
        return if (spots.isNotEmpty()) spots
        else {
            val response = studioApi.getCampaignCall(campaignId).execute()
            if (response.isSuccessful) {
                val campaign = response.body()!!
                saveCampaign(campaign)
                campaign.details.spots
            } else emptyList()
        }
    }

    fun getSpotsLive(campaignId: Long): LiveData<List<CampaignSpot>> {
        return campaignDao.getSpotsLive(campaignId)
    }

    fun getAssets(assetIds: List<Long>): List<CampaignAsset> = campaignDao.getAssets(assetIds)

    // The icon map is fetched once and then served from memory
    fun getSvgIconData(id: Long): Single<String> {
        // The icon map is requested whenever svgMap is still empty, so a failed or empty fetch
        // leads to another request on the next call. An id that is absent from the map yields the
        // fallback value.
        return Single.create(SingleOnSubscribe<String> { emitter ->
            if (svgMap.isEmpty()) studioApi.getSvgIconMap().subscribe(
                    Consumer<Map<Long, String>> { svgMap.putAll(it); emitter.onSuccess(svgMap[id] ?: "") },
                    Consumer<Throwable> { Timber.w(it); emitter.onError(it) }
            ) else {
                emitter.onSuccess(svgMap[id] ?: "")
            }
        })
    }

    /**
     * Clears the token table, then assets, then campaigns, calling the DAOs directly on the
     * current thread.
     */
    fun nukeSync() {
        studioTokenDao.nuke()
        campaignDao.nukeAssets()
        campaignDao.nukeCampaigns()
    }
}
