/*
 * Shows a chatroom's messages in a RecyclerView from a local list that starts as the aggregator's
 * message list and is then changed one position at a time by message events. Each message's type
 * picks a view type, which picks a holder class and layout. Holders get the chatroom, the current
 * user and, for rich and text messages, the click listener. Positional events edit the local list
 * and send the matching item notification, while refresh or out-of-range events reload the list
 * from the aggregator and notify a full change.
 */
package com.mirevio.mirevio.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.chat.aggregation.ChatroomEventAggregator;
import com.mirevio.mirevio.chat.aggregation.EventType;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.chat.event.BroadcasterMessageEvent;
import com.mirevio.mirevio.chat.event.MessageEvent;
import com.mirevio.mirevio.chat.holder.BaseMessageViewHolder;
import com.mirevio.mirevio.chat.holder.DonationViewHolder;
import com.mirevio.mirevio.chat.holder.RichMessageViewHolder;
import com.mirevio.mirevio.chat.holder.SocialMessageViewHolder;
import com.mirevio.mirevio.chat.holder.TextMessageViewHolder;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.SafeRecyclerViewAdapter;

import java.util.ArrayList;

public class ChatAdapter extends SafeRecyclerViewAdapter<BaseMessageViewHolder> {

    private final ChatroomEventAggregator mEvents;
    private final Chatroom mChatroom;
    private OnMessageClickListener mOnClickListener;
    private User me;

    /**
     * Rows the adapter shows: refreshMessages replaces this list and onMessageEvent edits it in
     * place, so each notification must match the change just made here.
     */
    private ArrayList<ChatMessage> mLocalMessages;


    public interface OnMessageClickListener{
        void onClick(ChatMessage message, boolean isFromMe);
    }


    public ChatAdapter(Chatroom chatroom, User user) {
        mChatroom = chatroom;
        me=user;
        mEvents = mChatroom.getEvents();
        this.mLocalMessages = mEvents.getMessages().asList();

    }


    /**
     * The listener is read in onCreateViewHolder and handed to each new holder, so set it before
     * holders are created; later calls do not reach holders that already exist.
     */
    public ChatAdapter withClickListener(OnMessageClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }


    @Override
    public int getItemViewType(int position) {
        ChatMessage item = mLocalMessages.get(position);
        // The enum ordinal is the view type, and onCreateViewHolder turns it back with
        // values()[viewType], so the two must stay in step.
        return item.getMessageType().ordinal();
    }


    @Override
    public BaseMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(c);

        ChatMessage.Type type = ChatMessage.Type.values()[viewType];
        switch (type) {
            case DONATION:
                // Donation messages use their own card layout and get no click listener; social,
                // rich and all other types share the plain chat card.
                return new DonationViewHolder(inflater.inflate(R.layout.card_donation_chat_message, parent, false), mChatroom,me);

            case SOCIAL:
                return new SocialMessageViewHolder(inflater.inflate(R.layout.card_chat_message, parent, false), mChatroom,me);
            case RICH:
                return new RichMessageViewHolder(inflater.inflate(R.layout.card_chat_message, parent, false), mChatroom, me)
                        .withClickListener(mOnClickListener);
            default:
                return new TextMessageViewHolder(inflater.inflate(R.layout.card_chat_message, parent, false), mChatroom, me)
                        .withClickListener(mOnClickListener);
        }
    }

    @Override
    public void onBindViewHolder(BaseMessageViewHolder holder, int position) {
        ChatMessage obj = mLocalMessages.get(position);
        // A null entry is not bound, so a recycled holder keeps the content it showed before.
        if (obj != null) {
            holder.bind(obj);
        }
    }


    @Override
    public int getItemCount() {
        return mLocalMessages.size();
    }

    @SuppressWarnings("unused")
    public void onBroadcasterMessageEvent(BroadcasterMessageEvent event) {
        onMessageEvent(event.getPosition(), event.getEventType(), event.getMessage());
    }

    @SuppressWarnings("unused")
    public void onMessageEvent(MessageEvent event) {
        onMessageEvent(event.getPosition(), event.getEventType(), event.getMessage());
    }

    private void onMessageEvent(int position, EventType type, ChatMessage message) {
        // ADD and UPDATE events may arrive without a message, which is then read from the
        // aggregator at the same position.
        if (message == null && (type == EventType.ADD || type == EventType.UPDATE)) {
            message = mEvents.getMessages().get(position);
        }
        // Out-of-range positions and refresh events reload the whole list
        if (position < 0 || position > mLocalMessages.size() || type == EventType.REFRESH
                || (position == mLocalMessages.size() && type != EventType.ADD)) {
            refreshMessages();
            return;
        }

        switch (type){
            case ADD:
                mLocalMessages.add(position,message );
                safeNotifyItemInserted(position );
                break;
            case REMOVE:
                mLocalMessages.remove(position);
                safeNotifyItemRemoved( position);
                break;
            case UPDATE:
                mLocalMessages.set(position,message);
                safeNotifyItemChanged( position);
                break;
        }


    }


    public void refreshMessages() {
        this.mLocalMessages  =mEvents.getMessages().asList();
        safeNotifyDataSetChanged();
    }


    /**
     * Returns null instead of throwing for a negative or too-large position.
     */
    public ChatMessage getMessage(int position) {
        if (mLocalMessages != null && position >= 0 && position < mLocalMessages.size()) {
            return mLocalMessages.get(position);
        }
        return null;
    }

}
