/*
 * Holds a single event id kept as a string.
 */
package com.mirevio.mirevio.chat.dto.auth;

public class Event {
    public String eventId;

    @Override
    public String toString() {
        return "eventId: " + eventId;
    }
}
