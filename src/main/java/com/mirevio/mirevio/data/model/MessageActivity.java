package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class MessageActivity {

    public enum Type {
        @SerializedName(a = "AddMessage")
        ADD,
        @SerializedName(a = "UpdateMessage")
        UPDATE
    }

    @SerializedName(a = "chatroomMessageActivityType")
    public Type type;

    /**
     * The message being added or updated.
     */
    @SerializedName(a = "chatroomMessageActivityData")
    public Message data;
}
