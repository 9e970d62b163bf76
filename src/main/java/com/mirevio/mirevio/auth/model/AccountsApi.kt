/*
 * Retrofit endpoint that lists realms, either as an RxJava Single or as a Call for synchronous
 * execute.
 */
package com.mirevio.mirevio.auth.model

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.GET

interface AccountsApi {
    @GET("realms")
    fun getRealmInfo(): Single<List<RealmInfo>>

    @GET("realms")
    fun getRealmInfoCall(): Call<List<RealmInfo>>
}
