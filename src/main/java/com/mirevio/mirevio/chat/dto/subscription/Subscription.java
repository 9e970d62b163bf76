/*
 * Describes a subscription to a topic formed from a Topic kind prefix, a slash and a chat id, plus
 * the data keys to receive. Static factories build one per kind: message and presence request both
 * the json and hydrations_json keys, while membership, permission, relationship and donation
 * request only json. Equality and hashing use only the topic, and equals also accepts an Article,
 * so a published article can be matched to a stored subscription by topic. fromArticle builds a
 * topic-only subscription for the same kind of lookup.
 */
package com.mirevio.mirevio.chat.dto.subscription;

import com.mirevio.mirevio.chat.dto.topic.Topic;

import java.util.ArrayList;
import java.util.List;

public class Subscription {

    private static final String DATA_KEY_JSON = "json";
    private static final String DATA_KEY_HYDRATIONS_JSON = "hydrations_json";

    public String subscriberId;
    public String topic;

    public List<String> dataKeys;

    /**
     * Used by the factories, whose results therefore keep subscriberId null.
     */
    private Subscription() {
    }

    public Subscription(String subscriberId, String topic, List<String> dataKeys) {
        this.subscriberId = subscriberId;
        this.topic = topic;
        this.dataKeys = dataKeys;
    }

    public static Subscription createMessageSubscription(String chatId) {
        Subscription subscription = new Subscription();
        // For example, chatId "42" yields the topic "message/42".
        subscription.topic = Topic.MESSAGE + "/" + chatId;
        subscription.dataKeys = new ArrayList<>();
        subscription.dataKeys.add(DATA_KEY_JSON);
        subscription.dataKeys.add(DATA_KEY_HYDRATIONS_JSON);
        return subscription;
    }

    public static Subscription createPresenceSubscription(String chatId) {
        Subscription subscription = new Subscription();
        subscription.topic = Topic.PRESENCE + "/" + chatId;
        subscription.dataKeys = new ArrayList<>();
        subscription.dataKeys.add(DATA_KEY_JSON);
        subscription.dataKeys.add(DATA_KEY_HYDRATIONS_JSON);
        return subscription;
    }

    public static Subscription createMembershipSubscription(String chatId) {
        Subscription subscription = new Subscription();
        subscription.topic = Topic.MEMBERSHIP + "/" + chatId;
        subscription.dataKeys = new ArrayList<>();
        subscription.dataKeys.add(DATA_KEY_JSON);
        return subscription;
    }

    public static Subscription createPermissionSubscription(String chatId) {
        Subscription subscription = new Subscription();
        subscription.topic = Topic.PERMISSION + "/" + chatId;
        subscription.dataKeys = new ArrayList<>();
        subscription.dataKeys.add(DATA_KEY_JSON);
        return subscription;
    }

    public static Subscription createRelationshipSubscription(String chatId) {
        Subscription subscription = new Subscription();
        subscription.topic = Topic.RELATIONSHIP + "/" + chatId;
        subscription.dataKeys = new ArrayList<>();
        subscription.dataKeys.add(DATA_KEY_JSON);
        return subscription;
    }

    public static Subscription createDonationSubscription(String chatId) {
        Subscription subscription = new Subscription();
        subscription.topic = Topic.DONATION + "/" + chatId;
        subscription.dataKeys = new ArrayList<>();
        subscription.dataKeys.add(DATA_KEY_JSON);
        return subscription;
    }

    /**
     * Takes the raw Article type; subscriberId and dataKeys are null, so the result is only
     * meaningful through topic-based equals and hashCode.
     */
    public static Subscription fromArticle(Article article) {
        return new Subscription(null, article.topic, null);
    }

    /**
     * Article does not override equals, so article.equals(subscription) stays false for distinct
     * objects even when this method returns true.
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Subscription) {
            // A null topic on the other object throws NullPointerException, while a null topic
            // here just yields false.
            return (((Subscription) obj).topic.equals(topic));
        }

        if (obj instanceof Article) {
            return (((Article)obj).topic.equals(topic));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the topic, consistent with equals between subscriptions; a null topic hashes
        // to 0.
        return topic != null ? topic.hashCode() : 0;
    }

    @Override
    public String toString() {
        // super.toString() is Object's class name plus identity hash; dataKeys are not printed.
        return super.toString() + " { subscriberId='" + subscriberId + '\'' + ", topic='" + topic + '\'' + '}';
    }

}
