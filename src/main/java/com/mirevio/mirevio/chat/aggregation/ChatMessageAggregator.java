/*
 * Keeps one chatroom's messages in an ordered keyed collection that can be looked up by message ID
 * or by list position, and alongside it keeps three indexes: updates grouped by message ID,
 * message IDs grouped by sender, and messages held back from display. add and updateMessage return
 * the position the new entry took, or -1 when nothing visible changed. removeUserMessages and
 * restoreUserMessages move a sender's messages between the visible collection and the held-back
 * map and return the positions that changed. removeUserMessages leaves the sender index as it is,
 * so a later restore can still find the same IDs.
 */
package com.mirevio.mirevio.chat.aggregation;

import android.text.TextUtils;

import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.moderation.Action;
import com.mirevio.mirevio.collection.SortedMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class ChatMessageAggregator {
    private static final String TAG = ChatMessageAggregator.class.getSimpleName();

    /**
     * Visible messages keyed by messageId; the int positions taken from this collection are the
     * indexes the caller passes on with its notifications.
     */
    private final SortedMap<String, ChatMessage> mMessages;
    private final Map<String, SortedSet<ChatMessage>> mMessageUpdates; // Map from parent messageId to updates
    /**
     * Sender ID to the IDs of every message added for that sender, held-back ones included; batch
     * remove, restore and update use it to find a user's messages.
     */
    private final Map<String, Set<String>> mUserMessages;
    /**
     * Messages that are stored but not shown, keyed by messageId: added while their sender was
     * ignored, or taken out by removeUserMessages with saveRemoved set. They wait here for
     * restoreUserMessages.
     */
    private final Map<String, ChatMessage> mRemovedMessages;

    /**
     * Package-private, so only classes in this package can create an aggregator.
     */
    ChatMessageAggregator() {
        mMessages = new SortedMap<>();
        mMessageUpdates = new HashMap<>();
        mUserMessages = new HashMap<>();
        mRemovedMessages = new HashMap<>();
    }

    public ChatMessage get(int position) {
        return mMessages.get(position);
    }

    /**
     * Copies the messages in position order; later changes to the aggregator do not reach the
     * copy.
     */
    public ArrayList<ChatMessage> asList() {
        ArrayList<ChatMessage> list = new ArrayList<>();
        for (int i = 0; i < size(); i++)
            list.add(i, get(i));
        return list;
    }

    /**
     * Compares element by element with equals against the same positions; a size mismatch returns
     * false before any element is compared, e.g. a list of 3 against 2 stored messages.
     */
    public boolean compareList(ArrayList list) {
        if (list.size() != size())
            return false;
        for (int i = 0; i < list.size(); i++)
            if (!list.get(i).equals(get(i)))
                return false;
        return true;
    }

    public int size() {
        return mMessages.size();
    }

    public boolean isEmpty() {
        return mMessages.isEmpty();
    }

    /**
     * Gets the list of actions available because of the updates made to a specific message.
     * @param parentMessageId parent message ID
     * @return a set of actions available because of this message's updates
     */
    public Set<Action> getUpdates(String parentMessageId) {
        Set<Action> actions;

        // An empty or unknown parent ID gets the immutable empty set, so callers must not add to
        // the result.
        if (TextUtils.isEmpty(parentMessageId) || !mMessages.containsKey(parentMessageId)) {
            actions = Collections.emptySet();
        } else {
            ChatMessage message = mMessages.get(parentMessageId);
            actions = new HashSet<>();
            if (message != null && mMessageUpdates.containsKey(parentMessageId)) {
                for (ChatMessage update : mMessageUpdates.get(parentMessageId)) {
                    // Only updates from a different, known sender that carry a parentEventId
                    // count; the author's own updates to their message are skipped.
                    if (update == null
                            || TextUtils.isEmpty(update.senderId)
                            || TextUtils.equals(update.senderId, message.senderId)
                            || update.parentEventId == null) {
                        continue;
                    }

                    String eventId = update.parentEventId;
                    // The prefix of parentEventId picks the action: a "chatmessage" prefix gives
                    // HIDE, a "membership" prefix gives MUTE, and any other prefix adds nothing.
                    // The set removes duplicates, so many updates still give at most these two
                    // actions.
                    if (eventId.startsWith("chatmessage")) {
                        actions.add(Action.HIDE);
                    } else if (eventId.startsWith("membership")) {
                        actions.add(Action.MUTE);
                    }
                }
            }
        }

        return actions;
    }

    public List<Integer> getMessagePositions(String userId) {
        Set<String> messageIds = mUserMessages.get(userId);
        List<Integer> positions = new LinkedList<>();

        // Quit if there's nothing to do
        if (messageIds == null || messageIds.isEmpty())
            return positions;

        // Held-back or removed IDs are skipped; the positions come out in HashSet iteration order,
        // not sorted.
        for (String messageId : messageIds) {
            if (!mMessages.containsKey(messageId))
                continue;

            int position = mMessages.findPosition(messageId);
            if (position < 0)
                continue;

            positions.add(position);
        }

        return positions;
    }

    /**
     * With removed set, the message goes to the held-back map and -1 is returned so the caller
     * sends no notification. The sender index is updated in both cases so that restoreUserMessages
     * can find the message later.
     */
    int add(ChatMessage message, boolean removed) {
        String messageId = message.messageId;
        int position = -1;
        if (removed)
            mRemovedMessages.put(messageId, message);
        else
            position = mMessages.put(messageId, message);

        // Map each message to a sender ID
        if (mUserMessages.containsKey(message.senderId))
            mUserMessages.get(message.senderId).add(messageId);
        else
            mUserMessages.put(message.senderId,
                    new HashSet<>(Collections.singletonList(messageId)));

        return position;
    }

    void remove(int position) {
        // Looks the message up by position and removes it by ID; a null result is ignored by the
        // overload below.
        remove(mMessages.get(position));
    }

    /**
     * Drops the message from the visible collection, the updates map and the sender index; the
     * held-back map is left untouched.
     */
    void remove(ChatMessage message) {
        if (message == null)
            return;

        mMessages.remove(message.messageId);
        mMessageUpdates.remove(message.messageId);
        Set<String> userMessages = mUserMessages.get(message.senderId);
        if (userMessages != null)
            userMessages.remove(message.messageId);
    }

    int updateMessage(ChatMessage message, boolean removed) {
        // Updates are filed under the update's own messageId, the key getUpdates later looks up as
        // the parent ID. They are recorded even when no visible message has that ID, and in that
        // case -1 is returned.
        String messageId = message.messageId;

        // Save on updates map
        if (mMessageUpdates.containsKey(messageId))
            mMessageUpdates.get(messageId).add(message);
        else
            mMessageUpdates.put(messageId,
                    new TreeSet<>(Collections.singletonList(message)));

        if (!mMessages.containsKey(messageId))
            return -1;

        return add(message, removed);
    }

    void clear() {
        mMessages.clear();
        mMessageUpdates.clear();
        mUserMessages.clear();
        mRemovedMessages.clear();
    }

    List<Integer> removeUserMessages(String userId, boolean saveRemoved) {
        Set<String> messageIds = mUserMessages.get(userId);
        List<Integer> positions = new LinkedList<>();

        // Quit if there's nothing to do
        if (messageIds == null || messageIds.isEmpty())
            return positions;

        // Each position is the one mMessages.remove reports at that moment, after the earlier
        // removals in this loop, so callers must apply them in the order returned.
        for (String messageId : messageIds) {
            if (!mMessages.containsKey(messageId))
                continue;

            // With saveRemoved false the messages are dropped for good; with it set they are kept
            // for restoreUserMessages.
            if (saveRemoved)
                mRemovedMessages.put(messageId, mMessages.get(messageId));

            int position = mMessages.remove(messageId);
            positions.add(position);
        }

        return positions;
    }

    List<Integer> restoreUserMessages(String userId) {
        Set<String> messageIds = mUserMessages.get(userId);
        List<Integer> positions = new LinkedList<>();

        // Quit if there's nothing to do
        if (messageIds == null || messageIds.isEmpty())
            return positions;

        for (String messageId : messageIds) {
            if (!mRemovedMessages.containsKey(messageId))
                continue;

            // The held-back entry is taken out and put back in one step, and the position that put
            // reports is the one the caller notifies.
            int position = mMessages.put(messageId, mRemovedMessages.remove(messageId));
            positions.add(position);
        }

        return positions;
    }
}
