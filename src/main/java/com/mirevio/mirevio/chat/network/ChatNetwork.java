/*
 * Wraps the chat REST API in static methods that each send one asynchronous request and pass a
 * simplified result to a Volley-style Listener. Each method builds a Retrofit Call from the shared
 * ChatAPI proxy. Most methods record the call in mChatCalls before enqueueing and remove it in
 * whichever callback fires, so cancelAll can cancel whatever is still outstanding. Results are
 * reduced to a Boolean, a DTO, or null on failure. Some flows chain calls: sendMessage and
 * updateMessage rejoin a chatroom once after a 409, and getPresence requests the next page from
 * inside its own response handler.
 */
package com.mirevio.mirevio.chat.network;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response.Listener;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.dto.ArrayResponse;
import com.mirevio.mirevio.chat.dto.BaseResponse;
import com.mirevio.mirevio.chat.dto.ObjectArrayResponseItem;
import com.mirevio.mirevio.chat.dto.attribute.Attribute;
import com.mirevio.mirevio.chat.dto.attribute.AttributeActivity;
import com.mirevio.mirevio.chat.dto.auth.AuthInfo;
import com.mirevio.mirevio.chat.dto.auth.AuthResponse;
import com.mirevio.mirevio.chat.dto.auth.AuthResponseBody;
import com.mirevio.mirevio.chat.dto.auth.Event;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.dto.message.array.ChatArrayResponse;
import com.mirevio.mirevio.chat.dto.message.array.ChatArrayResponseItem;
import com.mirevio.mirevio.chat.dto.message.array.ChatroomMessageActivity;
import com.mirevio.mirevio.chat.dto.presence.BulkPresence;
import com.mirevio.mirevio.chat.dto.presence.ChatroomPresenceActivity;
import com.mirevio.mirevio.chat.dto.presence.UserPresence;
import com.mirevio.mirevio.chat.dto.relationship.ObjectRelationshipActivity;
import com.mirevio.mirevio.chat.dto.relationship.Relationship;
import com.mirevio.mirevio.chat.dto.subscription.Article;
import com.mirevio.mirevio.chat.dto.subscription.Subscription;
import com.mirevio.mirevio.chat.dto.topic.Topic;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.network.ServiceGenerator;
import com.mirevio.mirevio.network.api.RetryCallback;
import com.mirevio.mirevio.util.log.LogUtil;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatNetwork {
    public static final String TAG = "ChatNetwork";

    /**
     * HTTP status for a user who has not joined the chatroom; sendMessage and updateMessage answer
     * it by joining and retrying once.
     */
    private static final int UNJOINED_USER_ERROR_CODE = 409;
    /**
     * In sendMessage, both this 403 and the 420 below become ChatResponse.AUTH_FAILURE;
     * updateMessage reports either one as null like any other error status.
     */
    private static final int CHAT_AUTH_ERROR_CODE    = 403;
    private static final int SLOWMODE_ERROR_CODE     = 420;

    /**
     * Query used by hydrateUser, where %s receives the single user ID, so user "u1" gives
     * id=u1,attribute=name,...,aggregateEntries=true; hydrateUsers appends the same attribute list
     * by hand after several id= terms.
     */
    private static final String HYDRATION_QUERY_STRING = "id=%s,attribute=name,attribute=profileLogoSmall,attribute=mongoid,attribute=subtitle,attribute=trustAllLinks,aggregateEntries=true";
    /**
     * Page size sent by getMessages, which only ever requests one page.
     */
    private static final Integer CHAT_MESSAGE_PAGE_SIZE = 200;
    /**
     * getPresence stops as soon as pageIndex reaches this value, so a caller starting at page 0
     * receives at most pages 0, 1 and 2.
     */
    private static final Integer PRESENCE_MAX_PAGES = 3;

    /**
     * Shared API proxy created once in the static block; every request in this class is built from
     * it.
     */
    private static final ChatAPI mApi;

    /** Contains all pending chat API calls. */
    private static Set<Call> mChatCalls;

    /**
     * Not instantiable; every member is static.
     */
    private ChatNetwork() {

    }

    static {
        // Runs once when the class is first initialised, so mApi and mChatCalls exist before any
        // request method can use them.
        mApi = ServiceGenerator.staticCreateService(ChatAPI.class, "https://api.streamhost.example/api/");
        mChatCalls = new HashSet<>();
    }

    /**
     * Reports true only for a 2xx status and false for a non-2xx status or a transport failure;
     * the presence entries in the body are not read. The listener may be null.
     */
    public static void joinChatroom(String objectId, Listener<Boolean> listener) {
        Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> call = mApi.joinChatroom(objectId);
        // Added before enqueueing so cancelAll can reach the call while it is in flight; each
        // callback removes it again.
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>>() {
            @Override public void onResponse(Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> call, Response<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "JOIN CHATROOM", response);
                if (listener != null) {
                    listener.onResponse(response.isSuccessful());
                }
            }

            @Override public void onFailure(Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> call, Throwable t) {
                // Runs RetryCallback's own failure handling first, then untracks the call and
                // reports false.
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "JOIN CHATROOM", call, t);
                if (listener != null) {
                    listener.onResponse(false);
                }
            }
        });
    }

    public static void leaveChatroom(String objectId, Listener<Boolean> listener) {
        Call<BaseResponse<Topic>> call = mApi.leaveChatroom(objectId);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<Topic>>() {
            @Override public void onResponse(Call<BaseResponse<Topic>> call, Response<BaseResponse<Topic>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "LEAVE CHATROOM", response);
                if (listener != null) {
                    listener.onResponse(response.isSuccessful());
                }
            }

            @Override public void onFailure(Call<BaseResponse<Topic>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "LEAVE CHATROOM", call, t);
                if (listener != null) {
                    listener.onResponse(false);
                }
            }
        });
    }

    /**
     * Creates an "ignore" relationship from ignoringUserId to ignoredUserId. The listener sees
     * three outcomes: true on success, null when the server answers with a non-2xx status, and
     * false when the request itself fails.
     */
    public static void ignoreUser(String ignoringUserId, String ignoredUserId, Listener<Boolean> listener) {
        Call<BaseResponse<Relationship>> call = mApi.addRelationship(ignoringUserId, "ignore", ignoredUserId);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<Relationship>>() {
            @Override public void onResponse(Call<BaseResponse<Relationship>> call, Response<BaseResponse<Relationship>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "IGNORE USER", response);
                if (listener != null) {
                    listener.onResponse(!response.isSuccessful() ? null : true);
                }
            }

            @Override public void onFailure(Call<BaseResponse<Relationship>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "IGNORE USER", call, t);
                if (listener != null) {
                    listener.onResponse(false);
                }
            }
        });
    }

    /**
     * Deletes the "ignore" relationship and reports with the same true / null / false scheme as
     * ignoreUser.
     */
    public static void unignoreUser(String currentUserId, String ignoredUserId, Listener<Boolean> listener) {
        Call<BaseResponse<Relationship>> call = mApi.removeRelationship(currentUserId, "ignore", ignoredUserId);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<Relationship>>() {
            @Override public void onResponse(Call<BaseResponse<Relationship>> call, Response<BaseResponse<Relationship>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "UNIGNORE USER", response);
                if (listener != null) {
                    listener.onResponse(!response.isSuccessful() ? null : true);
                }
            }

            @Override public void onFailure(Call<BaseResponse<Relationship>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "UNIGNORE USER", call, t);
                if (listener != null) {
                    listener.onResponse(false);
                }
            }
        });
    }

    /**
     * Rebuilds the current user's ignore list from the relationships queried with id1 set to
     * currentUserId. The listener receives null on a non-2xx status or a transport failure, and
     * otherwise an array of ignored user IDs, which may be empty. It is called without a null
     * check, so it must not be null.
     */
    public static void getIgnoredUsers(String currentUserId, Listener<String[]> listener) {
        Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<ObjectRelationshipActivity>>>> call = mApi.getAllRelationships("id1=" + currentUserId);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<ArrayResponse<ObjectArrayResponseItem<ObjectRelationshipActivity>>>>() {
            @Override public void onResponse(Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<ObjectRelationshipActivity>>>> call, Response<BaseResponse<ArrayResponse<ObjectArrayResponseItem<ObjectRelationshipActivity>>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET IGNORED USERS", response);
                if (!response.isSuccessful()) {
                    listener.onResponse(null);
                } else {
                    // A 2xx response is expected to carry a body whose result holds a non-null
                    // entries array.
                    ObjectArrayResponseItem[] responses = response.body().result.entries;

                    // Keyed by the ignored user's ID (objectId2) and filled in response order, so
                    // the last entry for a user decides. Example: entries [B exists, B not exists]
                    // leave B out, while [B not exists, B exists] keep B.
                    Map<String, Relationship> relationshipMap = new HashMap<>();

                    for (ObjectArrayResponseItem r : responses) {
                        // Each entry is cast to ObjectRelationshipActivity, matching the call's
                        // declared type parameter.
                        Relationship relationship = ((ObjectRelationshipActivity) r.objectActivityData).objectRelationshipActivity;

                        // only correspond to ignore relationships.
                        if (!relationship.relationshipName.equals("ignore")) {
                            continue;
                        }

                        // if set to FALSE, delete ignore object. if set to TRUE, set, overriding any set objects
                        if (!relationship.relationshipExists) {
                            relationshipMap.remove(relationship.objectId2);
                        } else {
                            relationshipMap.put(relationship.objectId2, relationship);
                        }
                    }

                    // if true, add user ID to list
                    List<String> ignoredUsers = new ArrayList<>();

                    // Only entries with relationshipExists true are ever put in the map, so every
                    // key left here is an ignored user; the order follows HashMap iteration, not
                    // the response.
                    for (Map.Entry<String, Relationship> item : relationshipMap.entrySet()) {
                        if (item.getValue().relationshipExists) {
                            ignoredUsers.add(item.getKey());
                        }
                    }

                    // Copies the list into a plain array of the same size for the listener.
                    String[] arr = new String[ignoredUsers.size()];

                    for (int i = 0; i < ignoredUsers.size(); i++) {
                        arr[i] = ignoredUsers.get(i);
                    }

                    listener.onResponse(arr);
                }
            }

            @Override public void onFailure(Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<ObjectRelationshipActivity>>>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET IGNORED USERS", call, t);
                listener.onResponse(null);
            }
        });
    }

    /**
     * Fetches the name, small profile logo, mongoid, subtitle and trustAllLinks attributes of one
     * user and lets Attribute.toHydration merge them into a single Hydration. The listener, which
     * must not be null, gets null on a non-2xx status or a failure.
     */
    public static void hydrateUser(String userId, Listener<Hydration> listener) {
        Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> call = mApi.getAttributes(
                String.format(HYDRATION_QUERY_STRING, userId)
        );
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>>() {
            @Override public void onResponse(Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> call, Response<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "HYDRATE USER", response);
                if (!response.isSuccessful()) {
                    listener.onResponse(null);
                } else {
                    // Collects one Attribute per entry, in response order, before the conversion.
                    List<Attribute> attributes = new LinkedList<>();

                    ObjectArrayResponseItem[] responses = response.body().result.entries;

                    for (ObjectArrayResponseItem r : responses) {
                        attributes.add(((AttributeActivity) r.objectActivityData).objectAttributeActivity);
                    }

                    listener.onResponse(Attribute.toHydration(attributes));
                }
            }

            @Override public void onFailure(Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "HYDRATE USER", call, t);
                listener.onResponse(null);
            }
        });
    }

    /**
     * Using the provided list of user ID's, load the capable data for the given users.
     *
     * @param userIds is a {@link List<String>} of user ID's.
     * @param listener is called with {@link Map<String, Hydration>} from the network. Returns as
     *                 null on failure.
     */
    public static void hydrateUsers(List<String> userIds, Listener<Map<String, Hydration>> listener) {
        // An empty list returns at once without calling the listener, so a caller waiting on it
        // gets no answer.
        if (userIds.size() <= 0) {
            return;
        }

        StringBuilder hydrationQueryBuilder = new StringBuilder("");

        // Each ID adds an id= term with a trailing comma, so ["a","b"] produces id=a,id=b,
        // followed by the attribute list and aggregateEntries=true.
        for (String userId : userIds) {
            hydrationQueryBuilder.append(String.format("id=%s,", userId));
        }

        String hydrationquery = hydrationQueryBuilder.append("attribute=name,attribute=profileLogoSmall,attribute=mongoid,attribute=subtitle,attribute=trustAllLinks,aggregateEntries=true").toString();

        Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> call = mApi.getAttributes(hydrationquery);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>>() {
            @Override public void onResponse(Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> call, Response<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> response) {
                mChatCalls.remove(call);

                if (!response.isSuccessful()) {
                    listener.onResponse(null);
                    return;
                }

                // Entries arrive one attribute at a time. A Hydration is created on the first
                // attribute seen for an object ID, and later attributes for that ID fill it in.
                Map<String, Hydration> hydrationMap = new HashMap<>();
                ObjectArrayResponseItem[] responses = response.body().result.entries;

                for (ObjectArrayResponseItem r : responses) {
                    Attribute attribute = ((AttributeActivity) r.objectActivityData).objectAttributeActivity;
                    String objectId = attribute.objectId;

                    Hydration hydration;
                    if (!hydrationMap.containsKey(objectId)) {
                        hydration = new Hydration();
                        // Seeds userId with the object ID. A later "userId" attribute overwrites
                        // it, but the map stays keyed by the object ID.
                        hydration.realmSet$userId(objectId);
                    } else {
                        hydration = hydrationMap.get(objectId);
                    }

                    switch (attribute.attributeName) {
                        case "userId":
                            hydration.realmSet$userId(attribute.attributeValue);
                            break;
                        // Both spellings set the same field; the query itself asks for the
                        // lowercase one.
                        case "mongoid":
                        case "mongoId":
                            hydration.realmSet$mongoId(attribute.attributeValue);
                            break;
                        case "name":
                            hydration.realmSet$name(attribute.attributeValue);
                            break;
                        case "subtitle":
                            hydration.realmSet$subtitle(attribute.attributeValue);
                            break;
                        case "profileLogoSmall":
                            hydration.realmSet$profileLogoSmall(attribute.attributeValue);
                            break;
                        // Boolean.parseBoolean gives true only for "true", ignoring case. Any
                        // other value, including null, gives false.
                        case "trustAllLinks":
                            hydration.realmSet$trustAllLinks(Boolean.parseBoolean(attribute.attributeValue));
                            break;
                        // Unknown attribute names are logged and skipped, but the Hydration is
                        // still stored below. An object with only unknown attributes therefore
                        // still appears, with just its userId set.
                        default:
                            Log.e(TAG, "Invalid attribute type: " + attribute.toString());
                            break;
                    }

                    hydrationMap.put(objectId, hydration);
                }

                // Users for whom no attribute came back have no key in the map.
                listener.onResponse(hydrationMap);
            }

            @Override public void onFailure(Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "HYDRATE USER", call, t);
                listener.onResponse(null);
            }
        });
    }

    /**
     * Looks up the user's whisper_chatroom attribute and reports the value of the first entry
     * only. It reports null when the request fails, the status is not 2xx, or no entry comes back.
     */
    public static void getWhisperId(String userId, Listener<String> listener) {
        Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> call = mApi.getAttributes(
                "id=" + userId + ",attribute=whisper_chatroom,aggregateEntries=true"
        );
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>>() {
            @Override public void onResponse(Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> call, Response<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET WHISPER ID", response);
                if (!response.isSuccessful()) {
                    listener.onResponse(null);
                } else {
                    ObjectArrayResponseItem[] responses = response.body().result.entries;
                    if (responses.length > 0) {
                        listener.onResponse(((AttributeActivity) responses[0].objectActivityData).objectAttributeActivity.attributeValue);
                    } else {
                        listener.onResponse(null);
                    }
                }
            }

            @Override public void onFailure(Call<BaseResponse<ArrayResponse<ObjectArrayResponseItem<AttributeActivity>>>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET WHISPER ID", call, t);
                listener.onResponse(null);
            }
        });
    }

    /**
     * Requests one page of chatroom presence. When that page succeeds and is non-empty, it
     * requests the next page from its own response handler, until callback asks to stop or
     * PRESENCE_MAX_PAGES is reached. presenceListener is therefore called once per page; it
     * receives null for a failed page, after which no further page is requested.
     */
    public static void getPresence(String chatroomId, final Integer pageIndex, final Integer pageSize,
                                   Listener<List<UserPresence>> presenceListener,
                                   final Chatroom.PresenceStatusCallback callback,
                                   Listener<Map<String, Hydration>> hydrationListener) {

        // Checked before any request, so the call for the page after the last allowed one (for
        // example pageIndex 3) ends here without calling any listener.
        if(pageIndex >= PRESENCE_MAX_PAGES){
            // Stop once the page limit is reached.
            return;
        }

        Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> call =
                mApi.getPresence(chatroomId, pageIndex, pageSize);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> call,
                                   Response<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET PRESENCE [pageIndex = "+pageIndex+"]", response);
                if (!response.isSuccessful()) {
                    presenceListener.onResponse(null);
                } else {
                    List<UserPresence> presences = new LinkedList<>();
                    // Each entry is cast to ChatroomPresenceActivity, and its UserPresence object
                    // is marked in place and passed on.
                    ChatArrayResponseItem[] responseResult = response.body().result.entries;
                    for (ChatArrayResponseItem responseItem : responseResult) {
                        UserPresence presence = ((ChatroomPresenceActivity) responseItem.chatroomActivityData)
                                .chatroomPresenceActivity.chatroomPresenceActivityData;
                        // isEnterEvent is true only when the activity type is exactly "Enter". Any
                        // other type, or null, gives false.
                        presence.isEnterEvent = TextUtils.equals("Enter", ((ChatroomPresenceActivity) responseItem.chatroomActivityData)
                                    .chatroomPresenceActivity.chatroomPresenceActivityType);
                        presences.add(presence);
                    }

                    // The page's hydrations are delivered before the presences of the same page.
                    if (hydrationListener != null) {
                        hydrationListener.onResponse(response.body().result.hydrations);
                    }
                    presenceListener.onResponse(presences);

                    // Load the next page unless told to stop or this page was empty.
                    if(!callback.shouldStopPaginating() && presences.size() > 0) {
                        // The same listeners and callback are passed to every page. callback must
                        // be non-null whenever a page succeeds, since it is consulted above.
                        getPresence(chatroomId, pageIndex + 1, pageSize, presenceListener, callback, hydrationListener);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomPresenceActivity>>>> call,
                                  Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET PRESENCE [pageIndex = "+pageIndex+"]", call, t);
                // A failed page reports null and ends the pagination, because only onResponse
                // requests the next page.
                presenceListener.onResponse(null);
            }
        });
    }

    /**
     * Request a list of recent messages from the network.
     *
     * @param chatroomId is a {@link String} of the chatroom ID.
     * @param chatListener is called with {@link ChatMessage[]} from the network. Returns null if there was an error.
     */
    public static void getMessages(String chatroomId, Listener<ChatMessage[]> chatListener,
                                   Listener<Map<String, Hydration>> hydrationListener) {
        // Requests a single page of at most CHAT_MESSAGE_PAGE_SIZE messages.
        Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomMessageActivity>>>> call = mApi.getMessages(
                chatroomId, CHAT_MESSAGE_PAGE_SIZE
        );
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomMessageActivity>>>>() {
            @Override public void onResponse(Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomMessageActivity>>>> call, Response<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomMessageActivity>>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET MESSAGES", response);
                if (!response.isSuccessful()) {
                    chatListener.onResponse(null);
                    return;
                }

                // Entry i becomes messages[i]. The loop runs from the end, but each message keeps
                // its position from the response.
                ChatMessage[] messages = new ChatMessage[response.body().result.entries.length];
                for (int i = messages.length - 1; i >= 0; i--) {
                    // The ChatMessage objects are taken from the response body itself and marked
                    // in place, not rebuilt.
                    messages[i] = response.body().result.entries[i].chatroomActivityData.chatroomMessageActivity.chatroomMessageActivityData;

                    // Copy the activity type onto the message as its event type.
                    messages[i].eventType = response.body().result.entries[i].
                                chatroomActivityData.chatroomMessageActivity.chatroomMessageActivityType;
                }
                // On a non-2xx status the early return above skips hydrationListener entirely,
                // whereas a transport failure below sends it null.
                if (hydrationListener != null) {
                    hydrationListener.onResponse(response.body().result.hydrations);
                }
                chatListener.onResponse(messages);
            }

            @Override public void onFailure(Call<BaseResponse<ChatArrayResponse<ChatArrayResponseItem<ChatroomMessageActivity>>>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET MESSAGES", call, t);
                chatListener.onResponse(null);
                if (hydrationListener != null) {
                    hydrationListener.onResponse(null);
                }
            }
        });
    }

    /**
     * Fetch the user authentication information from the network.
     *
     * @param listener is called with {@link AuthInfo} from the network. Upon error, null is returned.
     */
    public static void getAuthInfo(String userId, Listener<AuthInfo> listener) {
        // On success, unwraps response.data from the auth envelope; otherwise reports null. The
        // listener must not be null.
        Call<AuthResponseBody<AuthResponse<AuthInfo>>> call = mApi.getAuthInfo(userId);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<AuthResponseBody<AuthResponse<AuthInfo>>>() {
            @Override public void onResponse(Call<AuthResponseBody<AuthResponse<AuthInfo>>> call, Response<AuthResponseBody<AuthResponse<AuthInfo>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET AUTH INFO", response);
                listener.onResponse(!response.isSuccessful() ? null : response.body().response.data);
            }

            @Override public void onFailure(Call<AuthResponseBody<AuthResponse<AuthInfo>>> call,Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "GET AUTH INFO", call, t);
                listener.onResponse(null);
            }
        });
    }

    /**
     * Adds a membership and reports the resulting Event, or null on a non-2xx status or a failure.
     * The listener may be null, and the next three methods follow the same pattern with their own
     * endpoints.
     */
    public static void addUserMembership(String userId, String objectId, String membershipId, Long time, String scope,
                                         Listener<Event> listener) {
        Call<AuthResponseBody<AuthResponse<Event>>> call = mApi.addUserMembership(userId, objectId, membershipId, time, scope);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<AuthResponseBody<AuthResponse<Event>>>() {
            @Override public void onResponse(Call<AuthResponseBody<AuthResponse<Event>>> call, Response<AuthResponseBody<AuthResponse<Event>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "ADD USER MEMBERSHIP", response);
                if (listener != null) {
                    listener.onResponse(!response.isSuccessful() ? null : response.body().response.data);
                }
            }

            @Override
            public void onFailure(Call<AuthResponseBody<AuthResponse<Event>>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "ADD USER MEMBERSHIP", call, t);
                if (listener != null) {
                    listener.onResponse(null);
                }
            }
        });
    }

    /**
     * Removes the membership and reports the resulting Event, or null, like addUserMembership.
     */
    public static void removeUserMembership(String userId, String objectId, String membershipId,
                                            Listener<Event> listener) {
        Call<AuthResponseBody<AuthResponse<Event>>> call = mApi.removeUserMembership(userId,objectId, membershipId);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<AuthResponseBody<AuthResponse<Event>>>() {
            @Override public void onResponse(Call<AuthResponseBody<AuthResponse<Event>>> call, Response<AuthResponseBody<AuthResponse<Event>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "REMOVE USER MEMBERSHIP", response);
                if (listener != null) {
                    listener.onResponse(!response.isSuccessful() ? null : response.body().response.data);
                }
            }

            @Override
            public void onFailure(Call<AuthResponseBody<AuthResponse<Event>>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "REMOVE USER MEMBERSHIP", call, t);
                if (listener != null) {
                    listener.onResponse(null);
                }
            }
        });
    }

    /**
     * Assigns the base permission and reports the resulting Event, or null on error.
     */
    public static void assignBasePermission(String userId, String objectId, String membershipId,
                                            Listener<Event> listener) {
        Call<AuthResponseBody<AuthResponse<Event>>> call = mApi.assignBasePermission(userId,objectId, membershipId);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<AuthResponseBody<AuthResponse<Event>>>() {
            @Override public void onResponse(Call<AuthResponseBody<AuthResponse<Event>>> call, Response<AuthResponseBody<AuthResponse<Event>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "ASSIGN BASE PERMISSION", response);
                if (listener != null) {
                    listener.onResponse(!response.isSuccessful() ? null : response.body().response.data);
                }
            }

            @Override
            public void onFailure(Call<AuthResponseBody<AuthResponse<Event>>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "ASSIGN BASE PERMISSION", call, t);
                if (listener != null) {
                    listener.onResponse(null);
                }
            }
        });
    }

    /**
     * Removes the base permission and reports the resulting Event, or null on error.
     */
    public static void removeBasePermission(String userId, String objectId, String membershipId,
                                            Listener<Event> listener) {
        Call<AuthResponseBody<AuthResponse<Event>>> call = mApi.removeBasePermission(userId,objectId, membershipId);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<AuthResponseBody<AuthResponse<Event>>>() {
            @Override public void onResponse(Call<AuthResponseBody<AuthResponse<Event>>> call, Response<AuthResponseBody<AuthResponse<Event>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "REMOVE BASE PERMISSION", response);
                if (listener != null) {
                    listener.onResponse(!response.isSuccessful() ? null : response.body().response.data);
                }
            }

            @Override
            public void onFailure(Call<AuthResponseBody<AuthResponse<Event>>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "REMOVE BASE PERMISSION", call, t);
                if (listener != null) {
                    listener.onResponse(null);
                }
            }
        });
    }

    /**
     * Public entry point that allows one rejoin-and-resend when the server says the user has not
     * joined.
     */
    public static void sendMessage(String chatroomId, String formattedMessage, String object, Listener<ChatResponse> listener) {
        sendMessage(chatroomId, formattedMessage, object, true, listener);
    }

    /**
     * Maps the outcome to a ChatResponse: SUCCESS for 2xx, AUTH_FAILURE for 403 or 420, and ERROR
     * otherwise. A 409 with shouldRejoin true joins the chatroom and resends with shouldRejoin
     * false, so a second 409 ends as ERROR instead of looping.
     */
    private static void sendMessage(final String chatroomId, final String msg, final String object, final Boolean shouldRejoin, final Listener<ChatResponse> listener) {
        Call<BaseResponse<Object>> call = mApi.sendMessage(chatroomId, msg, object);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<Object>>() {
            @Override public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "SEND MESSAGE", response);

                if (!response.isSuccessful()) {
                    ChatResponse chatResponse = ChatResponse.ERROR;
                    if (response.code() == CHAT_AUTH_ERROR_CODE || response.code() == SLOWMODE_ERROR_CODE) {
                        // Not authorised or slow mode
                        chatResponse = ChatResponse.AUTH_FAILURE;
                    } else if (response.code() == UNJOINED_USER_ERROR_CODE && shouldRejoin) {
                        // Unjoined user - join chatroom & try again once
                        joinChatroom(chatroomId, didJoin -> {
                            // joinChatroom only ever reports true or false, and the null check
                            // also keeps the unboxing of didJoin from failing.
                            if (didJoin != null && didJoin) {
                                // Resend message, ensure not to resend endlessly
                                sendMessage(chatroomId, msg, object, false, listener);
                            } else if (listener != null) {
                                listener.onResponse(ChatResponse.ERROR);
                            }
                        });
                        // Returning here means the listener is called once, either from the join
                        // callback or from the resent request.
                        return;
                    }

                    if (listener != null) {
                        listener.onResponse(chatResponse);
                    }
                } else if (listener != null) {
                    listener.onResponse(ChatResponse.SUCCESS);
                }
            }

            // Unlike the other handlers, this one does not call RetryCallback's onFailure; the
            // listener simply receives ERROR.
            @Override public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                // Not retried: the server may already have posted the message.
                mChatCalls.remove(call);
                LogUtil.network(TAG, "SEND MESSAGE", call, t);
                if (listener != null) {
                    listener.onResponse(ChatResponse.ERROR);
                }
            }
        });
    }

    /**
     * Public entry point for editing a message, with one rejoin allowed after a 409.
     */
    public static void updateMessage(final String chatroomId, String messageId, String message, String objectId, Listener<Boolean> listener) {
        updateMessage(chatroomId, messageId, message, objectId, true, listener);
    }

    /**
     * Listener outcomes: true on success; null on a non-2xx status other than a first 409, which
     * includes a 409 after the rejoin; false when the rejoin fails; and false on a transport
     * failure.
     */
    private static void updateMessage(final String chatroomId, final String messageId, final String message, final String objectId, final Boolean shouldRejoin, final Listener<Boolean> listener) {
        Call<BaseResponse<Object>> call = mApi.updateMessage(chatroomId, messageId, message, objectId);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<Object>>() {
            @Override public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "UPDATE MESSAGE", response);

                if (!response.isSuccessful()) {
                    if (response.code() == UNJOINED_USER_ERROR_CODE && shouldRejoin) {
                        LogUtil.network(TAG, "SEND MESSAGE 409. TRYING TO REJOING CHATROOM...", response);
                        // Unjoined user - join chatroom & try again once
                        joinChatroom(chatroomId, didJoin -> {
                            if (didJoin != null && didJoin) {
                                // Resend update, ensure not to resend endlessly
                                updateMessage(chatroomId, messageId, message, objectId, false, listener);
                            } else if (listener != null) {
                                // didJoin can only be false here, since joinChatroom reports just
                                // true or false.
                                listener.onResponse(didJoin);
                            }
                        });
                    } else if (listener != null) {
                        listener.onResponse(null);
                    }
                } else if (listener != null) {
                    listener.onResponse(true);
                }
            }

            @Override public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "UPDATE MESSAGE", call, t);
                if (listener != null) {
                    listener.onResponse(false);
                }
            }
        });
    }

    /** Retrieves bulk presence data for the given chatroom ID. */
    public static void bulkPresence(String chatroomId, List<String> pageIds, Listener<BulkPresence> listener) {
        // Sends the chatroom ID and a list of page IDs in one request and returns the BulkPresence
        // result, or null on error.
        Call<BaseResponse<BulkPresence>> call = mApi.bulkPresence(chatroomId, pageIds);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<BulkPresence>>() {
            @Override public void onResponse(Call<BaseResponse<BulkPresence>> call, Response<BaseResponse<BulkPresence>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "BULK PRESENCE", response);
                if (listener != null) {
                    listener.onResponse(!response.isSuccessful() ? null : response.body().result);
                }
            }

            @Override public void onFailure(Call<BaseResponse<BulkPresence>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "BULK PRESENCE", call, t);
                if (listener != null) {
                    listener.onResponse(null);
                }
            }
        });
    }

    /**
     * Creates a subscription. Its subscriberId is what nextArticle, subscribeTopic and both
     * unsubscribe methods read.
     */
    public static void subscribeUser(Listener<Subscription> listener) {
        Call<BaseResponse<Subscription>> call = mApi.subscribeUser();
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<Subscription>>() {
            @Override public void onResponse(Call<BaseResponse<Subscription>> call, Response<BaseResponse<Subscription>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "SUBSCRIBE USER", response);
                if (listener != null) {
                    listener.onResponse(!response.isSuccessful() ? null : response.body().result);
                }
            }

            @Override public void onFailure(Call<BaseResponse<Subscription>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "SUBSCRIBE USER", call, t);
                if (listener != null) {
                    listener.onResponse(null);
                }
            }
        });
    }

    /**
     * Reports success as a Boolean. The call is not added to mChatCalls, so cancelAll does not
     * cancel it.
     */
    public static void unsubscribeUser(Subscription subscription, Listener<Boolean> listener) {
        Call<BaseResponse<Subscription>> call = mApi.unsubscribeUser(subscription.subscriberId);
        call.enqueue(new RetryCallback<BaseResponse<Subscription>>() {
            @Override public void onResponse(Call<BaseResponse<Subscription>> call, Response<BaseResponse<Subscription>> response) {
                LogUtil.network(TAG, "UNSUBSCRIBE USER", response);
                if (listener != null) {
                    listener.onResponse(response.isSuccessful());
                }
            }

            @Override public void onFailure(Call<BaseResponse<Subscription>> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.network(TAG, "UNSUBSCRIBE USER", call, t);
                if (listener != null) {
                    listener.onResponse(false);
                }
            }
        });
    }

    /**
     * Given the subscriberId, get the next article from the message queue.
     *
     * @param subscription is the {@link Subscription} of the user.
     * @param listener is called when the request is finished. Returns with null on error, or the
     *                 article on success.
     */
    public static void nextArticle(Subscription subscription, Listener<BaseResponse<Article<Object>>> listener) {
        // Uses a plain Retrofit Callback, so no RetryCallback handling applies to this request.
        Call<BaseResponse<Article<Object>>> call = mApi.nextArticle(subscription.subscriberId);
        mChatCalls.add(call);
        call.enqueue(new Callback<BaseResponse<Article<Object>>>() {
            @Override public void onResponse(Call<BaseResponse<Article<Object>>> call, Response<BaseResponse<Article<Object>>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "NEXT ARTICLE", response);
                listener.onResponse(!response.isSuccessful() ? null : response.body());
            }

            @Override public void onFailure(Call<BaseResponse<Article<Object>>> call, Throwable t) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "NEXT ARTICLE", call, t);

                // Cancellations, socket timeouts and socket errors return without calling the
                // listener, so the caller gets no answer in those cases; any other failure reports
                // null. cancelAll produces the cancelled case.
                if (call.isCanceled() || t instanceof SocketTimeoutException || t instanceof SocketException) {
                    // Ignore socket timeout/socket exception/cancel errors
                } else  {
                    listener.onResponse(null);
                }
            }
        });
    }

    /**
     * Subscribes the subscriber to the subscription's topic with its data keys, and reports the
     * server's Subscription or null.
     */
    public static void subscribeTopic(Subscription subscription, Listener<Subscription> listener) {
        Call<BaseResponse<Subscription>> call = mApi.subscribe(subscription.subscriberId, subscription.topic, subscription.dataKeys);
        mChatCalls.add(call);
        call.enqueue(new RetryCallback<BaseResponse<Subscription>>() {
            @Override
            public void onResponse(Call<BaseResponse<Subscription>> call, Response<BaseResponse<Subscription>> response) {
                mChatCalls.remove(call);
                LogUtil.network(TAG, "SUBSCRIBE TOPIC", response);
                if (listener != null) {
                    listener.onResponse(!response.isSuccessful() ? null : response.body().result);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Subscription>> call, Throwable t) {
                super.onFailure(call, t);
                mChatCalls.remove(call);
                LogUtil.network(TAG, "SUBSCRIBE TOPIC", call, t);
                if (listener != null) {
                    listener.onResponse(null);
                }
            }
        });
    }

    /**
     * Reports success as a Boolean. Like unsubscribeUser, this call is not tracked in mChatCalls,
     * so cancelAll leaves it running.
     */
    public static void unsubscribeTopic(Subscription subscription, Listener<Boolean> listener) {
        Call<BaseResponse<Subscription>> call = mApi.unsubscribe(subscription.subscriberId, subscription.topic);
        call.enqueue(new RetryCallback<BaseResponse<Subscription>>() {
            @Override public void onResponse(Call<BaseResponse<Subscription>> call, Response<BaseResponse<Subscription>> response) {
                LogUtil.network(TAG, "SUBSCRIBE TOPIC", response);
                if (listener != null) {
                    listener.onResponse(response.isSuccessful());
                }
            }

            @Override public void onFailure(Call<BaseResponse<Subscription>> call, Throwable t) {
                super.onFailure(call, t);
                LogUtil.network(TAG, "SUBSCRIBE TOPIC", call, t);
                if (listener != null) {
                    listener.onResponse(false);
                }
            }
        });
    }

    /** Cancels all calls currently recognised as a chat related network call. */
    public static void cancelAll() {
        // Cancelling makes Retrofit report each call through its onFailure. The set is then
        // cleared so it holds no cancelled calls.
        for (Call call : mChatCalls) {
            call.cancel();
        }

        mChatCalls.clear();
    }
}
