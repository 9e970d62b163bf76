package com.mirevio.mirevio.broadcast.model;

import com.google.gson.a.c;

public class StagedBroadcastResponse {

    /**
     * broadcastId stays null until something assigns it, so readers should check it before use.
     */
    @c(a = "broadcastId")
    public String broadcastId;
}
