/*
 * One presence event for a user in a chat room. It holds the event and parent event ids as strings
 * and a numeric timestamp.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class Presence {

    @SerializedName(value = "chatroomId")
    public String chatroomId;

    @SerializedName(value = "userId")
    public String userId;

    @SerializedName(value = "eventId")
    public String eventId;

    @SerializedName(value = "parentEventId")
    public String parentEventId;

    @SerializedName(value = "timestamp")
    public long timestamp;
}
