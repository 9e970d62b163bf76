/*
 * Retrofit description of the broadcast endpoints. List endpoints page through results with index
 * and size path segments and return a Call that the caller must run itself. Single-item, staging
 * and ending endpoints return RxJava Singles.
 */
package com.mirevio.mirevio.broadcast.model

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BroadcastApi {

    /**
     * BroadcastRepository fills index with an item start position from the paging library and size
     * with a load size, so items 40 to 59 are requested as broadcasts/40/20.
     */
    @GET("broadcasts/{index}/{size}")
    fun getAll(@Path("index") index: Int
               , @Path("size") size: Int): Call<List<Broadcast>>

    @GET("gameBroadcasts/{game_id}/{index}/{size}")
    fun getFromGame(@Path("game_id") id: String
                    , @Path("index") index: Int
                    , @Path("size") size: Int): Call<List<Broadcast>>

    @GET("channelBroadcasts/{channel_id}/{index}/{size}")
    fun getFromChannel(@Path("channel_id") id: String
                       , @Path("index") index: Int
                       , @Path("size") size: Int): Call<List<Broadcast>>

    @GET("userLikeBroadcasts/{user_id}/{index}/{size}")
    fun getUserLiked(@Path("user_id") id: String
                     , @Path("index") index: Int
                     , @Path("size") size: Int): Call<List<Broadcast>>

    @GET("popularBroadcasts/{index}/{size}")
    fun getPopular(@Path("index") index: Int
                   , @Path("size") size: Int): Call<List<Broadcast>>

    /**
     * Both overloads hit the same path; the Int one writes the number's decimal text into the
     * segment, so 7 and "7" request the same URL.
     */
    @GET("broadcast/{broadcast_id}")
    fun getFromId(@Path("broadcast_id") id: Int): Single<Broadcast>

    @GET("broadcast/{broadcast_id}")
    fun getFromId(@Path("broadcast_id") id: String): Single<Broadcast>

    @POST("stageBroadcast")
    fun stageBroadcast(@Body body: JsonObject): Single<StagedBroadcastResponse>

    /**
     * Sent as a form-encoded body with a single broadcastId field, unlike stageBroadcast, which
     * posts a JSON body.
     */
    @POST("endBroadcast")
    @FormUrlEncoded
    fun endBroadcast(@Field("broadcastId") id: String): Single<JsonObject>
}
