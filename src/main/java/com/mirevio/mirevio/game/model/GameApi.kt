/*
 * Declares the game endpoints for Retrofit. Each one is offered both as an RxJava Single and as a
 * Call that the caller executes or enqueues.
 */
package com.mirevio.mirevio.game.model

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface GameApi {
    @GET("games")
    fun getAllGames(): Single<List<Game>>

    @GET("games")
    fun getAllGamesCall(): Call<List<Game>>

    /**
     * FormUrlEncoded is required for Field parameters, which Retrofit sends as the POST body.
     */
    @FormUrlEncoded
    @POST("search/byGameName")
    fun searchGame(@Field("regex") regex: String, @Field("limit") limit: Int, @Field("isSimple") isSimple: Boolean): Single<List<Game>>

    @FormUrlEncoded
    @POST("search/byGameName")
    fun searchGameCall(@Field("regex") regex: String, @Field("limit") limit: Int, @Field("isSimple") isSimple: Boolean): Call<List<Game>>
}
