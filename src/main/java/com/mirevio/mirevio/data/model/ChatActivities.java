/*
 * Holds one batch of chat room activity: the entries, hydrations keyed by string, a total count
 * and a numeric version.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ChatActivities {

    @SerializedName(value = "entries")
    public ChatActivity[] entries;

    @SerializedName(value = "hydrations")
    public Map<String, Hydration> hydrations;

    @SerializedName(value = "total")
    public int total;

    @SerializedName(value = "version")
    public long version;
}
