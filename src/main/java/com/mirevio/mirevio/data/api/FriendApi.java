/*
 * Declares Retrofit endpoints for the follow graph: listing followed users and followers, checking
 * whether an object is followed, following and unfollowing, and toggling notifications for a
 * follow. Each call returns an RxJava Observable.
 */
package com.mirevio.mirevio.data.api;

import com.google.gson.JsonObject;
import com.mirevio.mirevio.data.model.FriendListing;
import com.mirevio.mirevio.data.model.User;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface FriendApi {
  @GET("following/user/{id}")
  Observable<List<User>> getFriendedUsers(@Path("id") String id);

  /**
   * The id is marked encoded, so Retrofit inserts it without escaping, and this is the only route
   * here under api/social.
   */
  @GET("api/social/{userObjevId}/friend")
  Observable<FriendListing> getFriendListing(@Path(value = "userObjevId", encoded = true) String userObjevId);

  /**
   * This is a paged overload of the same following route, adding index and size as path segments.
   */
  @GET("following/user/{id}/{index}/{size}")
  Observable<List<User>> getFriendedUsers(@Path("id") String id, @Path("index") int index, @Path("size") int size);

  /**
   * getFriendRequests reads the followers route.
   */
  @GET("followers/user/{id}/{index}/{size}")
  Observable<List<User>> getFriendRequests(@Path("id") String id, @Path("index") int index, @Path("size") int size);

  /**
   * The response JSON object is decoded into a map from string keys to boolean values.
   */
  @GET("checkIfFollower/{type}/{id}")
  Observable<Map<String, Boolean>> isFollowing(@Path("type") String type, @Path("id") String id);

  /**
   * Following sends the id and its type in a form body, while removeFriend takes only the id in
   * the path of a user route.
   */
  @PUT("follow")
  @FormUrlEncoded
  Observable<JsonObject> addFriend(@Field("oid") String followeeId, @Field("followedType") String followedType);

  /**
   * notify is sent as the form text true or false.
   */
  @FormUrlEncoded
  @PUT("followingNotifyToggle")
  Observable<JsonObject> enableNotifications(@Field("oid") String objectId,
    @Field("followedType") String followedType,
    @Field("notify") boolean notificationsEnabled);

  @DELETE("follow/user/{id}")
  Observable<JsonObject> removeFriend(@Path("id") String id);
}
