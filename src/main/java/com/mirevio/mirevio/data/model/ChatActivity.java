/*
 * Tags one chat room activity as Presence or Message and carries its data, which has one slot for
 * each kind. Gson leaves type null for any other string.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class ChatActivity {

    public enum Type {
        @SerializedName(value = "Presence")
        PRESENCE,
        @SerializedName(value = "Message")
        MESSAGE;
    }

    @SerializedName(value = "chatroomActivityType")
    public Type type;

    @SerializedName(value = "chatroomActivityData")
    public ChatActivityData data;
}
