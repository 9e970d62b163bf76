package com.mirevio.mirevio.data.api;

import com.mirevio.mirevio.network.dto.response.PasswordResetResponse;
import com.mirevio.mirevio.network.dto.response.UploadPhotoResponse;
import com.mirevio.mirevio.network.dto.response.ValidateResponse;
import com.mirevio.mirevio.network.dto.user.AuthenticatedUserResponse;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Log in, sign up, signup field checks, password reset and profile photo upload. The paths are
 * those of the same calls in network/api/MirevioAPI, relative to the Retrofit base URL.
 */
public interface OnboardingApi {
  /**
   * OAuth password grant. The extras carry grant_type, client_id and client_secret.
   */
  @FormUrlEncoded
  @POST("oauth2/token")
  Observable<AuthenticatedUserResponse> loginUser(@Field("username") String username,
    @Field("password") String password,
    @FieldMap Map<String, String> extras);

  @FormUrlEncoded
  @POST("users")
  Observable<AuthenticatedUserResponse> registerUser(@Field("username") String username,
    @Field("password") String password,
    @Field("email") String email,
    @Field("clientId") String clientId);

  /**
   * The value comes first, then the field name ("username", "password" or "email") and a locale
   * such as "en-US".
   */
  @GET("validateSignupField")
  Observable<ValidateResponse> validateField(@Query("fieldValue") String fieldValue,
    @Query("fieldName") String fieldName,
    @Query("locale") String locale);

  @FormUrlEncoded
  @POST("passwordResetRequest")
  Observable<PasswordResetResponse> resetPassword(@Field("email") String email);

  /**
   * The body is the whole multipart form, sent as built by the caller.
   */
  @POST("userPhoto")
  Observable<UploadPhotoResponse> uploadImage(@Body MultipartBody body);
}
