package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatActivity {

    public enum Type {
        @SerializedName(a = "Presence")
        PRESENCE,
        @SerializedName(a = "Message")
        MESSAGE;
    }

    /**
     * Says which activity kind this entry carries.
     */
    @SerializedName(a = "chatroomActivityType")
    public Type type;

    @SerializedName(a = "chatroomActivityData")
    public ChatActivityData data;
}
