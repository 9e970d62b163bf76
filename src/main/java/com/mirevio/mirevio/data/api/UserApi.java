package com.mirevio.mirevio.data.api;

import com.google.gson.l;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.channel.UserChannel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.f_2;

@Deprecated
public interface UserApi {
  @GET("me")
  f_2<User> getMe();

  @GET("userChannels")
  f_2<List<UserChannel>> getUserChannel();

  /**
   * The id is marked encoded, so callers must escape it, because a slash would add a path segment.
   * updateUsername follows the same rule.
   */
  @GET("user/{id}")
  f_2<User> getUser(@Path(value = "id", encoded = true) String id);

  @PUT("username/{new_username}")
  f_2<l> updateUsername(@Path(value = "new_username", encoded = true) String newUsername);

  /**
   * Only deviceToken is sent pre-encoded. deviceType and locale are encoded by Retrofit.
   */
  @PUT("devices")
  @FormUrlEncoded
  f_2<l> registerDevice(
      @Field(value = "deviceToken", encoded = true ) String newToken,
      @Field("deviceType") String strDeviceAndroid,
      @Field("locale") String deviceLocale);


  /**
   * Takes the old device token, also marked encoded.
   */
  @FormUrlEncoded
  @POST("logout")
  f_2<l> logout(@Field(value = "deviceToken", encoded = true) String oldToken);
}
