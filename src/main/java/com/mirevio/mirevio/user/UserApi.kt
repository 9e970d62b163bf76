/*
 * Retrofit declarations for the user endpoints, all resolved against the base URL passed to the
 * API builder. The same "me" resource is exposed three ways: as an Rx Single of Me, as a blocking
 * Call that the repository executes itself, and as a Single of the separate data-model User.
 * Channel lookups come in the same Single and Call pair. Writes are username changes, broadcast
 * staging, device registration and logout; the last two send form-encoded fields.
 */
package com.mirevio.mirevio.user

import com.google.gson.JsonObject
import com.mirevio.mirevio.broadcast.model.StagedBroadcastResponse
import com.mirevio.mirevio.data.model.User
import com.mirevio.mirevio.user.model.Me
import com.mirevio.mirevio.user.model.MyChannel

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {
    @GET("me")
    fun getMe(): Single<Me>

    @GET("me")
    fun getMeCall(): Call<Me>
    
    @GET("me")
    fun getMeLegacy(): Single<User>

    @GET("userChannels")
    fun getMyChannelsCall(): Call<List<MyChannel>>

    @GET("userChannels")
    fun getMyChannels(): Single<List<MyChannel>>

    /**
     * Fully qualified because the imported User is the data-model class used by getMeLegacy.
     */
    @GET("user/{userId}")
    fun getUserById(@Path("userId") userId: String): Single<com.mirevio.mirevio.user.model.User>

    @GET("username/{username}")
    fun getUserByUsername(@Path("username") username: String): Single<com.mirevio.mirevio.user.model.User>

    /**
     * The new username travels only in the path; there is no body.
     */
    @PUT("username/{new_username}")
    fun updateUsername(@Path("new_username") newUsername: String): Single<JsonObject>
    
    @POST("stageBroadcast")
    fun stageBroadcast(@Body body: JsonObject): Single<StagedBroadcastResponse>
    
    /**
     * A caller that omits deviceType sends "android" through Kotlin's default argument, but
     * deviceToken and locale must always be given.
     */
    @PUT("devices")
    @FormUrlEncoded
    fun registerDevice(@Field("deviceToken") deviceToken: String,
                              @Field("deviceType") deviceType: String = "android",
                              @Field("locale") locale: String): Single<JsonObject>

    @FormUrlEncoded
    @POST("logout")
    fun logout(@Field("deviceToken") deviceToken: String): Single<JsonObject>

}
