/*
 * A pub/sub subscriber identified by subscriberId and userId, which together define equality and
 * hashing.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PubsubSubscriber {

    @SerializedName(value = "subscriberId")
    public String subscriberId;

    @SerializedName(value = "userId")
    public String userId;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PubsubSubscriber) {
            PubsubSubscriber other = (PubsubSubscriber) obj;
            // A null subscriberId or userId on this instance throws NullPointerException here.
            // Objects.hash in hashCode, by contrast, accepts nulls.
            return subscriberId.equals(other.subscriberId) && userId.equals(other.userId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(subscriberId, userId);
    }
}
