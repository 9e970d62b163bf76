/*
 * Holds one item published on a pub/sub topic, as parsed by Gson: the topic name, a version string
 * and a free-form JSON payload. Two articles are equal when all three fields match.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class Article {

    /**
     * A shared instance whose topic and version are empty strings and whose data is an empty JSON
     * object, so none of its fields is null.
     */
    public static final Article EMPTY = new EmptyArticle();

    @SerializedName(value = "topic")
    public String topic;

    @SerializedName(value = "data")
    public JsonObject data;

    @SerializedName(value = "version")
    public String version;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Article) {
            Article other = (Article) obj;
            // Calls equals on this instance's own fields, so a null topic, version or data here
            // throws NullPointerException. The fields of the other article may be null.
            return topic.equals(other.topic) && version.equals(other.version) && data.equals(other.data);
        }
        return false;
    }

    private static class EmptyArticle extends Article {

        private EmptyArticle() {
            topic = "";
            data = new JsonObject();
            version = "";
        }
    }
}
