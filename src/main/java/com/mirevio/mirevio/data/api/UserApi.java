/*
 * Declares Retrofit endpoints for the current user, their channels, another user by id, renaming,
 * and registering a device token or releasing it on logout. The interface is marked deprecated.
 */
package com.mirevio.mirevio.data.api;

import com.google.gson.JsonObject;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.channel.UserChannel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

@Deprecated
public interface UserApi {
  @GET("me")
  Observable<User> getMe();

  @GET("userChannels")
  Observable<List<UserChannel>> getUserChannel();

  @GET("user/{id}")
  Observable<User> getUser(@Path(value = "id", encoded = true) String id);

  /**
   * The new username is an encoded path segment inserted without escaping, so the caller must
   * escape reserved characters.
   */
  @PUT("username/{new_username}")
  Observable<JsonObject> updateUsername(@Path(value = "new_username", encoded = true) String newUsername);

  /**
   * Only deviceToken is marked encoded, while deviceType and locale are URL-encoded by Retrofit as
   * usual.
   */
  @PUT("devices")
  @FormUrlEncoded
  Observable<JsonObject> registerDevice(
      @Field(value = "deviceToken", encoded = true ) String newToken,
      @Field("deviceType") String strDeviceAndroid,
      @Field("locale") String deviceLocale);


  /**
   * Logout sends the old device token as an encoded form field, matching how registerDevice sends
   * it.
   */
  @FormUrlEncoded
  @POST("logout")
  Observable<JsonObject> logout(@Field(value = "deviceToken", encoded = true) String oldToken);
}
