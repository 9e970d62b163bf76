/*
 * One message change in a chat room, tagged AddMessage or UpdateMessage, with the affected Message
 * as its data. Gson leaves type null for any other tag.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class MessageActivity {

    public enum Type {
        @SerializedName(value = "AddMessage")
        ADD,
        @SerializedName(value = "UpdateMessage")
        UPDATE
    }

    @SerializedName(value = "chatroomMessageActivityType")
    public Type type;

    @SerializedName(value = "chatroomMessageActivityData")
    public Message data;
}
