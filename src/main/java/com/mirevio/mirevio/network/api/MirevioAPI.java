/*
 * Declares the REST endpoints the app calls as a Retrofit interface, whose annotations set each
 * HTTP method, relative path and how each argument is sent: filled into a path segment, added as a
 * query parameter, a form field, a multipart part or a header. Most methods return a Call that the
 * caller must execute or enqueue; getConfig alone returns an Observable. List endpoints page with
 * index and size path segments, and responses are read into the type named in each return type by
 * the converter of the Retrofit instance.
 */
package com.mirevio.mirevio.network.api;

import com.google.gson.JsonObject;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.broadcast.BasicBroadcast;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.channel.Channel;
import com.mirevio.mirevio.network.dto.channel.ChannelDescription;
import com.mirevio.mirevio.network.dto.channel.UserChannel;
import com.mirevio.mirevio.network.dto.config.Config;
import com.mirevio.mirevio.network.dto.game.Game;
import com.mirevio.mirevio.network.dto.misc.ReportCategory;
import com.mirevio.mirevio.network.dto.response.BaseResponse;
import com.mirevio.mirevio.network.dto.response.DefaultShareTextResponse;
import com.mirevio.mirevio.network.dto.response.DeviceApprovalResponse;
import com.mirevio.mirevio.network.dto.response.PasswordResetResponse;
import com.mirevio.mirevio.network.dto.response.SearchFollowersResponse;
import com.mirevio.mirevio.network.dto.response.UploadPhotoResponse;
import com.mirevio.mirevio.network.dto.response.ValidateResponse;
import com.mirevio.mirevio.network.dto.user.AuthenticatedUserResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MirevioAPI {
    /**
     * Retrofit substitutes and URL-encodes the argument into {id}; a null path argument makes
     * Retrofit throw IllegalArgumentException when the request is built.
     */
    @GET("broadcast/{id}")
    Call<Broadcast> getBroadcast(@Path("id") String id);

    @GET("broadcastStats/{broadcastId}")
    Call<Broadcast> getBroadcastInfo(@Path("broadcastId") String broadcastId);

    @GET("game/{id}")
    Call<Game> getGame(@Path("id") String id);

    @GET("gameUsers/{id}")
    Call<List<User>> getGameUsers(@Path("id") String id);

    /**
     * Paging goes in the path: getGameBroadcasts("g1", 0, 20) requests gameBroadcasts/g1/0/20, and
     * a null index or size fails like any null path value.
     */
    @GET("gameBroadcasts/{id}/{index}/{size}")
    Call<List<Broadcast>> getGameBroadcasts(@Path("id") String id, @Path("index") Integer index, @Path("size") Integer size);

    /**
     * Returns Observable rather than Call, so it goes through the call adapter registered on the builder.
     */
    @GET("config")
    Observable<Config> getConfig();

    @GET("menuGames")
    Call<List<Game>> getFeaturedGames();

    /**
     * The parameter named username fills the {id} segment.
     */
    @GET("channel/{id}")
    Call<Channel> getChannel(@Path("id") String username);

    @GET("userChannels")
    Call<List<UserChannel>> getUserChannel(@Query("excludePersonalChannel") Boolean exclude);

    @GET("featuredTopUsers")
    Call<List<User>> getTopUsers();

    @GET("featuredSpotlightUsers")
    Call<List<User>> getFeaturedUsers();

    @GET("channelUsers/{id}")
    Call<List<User>> getChannelUsers(@Path("id") String id);

    @GET("popularBroadcasts/{index}/{size}")
    Call<List<Broadcast>> getTrendingBroadcasts(@Path("index") Integer index, @Path("size") Integer size);

    @GET("userBroadcasts/{id}/{index}/{size}")
    Call<List<Broadcast>> getUserBroadcasts(@Path("id") String id, @Path("index") Integer index, @Path("size") Integer size);

    @GET("userLikeBroadcasts/{id}/{index}/{size}")
    Call<List<Broadcast>> getLikedBroadcasts(@Path("id") String id, @Path("index") Integer index, @Path("size") Integer size);

    @GET("followingBroadcasts/{index}/{size}")
    Call<List<Broadcast>> getFollowingBroadcasts(@Path("index") Integer index, @Path("size") Integer size);

    @GET("broadcasts/{index}/{size}")
    Call<List<Broadcast>> getBroadcasts(@Path("index") Integer index, @Path("size") Integer size);

    @FormUrlEncoded
    @POST("endBroadcast")
    Call<BaseResponse> endBroadcast(@Field("broadcastId") String broadcastId);

    @Multipart
    @POST("userPhoto")
    Call<UploadPhotoResponse> uploadProfilePhoto(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("users")
    Call<AuthenticatedUserResponse> registerUser(@Field("username") String username, @Field("password") String password, @Field("email") String email, @Field("locale") String locale, @Field("clientId") String clientId);

    /**
     * The Authorization header is taken from the caller for this request, and Retrofit drops a
     * header whose value is null.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<BaseResponse> logout(@Header("Authorization") String authHeader, @Field("deviceToken") String gcmToken);

    @FormUrlEncoded
    @POST("updateViewerCount")
    Call<BaseResponse> updateViewerCount(@Field("broadcastId") String broadcastId, @Field("incDec") String incDec);

    @FormUrlEncoded
    @PUT("follow")
    Call<BaseResponse> follow(@Field("oid") String oid, @Field("followedType") String followedType);

    @DELETE("follow/{type}/{id}")
    Call<BaseResponse> unfollow(@Path("id") String id, @Path("type") String type);

    @FormUrlEncoded
    @PUT("followingNotifyToggle")
    Call<BaseResponse> toggleFollowedNotifications(@Field("oid") String oid, @Field("followedType") String followedType, @Field("notify") Boolean shouldNotify);

    @FormUrlEncoded
    @PUT("like")
    Call<BaseResponse> like(@Field("broadcastId") String id);

    @DELETE("like/{id}")
    Call<BaseResponse> unlike(@Path("id") String id);

    /**
     * A POST with no body parameters, so it is not form-encoded, and Retrofit sends an empty
     * request body.
     */
    @POST("resendEmailVerification")
    Call<BaseResponse> resendEmailVerification();

    @FormUrlEncoded
    @POST("changeVerifyEmail")
    Call<BaseResponse> changeUnverifiedEmail(@Field("email") String email);

    @FormUrlEncoded
    @POST("userChannelDescription")
    Call<BaseResponse> setChannelDescription(@Field("description") String description);

    @GET("userChannelDescription/{id}")
    Call<ChannelDescription> getChannelDescription(@Path("id") String id);

    /**
     * Mixes path segments and form fields: type and id build the URL, while users and sendToAll go
     * in the body.
     */
    @FormUrlEncoded
    @POST("notify/followers/{type}/{id}")
    Call<BaseResponse> notifyFollowers(@Path("type") String type, @Path("id") String id, @Field("users") String users, @Field("sendToAll") Boolean sendToAll);

    @FormUrlEncoded
    @PUT("broadcast/{id}")
    Call<BaseResponse> setBroadcast(@Path("id") String id, @Field("title") String title, @Field("game") String game, @Field("mature") Boolean isMature);

    @DELETE("broadcast/{id}")
    Call<BaseResponse> deleteBroadcast(@Path("id") String id);

    @GET("user/{id}")
    Call<User> getUserInfo(@Path("id") String id);

    @GET("username/{username}")
    Call<User> getUserInfoByUsername(@Path("username") String username);

    @GET("me")
    Call<User> getMe();

    /**
     * Here id comes first in the parameters but second in the path, while getFollowedUsers below
     * takes type first; both build {type}/{id}/{index}/{size}.
     */
    @GET("followers/{type}/{id}/{index}/{size}")
    Call<List<User>> getFollowers(@Path("id") String id, @Path("type") String type, @Path("index") Integer index, @Path("size") Integer size);

    @GET("following/{type}/{id}/{index}/{size}")
    Call<List<User>> getFollowedUsers(@Path("type") String type, @Path("id") String id, @Path("index") Integer index, @Path("size") Integer size);

    @GET("followingSettings/{index}/{size}")
    Call<List<User>> getFollowSettings(@Path("index") Integer index, @Path("size") Integer size);

    /**
     * Both values go as query parameters, so a null os or model is left out of the URL.
     */
    @GET("checkStreamDeviceApproval")
    Call<DeviceApprovalResponse> checkStreamApproval(@Query("os") String os, @Query("model") String deviceModel);

    @FormUrlEncoded
    @POST("passwordResetRequest")
    Call<PasswordResetResponse> resetPassword(@Field("email") String email);

    @FormUrlEncoded
    @PUT("updateHideMatureFlag")
    Call<BaseResponse> updateMatureSetting(@Field("hideMature") Boolean hideMature);

    /**
     * The reply stays a raw Gson JsonObject, so callers read its fields by name.
     */
    @GET("checkIfFollower/{type}/{id}")
    Call<JsonObject> isFollowing(@Path("type") String type, @Path("id") String id);

    /**
     * Each map entry becomes its own form field next to category; Retrofit rejects a null map, or
     * a null key or value, with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("reportUser")
    Call<BaseResponse> report(@FieldMap Map<String, String> params, @Field("category") String categoryId);

    @GET("defaultShareText")
    Call<DefaultShareTextResponse> getDefaultShareText(@Query("broadcastId") String broadcastId, @Query("locale") String locale);

    @GET("reportCategories")
    Call<List<ReportCategory>> getReportCategories(@Query("locale") String locale);

    @GET("games")
    Call<List<Game>> getGames();

    @GET("latestBroadcastFromStreamKey/{key}")
    Call<BasicBroadcast> getLatestBroadcast(@Path("key") String streamKey);

    /**
     * The parameter named username is sent as the regex field.
     */
    @FormUrlEncoded
    @POST("search/byGameName")
    Call<List<Game>> searchGames(@Field("regex") String username, @Field("limit") Integer limit, @Field("isSimple") Boolean isSimple, @Field("firstCharOnly") Boolean firstCharOnly);

    @FormUrlEncoded
    @POST("search/byUserList")
    Call<List<User>> searchUsers(@Field("regex") String username, @Field("users") String users);

    /**
     * Unlike the form-encoded searches above, this one is a GET with paging passed as the
     * pageIndex and pageSize query parameters.
     */
    @GET("search/followers")
    Call<SearchFollowersResponse> searchFollowers(@Query("regex") String username, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);

    @GET("validateSignupField")
    Call<ValidateResponse> validateSignupField(@Query("fieldName") String fieldName, @Query("fieldValue") String fieldValue, @Query("locale") String locale);

    /**
     * Sends an explicit Authorization header along with the OAuth2 token-endpoint form fields;
     * fields passed as null are omitted from the body.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<AuthenticatedUserResponse> refreshToken(@Header("Authorization") String authHeader, @Field("grant_type") String grantType, @Field("refresh_token") String refresh_token, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @PUT("devices")
    Call<BaseResponse> registerDevice(@Field("deviceToken") String deviceToken, @Field("deviceType") String deviceType, @Field("locale") String locale);
}
