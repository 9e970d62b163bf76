/*
 * Wraps one chat message together with its activity type string.
 */
package com.mirevio.mirevio.chat.dto.message.array;

import com.mirevio.mirevio.chat.dto.message.ChatMessage;

public class ChatroomMessageActivityData {

    public String chatroomMessageActivityType;
    public ChatMessage chatroomMessageActivityData;

    public ChatroomMessageActivityData() {
    }

    @Override
    public String toString() {
        // Calls toString on the message directly, so a null chatroomMessageActivityData throws,
        // while a null type just prints as "null".
        return "{ chatroomMessageActivityData: " + this.chatroomMessageActivityData.toString() +
                ", chatroomMessageActivityType: " + this.chatroomMessageActivityType + " }";
    }
}
