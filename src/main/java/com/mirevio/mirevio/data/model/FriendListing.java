/*
 * One friend-list reply: the friend ids read from "entries", plus their hydrations in a map keyed
 * by string.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FriendListing {

    @SerializedName(value = "entries")
    public String[] friendIds;

    @SerializedName(value = "hydrations")
    public Map<String, Hydration> hydrations;
}
