/*
 * Holds a message activity type and its nested data; toString throws when chatroomMessageActivity
 * is null, since it calls toString directly.
 */
package com.mirevio.mirevio.chat.dto.message.array;

public class ChatroomMessageActivity {
    public String chatroomMessageActivityType;
    public ChatroomMessageActivityData chatroomMessageActivity;

    @Override
    public String toString() {
        return "{ chatroomMessageActivityType : " + this.chatroomMessageActivityType +
                ", chatroomMessageActivityData : " + this.chatroomMessageActivity.toString() + " }";
    }
}
