/*
 * List update event that also carries the chat message at the given position; it has the same
 * shape as MessageEvent but is a separate type, not a subclass of it.
 */
package com.mirevio.mirevio.chat.event;

import com.mirevio.mirevio.chat.aggregation.EventType;
import com.mirevio.mirevio.chat.dto.message.ChatMessage;
import com.mirevio.mirevio.network.dto.response.BaseResponse;

public class BroadcasterMessageEvent extends ListUpdateEvent {

    protected final ChatMessage message;

    public BroadcasterMessageEvent(int position, EventType type, ChatMessage message) {
        super(position, type);
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Serializes this event with the shared Gson instance from BaseResponse rather than
        // building the text by hand.
        return BaseResponse.gson.toJson(this);
    }
}
