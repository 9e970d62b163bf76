/*
 * Keeps one chat room's client state in step with a pubsub WebSocket and with REST calls made
 * through ChatNetwork. The init methods set the room and owner, start the message, moderation and
 * ignore listings, open the socket and send one subscribe frame per topic. handleArticle routes
 * incoming socket articles by topic prefix to parsers, and all of them feed the shared
 * ChatroomEventAggregator. Socket lifecycle callbacks hop to the main thread through
 * uiThreadHandler, where pubsubRetryCount drives a growing reconnect delay. Moderation, ignore and
 * whisper actions send requests and report back through Volley listeners, and destroy stops the
 * reconnect timer, pending posts and the socket.
 */
package com.mirevio.mirevio.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okio.ByteString;

import timber.log.Timber;

import com.f2prateek.rx.preferences.Preference;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.WatchBroadcastMetrics;
import com.mirevio.mirevio.chat.aggregation.ChatroomEventAggregator;
import com.mirevio.mirevio.chat.dto.auth.AuthInfo;
import com.mirevio.mirevio.chat.dto.auth.Event;
import com.mirevio.mirevio.chat.dto.auth.membership.Membership;
import com.mirevio.mirevio.chat.dto.auth.permissions.Permission;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.dto.presence.UserPresence;
import com.mirevio.mirevio.chat.dto.relationship.Relationship;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.chat.moderation.Role;
import com.mirevio.mirevio.chat.network.ChatNetwork;
import com.mirevio.mirevio.chat.network.ChatResponse;
import com.mirevio.mirevio.data.model.Article;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.Topic;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.util.log.LogUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

public class Chatroom {
  /**
   * Prefixes checked by sendMessage; each includes a trailing space, so a bare "/r" with no space
   * does not match and is sent to the main chat as ordinary text.
   */
  public static final String REPLY_COMMAND = "/r ";
  public static final String WHISPER_COMMAND = "/w ";
  /**
   * Registry keyed by user id; soft references let the garbage collector drop a Chatroom under
   * memory pressure, after which get returns null from the cleared reference.
   */
  private static final Map<String, SoftReference<Chatroom>> CHATROOM_MAP = new HashMap<>();
  private static final String TAG = Chatroom.class.getSimpleName();
  /**
   * Page size for initPresence's first presence request; fetchPresence declares its own local
   * value of 10 under the same name.
   */
  private static final int PRESENCE_PAGE_SIZE = 500;
  private static final long PUBSUB_RETRY_BASE_DELAY_MS = 150L;
  /**
   * From this retry count up to just below the terminal count, onFailure tells listeners it is
   * retrying.
   */
  private static final int PUBSUB_RETRY_COUNT_WARNING = 3;
  /**
   * Callbacks for listing results and socket lifecycle; the socket ones (initialized, retrying,
   * reconnected, lost) are posted to the main thread through uiThreadHandler.
   */
  public interface EventListener {
    // events
    void onMessageListingFetched();
    void onMessageListingFailed();
    void onPubsubInitialized();
    void onRetryingConnection();
    void onReconnected();
    void onConnectionLost();
  }

  /**
   * Replaces any earlier entry for the same user id.
   */
  public static void put(String userId, Chatroom chatroom) {
    CHATROOM_MAP.put(userId, new SoftReference<>(chatroom));
  }

  /**
   * A Chatroom must have been put for this user id first; null comes back once the referent has
   * been collected.
   */
  public static Chatroom get(String userId) {
    return CHATROOM_MAP.get(userId).get();
  }

  /**
   * From this count on, each failure reports onConnectionLost instead of onRetryingConnection, yet
   * onFailure still schedules another reconnect.
   */
  private static final int PUBSUB_RETRY_COUNT_TERMINAL = 5;
  /**
   * Split limits for sendMessage: "/w bob hi there" split with limit 3 gives ["/w", "bob", "hi
   * there"], so the whisper text keeps its inner spaces.
   */
  private static final int NUM_WHISPER_PARAMS = 3;
  private static final int NUM_REPLY_PARAMS = 2;

  /**
   * Null while no socket exists; connectWebSocket creates one only when this is null, and
   * disconnectWebSocket closes it and sets it back to null.
   */
  WebSocket ws;
  /**
   * Main-looper handler; onOpen and onFailure post here, so pubsubRetryCount and the listener list
   * are handled on the main thread, the same thread the reconnectWs timer observes on.
   */
  final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
  final JsonParser jsonParser = new JsonParser();
  final Gson gson = new Gson();
  /**
   * Set by onOpen and cleared by onClosed.
   */
  final AtomicBoolean isWsConnected = new AtomicBoolean(false);
  private final ChatroomEventAggregator mEventAggregator;
  private String mChatroomId;
  private String mOwnerObjevId;
  /**
   * This user's own whisper room id, set in initMessages only for verified non-guest users;
   * sendWhisper answers ERROR while it is null.
   */
  private String mWhisperId;
  private User mChatroomOwner; // may be null; mOwnerObjevId is used instead
  private User me;
  /**
   * Newest whisper received from another user, chosen by timestamp in addChatMessage; it is the
   * target of "/r " replies.
   */
  private ChatMessage mLastWhisper;

  private final WebSocketListener wsListener = new WebSocketListener() {
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      // Set before posting, so isWsConnected reads true at once, even before the main-thread
      // callbacks run.
      isWsConnected.set(true);
      uiThreadHandler.post(() -> {
        // A nonzero retry count means this open follows a failure, so listeners get onReconnected
        // and the count resets; only an open with a count of zero reports onPubsubInitialized.
        if(pubsubRetryCount > 0) {
          for (EventListener callback : eventListenerList) {
            callback.onReconnected();
          }
          pubsubRetryCount = 0;
          return;
        }

        for (EventListener callback : eventListenerList) {
          callback.onPubsubInitialized();
        }
      });
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
      try {
        // Frames are JSON objects with a string "type" and an object "data"; only "article" and
        // "heartbeat" are acted on, and any other type is ignored.
        JsonObject json = jsonParser.parse(text).getAsJsonObject();
        String type = json.get("type").getAsString();
        JsonObject dataJson = json.get("data").getAsJsonObject();
        if("article".equals(type)) {
          Article article = gson.fromJson(dataJson, Article.class);
          handleArticle(article);
        } else if("heartbeat".equals(type)) {
          // A heartbeat is answered by echoing the same text back unchanged.
          webSocket.send(text);
        }
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
        Timber.w(e);
      } catch (JSONException e) {
        Crashlytics.logException(e);
      }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
      isWsConnected.set(false);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      t.printStackTrace();

      uiThreadHandler.post(() -> {
        // Counts are checked before the increment: failures 1 to 3 see counts 0, 1 and 2 and
        // notify nobody, failures 4 and 5 see 3 and 4 and report retrying, and from the sixth on
        // every failure reports the connection lost.
        if(pubsubRetryCount >= PUBSUB_RETRY_COUNT_WARNING && pubsubRetryCount < PUBSUB_RETRY_COUNT_TERMINAL) {
          for(EventListener callback : eventListenerList) {
            callback.onRetryingConnection();
          }
        } else if(pubsubRetryCount >= PUBSUB_RETRY_COUNT_TERMINAL) {
          for(EventListener callback : eventListenerList) {
            callback.onConnectionLost();
          }
        }

        pubsubRetryCount++;

        // The delay uses the count after the increment; after the third failure the count is 3,
        // giving 8*150 + 3*150 = 1650 ms.
        reconnectWs(getRetryDelay());
      });
    }
  };

  /**
   * Adds an exponential and a linear term, 150*(2^n + n) ms for n = pubsubRetryCount: n=0 gives
   * 150, n=1 gives 450, n=2 gives 900. Math.pow returns a double, so it is cast to long before the
   * multiply.
   */
  final long getRetryDelay() {
    long exponentialDelay = (long) Math.pow(2, pubsubRetryCount) * PUBSUB_RETRY_BASE_DELAY_MS;
    long linearDelay = pubsubRetryCount * PUBSUB_RETRY_BASE_DELAY_MS;
    return exponentialDelay + linearDelay;
  }

  private OkHttpClient okHttpClient;
  /**
   * Holds only the latest reconnect timer; each reconnectWs call overwrites it, and destroy
   * unsubscribes whatever it holds at that time.
   */
  private Subscription mReconnectSubscription;
  /**
   * Iterated for every listing and socket event; destroy clears it.
   */
  List<EventListener> eventListenerList = new ArrayList<>();

  /**
   * Number of socket failures since the last successful reconnect; reset to 0 by the constructor,
   * both init overloads, reInit and onOpen after a failure.
   */
  int pubsubRetryCount;

  /**
   * The logged-in user is read once here; later changes to the preference are not seen by this
   * instance or its aggregator.
   */
  public Chatroom(OkHttpClient okHttpClient, Preference<User> loggedInUser){
    this.okHttpClient = okHttpClient;
    pubsubRetryCount = 0;
    me = loggedInUser.get();
    mEventAggregator = new ChatroomEventAggregator(me);
  }

  public void addEventCallback(EventListener e) {
    eventListenerList.add(e);
  }

  public void removeEventCallback(EventListener e) {
    eventListenerList.remove(e);
  }

  boolean isWsConnected() {
    return isWsConnected.get();
  }

  public String getUserId() {
    // Never returns null: a missing or guest user gets the literal "user/1".
    return me != null && !me.isGuest() ? me.objevId : "user/1";
  }

  // ----------------------------------------------------------
  // Public API
  // ----------------------------------------------------------

  public ChatroomEventAggregator getEvents() {
    return mEventAggregator;
  }

  public void join() {
    // The entry metric is recorded even for guests; only a signed-in non-guest user with a room id
    // sends a join request, and its response is ignored.
    WatchBroadcastMetrics.getCleanInstance().setEntered();
    if(me == null || me.isGuest()) return;
    if(mChatroomId == null || mChatroomId.isEmpty()) {
      Timber.w(new RuntimeException("mChatroomId == null on Chatroom.join()"));
      return;
    }

    ChatNetwork.joinChatroom(mChatroomId, response -> { });
  }

  public interface PresenceStatusCallback {
    /**
     *
     * @return false if caller can handle more presences, true if caller can handle no more presences
     */
    boolean shouldStopPaginating();
  }

  /**
   * Order matters: connectWebSocket must create ws before subscribeTopics calls ws.send on it.
   * initListings only starts asynchronous loads, so it does not block the socket setup.
   */
  public void init(String chatRoomId, User chatRoomOwner){
    mChatroomId = chatRoomId;
    mChatroomOwner = chatRoomOwner;
    pubsubRetryCount = 0;
    initListings();
    connectWebSocket();
    subscribeTopics();
  }

  /**
   * mChatroomOwner is cleared here, so this id is used in subscribeTopics.
   */
  public void init(String chatRoomId, String chatRoomOwnerObjectId){
    mChatroomId = chatRoomId;
    mOwnerObjevId = chatRoomOwnerObjectId;
    mChatroomOwner = null;
    pubsubRetryCount = 0;
    // The same sequence as the other overload; the donation topic then takes its id from
    // mOwnerObjevId.
    initListings();
    connectWebSocket();
    subscribeTopics();
  }

  /**
   * Keeps the current room and owner; with the count reset, the reconnect waits getRetryDelay() =
   * 150 ms, then closes, reopens and resubscribes.
   */
  public void reInit() {
    pubsubRetryCount = 0;
    initListings();
    reconnectWs(getRetryDelay());
  }

  public boolean isWhisper(ChatMessage m) {
    if(m == null) {
      return false;
    }
    // Compares the message's room id with this user's own whisper room id.
    return TextUtils.equals(m.chatroomId, mWhisperId);
  }

  /**
   * The message listing result fans out to listeners, while moderation and ignore loads start at
   * once without waiting for it.
   */
  private void initListings() {
    initMessages()
      .subscribe(hasMessageListing -> {
        // True only when the main room listing succeeded; initMessages discards the whisper
        // listing's result.
        if(hasMessageListing) {
          mEventAggregator.onMessagesLoaded();

          for (EventListener callback : eventListenerList) {
            callback.onMessageListingFetched();
          }
        } else {
          for(EventListener listener : eventListenerList) {
            listener.onMessageListingFailed();
          }
        }
      }, t -> Timber.w(t));

    initModeration();
    initIgnored();
  }

  /**
   * Topics are sent in this order: message, membership, permission, presence, donation, the user's
   * relationship topic and, for verified users, their whisper room's message topic. ws must be
   * non-null when this runs.
   */
  private void subscribeTopics() {
    List<Topic> subscribeTopics = new ArrayList<>();
    subscribeTopics.add(Topic.createChatMessageTopic(mChatroomId));
    subscribeTopics.add(Topic.createChatMembershipTopic(mChatroomId));
    subscribeTopics.add(Topic.createChatPermissionTopic(mChatroomId));
    subscribeTopics.add(Topic.createChatPresenceTopic(mChatroomId));
    // Uses the owner object from one init overload, otherwise the owner id string passed to the
    // other.
    if(mChatroomOwner != null) {
      subscribeTopics.add(Topic.createDonationTopic(mChatroomOwner.objevId));
    } else {
      subscribeTopics.add(Topic.createDonationTopic(mOwnerObjevId));
    }
    subscribeTopics.add(Topic.createUserRelationshipTopic(me.objevId));
    // Same condition as initMessages, so the whisper room is subscribed exactly when mWhisperId
    // gets set there.
    if(me == null || me.isGuest() || TextUtils.isEmpty(me.verifiedAt)) {
      // do not subscribe
    } else {
      // this is the same method, but it feels weird to use it for whispers
      subscribeTopics.add(Topic.createChatMessageTopic(me.whisperChatroomObjectId));
    }

    for (Topic t : subscribeTopics) {
      // Frame shape: {"type":"subscribe","data":{"topic":name,"dataKeys":[...]}}, with "dataKeys"
      // left out when the topic has none.
      JsonObject messageJsonTopic = new JsonObject();
      messageJsonTopic.addProperty("type", "subscribe");

      JsonObject data = new JsonObject();
      data.addProperty("topic", t.getName());

      JsonArray dataKeys = new JsonArray();
      if (t.getDataKeys().size() > 0) {
        for (String key : t.getDataKeys()) {
          dataKeys.add(key);
        }
      }

      if (dataKeys.size() > 0) {
        data.add("dataKeys", dataKeys);
      }

      messageJsonTopic.add("data", data);
      ws.send(messageJsonTopic.toString());
    }
  }

  /**
   * Does nothing while a socket exists. OkHttp opens the socket asynchronously and enqueues frames
   * passed to send, so the subscribe frames sent right after this are queued until the socket
   * opens; onOpen or onFailure arrive later on an OkHttp thread.
   */
  public void connectWebSocket() {
    if (ws == null) {
      Request request = new Request.Builder()
        .url("wss://api.chatservice.example/api/pubsub")
        .build();
      ws = okHttpClient.newWebSocket(request, wsListener);
    }
  }

  public void disconnectWebSocket() {
    if(ws != null) {
      // 1000 is the WebSocket normal-closure code; nulling ws lets the next connectWebSocket build
      // a fresh socket.
      ws.close(1000, "bye");
      ws = null;
    }
  }

  /**
   * After the delay, on the main thread, the old socket is closed before a new one is opened and
   * all topics are subscribed again, so only one socket stays referenced through ws.
   */
  final void reconnectWs(long delayMillis) {
    Chatroom that = this;
    mReconnectSubscription = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe((Long tick) -> {
        that.disconnectWebSocket();
        that.connectWebSocket();
        that.subscribeTopics();
      }, t -> Timber.w(t));
  }

  /**
   * Routes by topic prefix; message and presence articles carry hydrations plus a nested "json"
   * string payload, membership carries "json" as an object, and permission and relationship carry
   * "json" as a string. Topics with any other prefix are ignored.
   */
  final void handleArticle(Article article) throws JSONException {
    JSONObject dataJson = new JSONObject(article.data.toString());
    if(article.topic.startsWith("message")) {
      // Hydrations are applied first, so user details are in the aggregator before the message or
      // presence that refers to them.
      parseHydrationsFromJson(dataJson);
      JSONObject payload = new JSONObject(dataJson.getString("json"));
      parseMessageFromJson(payload);
    } else if(article.topic.startsWith("presence")) {
      parseHydrationsFromJson(dataJson);
      JSONObject payload = new JSONObject(dataJson.getString("json"));
      parsePresenceFromJson(payload);
    } else if(article.topic.startsWith("userMembershipChange")) {
      parseMembershipFromJson(dataJson);
    } else if(article.topic.startsWith("permission")) {
      parsePermissionFromJson(dataJson);
    } else if(article.topic.startsWith("relationship")) {
      JSONObject payload = new JSONObject(dataJson.getString("json"));
      parseRelationshipFromJson(payload);
    }
  }

  /**
   * Emits one Boolean and completes. Guests and unverified users load only the main room; others
   * also record and load their whisper room.
   */
  private Observable<Boolean> initMessages() {
    Chatroom that = this;
    return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
      if(that.me == null || that.me.isGuest() || TextUtils.isEmpty(that.me.verifiedAt)) {
        that.getMessageListingObservable(that.mChatroomId)
          .subscribe(success -> {
            subscriber.onNext(success);
            subscriber.onCompleted();
          });
      } else {
        that.mWhisperId = that.me.whisperChatroomObjectId;
        // Zip waits for both listings, but the (a, b) -> a combiner keeps only the main room's
        // result.
        Observable.zip(that.getMessageListingObservable(that.mChatroomId), that.getMessageListingObservable(that.mWhisperId), (a, b) -> a)
          .subscribe(success -> {
            subscriber.onNext(success);
            subscriber.onCompleted();
          });
      }
    });
  }

  /**
   * An empty id yields false without a request. Fetched messages are flagged historical and go
   * through addChatMessage, so whisper tracking also applies to history; a null list yields false.
   */
  private Observable<Boolean> getMessageListingObservable(String chatroomId) {
    if(TextUtils.isEmpty(chatroomId)) {
      return Observable.just(false);
    }

    Chatroom that = this;
    return Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
      ChatNetwork.getMessages(chatroomId, chatMessages -> {
        if(chatMessages != null) {
          for (ChatMessage m : chatMessages) {
            m.historical = true;
            that.addChatMessage(m);
          }

          subscriber.onNext(true);
          subscriber.onCompleted();
        } else {
          subscriber.onNext(false);
          subscriber.onCompleted();
        }

      }, messageHydrations -> {
        if(messageHydrations != null) {
          that.updateHydrations(messageHydrations);
        }
      });
    });
  }

  /**
   * Fetches and adds messages for the given room without marking them historical and without
   * reporting success or failure.
   */
  private void initMessages(final String chatroomId) {
    Chatroom that = this;
    ChatNetwork.getMessages(chatroomId, chatMessages -> {
      if(chatMessages == null) return;
      for(ChatMessage m : chatMessages) {
        that.addChatMessage(m);
      }
    }, messageHydrations -> {
      if(messageHydrations == null) return;
      that.updateHydrations(messageHydrations);
    });
  }

  private void initModeration(){
    Chatroom that = this;
    // One callback serves both the global "chatroom/_" request and the room request, so both
    // answers merge into the aggregator; each non-null answer marks moderation loaded and triggers
    // hydration and presence fetches for its members.
    com.android.volley.Response.Listener<AuthInfo> authInfoCallback = ((AuthInfo response) -> {
      if (response == null) return;
      that.mEventAggregator.onModerationLoaded();
      List<String> userIds = new ArrayList<>();
      for (Membership membership : response.objectMembers) {
        userIds.add(membership.userId);
        that.mEventAggregator.updateMembership(membership);
      }
      for (Permission permission : response.objectPermissions) {
        that.mEventAggregator.updatePermission(permission);
      }
      that.fetchHydrations(userIds);
      that.fetchPresence(response.objectMembers);
    });

    // update permissions that apply globally
    ChatNetwork.getAuthInfo("chatroom/_", authInfoCallback);

    // update permissions that apply to this chat room
    if(!TextUtils.isEmpty(mChatroomId)) {
      ChatNetwork.getAuthInfo(mChatroomId, authInfoCallback);
    } else {
      Timber.w(new RuntimeException("initModeration(): mChatroomId null"));
    }
  }

  public void initPresence() {
    if(TextUtils.isEmpty(mChatroomId)) {
      Timber.w(new RuntimeException("initPresence(): mChatroomId null"));
      return;
    }

    Chatroom that = this;
    // Asks for the first page, offset 0 and size 500; the aggregator's isViewerListFull supplies
    // the stop condition, and each non-null page marks presence loaded and applies every entry as
    // an enter or leave.
    ChatNetwork.getPresence(
      mChatroomId,
      0,
      PRESENCE_PAGE_SIZE,
      userPresences -> {
        if(userPresences == null) return;
        mEventAggregator.onPresenceLoaded();
        for (UserPresence presence : userPresences) {
          mEventAggregator.updatePresence(presence, presence.isEnterEvent);
        }
      },
      mEventAggregator::isViewerListFull,
      presenceHydrations -> {
        if(presenceHydrations == null) return;
        that.updateHydrations(presenceHydrations);
      });
  }

  private void initIgnored() {
    Chatroom that = this;

    // Each ignored id is added to the aggregator and its hydration fetched if missing.
    ChatNetwork.getIgnoredUsers(me.objevId, ignoredUserIds -> {
      if (ignoredUserIds == null) return;
      mEventAggregator.onIgnoredLoaded();
      for(String userId : ignoredUserIds) {
        that.fetchHydration(userId);
        mEventAggregator.addIgnored(userId);
      }
    });
  }

  public void ignoreUser(String targetUserId, com.android.volley.Response.Listener<Boolean> callback) {
    // A null target answers the callback with null and logs an error; the callback itself may be
    // null.
    if (targetUserId == null) {
      LogUtil.loge(TAG, "Called ignoreUser with null target user ID.");
      if (callback != null) callback.onResponse(null);
      return;
    }
    String myUserId = getUserId();
    if (myUserId == null) {
      return;
    }

    // The request names getUserId() as the acting user.
    ChatNetwork.ignoreUser(myUserId, targetUserId, success -> {
      if (callback != null) callback.onResponse(success);
    });
  }

  public void unignoreUser(String targetUserId, com.android.volley.Response.Listener<Boolean> callback) {
    // Same flow as ignoreUser, without the log line.
    if (targetUserId == null) {
      if (callback != null) callback.onResponse(null);
      return;
    }
    String myUserId = getUserId();
    if (myUserId == null) {
      return;
    }
    ChatNetwork.unignoreUser(myUserId, targetUserId, success -> {
      if (callback != null) callback.onResponse(success);
    });
  }

  public void muteUser(String targetUserId, long durationSeconds, ChatMessage lastMessage, com.android.volley.Response.Listener<Event> callback) {
    if (targetUserId == null) {
      if (callback != null) callback.onResponse(null);
      return;
    }
    Chatroom that = this;
    // The muted role name comes from Role.getMutedRole applied to the target's current roles in
    // the aggregator.
    Set<Role> assignableMuteRoles = mEventAggregator.getModeration().getUserRoles(targetUserId);
    Role mutedRole = Role.getMutedRole(assignableMuteRoles);
    ChatNetwork.addUserMembership(targetUserId, mutedRole.getName(), mChatroomId, durationSeconds, getParentId(lastMessage), event -> {
      if (callback != null) callback.onResponse(event);
      // The callback runs first; then, when both the event and lastMessage exist, that message's
      // text is replaced with "" and linked to the mute event id.
      if (event != null && lastMessage != null) {
        ChatNetwork.updateMessage(that.mChatroomId, lastMessage.messageId, "", event.eventId, null);
      }
    });
  }

  public void unmuteUser(String targetUserId, com.android.volley.Response.Listener<Event> callback) {
    if (targetUserId == null) {
      if (callback != null) callback.onResponse(null);
      return;
    }
    Set<Role> assignableMuteRoles = mEventAggregator.getModeration().getUserRoles(targetUserId);
    // Uses the same Role.getMutedRole rule on the target's current roles as muteUser.
    Role mutedRole = Role.getMutedRole(assignableMuteRoles);
    ChatNetwork.removeUserMembership(targetUserId, mutedRole.getName(), mChatroomId, event ->{
      if (callback != null) callback.onResponse(event);
    });
  }

  public void banUser(String targetUserId, ChatMessage message, com.android.volley.Response.Listener<Event> callback) {
    if (targetUserId == null) {
      if (callback != null) callback.onResponse(null);
      return;
    }
    // A null duration is passed, unlike muteUser; the parent id links the ban to the given message
    // when one is passed.
    ChatNetwork.addUserMembership(targetUserId, Role.BANNED.getName(), mChatroomId, null, getParentId(message), event -> {
      if (callback != null) callback.onResponse(event);
    });
  }

  public void unbanUser(String targetUserId, com.android.volley.Response.Listener<Event> callback) {
    if (targetUserId == null) {
      if (callback != null) callback.onResponse(null);
      return;
    }
    ChatNetwork.removeUserMembership(targetUserId, Role.BANNED.getName(), mChatroomId, event -> {
      if (callback != null) callback.onResponse(event);
    });
  }

  public void modUser(String targetUserId, ChatMessage chatMessage, com.android.volley.Response.Listener<Event> callback) {
    if (targetUserId == null) {
      if (callback != null) callback.onResponse(null);
      return;
    }
    // Grants the moderator role with a null duration, linked to the given message when one is
    // passed.
    ChatNetwork.addUserMembership(targetUserId, Role.MODERATOR.getName(), mChatroomId, null, getParentId(chatMessage), event -> {
      if (callback != null) callback.onResponse(event);
    });
  }

  public void unmodUser(String targetUserId, com.android.volley.Response.Listener<Event> callback) {
    if (targetUserId == null) {
      if (callback != null) callback.onResponse(null);
      return;
    }
    // Removes the moderator role from the target in this room.
    ChatNetwork.removeUserMembership(targetUserId, Role.MODERATOR.getName(), mChatroomId, event -> {
      if (callback != null) callback.onResponse(event);
    });
  }

  public void toggleSlowMode(boolean enabled, com.android.volley.Response.Listener<Event> callback) {
    // Without a room id this only logs a warning and the callback is never called.
    if(TextUtils.isEmpty(mChatroomId)) {
      Timber.w("toggleSlowMode() -- no chatroom id to act on");
      return;
    }
    if(enabled) {
      // Slow mode is toggled by assigning or removing the SLOW_MODE role on the base permission
      // for the add-message action.
      ChatNetwork.assignBasePermission(mChatroomId ,Action.ADD_MESSAGE.getName(), Role.SLOW_MODE.getName(), callback);
    } else {
      ChatNetwork.removeBasePermission(mChatroomId, Action.ADD_MESSAGE.getName(), Role.SLOW_MODE.getName(), callback);
    }
  }

  private String getParentId(ChatMessage chatMessage) {
    // For an eventId of "abc" this returns "chatmessage/abc"; a null message gives null, meaning
    // no parent.
    if(chatMessage == null) return null;
    return "chatmessage/" + chatMessage.eventId;
  }

  /**
   * cleanup. Avoid using a Chatroom instance after this method is called.
   */
  public void destroy() {
    // The pending reconnect timer is cancelled first so it cannot reopen a socket after teardown;
    // posted lifecycle callbacks are then dropped before the listeners are cleared.
    if (mReconnectSubscription != null) {
      mReconnectSubscription.unsubscribe();
    }
    uiThreadHandler.removeCallbacksAndMessages(null);
    eventListenerList.clear();
    mEventAggregator.clear(false);
    disconnectWebSocket();
  }

  public void leave() {
    // The metric event is generated for every user; only a signed-in non-guest user with a room id
    // sends the leave request.
    WatchBroadcastMetrics.getInstance().generateEvent();
    if(me == null || me.isGuest() || mChatroomId == null) return;
    ChatNetwork.leaveChatroom(mChatroomId, response -> { });
  }

  /**
   * Name of the sender of the newest whisper received from someone else; null when there is none
   * or its sender is not hydrated yet.
   */
  public String getLastWhisperedUser() {
    if(mLastWhisper == null) return null;
    Hydration hydratedUser = mEventAggregator.getHydration(mLastWhisper.senderId);
    if(hydratedUser == null) return null;
    return hydratedUser.realmGet$name();
  }

  // ----------------------------------------------------------
  // Whisper utils
  // ----------------------------------------------------------
  public void sendMessage(String message, com.android.volley.Response.Listener<ChatResponse> callback) {
    if (message.startsWith(WHISPER_COMMAND)) { // send whisper
      // "/w alice hey there" gives ["/w", "alice", "hey there"], while "/w alice" gives two
      // segments and BAD_SYNTAX. A trailing space keeps an empty last segment, so "/w bob " gives
      // ["/w", "bob", ""] and an empty whisper is sent.
      String[] segs = message.split("\\s+", NUM_WHISPER_PARAMS);
      if (segs.length < NUM_WHISPER_PARAMS) {
        // bad whisper syntax
        callback.onResponse(ChatResponse.BAD_SYNTAX);
        return;
      }
      String targetUsername = segs[1];
      sendWhisper(segs[2], targetUsername, callback);
    } else if (message.startsWith(REPLY_COMMAND)) {
      // "/r ok then" split with limit 2 gives ["/r", "ok then"]; a bare "/r " gives ["/r", ""], so
      // an empty reply text is passed on.
      String[] segs = message.split("\\s+", NUM_REPLY_PARAMS);
      if(segs.length < NUM_REPLY_PARAMS) {
        // bad reply syntax
        callback.onResponse(ChatResponse.BAD_SYNTAX);
        return;
      }
      sendReply(segs[1], callback);
    } else { // send message to main chat
      ChatNetwork.sendMessage(mChatroomId, message, null, callback);
    }
  }

  /**
   *
   * @return true if donations should be allowed in this chatroom
   */
  public boolean isDonateEnabled() {
    // Donations are allowed unless this user's roles include MUTED or BANNED.
    Set<Role> myRoles = mEventAggregator.getModeration().getUserRoles(me.objevId);
    return !myRoles.contains(Role.MUTED) && !myRoles.contains(Role.BANNED);
  }

  private void sendReply(String message, com.android.volley.Response.Listener<ChatResponse> callback) {
    // With no whisper received yet, this returns without calling the callback.
    if(mLastWhisper == null) {
      return;
    }
    Hydration hydratedUser = mEventAggregator.getHydration(mLastWhisper.senderId);
    if (hydratedUser == null) {
      // Without a cached hydration the sender is fetched first; if that fails, the whisper still
      // goes to the sender id, with an empty name and a null mongo id.
      ChatNetwork.hydrateUser(mLastWhisper.senderId, user -> {
        // hopefully we got the user
        String username = user != null ? user.realmGet$name() : "";
        String mongoId = user != null ? user.realmGet$mongoId() : null;
        sendWhisper(message, mLastWhisper.senderId, username, mongoId, callback);
      });
    } else {
      sendWhisper(message, mLastWhisper.senderId, hydratedUser.realmGet$name(), hydratedUser.realmGet$mongoId(), callback);
    }
  }

  private void sendWhisper(final String whisper, String targetUser, com.android.volley.Response.Listener<ChatResponse> callback) {
    Chatroom that = this;
    // Resolves the username to a user, then whispers to its objevId, passing id as the mongo id.
    MirevioNetwork.getInstance().getUserInfoByUsername(targetUser, targetUserObject -> {
      // An unknown username is answered with ERROR.
      if(targetUserObject == null || targetUserObject.id == null) {
        callback.onResponse(ChatResponse.ERROR);
        return;
      }
      that.sendWhisper(whisper, targetUserObject.objevId, targetUser, targetUserObject.id, callback);
    });
  }

  private void sendWhisper(final String whisper, String targetUserId, String targetUsername, String targetMongoId, com.android.volley.Response.Listener<ChatResponse> callback) {
    if(mWhisperId == null) {
      callback.onResponse(ChatResponse.ERROR);
      return;
    }

    // A whisper to oneself is dropped silently and the callback is not called.
    if (TextUtils.equals(getUserId(), targetUserId)) { // sending to self
      return;
    }
    
    Chatroom that = this;
    // The target's whisper room id is looked up first; the message is posted to that room, not to
    // the target's user id.
    ChatNetwork.getWhisperId(targetUserId, whisperId -> {
      if (whisperId == null) {
        callback.onResponse(ChatResponse.ERROR);
        return;
      }
      // The message goes first to the target's whisper room and then as a copy into this user's
      // own, with no callback on the copy. On AUTH_FAILURE neither the callback nor the copy
      // happens. On ERROR the callback is called but no copy is made.
      ChatNetwork.sendMessage(whisperId, whisper, targetUserId, chatResponse -> {
        if (chatResponse == ChatResponse.AUTH_FAILURE) {
          return;
        }
        callback.onResponse(chatResponse);
        if (chatResponse == ChatResponse.ERROR) {
          return;
        }
        // The copy in this user's own whisper room is sent with a null callback, so its outcome is
        // not reported.
        ChatNetwork.sendMessage(that.mWhisperId, whisper, targetUserId, null);
        AnalyticsHelper analytics = AnalyticsHelper.maybeGetInstance();
        if(analytics != null) {
          analytics.generateWhisperSentEvent(that.mChatroomOwner, targetUsername, targetMongoId);
        }
      });
    });
  }

  public void hideMessage(ChatMessage message, com.android.volley.Response.Listener<Boolean> callback) {
    if(message == null) return;
    // Replaces the text with "" and links the change to the message's own event; the message's own
    // chatroomId is used, so whisper-room messages work too. A null message returns without
    // calling the callback.
    String parentEventId = "chatmessage/" + message.eventId;
    ChatNetwork.updateMessage(message.chatroomId, message.messageId, "", parentEventId, callback);
  }

  public void fetchHydration(String userId) {
    // if it's already hydrated, do not attempt to re-fetch
    if(mEventAggregator.getHydration(userId) == null) {
      Chatroom that = this;
      ChatNetwork.hydrateUser(userId, hydration -> {
        if(hydration == null) return;
        // A single-entry map lets this path reuse updateHydrations.
        Map<String, Hydration> hydrations = new HashMap<>();
        hydrations.put(userId, hydration);
        that.updateHydrations(hydrations);
      });
    }
  }

  private void fetchHydrations(List<String> userIds) {
    // Only ids missing from the aggregator are requested, all in one bulk call.
    List<String> missingHydrations = new ArrayList<>();
    for(String id : userIds) {
      if(mEventAggregator.getHydration(id) == null) {
        missingHydrations.add(id);
      }
    }

    Chatroom that = this;
    ChatNetwork.hydrateUsers(missingHydrations, hydrations -> that.updateHydrations(hydrations));
  }

  public void fetchPresence(Membership[] membersToFetch) {
    // extract users with membership
    List<String> membersWithPresence = new ArrayList<>();
    for(Membership m : membersToFetch) {
      membersWithPresence.add(m.userId);
    }

    // No members means no requests.
    if(membersWithPresence.size() <= 0) return;


    final int PRESENCE_PAGE_SIZE = 10;
    // With 25 members, 25/10+1 = 3 batches: [0,10), [10,20), [20,25). With 20 members the third
    // pass has start 20 and end min(30,20) = 20, and the continue skips it.
    final int numRequestsToMake = (membersWithPresence.size() / PRESENCE_PAGE_SIZE) + 1;

    // kinda tricky, but I need to keep track of both the start and end indices of the presence memberstoFetch in the inner loop
    int startIndex = 0;
    int endIndex = PRESENCE_PAGE_SIZE;
    for(int i = 0; i < numRequestsToMake; i++, startIndex += PRESENCE_PAGE_SIZE, endIndex += PRESENCE_PAGE_SIZE) {
      endIndex = Math.min(endIndex, membersWithPresence.size());
      if(startIndex >= endIndex) continue;
      // A subList view per batch, which the callback captures to map results back to user ids.
      List<String> iterationMembers = membersWithPresence.subList(startIndex, endIndex);
      Chatroom that = this;
      ChatNetwork.bulkPresence(mChatroomId, iterationMembers, bulkPresence -> {
        if(bulkPresence == null) return;
        List<String> failureUserIds = Arrays.asList(bulkPresence.failure);
        // Pairs success[j] with iterationMembers.get(j) by index and skips any id listed in
        // failure.
        for(int j = 0; j < bulkPresence.success.length; j++) {
          // only update presence if it was a success
          if(!failureUserIds.contains(iterationMembers.get(j))) {
            // we can forceUpdate because this presence was obtained through a GET, as opposed to an UPDATE from pubsub
            that.mEventAggregator.forceUpdatePresence(iterationMembers.get(j), bulkPresence.success[j]);
          }
        }
      });
    }
  }

  // ----------------------------------------------------------
  // Object parsing
  // ----------------------------------------------------------
  private void parsePresenceFromJson(JSONObject data) throws JSONException{
    // Path: chatroomActivityData, then chatroomPresenceActivity, then
    // chatroomPresenceActivityData; an activity type of "Enter" counts as entering, and any other
    // string as leaving.
    JSONObject chatroomActivityData = data.getJSONObject("chatroomActivityData");
    JSONObject presenceActivity = chatroomActivityData.getJSONObject("chatroomPresenceActivity");
    JSONObject presenceData = presenceActivity.getJSONObject("chatroomPresenceActivityData");
    String presenceType = presenceActivity.getString("chatroomPresenceActivityType");
    UserPresence userPresence = new Gson().fromJson(presenceData.toString(), UserPresence.class);

    mEventAggregator.updatePresence(userPresence, presenceType.equals("Enter"));
  }

  private void parseMessageFromJson(JSONObject data) throws JSONException {
    JSONObject chatroomActivityData = data.getJSONObject("chatroomActivityData");
    JSONObject messageActivity = chatroomActivityData.getJSONObject("chatroomMessageActivity");
    JSONObject chatMessageData = messageActivity.getJSONObject("chatroomMessageActivityData");

    ChatMessage chatMessage = new Gson().fromJson(chatMessageData.toString(), ChatMessage.class);
    // The activity type string is stored on the message as its eventType.
    chatMessage.eventType = messageActivity.getString("chatroomMessageActivityType");

    addChatMessage(chatMessage);
  }

  private void addChatMessage(ChatMessage chatMessage) {
    // For a whisper-room message sent by this user, the hydration for its parentEventId is
    // fetched. For one from someone else, only a newer timestamp replaces mLastWhisper, so older
    // history does not overwrite a newer whisper.
    if(isWhisper(chatMessage)) {
      if(TextUtils.equals(chatMessage.senderId, getUserId())) {
        fetchHydration(chatMessage.parentEventId);
      } else {
        if(mLastWhisper == null || chatMessage.timestamp > mLastWhisper.timestamp) {
          mLastWhisper = chatMessage;
        }
      }
    }
    // Every message, whisper or not, reaches the aggregator.
    mEventAggregator.addMessage(chatMessage);
  }

  private void parseRelationshipFromJson(JSONObject dataJson) throws JSONException {
    JSONObject objectActivityData = dataJson.getJSONObject("objectActivityData");
    JSONObject objectRelationshipActivity = objectActivityData.getJSONObject("objectRelationshipActivity");
    Relationship relationship = new Gson().fromJson(objectRelationshipActivity.toString(), Relationship.class);

    // Only "ignore" relationships where this user is objectId1 matter; any other relationship is
    // dropped.
    if(!relationship.objectId1.equals(getUserId()) || !relationship.relationshipName.equals("ignore")) {
      // this relationship isn't interesting to us
      return;
    }

    // An existing relationship adds objectId2 to the ignored set and hydrates it; a removed one
    // takes objectId2 out of the set.
    if (relationship.relationshipExists) {
      mEventAggregator.addIgnored(relationship.objectId2);
      fetchHydration(relationship.objectId2);
    } else {
      mEventAggregator.removeIgnored(relationship.objectId2);
    }
  }

  private void parseMembershipFromJson(JSONObject dataJson) throws JSONException {
    // Re-parses the nested "json" object, then reads it with Gson.
    JSONObject json = new JSONObject(dataJson.getJSONObject("json").toString());
    Membership membership = new Gson().fromJson(json.toString(), Membership.class);
    if(membership.exists) {
      // triggers hydration to be added to eventAggregator
      fetchHydration(membership.userId);
    }
    // Applied whether the membership exists or not, so removals also reach the aggregator.
    mEventAggregator.updateMembership(membership);
  }

  private void parsePermissionFromJson(JSONObject dataJson) throws JSONException {
    // Here "json" is a string, parsed with Gson's JsonParser before mapping to Permission.
    String rawJson = dataJson.getString("json");
    JsonObject payload = new JsonParser().parse(rawJson).getAsJsonObject();

    Permission permission = new Gson().fromJson(payload, Permission.class);
    mEventAggregator.updatePermission(permission);
  }

  private void parseHydrationsFromJson(JSONObject dataJson) throws JSONException{
    JSONObject hydrations;
    // The "hydrations" object wins over the "hydrations_json" string when both are present; with
    // neither present, nothing changes.
    if(dataJson.has("hydrations")) {
      hydrations = dataJson.getJSONObject("hydrations");
    } else if(dataJson.has("hydrations_json")) {
      hydrations = new JSONObject(dataJson.getString("hydrations_json"));
    } else {
      return;
    }

    Type mapType = new com.google.gson.reflect.TypeToken<Map<String, Hydration>>(){}.getType();
    Map<String, Hydration> hydrationMap = new Gson().fromJson(hydrations.toString(), mapType);
    updateHydrations(hydrationMap);
  }

  private void updateHydrations(Map<String, Hydration> hydrations) {
    // A null or empty map changes nothing.
    if(hydrations == null || hydrations.size() <= 0) {
      return;
    }

    for(Map.Entry<String, Hydration> entry : hydrations.entrySet()) {

      Hydration eventHydration = mEventAggregator.getHydration(entry.getKey());
      // Relies on Hydration.equals, so an entry that is unchanged is not written again.
      if (eventHydration == null || !eventHydration.equals(entry.getValue())){
        //only update hydrations if we created a new one or if the value of a current one has changed
        mEventAggregator.addHydration(entry.getKey(), entry.getValue());
      }
    }
  }

  public void setIsForBroadcaster(boolean isForBroadcaster) {
    // Passes the flag straight to the aggregator.
    mEventAggregator.setIsForBroadcaster(isForBroadcaster);
  }
}
