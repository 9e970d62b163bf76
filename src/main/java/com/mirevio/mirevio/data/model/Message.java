/*
 * A chat message parsed by Gson, carrying room, sender, text, event ids, timestamp and a JSON
 * extras object. Messages sort by their numeric eventId through compareTo. getType returns NORMAL
 * here, and subclasses such as Donation override it to report another kind.
 */
package com.mirevio.mirevio.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class Message implements Comparable<Message> {

    public enum Type {
        NORMAL,
        DONATION
    }

    public Type getType() {
        return Type.NORMAL;
    }

    /**
     * This field has no SerializedName, so Gson reads it under its own name "isWhisper" when
     * present. Otherwise it keeps the false set here, because the no-argument constructor runs.
     */
    public boolean isWhisper = false;

    @SerializedName(value = "chatroomId")
    public String chatroomId;

    @SerializedName(value = "extras")
    public JsonObject extra;

    @SerializedName(value = "contentType")
    public String contentType;

    @SerializedName(value = "text")
    public String text;

    @SerializedName(value = "eventType")
    public String eventType;

    @SerializedName(value = "eventId")
    public long eventId;

    @SerializedName(value = "parentEventId")
    public String parentEventId;

    @SerializedName(value = "messageId")
    public String messageId;

    @SerializedName(value = "senderId")
    public String senderId;

    @SerializedName(value = "timestamp")
    public long timestamp;

    @Override
    public int compareTo(Message rhs) {
        // A null argument sorts before this message.
        if (rhs == null)
            return 1;

        // Orders only by eventId: ids 5 and 9 give -1, and two messages with id 7 give 0 even if
        // their other fields differ.
        if (this.eventId < rhs.eventId) {
            return -1;
        }

        else if (this.eventId == rhs.eventId) {
            return 0;
        }

        else {
            return 1;
        }
    }
}
