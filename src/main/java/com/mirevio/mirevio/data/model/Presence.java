package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

public class Presence {

    @SerializedName(a = "chatroomId")
    public String chatroomId;

    @SerializedName(a = "userId")
    public String userId;

    @SerializedName(a = "eventId")
    public String eventId;

    @SerializedName(a = "parentEventId")
    public String parentEventId;

    /**
     * Presence eventId is a String, unlike Message's long.
     */
    @SerializedName(a = "timestamp")
    public long timestamp;
}
