/*
 * List update event carrying the chat message affected at the given position, with the kind of
 * change given by the event type.
 */
package com.mirevio.mirevio.chat.event;

import com.mirevio.mirevio.chat.aggregation.EventType;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

public class MessageEvent extends ListUpdateEvent {

    protected final ChatMessage message;

    public MessageEvent(int position, EventType type, ChatMessage message) {
        super(position, type);
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Serializes the event with BaseResponse's shared Gson instance, so the message is
        // rendered as JSON.
        return BaseResponse.gson.toJson(this);
    }
}
