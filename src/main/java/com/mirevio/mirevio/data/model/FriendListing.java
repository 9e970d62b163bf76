package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

import java.util.Map;

public class FriendListing {

    /**
     * The entries are ids only, and hydrations map each one to its details.
     */
    @c(a = "entries")
    public String[] friendIds;

    @c(a = "hydrations")
    public Map<String, Hydration> hydrations;
}
