/*
 * Retrofit declaration of the Studio REST endpoints, most of which return RxJava Single values.
 * Every path starts with a slash, so Retrofit resolves it against the host root of the base URL.
 */
package com.mirevio.mirevio.studio.model

import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface StudioApi {
    @POST("/auth/import")
    fun importStudioUser(@Body body: ImportRequestBody): Single<ImportResponseBody>

    @GET("/users/me/offers")
    fun getOffers(): Single<List<Offer>>

    @GET("/users/me/offers/{offer_id}")
    fun getOffer(@Path("offer_id") offerId: Long): Single<Offer>

    @PATCH("/users/me/offers/{offer_id}/accept")
    fun acceptOffer(@Path("offer_id") offerId: Long): Single<UserExecutionResponse>

    @GET("/users/me/application")
    fun getApplication(): Single<Application>

    /**
     * Returns the raw Response so that callers can check the HTTP status without a typed body.
     */
    @POST("/users/me/application")
    fun apply(@Body body: ApplicationBody): Single<Response<Any>>

    @GET("/users/me/campaigns/{campaign_id}")
    fun getCampaign(@Path("campaign_id") campaignId: Long): Single<Campaign>

    /**
     * Uses the same endpoint as getCampaign but returns a Call, which CampaignRepository runs with
     * a blocking execute.
     */
    @GET("/users/me/campaigns/{campaign_id}")
    fun getCampaignCall(@Path("campaign_id") campaignId: Long): Call<Campaign>

    @GET("/users/me/executions")
    fun getExecutions(): Single<List<UserExecution>>

    @GET("/users/me/executions/{execution_id}")
    fun getExecution(@Path("execution_id") executionId: Long): Single<UserExecution>

    /**
     * The event segment comes from Event.toString, so COMPLETE on execution 7 requests
     * /users/me/executions/7/complete.
     */
    @PATCH("/users/me/executions/{execution_id}/{event}")
    fun executeEvent(@Path("execution_id") executionId: Long,
                     @Path("event") event: UserExecution.Event): Single<Response<Any>>

    @GET("/support/svg-icon-map")
    fun getSvgIconMap(): Single<Map<Long, String>>
}
