/*
 * Carries data of type T published on a topic, with a version string; toString throws when data is
 * null because it calls data.toString().
 */
package com.mirevio.mirevio.chat.dto.subscription;

/**
 * {@link Article} represents data published on a topic
 */
public class Article<T> {

    public String topic;
    public String version;
    public T data;

    public Article() {
    }

    @Override
    public String toString() {
        return "{ topic = " + this.topic +
                ", version = " + this.version +
                ", data = " + this.data.toString() + " }";
    }

}
