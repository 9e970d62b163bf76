/*
 * Holds one chatroom's live state: messages through ChatMessageAggregator, roles and permissions
 * through ModerationAggregator, a sorted user list per ListType, the latest presence per user, and
 * each user's hydration. Every change is reported to the MirevioNotifier singleton as a position
 * plus an EventType. A user with no hydration yet is parked in mLoading with the lists they are
 * waiting for, and addHydration inserts them once it arrives. The list comparators read roles,
 * hydrated names and presence, so changes to those go through safeUpdate, which takes the user
 * out, applies the change and re-inserts them. Loaded flags are set by the on...Loaded callbacks
 * or by the first matching event, and clear resets them.
 */
package com.mirevio.mirevio.chat.aggregation;

import android.os.Handler;
import android.util.Log;

import timber.log.Timber;

import com.mirevio.mirevio.chat.ChatPresenceEvent;
import com.mirevio.mirevio.chat.dto.auth.membership.Membership;
import com.mirevio.mirevio.chat.dto.auth.permissions.Permission;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.dto.presence.UserPresence;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.chat.moderation.ModerationHelper;
import com.mirevio.mirevio.chat.moderation.Role;
import com.mirevio.mirevio.collection.IndexedSet;
import com.mirevio.mirevio.collection.SortedSet;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.event.MirevioNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of one chatroom: messages, moderation, per-ListType user lists, presence and hydrations.
 * Each change is reported to MirevioNotifier with a position and an EventType.
 */
public class
ChatroomEventAggregator {
    private static final String TAG = ChatroomEventAggregator.class.getSimpleName();
    /**
     * Size limit for the RECENT list; when addUser pushes past it, the entry at the last position
     * is dropped.
     */
    private static final int MAX_VIEWER_COUNT = 200;
    /**
     * Limit on visible messages; when addMessage goes past it, the message at position 0 is
     * dropped.
     */
    private static final int MAX_MESSAGE_COUNT = 1000;
    private final ModerationAggregator mModeration;
    private final ChatMessageAggregator mMessages;

    /**
     * Chooses between the broadcaster and the regular message channel of the notifier; false until
     * setIsForBroadcaster is called.
     */
    private boolean isForBroadcaster;

    /**
     * isIgnored treats a null or guest user as ignoring nobody.
     */
    private User me;

    /**
     * Orders users by top role using Role's enum order, then by case-insensitive hydrated name,
     * then by user ID when either name is missing. Example: two users with the same role named
     * "bob" and "Alice" sort Alice first. Since it reads live roles and names, a user's entry must
     * be taken out before those change, which is what safeUpdate does.
     */
    private final Comparator<String> mUserComparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            Role r1 = ModerationHelper.getTopRole(mModeration.getUserRoles(o1));
            Role r2 = ModerationHelper.getTopRole(mModeration.getUserRoles(o2));

            if (r1 != r2)
                return r1.compareTo(r2);

            Hydration h1 = getHydration(o1);
            Hydration h2 = getHydration(o2);

            if (h1 != null && h2 != null && h1.realmGet$name() != null && h2.realmGet$name() != null)
                return h1.realmGet$name().toLowerCase().compareTo(h2.realmGet$name().toLowerCase());
            else
                return o1.compareTo(o2);
        }
    };

    private final Comparator<String> mRecentComparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            // Most recent presence first: a higher eventId sorts earlier, and a user with no
            // stored presence counts as 0 and goes last. Example: eventIds 5 and 9 put the user
            // with 9 first.
            long l1 = 0;
            if (mUserPresence.containsKey(o1))
                l1 = mUserPresence.get(o1).eventId;

            long l2 = 0;
            if (mUserPresence.containsKey(o2))
                l2 = mUserPresence.get(o2).eventId;

            return Long.valueOf(l2).compareTo(l1);
        }
    };

    private boolean mMessagesLoaded;
    private boolean mIgnoredLoaded;
    private boolean mRecentLoaded;
    private boolean mModerationLoaded;

    /**
     * One sorted set per ListType: RECENT uses the presence order and every other list uses the
     * role and name order.
     */
    private final Map<User.ListType, IndexedSet<String>> mUserLists;
    /**
     * User ID to the lists the user will join once hydration arrives; isIgnored and safeUpdate
     * also count these pending entries.
     */
    private final Map<String, List<User.ListType>> mLoading;

    /**
     * Latest presence per user; shouldStorePresence keeps older or repeated events out.
     */
    private final Map<String, ChatPresenceEvent> mUserPresence;
    private final Map<String, Hydration> mHydrations = new HashMap<>();

    public ChatroomEventAggregator(User me) {
        mModeration = new ModerationAggregator(me);
        mMessages = new ChatMessageAggregator();
        mLoading = new HashMap<>();
        mUserPresence = new HashMap<>();
        this.me = me;

        mMessagesLoaded = false;
        mIgnoredLoaded = false;
        mRecentLoaded = false;
        mModerationLoaded = false;

        mUserLists = new HashMap<>();
        // Every ListType gets a set here, so mUserLists.get returns a list for any list type.
        for (User.ListType t : User.ListType.values())
            mUserLists.put(t, t == User.ListType.RECENT ?
                    new SortedSet<>(mRecentComparator) : new SortedSet<>(mUserComparator));
    }

    // Lifecycle methods/states
    public void onMessagesLoaded() {
        // Sends a REFRESH at position 0 with no message, on whichever channel isForBroadcaster
        // selects.
        mMessagesLoaded = true;
        if (isForBroadcaster) {
            MirevioNotifier.getInstance().onBroadcasterMessageEvent(0, EventType.REFRESH, null);
        } else {
            MirevioNotifier.getInstance().onMessageEvent(0, EventType.REFRESH, null);
        }
    }

    public void onPresenceLoaded() {
        mRecentLoaded = true;
        MirevioNotifier.getInstance().onPresenceEvent(0, EventType.REFRESH);
    }

    public void onIgnoredLoaded() {
        mIgnoredLoaded = true;
        MirevioNotifier.getInstance().onIgnoreEvent(0, EventType.REFRESH);
    }

    public void onModerationLoaded() {
        mModerationLoaded = true;

        // A single moderation load covers all three moderation lists, so each of them gets its own
        // REFRESH.
        MirevioNotifier.getInstance().onMembershipEvent(0, User.ListType.BANNED, EventType.REFRESH, null);
        MirevioNotifier.getInstance().onMembershipEvent(0, User.ListType.MODS, EventType.REFRESH, null);
        MirevioNotifier.getInstance().onMembershipEvent(0, User.ListType.MUTED, EventType.REFRESH, null);
    }

    public boolean areMessagesLoaded() {
        return mMessagesLoaded;
    }

    public boolean isUserListLoaded(User.ListType listType) {
        switch (listType) {
            case RECENT:
                return mRecentLoaded;
            case IGNORED:
                return mIgnoredLoaded;
            case BANNED:
            case MODS:
            case MUTED:
                return mModerationLoaded;
        }
        // Any ListType not named in the switch reports not loaded.
        return false;
    }

    public ChatMessageAggregator getMessages() {
        return mMessages;
    }

    public ModerationAggregator getModeration() {
        return mModeration;
    }

    //
    // Users
    //

    public String getUser(int position, User.ListType listType) {
        return mUserLists.get(listType).get(position);
    }

    public int getUserListSize(User.ListType listType) {
        return mUserLists.get(listType).size();
    }

    public boolean isViewerListFull() {
        // True from 200 entries upward, including when the list sits exactly at the limit.
        return getUserListSize(User.ListType.RECENT) >= MAX_VIEWER_COUNT;
    }

    public boolean isIgnored(String senderId) {
        // Also counts a user who is still waiting for hydration with IGNORED pending, so an
        // ignored user's messages are held back before their entry is in the list.
        return me != null
                && !me.isGuest()
                && (mUserLists.get(User.ListType.IGNORED).contains(senderId)
                        || mLoading.get(senderId) != null
                        && mLoading.get(senderId).contains(User.ListType.IGNORED));
    }

    public boolean isActionAvailable(final Action action) {
        return mModeration.isActionAvailable(action, me.objevId);
    }

    public boolean isActionAvailableOnUser(final Action action, String userId) {
        return mModeration.isActionAvailableOnUser(action, me.objevId, userId);
    }

    // Hydrations

    public Hydration getHydration(String userId) {
        return mHydrations.get(userId);
    }

    public void addHydration(final String userId, final Hydration hydration) {
        // A pending user has their hydration stored, their messages re-notified, and is then
        // inserted into each list they were waiting for. mLoading.remove hands back those lists
        // and drops the entry. Otherwise the new name can move the user in name-sorted lists, so
        // the store is wrapped in safeUpdate.
        if (mLoading.containsKey(userId)) {
            mHydrations.put(userId, hydration);
            updateUserMessages(userId);
            Log.d(TAG, userId + " finished loading with username " + hydration.realmGet$name());

            for (User.ListType listType : mLoading.remove(userId)) {
                addUser(userId, listType);
                Log.d(TAG, userId + " was added to " + listType);
            }
        } else safeUpdate(userId, message -> {
            mHydrations.put(userId, hydration);
            updateUserMessages(userId);
            return true;
        });
    }

    // Moderation/permissions events

    public void updateMembership(final Membership membership) {
        // A membership event means moderation data has arrived, so the moderation lists count as
        // loaded from here on.
        mModerationLoaded = true;

        // Update membership list enumeration
        safeUpdate(membership.userId, message -> {
            if (membership.exists) {
                mModeration.addMembership(membership);
                addUser(membership);
            } else {
                mModeration.removeMembership(membership);
            }

            Role onRole = Role.fromString(membership.role);

            // Special case: banning user, removing messages
            if (Role.BANNED == onRole && membership.exists)
                removeUserMessages(membership.userId, false);
            else
                updateUserMessages(membership.userId);

            return true;
        });
    }

    private void safeUpdate(final String userId, final Handler.Callback updater) {
        // Hide - temporarily remove user from all lists
        boolean wasRecent = mUserLists.get(User.ListType.RECENT).contains(userId)
                || (mLoading.get(userId) != null && mLoading.get(userId).contains(User.ListType.RECENT));
        boolean wasIgnored = mUserLists.get(User.ListType.IGNORED).contains(userId)
                || (mLoading.get(userId) != null && mLoading.get(userId).contains(User.ListType.IGNORED));

        hideUser(userId);
        // Handler.Callback is used as a plain callback here; the message argument is null and the
        // return value is ignored.
        updater.handleMessage(null);
        restoreUser(userId, wasRecent, wasIgnored);
    }

    /**
     * Single-list variant: the user is taken out and re-inserted only if already in that list, and
     * pending entries are not considered.
     */
    private void safeUpdate(final String userId, final Handler.Callback updater, User.ListType listType) {
        final boolean exists = mUserLists.get(listType).contains(userId);
        if (exists)
            removeUser(userId, listType);
        updater.handleMessage(null);
        if (exists)
            addUser(userId, listType);
    }

    public void updatePermission(Permission permission) {
        // Permissions do not affect list order, so no safeUpdate is needed and the change is
        // notified directly.
        mModerationLoaded = true;

        if (permission.exists)
            mModeration.addPermission(permission);
        else
            mModeration.removePermission(permission);

        MirevioNotifier.getInstance().onPermissionUpdate(permission);
    }

    // Ignores
    public void addIgnored(final String userId) {
        mIgnoredLoaded = true;
        // The user joins IGNORED, or goes pending for it, and their visible messages move to the
        // held-back map so removeIgnored can bring them back.
        addUser(userId, User.ListType.IGNORED);
        removeUserMessages(userId, true);
    }

    public void removeIgnored(final String userId) {
        mIgnoredLoaded = true;
        // Reverses addIgnored: leaves IGNORED, including any pending entry, and re-adds the
        // held-back messages with ADD notifications.
        removeUser(userId, User.ListType.IGNORED);
        restoreUserMessages(userId);
    }

    // Messages

    public void removeMessage(ChatMessage chatMessage) {
        // No notification is sent here.
        mMessages.remove(chatMessage);
    }

    public void addMessage(ChatMessage chatMessage) {
        addMessage(chatMessage, false);
    }

    public void addMessage(ChatMessage chatMessage, boolean ignoreNotification) {
        // Messages from banned senders are not stored at all. Messages from ignored senders are
        // stored held back, which gives position -1 and no notification.
        if (mModeration.getUserRoles(chatMessage.senderId).contains(Role.BANNED)) {
            return;
        }

        final String senderId = chatMessage.senderId;
        final boolean isIgnored = isIgnored(senderId);

        // Add message to full collection
        int position = -1;
        EventType changeType = EventType.ADD;

        // Only the "AddMessage" and "UpdateMessage" event types are handled; any other event type
        // is dropped.
        if (chatMessage.eventType.equals("AddMessage")) {
            position = mMessages.add(chatMessage, isIgnored);
        } else if (chatMessage.eventType.equals("UpdateMessage")) {
            position = mMessages.updateMessage(chatMessage, isIgnored);
            changeType = EventType.UPDATE;
        } else {
            return;
        }

        // Position is -1 for a held-back message or for an update whose message is not visible.
        if (position < 0 || ignoreNotification)
            return;

        if (isForBroadcaster) {
            MirevioNotifier.getInstance().onBroadcasterMessageEvent(position, changeType, mMessages.get(position));
        } else {
            MirevioNotifier.getInstance().onMessageEvent(position, changeType, mMessages.get(position));
        }

        // Drop the oldest message once the cap is exceeded
        if (mMessages.size() > MAX_MESSAGE_COUNT) {
            mMessages.remove(0);
            if (isForBroadcaster) {
                MirevioNotifier.getInstance().onBroadcasterMessageEvent(0, EventType.REMOVE, null);
            } else {
                MirevioNotifier.getInstance().onMessageEvent(0, EventType.REMOVE, null);
            }
        }
    }

    // Presence

    public void updatePresence(UserPresence p, boolean isPresent) {
        mRecentLoaded = true;

        final String userId = p.userId;

        // Force recompute on added/removed
        final ChatPresenceEvent presence = new ChatPresenceEvent(p, isPresent);
        // Stale or repeated events are rejected before any list is touched.
        if (!shouldStorePresence(userId, presence)) {
            return;
        }

        // Store presence event for user
        safeUpdate(userId, message -> {
            storePresence(userId, presence);
            return true;
        }, User.ListType.RECENT);

        // Add new user to be hydrated
        if (isPresent) {
            addUser(userId, User.ListType.RECENT);
        } else {
            removeUser(userId, User.ListType.RECENT);
        }
    }

    private boolean shouldStorePresence(String userId, ChatPresenceEvent presence) {
        // An older eventId is rejected, and so is an unchanged present flag when the stored
        // eventId is nonzero. Example: with eventId 7 stored as present, incoming 5 gives false, 9
        // present gives false, and 9 absent gives true.
        if (mUserPresence.containsKey(userId)) {
            // Prevent older events from being stored.  Verify by event ID
            if (mUserPresence.get(userId).eventId > presence.eventId)
                return false;

            // Prevent repetitive entries; a presence only fetched (eventId 0) is no event yet
            if (mUserPresence.get(userId).isPresent == presence.isPresent && mUserPresence.get(userId).eventId != 0L)
                return false;
        }

        return true;
    }

    public void storePresence(String userId, ChatPresenceEvent presence) {
        if (!shouldStorePresence(userId, presence))
            return;

        mUserPresence.put(userId, presence);

        // Presence change only applies to mods list, swap index there
        int modsIdx = mUserLists.get(User.ListType.MODS).findPosition(userId);
        if (modsIdx != -1) {
            MirevioNotifier.getInstance().onMembershipEvent(modsIdx, User.ListType.MODS, EventType.UPDATE, userId);
        }
    }

    public void forceUpdatePresence(String userId, boolean isPresent) {
        // The stored event is removed before its flag is changed, so shouldStorePresence finds no
        // prior entry and accepts it again with the same eventId.
        if (mUserPresence.containsKey(userId)) {
            ChatPresenceEvent presence = mUserPresence.remove(userId);
            presence.isPresent = isPresent;
            storePresence(userId, presence);
        } else {
            ChatPresenceEvent presence = new ChatPresenceEvent(isPresent);
            storePresence(userId, presence);
        }
    }

    public boolean getPresence(String userId) {
        // A user with no stored presence reads as not present.
        return hasPresence(userId)
                ? mUserPresence.get(userId).isPresent
                : false;
    }

    public boolean hasPresence(String userId) {
        return mUserPresence.containsKey(userId);
    }

    // User <--> ListType map

    private void restoreUser(String userId, boolean wasRecent, boolean wasIgnored) {
        // Tries every list: RECENT and IGNORED only when flagged, and the moderation lists subject
        // to canAddUser inside addUser.
        for (User.ListType t : User.ListType.values()) {
            if ((t == User.ListType.RECENT && !wasRecent)
                    || (t == User.ListType.IGNORED && !wasIgnored)) {
                continue;
            }

            addUser(userId, t);
        }
    }

    private void hideUser(String userId) {
        // Also strips every list type from the user's pending entry; the mLoading key itself
        // stays, so addHydration still takes the pending path.
        for (User.ListType t : User.ListType.values())
            removeUser(userId, t);
    }

    private void addUser(Membership membership) {
        // A role that maps to no list, returned as null, adds nothing.
        User.ListType listType = User.ListType.fromRole(Role.fromString(membership.role));
        if (listType != null)
            addUser(membership.userId, listType);
    }

    private void addUser(String userId, User.ListType listType) {
        // Refused when the user's roles rule the list out, and skipped when the user is already in
        // it, so repeated calls are harmless.
        if (!canAddUser(userId, listType) || mUserLists.get(listType).contains(userId))
            return;

        // With hydration the user is inserted and ADD is sent at the position the set reports;
        // without it the user is only marked pending and nothing is notified.
        if (mHydrations.containsKey(userId)) {
            final IndexedSet<String> listObject = mUserLists.get(listType);

            int position;
            try {
                // ...wird explodieren
                position = listObject.add(userId);
            } catch (IndexOutOfBoundsException exception) {
                // getAndSet returns the previous value and the flag is static, so only the first
                // failure across all instances logs details; later ones return silently.
                if (CRASHLYTICS_2065_LOGGING_FLAG.getAndSet(true))
                    return;

                // Log extra data for Crashlytics, only once
                JSONObject errorObject = new JSONObject();
                try {
                    errorObject.put("UserId", userId);
                    // -1 because add threw before any position existed.
                    errorObject.put("AttemptedPosition", -1);
                    errorObject.put("UpdateListType", listType.name());
                    errorObject.put("UserListsData", listObject == null ? "NULL" : listObject);
                    errorObject.put("HydrationsStored", mHydrations);
                    errorObject.put("ChatMessagesStored", mMessages == null ? "NULL" : mMessages.asList());
                    Timber.w(exception, "Crashlytics #2065 -- %s", errorObject.toString(1));
                } catch (JSONException jsonException) {
                    Timber.w(exception, "Crashlytics #2065 -- Could not log extra information.");
                }

                return;
            }

            onUserListUpdate(position, listType, EventType.ADD, userId);

            // Remove oldest user from RECENT if size exceeds specified capacity
            if (listType == User.ListType.RECENT && listObject.size() > MAX_VIEWER_COUNT) {
                position = listObject.size() - 1;
                String victimId = listObject.get(position);

                listObject.remove(position);

                // Don't remove mods from unpinned obj
                if (!mModeration.getUserRoles(victimId).contains(Role.MODERATOR))
                    mUserPresence.remove(victimId);

                onUserListUpdate(position, listType, EventType.REMOVE, victimId);
            }
        } else {
            Log.d(TAG, userId + " is missing hydration data. Marked as loading for " + listType);

            // Pending list types are kept per user without duplicates.
            if (!mLoading.containsKey(userId))
                mLoading.put(userId, new ArrayList<>(Collections.singletonList(listType)));
            else if (!mLoading.get(userId).contains(listType))
                mLoading.get(userId).add(listType);
        }
    }

    private void removeUser(String userId, User.ListType listType) {
        // The pending entry for this type goes first so that a later hydration does not add the
        // user back to this list.
        if (mLoading.containsKey(userId))
            mLoading.get(userId).remove(listType);

        if (!mUserLists.get(listType).contains(userId))
            return;

        int index = mUserLists.get(listType).remove(userId);
        onUserListUpdate(index, listType, EventType.REMOVE, userId);
    }

    private boolean canAddUser(String userId, User.ListType listType) {
        // IGNORED accepts anyone, each moderation list needs its matching role, and RECENT, like
        // any other type, only excludes banned users.
        switch (listType) {
            case IGNORED:
                return true;
            case BANNED:
                return mModeration.getUserRoles(userId).contains(Role.BANNED);
            case MODS:
                return mModeration.getUserRoles(userId).contains(Role.MODERATOR);
            case MUTED:
                return Role.isMuted(mModeration.getUserRoles(userId));
            default:
                return !mModeration.getUserRoles(userId).contains(Role.BANNED);
        }
    }

    private void onUserListUpdate(int position, User.ListType listType, EventType changeType, String userId) {
        // Each list type has its own notifier channel; the moderation lists share
        // onMembershipEvent and pass the list type along.
        switch (listType) {
            case RECENT:
                MirevioNotifier.getInstance().onPresenceEvent(position, changeType);
                break;

            case IGNORED:
                MirevioNotifier.getInstance().onIgnoreEvent(position, changeType);
                break;

            case BANNED:
                MirevioNotifier.getInstance().onMembershipEvent(position, User.ListType.BANNED, changeType, userId);
                break;

            case MODS:
                MirevioNotifier.getInstance().onMembershipEvent(position, User.ListType.MODS, changeType, userId);
                break;

            case MUTED:
                MirevioNotifier.getInstance().onMembershipEvent(position, User.ListType.MUTED, changeType, userId);
                break;
        }
    }

    //
    // Clear
    //

    public void clear(boolean retainHydrations) {
        // Every list and the messages get a REFRESH at 0. Hydrations can be kept so names need not
        // be fetched again, and the loaded flags reset so every list reads as not loaded until new
        // events arrive.
        mModeration.clear();
        mLoading.clear();

        for (User.ListType t : User.ListType.values()) {
            mUserLists.get(t).clear();
            onUserListUpdate(0, t, EventType.REFRESH, null);
        }

        mUserPresence.clear();
        mMessages.clear();

        MirevioNotifier.getInstance().onMessageEvent(0, EventType.REFRESH, null);
        if (!retainHydrations)
            mHydrations.clear();

        mMessagesLoaded = false;
        mIgnoredLoaded = false;
        mRecentLoaded = false;
        mModerationLoaded = false;
    }

    //
    // Batching
    //

    private void removeUserMessages(String userId, boolean saveRemoved) {
        // Positions are notified in the order returned, each one relative to the list after the
        // earlier removals.
        for (int position : mMessages.removeUserMessages(userId, saveRemoved)) {
            MirevioNotifier.getInstance().onMessageEvent(position, EventType.REMOVE, null);
        }
    }

    private void restoreUserMessages(String userId) {
        // Each restored message is notified as ADD together with the message now at that position.
        for (int position : mMessages.restoreUserMessages(userId)) {
            MirevioNotifier.getInstance().onMessageEvent(position, EventType.ADD, mMessages.get(position));
        }
    }

    private void updateUserMessages(String userId) {
        List<Integer> positions = mMessages.getMessagePositions(userId);
        // Each visible message of the user gets an UPDATE; if the user has none, a single REFRESH
        // at 0 is sent instead.
        for (int position : positions)
            MirevioNotifier.getInstance().onMessageEvent(position, EventType.UPDATE, mMessages.get(position));
        if (positions.isEmpty())
            MirevioNotifier.getInstance().onMessageEvent(0, EventType.REFRESH, null);
    }

    // Ensures the extra list-insertion failure data is logged only once
    private static final AtomicBoolean CRASHLYTICS_2065_LOGGING_FLAG = new AtomicBoolean(false);

    public void setIsForBroadcaster(boolean isForBroadcaster) {
        // Needs to be set before messages arrive so that message events go to the broadcaster
        // channel.
        this.isForBroadcaster = isForBroadcaster;
    }
}
