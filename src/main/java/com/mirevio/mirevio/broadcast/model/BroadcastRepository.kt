/*
 * Builds paged broadcast sources and staging requests on top of BroadcastApi. Each source is a
 * PositionalDataSource whose loads run the Retrofit call synchronously through executeCall,
 * blocking the thread the paging library loads on. Failed calls yield an empty page instead of an
 * exception. The feed and popular sources align their first load with the library's helpers, while
 * the game and channel sources pass the requested values straight through.
 */
package com.mirevio.mirevio.broadcast.model

import android.arch.paging.PositionalDataSource

import com.crashlytics.android.Crashlytics
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mirevio.mirevio.auth.model.FbPage
import com.mirevio.mirevio.auth.model.Realm
import com.mirevio.mirevio.game.model.Game

import io.reactivex.Single

import java.io.IOException

import retrofit2.Call

class BroadcastRepository(private val broadcastApi: BroadcastApi) {

    /* Get a list of broadcasts where data is loaded from the passed in Game id */
    fun getDataSourceFromGame(gameId: String): PositionalDataSource<Broadcast> {
        return object : PositionalDataSource<Broadcast>() {
            /**
             * params.requestedStartPosition and params.requestedLoadSize go straight into the index and size path segments, and
             * params.requestedStartPosition is reported back as the start position.
             */
            override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<Broadcast>) {
                val initialLoad = executeCall(broadcastApi.getFromGame(gameId, params.requestedStartPosition, params.requestedLoadSize))
                callback.onResult(initialLoad, params.requestedStartPosition)
            }

            override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<Broadcast>) {
                // Later pages use the library's startPosition and loadSize unchanged as index and
                // size.
                val rangeLoad = executeCall(broadcastApi.getFromGame(gameId, params.startPosition, params.loadSize))
                callback.onResult(rangeLoad)
            }
        }
    }

    /**
     * Same scheme as the game source, but against the channel endpoint; the requested start
     * position and size pass through unchanged.
     */
    fun getDataSourceFromChannel(channelId: String): PositionalDataSource<Broadcast> {
        return object : PositionalDataSource<Broadcast>() {
            override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<Broadcast>) {
                val initialLoad = executeCall(broadcastApi.getFromChannel(channelId, params.requestedStartPosition, params.requestedLoadSize))
                callback.onResult(initialLoad, params.requestedStartPosition)
            }

            override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<Broadcast>) {
                val rangeLoad = executeCall(broadcastApi.getFromChannel(channelId, params.startPosition, params.loadSize))
                callback.onResult(rangeLoad)
            }
        }
    }

    fun getPopularDataSource(): PositionalDataSource<Broadcast> {
        return object : PositionalDataSource<Broadcast>() {
            override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<Broadcast>) {
                // With Int.MAX_VALUE as the total, the end-of-list bound never trims anything, so
                // the start is only aligned down to a page boundary (requested 45 with page size
                // 20 gives 40), and the size stays the requested load size.
                val position = computeInitialLoadPosition(params, Int.MAX_VALUE)
                val size = computeInitialLoadSize(params, position, Int.MAX_VALUE)
                val initialLoad = executeCall(broadcastApi.getPopular(position, size))
                // The two-argument onResult reports no total count, so the list size is not known
                // ahead of loading.
                callback.onResult(initialLoad, position)
            }

            override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<Broadcast>) {
                val rangeLoad = executeCall(broadcastApi.getPopular(params.startPosition, params.loadSize))
                callback.onResult(rangeLoad)
            }
        }
    }

    /**
     * Same scheme as the popular source, but on the all-broadcasts endpoint.
     */
    fun getFeedDataSource(): PositionalDataSource<Broadcast> {
        return object : PositionalDataSource<Broadcast>() {
            override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<Broadcast>) {
                val position = computeInitialLoadPosition(params, Int.MAX_VALUE)
                val size = computeInitialLoadSize(params, position, Int.MAX_VALUE)
                val initialLoad = executeCall(broadcastApi.getAll(position, size))
                callback.onResult(initialLoad, position)
            }

            override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<Broadcast>) {
                val rangeLoad = executeCall(broadcastApi.getAll(params.startPosition, params.loadSize))
                callback.onResult(rangeLoad)
            }
        }
    }

    /**
     * Runs the call on the current thread and turns each outcome into a list. A successful
     * response gives a mutable copy of its body, or an empty list when the body is null. A non-2xx
     * response gives an empty list. An IOException is logged to Crashlytics and also gives an
     * empty list. Any other exception propagates to the caller.
     */
    private fun <OBJ> executeCall(call: Call<List<OBJ>>): List<OBJ> {
        return try {
            val response = call.execute()
            if (response != null && response.isSuccessful) {
                response.body()?.toMutableList() ?: ArrayList()
            } else ArrayList()
        } catch (e: IOException) {
            Crashlytics.logException(e)
            ArrayList()
        }
    }

    /**
     * Stages without a campaign: passing -1 for both ids keeps the glgp fields out of the body.
     */
    fun stageBroadcast(title: String, description: String, game: Game, mature: Boolean, realms: List<Realm>, fbPage: FbPage): Single<StagedBroadcastResponse> {
        return stageBroadcast(title, description, game, mature, realms, fbPage, -1L, -1L)
    }

    fun stageBroadcast(title: String, description: String, game: Game, mature: Boolean, realms: List<Realm>, fbPage: FbPage, campaignId: Long, executionId: Long): Single<StagedBroadcastResponse> {
        val body = JsonObject()
        body.addProperty("title", title)
        body.addProperty("description", description)
        body.addProperty("gameId", game.id)
        body.addProperty("mature", mature)
        body.addProperty("saveForLater", false)
        val destinations = JsonArray()
        // Each realm's nameData() is added to destinations in list order. facebookPageId is set
        // only when Realm.FACEBOOK, compared by identity, is present and fbPage is not empty. A
        // repeated Facebook entry just rewrites the same property.
        for (realm in realms) {
            destinations.add(realm.nameData())
            if (realm === Realm.FACEBOOK && !fbPage.isEmpty()) {
                body.addProperty("facebookPageId", fbPage.id)
            }
        }
        // With no realms, the destinations key is left out instead of being sent as an empty
        // array.
        if (destinations.size() > 0) {
            body.add("destinations", destinations)
        }

        // Any value of -1 or lower omits the field, while 0 and above are sent, so a campaign id
        // of 0 still goes out.
        if (campaignId > -1) {
            body.addProperty("glgpCampaignId", campaignId)
        }

        if (executionId > -1) {
            body.addProperty("glgpExecutionId", executionId)
        }

        // Returns the Retrofit Single unsubscribed; nothing is sent until the caller subscribes.
        return broadcastApi.stageBroadcast(body)
    }

    fun endBroadcast(broadcastId: String): Single<JsonObject> {
        return broadcastApi.endBroadcast(broadcastId)
    }
}
