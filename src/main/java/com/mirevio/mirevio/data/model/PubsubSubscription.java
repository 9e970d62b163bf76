/*
 * A subscription of one subscriber to a topic, listing the data keys it requests. Equality and
 * hashing use only subscriberId and topic, so two subscriptions that differ only in dataKeys are
 * equal.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PubsubSubscription {

    @SerializedName(value = "subscriberId")
    public String subscriberId;

    @SerializedName(value = "topic")
    public String topic;

    @SerializedName(value = "dataKeys")
    public String[] dataKeys;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PubsubSubscription) {
            PubsubSubscription other = (PubsubSubscription) obj;
            // A null subscriberId or topic on this instance throws NullPointerException here.
            return subscriberId.equals(other.subscriberId) && topic.equals(other.topic);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(subscriberId, topic);
    }
}
