/*
 * Declares the chat server's HTTP endpoints for Retrofit to implement: membership and base
 * permissions under auth/, presence and messages under a chatroom id, attributes and relationships
 * under objev/, and subscriptions under pubsub/. Each method returns a Call the caller must
 * execute or enqueue, except sendRichMessage. Path values marked encoded are inserted as given, so
 * callers must pass ids that are already URL-safe; unmarked ones are percent-encoded by Retrofit.
 */
package com.mirevio.mirevio.chat.network;

import com.mirevio.mirevio.chat.dto.ArrayResponse;
import com.mirevio.mirevio.chat.dto.BaseResponse;
import com.mirevio.mirevio.chat.dto.ObjectArrayResponseItem;
import com.mirevio.mirevio.chat.dto.attribute.AttributeActivity;
import com.mirevio.mirevio.chat.dto.auth.AuthInfo;
import com.mirevio.mirevio.chat.dto.auth.AuthResponse;
import com.mirevio.mirevio.chat.dto.auth.AuthResponseBody;
import com.mirevio.mirevio.chat.dto.auth.Event;
import com.mirevio.mirevio.chat.dto.message.array.ChatArrayResponse;
import com.mirevio.mirevio.chat.dto.message.array.ChatArrayResponseItem;
import com.mirevio.mirevio.chat.dto.message.array.ChatroomMessageActivity;
import com.mirevio.mirevio.chat.dto.presence.BulkPresence;
import com.mirevio.mirevio.chat.dto.presence.ChatroomPresenceActivity;
import com.mirevio.mirevio.chat.dto.relationship.ObjectRelationshipActivity;
import com.mirevio.mirevio.chat.dto.relationship.Relationship;
import com.mirevio.mirevio.chat.dto.subscription.Article;
import com.mirevio.mirevio.chat.dto.subscription.Subscription;
import com.mirevio.mirevio.chat.dto.topic.Topic;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatAPI {
    @GET("auth/info/{chatroomId}")
    Call<AuthResponseBody<AuthResponse<AuthInfo>>> getAuthInfo(@Path(value = "chatroomId", encoded = true) String chatroomId);

    /**
     * duration and parentId are boxed so a caller can pass null, and Retrofit then leaves that
     * query parameter out; role is not marked encoded, so it is percent-encoded unlike the two
     * ids.
     */
    @PUT("auth/membership/{userId}/{role}/{objectId}")
    Call<AuthResponseBody<AuthResponse<Event>>> addUserMembership(@Path(value = "userId", encoded = true) String userId, @Path("role") String role, @Path(value = "objectId", encoded = true) String objectId, @Query("duration") Long duration, @Query("parentId") String parentId);

    @DELETE("auth/membership/{userId}/{role}/{objectId}")
    Call<AuthResponseBody<AuthResponse<Event>>> removeUserMembership(@Path(value = "userId", encoded = true) String userId, @Path("role") String role, @Path(value = "objectId", encoded = true) String objectId);

    /**
     * Grants a role a base permission for one action in a chatroom; the DELETE below revokes the
     * same chatroom, action and role triple.
     */
    @PUT("auth/base/permission/{chatroomId}/{action}/{role}")
    Call<AuthResponseBody<AuthResponse<Event>>> assignBasePermission(@Path(value = "chatroomId", encoded = true) String chatroomId, @Path("action") String action, @Path("role") String role);

    @DELETE("auth/base/permission/{chatroomId}/{action}/{role}")
    Call<AuthResponseBody<AuthResponse<Event>>> removeBasePermission(@Path(value = "chatroomId", encoded = true) String chatroomId, @Path("action") String action, @Path("role") String role);

    @PUT("{chatroomId}/presence")
    Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> joinChatroom(@Path(value = "chatroomId", encoded = true) String chatroomId);

    @DELETE("{chatroomId}/presence")
    Call<BaseResponse<Topic>> leaveChatroom(@Path(value = "chatroomId", encoded = true) String chatroomId);

    /**
     * pageNum and pageSize are optional; a null value drops that query parameter from the request.
     */
    @GET("{chatroomId}/presence")
    Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> getPresence(@Path(value = "chatroomId", encoded = true) String chatroomId, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * Each id in uids becomes its own repeated uid parameter, e.g. ["a","b"] gives ?uid=a&uid=b.
     */
    @GET("{chatroomId}/bulkpresence")
    Call<BaseResponse<BulkPresence>> bulkPresence(@Path(value = "chatroomId", encoded = true) String chatroomId, @Query("uid") List<String> uids);

    @GET("{chatroomId}/chatmessage")
    Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomMessageActivity>>>> getMessages(@Path(value = "chatroomId", encoded = true) String chatroomId, @Query("pageSize") Integer pageSize);

    /**
     * Both fields are marked encoded, so message and contentType must already be form-encoded.
     * Unlike sendMessage, this returns Observable rather than Call.
     */
    @FormUrlEncoded
    @POST("{chatroomId}/chatmessage")
    Observable<BaseResponse<Object>> sendRichMessage(@Path(value = "chatroomId", encoded = true) String chatroomId, @Field(value = "message_text", encoded = true) String message, @Field(value = "content_type", encoded = true) String contentType);

    /**
     * These form fields are not marked encoded, so Retrofit form-encodes the message text itself;
     * a null parent_event_id is left out of the body.
     */
    @FormUrlEncoded
    @POST("{chatroomId}/chatmessage")
    Call<BaseResponse<Object>> sendMessage(@Path(value = "chatroomId", encoded = true) String chatroomId, @Field("message_text") String message, @Field("parent_event_id") String eventId);

    /**
     * The edited text and parent id go as query parameters on a PUT, so the text travels in the
     * URL rather than in a body.
     */
    @PUT("{chatroomId}/{messageId}")
    Call<BaseResponse<Object>> updateMessage(@Path(value = "chatroomId", encoded = true) String chatroomId, @Path(value = "messageId", encoded = true) String messageId, @Query("message_text") String message, @Query("parent_event_id") String eventId);

    @GET("objev/attributes")
    Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> getAttributes(@Query("q") String q);

    /**
     * encoded = false is Retrofit's default, so q is percent-encoded here just as in
     * getAttributes.
     */
    @GET("objev/relationships")
    Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<ObjectRelationshipActivity>>>> getAllRelationships(@Query(value = "q", encoded = false) String q);

    /**
     * All three segments, including the relationship name, are inserted unencoded and must already
     * be URL-safe.
     */
    @PUT("objev/relationship/{uIdOne}/{relationship}/{uIdTwo}")
    Call<BaseResponse<Relationship>> addRelationship(@Path(value = "uIdOne", encoded = true) String uIdOne, @Path(value = "relationship", encoded = true) String relationship, @Path(value = "uIdTwo", encoded = true) String uIdTwo);

    @DELETE("objev/relationship/{uIdOne}/{relationship}/{uIdTwo}")
    Call<BaseResponse<Relationship>> removeRelationship(@Path(value = "uIdOne", encoded = true) String uIdOne, @Path(value = "relationship", encoded = true) String relationship, @Path(value = "uIdTwo", encoded = true) String uIdTwo);

    @POST("pubsub/subscriber")
    Call<BaseResponse<Subscription>> subscribeUser();

    @DELETE("pubsub/{subscriptionId}")
    Call<BaseResponse<Subscription>> unsubscribeUser(@Path(value = "subscriptionId", encoded = true) String subscriptionId);

    /**
     * Each entry in keys becomes a repeated k parameter; a null or empty list adds none.
     */
    @PUT("pubsub/{subscriptionId}/topic/{topic}")
    Call<BaseResponse<Subscription>> subscribe(@Path(value = "subscriptionId", encoded = true) String subscriptionId, @Path(value = "topic", encoded = true) String topic, @Query("k") List<String> keys);

    @DELETE("pubsub/{subscriptionId}/topic/{topic}")
    Call<BaseResponse<Subscription>> unsubscribe(@Path(value = "subscriptionId", encoded = true) String subscriptionId, @Path(value = "topic", encoded = true) String topic);

    /**
     * Fetches the head article of a subscription with DELETE rather than GET; the article arrives
     * in the response body with an Object payload.
     */
    @DELETE("pubsub/{subscriptionId}/articles/head")
    Call<BaseResponse<Article<Object>>> nextArticle(@Path(value = "subscriptionId", encoded = true) String subscriptionId);
}
