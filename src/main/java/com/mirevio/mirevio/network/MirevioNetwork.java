/*
 * Wraps a Retrofit-generated API service in a process-wide singleton that sends asynchronous
 * requests and hands the results to Volley-style Response.Listener callbacks. Each request method
 * asks the API interface for a Call, adds it to a shared static set, and enqueues it with a
 * MirevioCallback labelled by one of the event-name constants. Several methods wrap the caller's
 * listener so they can update the locally stored User, stream key or counters before forwarding a
 * simpler result such as a Boolean or String. getInstance(ServiceGenerator) must run before the
 * no-argument getInstance, which otherwise returns null. cancelAll cancels every call still held
 * in the shared set, and removeCall takes a single call out of it.
 */
package com.mirevio.mirevio.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Event;
import com.mirevio.mirevio.common.PreferenceUtility;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.event.MirevioNotifier;
import com.mirevio.mirevio.network.api.MirevioAPI;
import com.mirevio.mirevio.network.api.MirevioCallback;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.channel.ChannelDescription;
import com.mirevio.mirevio.network.dto.channel.UserChannel;
import com.mirevio.mirevio.network.dto.game.Game;
import com.mirevio.mirevio.network.dto.misc.ReportCategory;
import com.mirevio.mirevio.network.dto.response.BaseResponse;
import com.mirevio.mirevio.network.dto.response.DefaultShareTextResponse;
import com.mirevio.mirevio.network.dto.response.DeviceApprovalResponse;
import com.mirevio.mirevio.network.dto.response.SearchFollowersResponse;
import com.mirevio.mirevio.network.dto.response.UploadPhotoResponse;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * The unchecked suppression covers the raw Call type used by the shared call set, removeCall and
 * cancelAll; both annotations apply to the whole class.
 */
@SuppressWarnings("unchecked")
@Deprecated
public final class MirevioNetwork {

    /**
     * Used as the log tag in uploadPhoto and as the lock object that cancelAll synchronizes on
     * around each cancel.
     */
    public static final String TAG = "MirevioNetwork";

    /**
     * uploadPhoto sends every file with this media type, whatever the file's actual format.
     */
    private static final String MULTI_PART_DATA_TYPE = "image/jpeg";
    /**
     * Form field name of the multipart part that carries the uploaded photo.
     */
    private static final String MULTI_PART_FILE_KEY = "file";

    // QUERY EVENT REFERENCES
    private static final String GET_ME = "GET ME";
    /**
     * Each label is passed as the first argument to MirevioCallback for exactly one request
     * method; GET_BROADCASTS and GET_BROADCAST are distinct labels for the list and
     * single-broadcast lookups.
     */
    private static final String GET_USER_INFO = "GET USER INFO";
    private static final String GET_USER_INFO_BY_USERNAME = "GET USER INFO BY USERNAME";
    private static final String SEARCH_USERS = "SEARCH USERS";
    private static final String GET_REPORT_CATEGORIES = "GET REPORT CATEGORIES";
    private static final String REPORT_USER = "REPORT USER";
    private static final String GET_SPOTLIGHT_USERS = "GET SPOTLIGHT USERS";
    private static final String GET_TOP_USERS = "GET TOP USERS";
    private static final String UPDATE_USER_MATURE_FLAG = "UPDATE USER MATURE FLAG";
    private static final String CHECK_IF_FOLLOWER = "CHECK IF FOLLOWER";
    private static final String SEARCH_FOLLOWERS = "SEARCH FOLLOWERS";
    private static final String GET_FOLLOW_SETTINGS = "GET FOLLOW SETTINGS";
    private static final String GET_BROADCASTS = "GET BROADCAST(S)";
    private static final String GET_BROADCAST = "GET BROADCAST";
    private static final String GET_BROADCAST_INFO = "GET BROADCAST INFO";
    private static final String GET_USER_BROADCASTS = "GET USER BROADCASTS";
    private static final String GET_GAMES = "GET GAME(S)";
    private static final String GET_FEATURED_GAMES = "GET FEATURED GAMES";
    private static final String SEARCH_GAMES = "SEARCH GAMES";
    private static final String GET_MY_CHANNELS = "GET MY CHANNELS";
    private static final String GET_CHANNEL_DESCRIPTION = "GET CHANNEL DESCRIPTION";
    private static final String GET_DEFAULT_SHARE_TEXT = "GET DEFAULT SHARE TEXT";
    private static final String CHECK_STREAM_DEVICE_APPROVAL = "CHECK STREAM DEVICE APPROVAL";
    private static final String GET_TRENDING_BROADCASTS = "GET TRENDING BROADCASTS";
    private static final String GET_FOLLOWING_BROADCASTS = "GET FOLLOWING BROADCASTS";
    private static final String GET_GAME_BROADCASTS = "GET GAME BROADCASTS";
    private static final String GET_LIKED_BROADCASTS = "GET LIKED BROADCASTS";
    private static final String GET_IRL_BROADCASTS = "GET IRL BROADCASTS";

    // POST EVENT REFERENCES
    private static final String UPLOAD_PHOTO = "UPLOAD PHOTO";
    private static final String FOLLOW = "FOLLOW";
    private static final String UNFOLLOW = "UNFOLLOW";
    private static final String TOGGLE_FOLLOWED_NOTIFICATIONS = "TOGGLE FOLLOWED NOTIFICATIONS";
    private static final String REGISTER_DEVICE = "REGISTER DEVICE";

    // BROADCAST EVENT REFERENCES
    private static final String NOTIFY_FOLLOWERS = "NOTIFY FOLLOWERS";
    private static final String DELETE_BROADCAST = "DELETE BROADCAST";
    private static final String END_BROADCAST = "END BROADCAST";
    private static final String SET_BROADCAST = "SET BROADCAST";
    private static final String UPDATE_VIEWER_COUNT = "UPDATE VIEWER COUNT";
    private static final String LIKE_BROADCAST = "LIKE BROADCAST";
    private static final String UNLIKE_BROADCAST = "UNLIKE BROADCAST";
    private static final String RESEND_EMAIL_VERIFICATION = "RESEND EMAIL VERIFICATION";
    private static final String CHANGE_UNVERIFIED_EMAIL = "CHANGE UNVERIFIED EMAIL";

    // CHANNEL EVENT REFERENCES
    private static final String UPDATE_CHANNEL_DESCRIPTION = "UPDATE CHANNEL DESCRIPTION";

    /**
     * Stays null until getInstance(ServiceGenerator) runs for the first time.
     */
    private static MirevioNetwork sInstance = null;
    /**
     * Every request in this class is built from this service, which is created once in the
     * constructor.
     */
    private final MirevioAPI mApi;

    /** Holding references to the API Calls so we can cancel them when needed **/
    private static final Set<Call> mNetworkCalls = new HashSet<Call>();

    /**
     * The base endpoint is fixed here, so the service is built against the same address no matter
     * which ServiceGenerator is supplied.
     */
    private MirevioNetwork(final ServiceGenerator serviceGenerator) {
        final String endpoint = "https://api.streaming.example/";
        mApi = serviceGenerator.getService(MirevioAPI.class, endpoint);
    }

    /**
     * Check-then-create: only the first call uses the generator; later calls return the existing
     * instance and ignore their argument.
     */
    public static MirevioNetwork getInstance(final ServiceGenerator serviceGenerator){
        if (sInstance == null) {
            sInstance = new MirevioNetwork(serviceGenerator);
        }
        return sInstance;
    }

    /**
     * Returns null if the overload that takes a ServiceGenerator has not run yet.
     */
    public static MirevioNetwork getInstance() {
        return sInstance;
    }

    /**
     * Synchronizes on the class monitor; a call removed here is no longer reached by cancelAll.
     */
    public static synchronized void removeCall(Call call) {
        mNetworkCalls.remove(call);
    }

    /*************************
     * USER REQUESTS
     ************************/
    @Deprecated
    public void getMe(final Response.Listener<User> callback) {
        // Fetches the signed-in user, saves it to preferences and broadcasts it through
        // MirevioNotifier before the caller sees it.
        Call<User> getMyInfoCall = mApi.getMe();
        mNetworkCalls.add(getMyInfoCall);
        getMyInfoCall.enqueue(
            new MirevioCallback<User>(GET_ME, user -> {
                // A null user skips both the save and the notification, but the callback below
                // still receives that null.
                if (user != null) {
                    PreferenceUtility.setUser(user);
                    MirevioNotifier.getInstance().onUserUpdatedEvent(user);
                }
                if (callback != null) {
                    callback.onResponse(user);
                }
            })
        );
    }

    /**
     * The listener is handed straight to MirevioCallback, so nothing is stored locally for another
     * user's profile.
     */
    @Deprecated
    public void getUserInfo(final String userId, final Response.Listener<User> callback) {
        final Call<User> getUserCall = mApi.getUserInfo(userId);
        mNetworkCalls.add(getUserCall);
        getUserCall.enqueue(new MirevioCallback<User>(GET_USER_INFO, callback));
    }

    @Deprecated
    public void getUserInfoByUsername(String username, final Response.Listener<User> callback) {
        final Call<User> getUserCall = mApi.getUserInfoByUsername(username);
        mNetworkCalls.add(getUserCall);
        getUserCall.enqueue(new MirevioCallback<User>(GET_USER_INFO_BY_USERNAME, callback));
    }

    /**
     * Uploads the profile photo and reports a three-way result: true on server success, false on
     * an unsuccessful response, null when no response object arrives.
     */
    @Deprecated
    public void uploadPhoto(final File photo, final Response.Listener<Boolean> callback) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(MULTI_PART_DATA_TYPE), photo);
        // The part is named by MULTI_PART_FILE_KEY and keeps the file's own name, such as
        // avatar.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData(MULTI_PART_FILE_KEY, photo.getName(), requestFile);
        Call<UploadPhotoResponse> uploadPhotoCall = mApi.uploadProfilePhoto(body);
        mNetworkCalls.add(uploadPhotoCall);
        uploadPhotoCall.enqueue(
            new MirevioCallback<UploadPhotoResponse>(UPLOAD_PHOTO, response -> {
                if (response != null) {
                    // Logs the whole response at error level even when the upload succeeds.
                    Log.e(TAG, response.toString());
                    if (response.isSuccess()) {
                        // Only profileLogo is replaced; the rest of the stored user is written
                        // back unchanged.
                        User u = PreferenceUtility.getUser();
                        u.profileLogo = response.profileLogo;
                        PreferenceUtility.setUser(u);
                        // maybeGetInstance can return null, so the analytics event is sent only
                        // when a helper already exists.
                        AnalyticsHelper analyticsHelper = AnalyticsHelper.maybeGetInstance();
                        if (analyticsHelper != null) {
                            analyticsHelper.generateEvent(Event.EDIT_PROFILE_PHOTO);
                        }
                    }
                    if (callback != null) {
                        callback.onResponse(response.isSuccess() ? true : false);
                    }
                } else {
                    if (callback != null) {
                        callback.onResponse(null);
                    }
                }
            })
        );
    }

    @Deprecated
    public void searchUsers(String searchTerm, String excludeList, final Response.Listener<List<User>> callback) {
        // TextUtils.isEmpty is true for both null and "", so either becomes the pattern .* and the
        // query parameter is never blank; a term like "ann" is sent as is.
        Call<List<User>> searchUsersCall = mApi.searchUsers(TextUtils.isEmpty(searchTerm) ? ".*" : searchTerm, excludeList);
        mNetworkCalls.add(searchUsersCall);
        searchUsersCall.enqueue(new MirevioCallback<>(SEARCH_USERS, callback));
    }

    @Deprecated
    public void searchUsers(String searchTerm, final Response.Listener<List<User>> callback) {
        // Convenience overload that sends no exclude list.
        searchUsers(searchTerm, null, callback);
    }

    @Deprecated
    public void getFeaturedUsers(final Response.Listener<List<User>> callback) {
        // Featured users are logged under the GET_SPOTLIGHT_USERS label.
        Call<List<User>> getSpotlightUsersCall = mApi.getFeaturedUsers();
        mNetworkCalls.add(getSpotlightUsersCall);
        getSpotlightUsersCall.enqueue(new MirevioCallback<>(GET_SPOTLIGHT_USERS, callback));
    }

    @Deprecated
    public void getTopUsers(final Response.Listener<List<User>> callback) {
        Call<List<User>> getTopUserCall = mApi.getTopUsers();
        mNetworkCalls.add(getTopUserCall);
        getTopUserCall.enqueue(new MirevioCallback<>(GET_TOP_USERS, callback));
    }

    @Deprecated
    public void updateUserMatureFlag(Boolean showMature, final Response.Listener<BaseResponse> callback) {
        // The Boolean is forwarded as given, so null reaches the API call unchanged.
        Call<BaseResponse> updateMatureCall = mApi.updateMatureSetting(showMature);
        mNetworkCalls.add(updateMatureCall);
        updateMatureCall.enqueue(new MirevioCallback<>(UPDATE_USER_MATURE_FLAG, callback));
    }

    /**
     * Reachable only through toggleFollow when isFollowing is true.
     */
    private void follow(String channel, String currentUserId, final Response.Listener<BaseResponse> callback) {
        Call<BaseResponse> followCall = mApi.follow(channel, currentUserId);
        mNetworkCalls.add(followCall);
        followCall.enqueue(new MirevioCallback<>(FOLLOW, callback));
    }

    private void unfollow(String channel, String currentUserId, final Response.Listener<BaseResponse> callback) {
        Call<BaseResponse> unfollowCall = mApi.unfollow(channel, currentUserId);
        mNetworkCalls.add(unfollowCall);
        unfollowCall.enqueue(new MirevioCallback<>(UNFOLLOW, callback));
    }

    @Deprecated
    public void toggleFollow(String channel, String currentUserId, Boolean isFollowing, final Response.Listener<BaseResponse> callback) {
        // isFollowing is the wanted state after the call, not the current one: true follows, false
        // unfollows; it is unboxed, so it must not be null.
        if (isFollowing) {
            follow(channel, currentUserId, callback);
        } else {
            unfollow(channel, currentUserId, callback);
        }
    }

    @Deprecated
    public void toggleFollowedNotifications(String channel, String currentUserId, Boolean enable, final Response.Listener<BaseResponse> callback) {
        Call<BaseResponse> toggleFollowedNotificationsCall = mApi.toggleFollowedNotifications(channel, currentUserId, enable);
        mNetworkCalls.add(toggleFollowedNotificationsCall);
        toggleFollowedNotificationsCall.enqueue(new MirevioCallback<>(TOGGLE_FOLLOWED_NOTIFICATIONS, callback));
    }

    @Deprecated
    public void getFollowSettings(Integer offset, Integer limit, final Response.Listener<List<User>> callback) {
        // offset and limit page through the list and are forwarded as given, null included.
        Call<List<User>> getMyFollowSettingsCall = mApi.getFollowSettings(offset, limit);
        mNetworkCalls.add(getMyFollowSettingsCall);
        getMyFollowSettingsCall.enqueue(new MirevioCallback<>(GET_FOLLOW_SETTINGS, callback));
    }

    @Deprecated
    public void searchFollowers(String searchTerm, Integer offset, Integer limit, final Response.Listener<SearchFollowersResponse> callback) {
        // Same empty-term rule as searchUsers: null or "" becomes .* before the request is built.
        Call<SearchFollowersResponse> searchFollowersCall = mApi.searchFollowers(TextUtils.isEmpty(searchTerm) ? ".*" : searchTerm, offset, limit);
        mNetworkCalls.add(searchFollowersCall);
        searchFollowersCall.enqueue(new MirevioCallback<>(SEARCH_FOLLOWERS, callback));
    }

    @Deprecated
    public void checkIfFollowing(String channel, String currentUserId, final Response.Listener<Map<String, Boolean>> callback) {
        // The server answers with a raw JsonObject, which the callback below turns into a small
        // map.
        Call<JsonObject> checkFollowCall = mApi.isFollowing(channel, currentUserId);
        mNetworkCalls.add(checkFollowCall);
        checkFollowCall.enqueue(
            new MirevioCallback<JsonObject>(CHECK_IF_FOLLOWER, json -> {
                // With no listener the response is ignored entirely, including the JSON parsing.
                if (callback != null) {
                    if (json == null) {
                        callback.onResponse(null);
                    } else {
                        // Both "exists" and "notifyEnabled" must be present, since getAsBoolean is
                        // called on each; for example {"exists":true,"notifyEnabled":false}
                        // becomes {isFollowing=true, notifyEnabled=false}.
                        boolean isFollowing = json.get("exists").getAsBoolean();
                        boolean notifyEnabled = json.get("notifyEnabled").getAsBoolean();
                        Map<String, Boolean> status = new HashMap<>();
                        status.put("isFollowing", isFollowing);
                        status.put("notifyEnabled", notifyEnabled);
                        callback.onResponse(status);
                    }
                }
            })
        );
    }

    /*************************
     * BROADCAST REQUESTS
     ************************/
    @Deprecated
    public void notifyFollowers(String broadcastId, String message, String streamKey, Boolean enable, final Response.Listener<BaseResponse> callback) {
        // All four arguments go straight to the API; the BaseResponse is forwarded unchanged.
        Call<BaseResponse> notifyFollowersCall = mApi.notifyFollowers(broadcastId, message, streamKey, enable);
        mNetworkCalls.add(notifyFollowersCall);
        notifyFollowersCall.enqueue(new MirevioCallback<>(NOTIFY_FOLLOWERS, callback));
    }

    @Deprecated
    public void getBroadcast(String streamKey, final Response.Listener<Broadcast> callback) {
        // Looks the broadcast up by stream key rather than by broadcast id.
        Call<Broadcast> getBroadcastCall = mApi.getBroadcast(streamKey);
        mNetworkCalls.add(getBroadcastCall);
        getBroadcastCall.enqueue(new MirevioCallback<>(GET_BROADCAST, callback));
    }

    @Deprecated
    public void deleteBroadcast(String broadcastId, final Response.Listener<BaseResponse> callback) {
        // Deletes by broadcast id and keeps the stored user's broadcast count in step.
        Call<BaseResponse> deleteBroadcastCall = mApi.deleteBroadcast(broadcastId);
        mNetworkCalls.add(deleteBroadcastCall);
        deleteBroadcastCall.enqueue(
            new MirevioCallback<BaseResponse>(DELETE_BROADCAST, response -> {
                // The count is touched only on a successful response, and only while it is above
                // zero, so it cannot go negative through this path: 1 becomes 0, while 0 stays 0.
                if (response != null && response.isSuccess()) {
                    if (PreferenceUtility.getUser().hasBroadcasts() && PreferenceUtility.getUser().broadcastCount > 0) {
                        User u = PreferenceUtility.getUser();
                        u.broadcastCount--;
                        PreferenceUtility.setUser(u);
                    }
                }
                // The caller receives the raw response, including null or an unsuccessful one.
                if (callback != null) {
                    callback.onResponse(response);
                }
            })
        );
    }

    @Deprecated
    public void endBroadcast(String broadcastId) {
        // Fire-and-forget: no caller listener, only a failure record.
        Call<BaseResponse> endBroadcastCall = mApi.endBroadcast(broadcastId);
        mNetworkCalls.add(endBroadcastCall);
        endBroadcastCall.enqueue(
            new MirevioCallback<BaseResponse>(END_BROADCAST, response -> {
                // A null response is recorded as a non-fatal exception that carries the broadcast
                // id.
                if (response == null) {
                    Crashlytics.logException(new Exception("COULD NOT END BROADCAST : " + broadcastId));
                }
            })
        );
    }

    @Deprecated
    public void setBroadcast(String broadcastId, String name, String gameId, Boolean shouldNotifyFollowers, final Response.Listener<BaseResponse> callback) {
        // Updates name and game of an existing broadcast and optionally notifies followers,
        // forwarding the raw response.
        Call<BaseResponse> setBroadcastCall = mApi.setBroadcast(broadcastId, name, gameId, shouldNotifyFollowers);
        mNetworkCalls.add(setBroadcastCall);
        setBroadcastCall.enqueue(new MirevioCallback<>(SET_BROADCAST, callback));
    }

    @Deprecated
    public void getBroadcasts(Integer offset, Integer limit, final Response.Listener<List<Broadcast>> callback) {
        // Used by getBroadcastList for the NEW list type.
        Call<List<Broadcast>> getBroadcastsCall = mApi.getBroadcasts(offset, limit);
        mNetworkCalls.add(getBroadcastsCall);
        getBroadcastsCall.enqueue(new MirevioCallback<>(GET_BROADCASTS, callback));
    }

    @Deprecated
    public void getBroadcastList(Integer offset, Integer limit, Broadcast.ListType listType, final Response.Listener<List<Broadcast>> callback) {
        // Dispatches on the list type to one of four fetchers; listType must not be null, since
        // switching on a null enum throws.
        switch(listType) {
            case NEW:
                getBroadcasts(offset, limit, callback);
                break;
            case TRENDING:
                getTrendingBroadcasts(offset, limit, callback);
                break;
            case FOLLOWING:
                getFollowingBroadcasts(offset, limit, callback);
                break;
            case IRL:
                getIrlBroadcasts(offset, limit, callback);
                break;
            // Any list type not listed here sends no request and never invokes the callback.
            default:
                break;
        }
    }

    @Deprecated
    public void updateViewerCount(String broadcastId, Boolean increment) {
        // true maps to the action "INC" and false to "DEC"; increment is unboxed, so it must not
        // be null.
        String action = increment ? "INC" : "DEC";
        Call<BaseResponse> updateViewerCall = mApi.updateViewerCount(broadcastId, action);
        mNetworkCalls.add(updateViewerCall);
        // Uses the MirevioCallback constructor without a listener, so the caller gets no result.
        updateViewerCall.enqueue(new MirevioCallback<>(UPDATE_VIEWER_COUNT));
    }

    @Deprecated
    public void getBroadcastInfo(String broadcastId, final Response.Listener<Broadcast> callback) {
        // Fetches by broadcast id, unlike getBroadcast, which uses the stream key.
        Call<Broadcast> getBroadcastInfoCall = mApi.getBroadcastInfo(broadcastId);
        mNetworkCalls.add(getBroadcastInfoCall);
        getBroadcastInfoCall.enqueue(new MirevioCallback<>(GET_BROADCAST_INFO, callback));
    }

    @Deprecated
    public void getUserBroadcasts(String userId, Integer offset, Integer limit, final Response.Listener<List<Broadcast>> callback) {
        // Pages through one user's broadcasts with offset and limit.
        Call<List<Broadcast>> getBroadcastsForUserCall = mApi.getUserBroadcasts(userId, offset, limit);
        mNetworkCalls.add(getBroadcastsForUserCall);
        getBroadcastsForUserCall.enqueue(new MirevioCallback<>(GET_USER_BROADCASTS, callback));
    }

    @Deprecated
    public void getTrendingBroadcasts(Integer offset, Integer limit, final Response.Listener<List<Broadcast>> callback) {
        // Used by getBroadcastList for the TRENDING list type.
        Call<List<Broadcast>> getTrendingBroadcastsCall = mApi.getTrendingBroadcasts(offset, limit);
        mNetworkCalls.add(getTrendingBroadcastsCall);
        getTrendingBroadcastsCall.enqueue(new MirevioCallback<>(GET_TRENDING_BROADCASTS, callback));
    }

    @Deprecated
    public void getFollowingBroadcasts(Integer offset, Integer limit, final Response.Listener<List<Broadcast>> callback) {
        // Used by getBroadcastList for the FOLLOWING list type.
        Call<List<Broadcast>> getFollowingBroadcastsCall = mApi.getFollowingBroadcasts(offset, limit);
        mNetworkCalls.add(getFollowingBroadcastsCall);
        getFollowingBroadcastsCall.enqueue(new MirevioCallback<>(GET_FOLLOWING_BROADCASTS, callback));
    }

    // IRL broadcasts are fetched as the broadcasts of a fixed game id
    @Deprecated
    public void getIrlBroadcasts(Integer offset, Integer limit, final Response.Listener<List<Broadcast>> callback) {
        // Uses the same API method as getGameBroadcasts but is logged under GET_IRL_BROADCASTS.
        Call<List<Broadcast>> getIrlBroadcastsCall = mApi.getGameBroadcasts("5ab18ebdb1e343f7256bb5dc", offset, limit);
        mNetworkCalls.add(getIrlBroadcastsCall);
        getIrlBroadcastsCall.enqueue(new MirevioCallback<>(GET_IRL_BROADCASTS, callback));
    }

    public void getGameBroadcasts(String game_id, Integer offset, Integer limit, final Response.Listener<List<Broadcast>> callback) {
        // The game id is forwarded as given; getIrlBroadcasts calls the same API method with its
        // own fixed id.
        Call<List<Broadcast>> getGameBroadcastsCall = mApi.getGameBroadcasts(game_id, offset, limit);
        mNetworkCalls.add(getGameBroadcastsCall);
        getGameBroadcastsCall.enqueue(new MirevioCallback<>(GET_GAME_BROADCASTS, callback));
    }

    public void getLikedBroadcasts(String userId, Integer offset, Integer limit, final Response.Listener<List<Broadcast>> callback) {
        // Lists the broadcasts the given user has liked, paged by offset and limit.
        Call<List<Broadcast>> getLikedBroadcastList = mApi.getLikedBroadcasts(userId, offset, limit);
        mNetworkCalls.add(getLikedBroadcastList);
        getLikedBroadcastList.enqueue(new MirevioCallback<>(GET_LIKED_BROADCASTS, callback));
    }

    /**
     * Reachable only through toggleLikeBroadcast when isLiking is true.
     */
    private void likeBroadcast(String broadcastId, final Response.Listener<BaseResponse> callback) {
        Call<BaseResponse> likeBroadcastCall = mApi.like(broadcastId);
        mNetworkCalls.add(likeBroadcastCall);
        likeBroadcastCall.enqueue(new MirevioCallback<>(LIKE_BROADCAST, callback));
    }

    /**
     * Reachable only through toggleLikeBroadcast when isLiking is false.
     */
    private void unlikeBroadcast(String broadcastId, final Response.Listener<BaseResponse> callback) {
        Call<BaseResponse> unlikeBroadcastCall = mApi.unlike(broadcastId);
        mNetworkCalls.add(unlikeBroadcastCall);
        unlikeBroadcastCall.enqueue(new MirevioCallback<>(UNLIKE_BROADCAST, callback));
    }

    /**
     * Reports null on failure, and otherwise echoes isLiking, so the caller learns the new state:
     * true after a like, false after an unlike.
     */
    @Deprecated
    public void toggleLikeBroadcast(String broadcastId, Boolean isLiking, final Response.Listener<Boolean> callback) {
        Response.Listener<BaseResponse> likeCallback = res -> {
            // A null response and an unsuccessful one are treated the same way, and the stored
            // user is left untouched.
            if (res == null || !res.isSuccess()) {
                if (callback != null) {
                    callback.onResponse(null);
                }
            } else {
                User u = PreferenceUtility.getUser();
                // Adjusts the stored user's own like count, not the broadcast's: 5 becomes 6 after
                // a like and 4 after an unlike.
                u.likeCount += (isLiking ? 1 : -1);
                PreferenceUtility.setUser(u);
                if (callback != null) {
                    callback.onResponse(isLiking);
                }
            }
        };
        // isLiking is unboxed here and inside the wrapper above, so it must not be null.
        if (isLiking) {
            likeBroadcast(broadcastId, likeCallback);
        } else {
            unlikeBroadcast(broadcastId, likeCallback);
        }
    }

    public void resendEmailVerification(final Response.Listener<BaseResponse> callback) {
        // Forwards the raw response; no local state changes.
        Call<BaseResponse> resendCall = mApi.resendEmailVerification();
        mNetworkCalls.add(resendCall);
        resendCall.enqueue(new MirevioCallback<>(RESEND_EMAIL_VERIFICATION, callback));
    }

    /**
     * The caller gets true once the server has taken the new address, null otherwise.
     */
    public void changeUnverifiedEmail(String email, final Response.Listener<Boolean> callback) {
        Call<BaseResponse> changeCall = mApi.changeUnverifiedEmail(email);
        mNetworkCalls.add(changeCall);
        changeCall.enqueue(new MirevioCallback<>(CHANGE_UNVERIFIED_EMAIL,
                res -> callback.onResponse(res != null && res.isSuccess() ? true : null)));
    }

    /*************************
     * GAME REQUESTS
     ************************/
    @Deprecated
    public void getGames(final Response.Listener<List<Game>> callback) {
        // Returns the full game list through the listener unchanged.
        Call<List<Game>> getFollowingGamesCall = mApi.getGames();
        mNetworkCalls.add(getFollowingGamesCall);
        getFollowingGamesCall.enqueue(new MirevioCallback<>(GET_GAMES, callback));
    }

    @Deprecated
    public void getFeaturedGames(final Response.Listener<List<Game>> callback) {
        // Featured games come from their own endpoint and are not filtered locally.
        Call<List<Game>> getSpotlightGamesCall = mApi.getFeaturedGames();
        mNetworkCalls.add(getSpotlightGamesCall);
        getSpotlightGamesCall.enqueue(new MirevioCallback<>(GET_FEATURED_GAMES, callback));
    }

    @Deprecated
    public void searchGames(String searchTerm, Integer offset, Boolean includeFeatured, Boolean showMature, final Response.Listener<List<Game>> callback) {
        // Empty or null terms become .*, like the user searches; offset, includeFeatured and
        // showMature may be null and are forwarded as is.
        Call<List<Game>> searchGamesCall = mApi.searchGames(TextUtils.isEmpty(searchTerm) ? ".*" : searchTerm, offset, includeFeatured, showMature);
        mNetworkCalls.add(searchGamesCall);
        searchGamesCall.enqueue(new MirevioCallback<>(SEARCH_GAMES, callback));
    }

    @Deprecated
    public void searchGames(String searchTerm, final Response.Listener<List<Game>> callback) {
        // Short form that leaves paging and both filters null.
        searchGames(searchTerm, null, null, null, callback);
    }

    /*************************
     * CHANNEL REQUESTS
     ************************/
    private void getMyChannels(Boolean isOwnerType, final Response.Listener<List<UserChannel>> callback) {
        // isOwnerType is passed through to the API; getStreamKey, the only caller, passes null.
        Call<List<UserChannel>> getMyChannelsCall = mApi.getUserChannel(isOwnerType);
        mNetworkCalls.add(getMyChannelsCall);
        getMyChannelsCall.enqueue(new MirevioCallback<>(GET_MY_CHANNELS, callback));
    }

    /**
     * Reports null when no channel list arrives, true when an owner channel is found and its
     * stream key is stored, and false otherwise.
     */
    @Deprecated
    public void getStreamKey(final Response.Listener<Boolean> callback) {
        getMyChannels(null, response -> {
            if (response == null) {
                if (callback != null) {
                    callback.onResponse(null);
                }
                return;
            }
            try {
                boolean hasStreamKey = false;
                // An empty list skips the scan, so the result is false and the stored stream key
                // is left unchanged.
                if (response.size() > 0) {
                    for (UserChannel channel : response) {
                        // Only the first channel marked as owner is used; the loop stops there.
                        if (channel.channel.isOwnerChannel()) {
                            PreferenceUtility.setStreamKey(channel.streamKey);
                            hasStreamKey = true;
                            break;
                        }
                    }
                }
                if (callback != null) {
                    callback.onResponse(hasStreamKey);
                }
            } catch (Exception e) {
                Crashlytics.log(e.toString());
                if (callback != null) {
                    callback.onResponse(false);
                }
            }
        });
    }

    @Deprecated
    public void getChannelDescription(String channelId, final Response.Listener<String> callback) {
        Call<ChannelDescription> getChannelDescriptionCall = mApi.getChannelDescription(channelId);
        mNetworkCalls.add(getChannelDescriptionCall);
        getChannelDescriptionCall.enqueue(
            new MirevioCallback<ChannelDescription>(GET_CHANNEL_DESCRIPTION, description -> {
                // Unwraps the DTO, so the caller gets the description text only on success and
                // null in every other case.
                if (description == null || !description.isSuccess()) {
                    if (callback != null) {
                        callback.onResponse(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onResponse(description.description);
                    }
                }
            })
        );
    }

    @Deprecated
    public void updateProfileDescription(String description, final Response.Listener<BaseResponse> callback) {
        // Sends the new text through setChannelDescription and logs under
        // UPDATE_CHANNEL_DESCRIPTION, forwarding the raw response.
        Call<BaseResponse> updateChannelDescriptionCall = mApi.setChannelDescription(description);
        mNetworkCalls.add(updateChannelDescriptionCall);
        updateChannelDescriptionCall.enqueue(new MirevioCallback<>(UPDATE_CHANNEL_DESCRIPTION, callback));
    }

    @Deprecated
    public void getReportCategories(final Response.Listener<List<ReportCategory>> callback) {
        // Locale.toString gives forms such as en_US, so the categories come back for the device's
        // current language.
        String locale = Locale.getDefault().toString();
        Call<List<ReportCategory>> getReportCategoriesCall = mApi.getReportCategories(locale);
        mNetworkCalls.add(getReportCategoriesCall);
        getReportCategoriesCall.enqueue(new MirevioCallback<>(GET_REPORT_CATEGORIES, callback));
    }

    @Deprecated
    public void report(Map<String, String> reasons, String userBeingReported, final Response.Listener<Boolean> callback) {
        // The reasons map and the reported user's id are forwarded as given.
        Call<BaseResponse> reportCall = mApi.report(reasons, userBeingReported);
        mNetworkCalls.add(reportCall);
        reportCall.enqueue(
            new MirevioCallback<BaseResponse>(REPORT_USER, response -> {
                if (callback != null) {
                    // Never null: a missing response and an unsuccessful one both give false.
                    callback.onResponse(response != null && response.isSuccess());
                }
            })
        );
    }

    @Deprecated
    public void registerDevice(String registrationToken, final Response.Listener<Boolean> callback) {
        String locale = Locale.getDefault().toString();
        // Registers the push token together with the fixed platform string "android" and the
        // device's locale.
        Call<BaseResponse> registerDeviceCall = mApi.registerDevice(registrationToken, "android", locale);
        mNetworkCalls.add(registerDeviceCall);
        registerDeviceCall.enqueue(
            new MirevioCallback<BaseResponse>(REGISTER_DEVICE, response -> {
                if (callback != null) {
                    try {
                        // If the listener itself throws while handling the Boolean, the error is
                        // logged and the same listener is called a second time with null.
                        callback.onResponse(response != null && response.isSuccess());
                    } catch (Exception e) {
                        Crashlytics.log(e.toString());
                        if (callback != null) {
                            callback.onResponse(null);
                        }
                    }
                }
            })
        );
    }

    @Deprecated
    public void getDefaultShareText(String shareContext, final Response.Listener<DefaultShareTextResponse> callback) {
        String locale = Locale.getDefault().toString();
        // The share context and the device's locale select the text the server returns.
        Call<DefaultShareTextResponse> getDefaultShareTextCall = mApi.getDefaultShareText(shareContext, locale);
        mNetworkCalls.add(getDefaultShareTextCall);
        getDefaultShareTextCall.enqueue(new MirevioCallback<>(GET_DEFAULT_SHARE_TEXT, callback));
    }

    @Deprecated
    public void checkStreamDeviceApproval(final Response.Listener<DeviceApprovalResponse> callback) {
        // Approval is checked against the platform string and Build.MODEL, the device's model
        // name.
        Call<DeviceApprovalResponse> checkDeviceApprovalCall = mApi.checkStreamApproval("android", Build.MODEL);
        mNetworkCalls.add(checkDeviceApprovalCall);
        checkDeviceApprovalCall.enqueue(new MirevioCallback<>(CHECK_STREAM_DEVICE_APPROVAL, callback));
    }

    public void cancelAll() {
        // Cancels every call still in the shared set, one at a time while holding the TAG lock;
        // exceptions from cancel are swallowed so one failure does not stop the rest, and the set
        // itself is not emptied here.
        for (Call call : mNetworkCalls) {
            synchronized (TAG) {
                try {
                    call.cancel();
                } catch (Exception e) {}
            }
        }
    }

}
