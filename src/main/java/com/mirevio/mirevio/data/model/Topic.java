/*
 * Builds pub/sub topic descriptions: a name formed from a prefix, a slash and an id, plus the list
 * of data keys to request. Chat message and presence topics ask for both the JSON key and the
 * hydration key. Membership, permission, relationship and donation topics ask for the JSON key
 * only, and create accepts any name and keys. Equality and hashing use only the name.
 */
package com.mirevio.mirevio.data.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Topic {

    private static final String PREFIX_MESSAGE = "message";
    private static final String PREFIX_PRESENCE = "presence";
    private static final String PREFIX_MEMBERSHIP = "userMembershipChange";
    private static final String PREFIX_PERMISSION = "permissionChange";
    private static final String PREFIX_RELATIONSHIP = "relationship";
    private static final String PREFIX_DONATION = "donation";

    private static final String DATA_KEY_JSON = "json";
    private static final String DATA_KEY_HYDRATION = "hydrations_json";

    private String name;
    private List<String> dataKeys;

    /**
     * A null varargs array gives an empty key list, and so does passing no keys. Otherwise the
     * keys are copied in their given order.
     */
    private Topic(String name, String... dataKeys) {
        this.name = name;
        this.dataKeys = new ArrayList<>();
        if (dataKeys != null) {
            Collections.addAll(this.dataKeys, dataKeys);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes this topic's keys.
     */
    public List<String> getDataKeys() {
        return dataKeys;
    }

    public static Topic create(String topic, String... dataKeys) {
        return new Topic(topic, dataKeys);
    }

    public static Topic createChatMessageTopic(String chatroomId) {
        // For example, a chatroomId of abc gives the name message/abc. A null id gives
        // message/null through string concatenation.
        String name = PREFIX_MESSAGE + "/" + chatroomId;
        return new Topic(name, DATA_KEY_JSON, DATA_KEY_HYDRATION);
    }

    public static Topic createChatPresenceTopic(String chatroomId) {
        String name = PREFIX_PRESENCE + "/" + chatroomId;
        return new Topic(name, DATA_KEY_JSON, DATA_KEY_HYDRATION);
    }

    public static Topic createChatMembershipTopic(String chatroomId) {
        String name = PREFIX_MEMBERSHIP + "/" + chatroomId;
        return new Topic(name, DATA_KEY_JSON);
    }

    public static Topic createChatPermissionTopic(String chatroomId) {
        String name = PREFIX_PERMISSION + "/" + chatroomId;
        return new Topic(name, DATA_KEY_JSON);
    }

    public static Topic createUserRelationshipTopic(String userObjectId) {
        String name = PREFIX_RELATIONSHIP + "/" + userObjectId;
        return new Topic(name, DATA_KEY_JSON);
    }

    public static Topic createDonationTopic(String objectId) {
        String name = PREFIX_DONATION + "/" + objectId;
        return new Topic(name, DATA_KEY_JSON);
    }

    @Override
    public boolean equals(Object obj) {
        System.out.println("equals()");
        // Writes a line to standard output on every call. Topics with equal names are equal even
        // if their data keys differ, and a null name on this instance throws NullPointerException.
        return obj instanceof Topic && this.name.equals(((Topic) obj).name);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, and other names hash like equals compares them, by name alone.
        return name == null ? 0 : name.hashCode();
    }
}
