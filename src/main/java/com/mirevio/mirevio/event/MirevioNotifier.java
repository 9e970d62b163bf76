package com.mirevio.mirevio.event;

import com.crashlytics.android.Crashlytics;
import com.mirevio.mirevio.broadcast_legacy.event.BroadcastStatsEvent;
import com.mirevio.mirevio.broadcast_legacy.event.EndBroadcastEvent;
import com.mirevio.mirevio.broadcast_legacy.event.NewBroadcastEvent;
import com.mirevio.mirevio.chat.aggregation.EventType;
import com.mirevio.mirevio.chat.dto.auth.permissions.Permission;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.event.BroadcasterMessageEvent;
import com.mirevio.mirevio.chat.event.FullscreenChatEvent;
import com.mirevio.mirevio.chat.event.IgnoreEvent;
import com.mirevio.mirevio.chat.event.MembershipEvent;
import com.mirevio.mirevio.chat.event.MessageEvent;
import com.mirevio.mirevio.chat.event.PermissionEvent;
import com.mirevio.mirevio.chat.event.PresenceEvent;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.player.event.FullscreenPlayerEvent;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.network.dto.config.Config;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton class that posts app wide notifications
 */
public final class MirevioNotifier {

    /**
     * One bus is built when the class loads and is shared by every static and instance method.
     */
    private static final EventBus bus = EventBus.builder().throwSubscriberException(true).logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
    /**
     * Created on the first getInstance call. It holds no state of its own because the bus is
     * static.
     */
    private static MirevioNotifier sInstance = null;

    private MirevioNotifier() {}

    public static MirevioNotifier getInstance() {
        if (sInstance == null) {
            sInstance = new MirevioNotifier();
        }
        return sInstance;
    }

    /**
     * Any Throwable is logged to Crashlytics and swallowed, so subscribing never fails for the
     * caller.
     */
    public static void subscribe(Object subscriber) {
        try {
            // bus.a runs only when bus.b returns false for this subscriber.
            if (!bus.isRegistered(subscriber)) {
                bus.register(subscriber);
            }
        } catch (Throwable t) {
            Crashlytics.logException(t);
        }
    }

    /**
     * Uses the same catch-and-log handling as subscribe, with no precheck before bus.c.
     */
    public static void unsubscribe(Object subscriber) {
        try {
            bus.unregister(subscriber);
        } catch (Throwable t) {
            Crashlytics.logException(t);
        }
    }

    /**
     * Posting never throws to the caller. Any Throwable from the post call is only logged.
     */
    public void post(BaseEvent<?> event) {
        try {
            bus.post(event);
        } catch (Throwable t) {
            Crashlytics.logException(t);
        }
    }

    /**
     * Calls bus.e instead of bus.d, with the same catch-and-log handling as post.
     */
    private void postSticky(BaseEvent<?> event) {
        try {
            bus.postSticky(event);
        } catch (Throwable t) {
            Crashlytics.logException(t);
        }
    }

    /**
     * Notifies on login status change
     *
     * @param oldToken the previous access token, if it exists
     * @param hasLoggedIn True if the user has logged in, false if they've logged out
     */
    public void onLoginStatusEvent(String oldToken, boolean hasLoggedIn) {
        // The old token may be null. LoginStatusEvent.getOldToken turns it into an empty string.
        post(new LoginStatusEvent(oldToken, hasLoggedIn));
    }

    /**
     * Notifies that a fresh config is available
     *
     * @param config Freshly downloaded config
     */
    public void notifyConfigUpdate(Config config) {
        post(new ConfigUpdateEvent(config));
    }

    /**
     * Notifies that a fresh user profile is available
     *
     * @param user Freshly downloaded user
     */
    public void onUserUpdatedEvent(User user) {
        // Posts UserUpdateEvent, not ImageUpdateEvent.
        post(new UserUpdateEvent(user));
    }

    /**
     * Notifies that a fresh broadcast state is available
     *
     * @param broadcast Freshly downloaded broadcast
     */
    public void onBroadcastUpdate(Broadcast broadcast) {
        post(new BroadcastUpdateEvent(broadcast));
    }

    public void onBroadcastEnd(Broadcast broadcast) {
        // End and new-live events are separate types posted on the same bus.
        post(new EndBroadcastEvent(broadcast));
    }

    public void onNewLiveBroadcast(Broadcast broadcast) {
        post(new NewBroadcastEvent(broadcast));
    }

    /**
     * Notifies that a fresh broadcast state is available, with updated stats
     *
     * @param broadcast Freshly downloaded broadcast including updated stats
     */
    public void onBroadcastStatsUpdate(Broadcast broadcast) {
        post(new BroadcastStatsEvent(broadcast));
    }

    /**
     * Notifies whether we're in fullscreen chat mode
     *
     * @param enabled True if we're in fullscreen chat mode
     */
    public void notifyFullscreenChat(boolean enabled) {
        post(new FullscreenChatEvent(enabled));
    }

    /**
     * Notifies whether we're in fullscreen video mode
     *
     * @param enabled True if we're in fullscreen video mode
     */
    public void notifyFullscreenPlayer(boolean enabled) {
        post(new FullscreenPlayerEvent(enabled));
    }

    /**
     * Notifies whether there is any movement within this chat room
     *
     * @param roomId resource (id) of the room that the event affects
     * @param roomType The type of room
     * @param message The parsed chat message
     */
    public void onMessageEvent(int roomId, EventType roomType, ChatMessage message) {
        // The id here is a room id, while onBroadcasterMessageEvent takes a broadcaster id.
        post(new MessageEvent(roomId, roomType, message));
    }

    /**
     * Notifies whether there is any movement within this broadcaster room
     *
     * @param broadcasterId resource (id) of the room that the event affects
     * @param roomType The type of room
     * @param message The parsed chat message
     */
    public void onBroadcasterMessageEvent(int broadcasterId, EventType roomType, ChatMessage message) {
        post(new BroadcasterMessageEvent(broadcasterId, roomType, message));
    }

    /**
     * Notifies whether there is any movement within this chat room
     *
     * @param roomId resource (id) of the room that the event affects
     * @param roomType The type of room
     */
    public void onPresenceEvent(int roomId, EventType roomType) {
        post(new PresenceEvent(roomId, roomType));
    }

    /**
     * Notifies whether there is any movement within this chat room
     *
     * @param roomId resource (id) of the room that the event affects
     * @param roomType The type of room
     */
    public void onIgnoreEvent(int roomId, EventType roomType) {
        post(new IgnoreEvent(roomId, roomType));
    }

    /**
     * Notifies whether there is any movement within this chat room
     *
     * @param roomId resource (id) of the room that the event affects
     * @param list The type of room
     * @param action The type of action that changed membership
     * @param user The user who caused the membership change if applicable
     */
    public void onMembershipEvent(int roomId, User.ListType list, EventType action, String user) {
        // The user may be null when no single user caused the change.
        post(new MembershipEvent(roomId, list, action, user));
    }

    /**
     * Notifies that a fresh permission object is available
     *
     * @param permission Permission object, or null
     */
    public void onPermissionUpdate(Permission permission) {
        // A null permission is passed through to PermissionEvent unchanged.
        post(new PermissionEvent(permission));
    }

    /**
     * Notifies with a non-dismissible message
     *
     * @param message A message
     */
    public void sendNonDismissibleMessageEvent(String message) {
        // Non-dismissible and dismissible messages are separate event types, so subscribers can
        // register for one without the other.
        post(new NonDismissibleEvent(message));
    }

    /**
     * Notifies with a dismissible message
     *
     * @param message A message
     */
    public void sendDismissibleMessageEvent(String message) {
        post(new DismissibleMessage(message));
    }
}
