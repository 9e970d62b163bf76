package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;

public class PubsubSubscription {

    @c(a = "subscriberId")
    public String subscriberId;

    @c(a = "topic")
    public String topic;

    @c(a = "dataKeys")
    public String[] dataKeys;

    /**
     * Matches on subscriber and topic only; dataKeys are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PubsubSubscription) {
            PubsubSubscription other = (PubsubSubscription) obj;
            return subscriberId.equals(other.subscriberId) && topic.equals(other.topic);
        }
        return false;
    }
}
