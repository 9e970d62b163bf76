package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class PresenceActivity {

    public enum Type {
        @SerializedName(a = "Enter")
        ENTER,
        @SerializedName(a = "Leave")
        LEAVE;
    }

    @SerializedName(a = "chatroomPresenceActivityType")
    public Type type;

    /**
     * Who entered or left, and in which chatroom.
     */
    @SerializedName(a = "chatroomPresenceActivityData")
    public Presence data;
}
