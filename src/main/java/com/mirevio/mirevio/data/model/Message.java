package com.mirevio.mirevio.data.model;

import com.google.gson.a.c;
import com.google.gson.l;

/**
 * Messages order by eventId ascending.
 */
public class Message implements Comparable<Message> {

    public enum Type {
        NORMAL,
        DONATION
    }

    /**
     * Subclasses override this; a plain message is NORMAL.
     */
    public Type getType() {
        return Type.NORMAL;
    }

    public boolean isWhisper = false;

    @c(a = "chatroomId")
    public String chatroomId;

    @c(a = "extras")
    public l extra;

    @c(a = "contentType")
    public String contentType;

    @c(a = "text")
    public String text;

    @c(a = "eventType")
    public String eventType;

    @c(a = "eventId")
    public long eventId;

    @c(a = "parentEventId")
    public String parentEventId;

    @c(a = "messageId")
    public String messageId;

    @c(a = "senderId")
    public String senderId;

    @c(a = "timestamp")
    public long timestamp;

    /**
     * A null argument puts this message after it; for example eventId 5 against 7 gives -1 and
     * equal ids give 0.
     */
    @Override
    public int compareTo(Message rhs) {
        if (rhs == null)
            return 1;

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
