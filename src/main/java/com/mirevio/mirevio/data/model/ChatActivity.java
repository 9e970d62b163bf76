package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class ChatActivity {

    public enum Type {
        @c(a = "Presence")
        PRESENCE,
        @c(a = "Message")
        MESSAGE;
    }

    /**
     * Says which activity kind this entry carries.
     */
    @c(a = "chatroomActivityType")
    public Type type;

    @c(a = "chatroomActivityData")
    public ChatActivityData data;
}
