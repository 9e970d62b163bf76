/*
 * Declares one Retrofit endpoint that posts a regex and a users string as form fields and returns
 * the matching users as an Observable list.
 */
package com.mirevio.mirevio.data.api;

import com.mirevio.mirevio.data.model.User;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface SearchApi {

  /**
   * chatUsers is one string field, not a list, so all the users go as a single value.
   */
  @FormUrlEncoded
  @POST("search/byUserList")
  Observable<List<User>> searchUsers(@Field("regex") String regex, @Field("users") String chatUsers);
}
