package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class PresenceActivity {

    public enum Type {
        @c(a = "Enter")
        ENTER,
        @c(a = "Leave")
        LEAVE;
    }

    @c(a = "chatroomPresenceActivityType")
    public Type type;

    /**
     * Who entered or left, and in which chatroom.
     */
    @c(a = "chatroomPresenceActivityData")
    public Presence data;
}
