package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class Presence {

    @c(a = "chatroomId")
    public String chatroomId;

    @c(a = "userId")
    public String userId;

    @c(a = "eventId")
    public String eventId;

    @c(a = "parentEventId")
    public String parentEventId;

    /**
     * Presence eventId is a String, unlike Message's long.
     */
    @c(a = "timestamp")
    public long timestamp;
}
