package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class MessageActivity {

    public enum Type {
        @c(a = "AddMessage")
        ADD,
        @c(a = "UpdateMessage")
        UPDATE
    }

    @c(a = "chatroomMessageActivityType")
    public Type type;

    /**
     * The message being added or updated.
     */
    @c(a = "chatroomMessageActivityData")
    public Message data;
}
