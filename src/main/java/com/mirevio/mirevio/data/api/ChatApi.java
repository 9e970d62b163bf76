/*
 * Declares Retrofit endpoints for chat rooms, most of them keyed by a chatroom id in the path.
 * They send, edit, delete and page messages, track presence, and add or remove relationships,
 * memberships and base permissions. Endpoints typed Observable<Void> parse no body, so callers
 * learn only whether the call succeeded or failed. All paths are relative and are resolved against
 * the base URL of the Retrofit instance that builds this interface.
 */
package com.mirevio.mirevio.data.api;

import com.mirevio.mirevio.chat.dto.BaseResponse;
import com.mirevio.mirevio.data.model.ChatActivities;
import com.mirevio.mirevio.data.model.Message;
import com.mirevio.mirevio.data.model.Presence;
import com.mirevio.mirevio.data.model.Response;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatApi {
    // Sends a message
    @FormUrlEncoded
    @POST("{chatroomId}/chatmessage")
    Observable<Response<Message>> sendMessage(@Path("chatroomId") String chatroomId, @Field("message_text") String message, @Field("parent_event_id") String message_id);
    /**
     * This posts to the same route as sendMessage but adds a content type field. The path and
     * fields are marked encoded, so Retrofit sends them without URL-encoding and callers must
     * escape reserved characters themselves.
     */
    @FormUrlEncoded
    @POST("{chatroomId}/chatmessage")
    Observable<BaseResponse<Object>> sendRichMessage(@Path(value = "chatroomId", encoded = true) String chatroomId, @Field(value = "message_text", encoded = true) String message, @Field(value = "content_type", encoded = true) String type_emote);
    // Update a message
    @PUT("{chatroomId}/{messageId}")
    Observable<Response<Message>> updateMessage(@Path("chatroomId") String chatroomId, @Path("messageId") String messageId, @Query("message_text") String message, @Query("parent_event_id") String message_id);
    // Delete a message
    @DELETE("{chatroomId}/{messageId}")
    Observable<Response<Message>> removeMessage(@Path("chatroomId") String chatroomId, @Path("messageId") String messageId, @Query("parent_event_id") String message_id);
    /**
     * Paging here uses pageSize and pageIndex, while getPresences uses pageNum and pageSize, and
     * its Java parameter named offset is sent as pageNum.
     */
    @GET("{chatroomId}/chatmessage")
    Observable<Response<ChatActivities>> getMessages(@Path("chatroomId") String chatroomId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);
    @GET("{chatroomId}/presence")
    Observable<Response<ChatActivities>> getPresences(@Path("chatroomId") String chatroomId, @Query("pageNum") int offset, @Query("pageSize") int pageSize);
    /**
     * Each id in recipients becomes a repeated uid query parameter, so ["a","b"] gives
     * ?uid=a&uid=b.
     */
    @GET("{chatroomId}/bulkpresence")
    Observable<Void> bulkPresence(@Path("chatroomId") String chatroomId, @Query("uid") List<String> recipients_objids);
    /**
     * Joining and leaving use the same presence path and differ only in PUT versus DELETE.
     */
    @PUT("{chatroomId}/presence")
    Observable<Response<Presence>> join(@Path("chatroomId") String chatroomId);
    @DELETE("{chatroomId}/presence")
    Observable<Response<Presence>> leave(@Path("chatroomId") String chatroomId);

    /**
     * All three parts are path segments, and addRelationship and removeRelationship build the same
     * URL, differing only in PUT versus DELETE. The membership pair and the base permission pair
     * follow the same pattern.
     */
    @PUT("objev/relationship/{uIdOne}/{relationship}/{uIdTwo}")
    Observable<Void> addRelationship(@Path("uIdOne") String uIdOne, @Path("relationship") String relationship, @Path("uIdTwo") String uIdTwo);

    /**
     * Only adding a membership sends duration and parentId, and Retrofit leaves out the parentId
     * query parameter when it is null.
     */
    @PUT("auth/membership/{userId}/{role}/{objectId}")
    Observable<Void> addUserMembership(@Path("userId") String userId, @Path("role") String role, @Path("objectId") String objectId, @Query("duration") long duration, @Query("parentId") String parentId);

    @PUT("auth/base/permission/{chatroomId}/{action}/{role}")
    Observable<Void> assignBasePermission(@Path("chatroomId") String chatroomId, @Path("action") String action, @Path("role") String role);

    /**
     * The q text is URL-encoded by Retrofit and passed through, and the response body is not
     * parsed.
     */
    @GET("objev/attributes")
    Observable<Void> getAttributes(@Query("q") String query);

    @GET("auth/info/{chatroomId}")
    Observable<Void> getAuthInfo(@Path("chatroomId") String chatroomId);

    @GET("objev/relationships")
    Observable<Void> getRelationships(@Query("q") String query);

    @DELETE("objev/relationship/{uIdOne}/{relationship}/{uIdTwo}")
    Observable<Void> removeRelationship(@Path("uIdOne") String uIdOne, @Path("relationship") String relationship, @Path("uIdTwo") String uIdTwo);

    @DELETE("auth/base/permission/{chatroomId}/{action}/{role}")
    Observable<Void> removeBasePermission(@Path("chatroomId") String chatroomId, @Path("action") String action, @Path("role") String role);

    @DELETE("auth/membership/{userId}/{role}/{objectId}")
    Observable<Void> removeUserMembership(@Path("userId") String userId, @Path("role") String role, @Path("objectId") String objectId);

}
