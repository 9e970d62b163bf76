package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ChatActivities {

    @SerializedName(a = "entries")
    public ChatActivity[] entries;

    /**
     * Looked up by string key, apart from the entries array.
     */
    @SerializedName(a = "hydrations")
    public Map<String, Hydration> hydrations;

    @SerializedName(a = "total")
    public int total;

    @SerializedName(a = "version")
    public long version;
}
