/*
 * Declares Retrofit endpoints for broadcasts, each returning an RxJava Observable. They page
 * through a user's broadcasts, like and unlike one, and stage a new broadcast, either from form
 * fields or from a JSON body.
 */
package com.mirevio.mirevio.data.api;

import com.google.gson.JsonObject;
import com.mirevio.mirevio.broadcast.model.StagedBroadcastResponse;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface BroadcastApi {

  /**
   * The id, index and size all go in the path, so id "u1" with index 0 and size 20 requests
   * userBroadcasts/u1/0/20.
   */
  @GET("userBroadcasts/{id}/{index}/{size}")
  Observable<List<Broadcast>> getUserBroadcasts(@Path("id") String id, @Path("index") int index,
    @Path("size") int size);

  /**
   * Liking is a form-encoded PUT that carries the broadcast id as a field, while unliking puts the
   * id in the path of a DELETE.
   */
  @PUT("like")
  @FormUrlEncoded
  Observable<JsonObject> likeBroadcast(@Field("broadcastId") String broadcastId);

  @DELETE("like/{id}")
  Observable<JsonObject> unlikeBroadcast(@Path("id") String broadcastId);

  /**
   * This form-encoded overload sends each element of destinations as its own repeated destinations
   * field.
   */
  @POST("stageBroadcast")
  @FormUrlEncoded
  Observable<StagedBroadcastResponse> stageBroadcast(
    @Field("title") String title,
    @Field("description") String description,
    @Field("gameId") String gameId,
    @Field("mature") boolean mature,
    @Field("saveForLater") boolean saveForLater,
    @Field("facebookPageId") String facebookPageId,
    @Field("destinations") List<String> destinations
  );

  /**
   * This overload posts to the same route, but the body is a JSON object serialized by the
   * converter instead of form fields.
   */
  @POST("stageBroadcast")
  Observable<StagedBroadcastResponse> stageBroadcast(@Body JsonObject postBody);

}
