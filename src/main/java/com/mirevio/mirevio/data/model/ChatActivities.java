package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

import java.util.Map;

public class ChatActivities {

    @c(a = "entries")
    public ChatActivity[] entries;

    /**
     * Looked up by string key, apart from the entries array.
     */
    @c(a = "hydrations")
    public Map<String, Hydration> hydrations;

    @c(a = "total")
    public int total;

    @c(a = "version")
    public long version;
}
