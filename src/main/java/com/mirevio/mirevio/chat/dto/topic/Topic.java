/*
 * Defines the topic-kind prefixes that subscription topics begin with, and also serves as a holder
 * for a topic, a subscriber id and an array of data keys.
 */
package com.mirevio.mirevio.chat.dto.topic;

public class Topic {

    public static final String MESSAGE = "message";
    public static final String PRESENCE = "presence";
    public static final String MEMBERSHIP = "userMembershipChange";
    public static final String PERMISSION = "permissionChange";
    public static final String RELATIONSHIP = "relationship";
    public static final String DONATION = "donation";

    public String topic;
    public String subscriberId;
    public String[] data_keys;

    public Topic() {
    }

    @Override
    public String toString() {

        // Each key is followed by ", ", so keys a and b print as "[a, b, ]"; a null array prints
        // as "[]".
        String s = "{ topic : " + this.topic + ", data_keys : [" ;
        if (this.data_keys != null) {
            for (String key : this.data_keys) {
               s += key + ", "; 
            }
        }
        s += "], subsciberId : " + this.subscriberId;

        return s;
    }

}
