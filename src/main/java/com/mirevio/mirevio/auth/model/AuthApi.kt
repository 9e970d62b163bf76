/*
 * Retrofit interface for the auth backend. It reads realm users and FbPage lists, each as a Single
 * or as a Call for synchronous execute. It links a realm by sending a form-encoded identity field
 * and unlinks one by realm and user id.
 */
package com.mirevio.mirevio.auth.model

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    @GET("api/realmUsers")
    fun getRealmUsers(): Single<List<RealmUser>>

    @GET("api/realmUsers")
    fun getRealmUsersCall(): Call<List<RealmUser>>

    @GET("facebookPages")
    fun getFbPages(): Single<List<FbPage>>

    @GET("facebookPages")
    fun getFbPagesCall(): Call<List<FbPage>>

    @FormUrlEncoded
    @POST("api/realmUsers")
    fun link(@Field("identity") linkToken: String): Single<Any>

    @DELETE("api/realmUser/{realm}/{realm_user_id}")
    fun unlink(@Path("realm") realm: Realm, @Path("realm_user_id") uid: String): Single<Any>
}
